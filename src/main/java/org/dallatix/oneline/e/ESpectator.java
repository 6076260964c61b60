package org.dallatix.oneline.e;

import java.util.HashMap;

import org.bukkit.entity.Player;

public enum ESpectator {

	LOBBY, SPEC;
	
	private static HashMap<Player, ESpectator> currentstate = new HashMap<>();
	
	public static void setState(Player p, ESpectator state) {
		// Each player has his own state; one who never had one is in neither.
		currentstate.put(p, state);
	}
	
	public static boolean isState(Player p, ESpectator state) {
		if(currentstate.get(p) == state) return true;
		return false;
	}
	
	public static ESpectator getState(Player p) {
		return currentstate.get(p);
	}
	
}
