package org.dallatix.oneline.e;

import org.bukkit.entity.Player;

public enum ESpectator {

	LOBBY, SPEC;
	
	private static ESpectator currentstate;
	
	public static void setState(Player p, ESpectator state) {
		// One shared state for every player; the Player argument is ignored, so setting it for one
		// player sets it for all.
		currentstate = state;
	}
	
	public static boolean isState(Player p, ESpectator state) {
		if(currentstate == state) return true;
		return false;
	}
	
	public static ESpectator getState(Player p) {
		return currentstate;
	}
	
}
