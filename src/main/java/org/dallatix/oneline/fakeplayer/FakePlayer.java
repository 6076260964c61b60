package org.dallatix.oneline.fakeplayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.dallatix.oneline.fakeplayer.api.FakePlayerAPI;

public class FakePlayer {
	/**
	 * I USE[$] THIS CLASS TO SET A FAKE PLAYER AT A SPECIFIED LOCATION
	 * 
	 */
	
	private static FakePlayer f;
	
	public FakePlayer(Player p, String name) {
		FakePlayerAPI.createNPC(name, p.getLocation(), p);
	}
	
	/**
	 * Spawns an NPC named "§aQueue" at the given location for this player.
	 */
	public FakePlayer(Player p, Location l) {
		FakePlayerAPI.createNPC("§aQueue", l, p);
	}
	
	public FakePlayer(Player p) {
		FakePlayerAPI.createNPC("§aQueue", p.getLocation(), p);
	}
	
	public FakePlayer() {
		setF(this);
	}
	
	public static FakePlayer getF() {
		return f;
	}
	
	public static void delete() {
		FakePlayerAPI.deleteNPC();
	}

	public static void setF(FakePlayer f) {
		FakePlayer.f = f;
	}
	
	/**
	 * Builds a new FakePlayerAPI each call and returns its l() value.
	 */
	public static Location getLocation() {
		Location l = new FakePlayerAPI().l();
		return l;
	}
	
	/**
	 * Reports FakePlayerAPI.f.exists(); throws if that static field is null.
	 */
	public static boolean exists() {
		boolean b;
		if(FakePlayerAPI.f.exists()) {
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	public void setLocation(Player p) {
		FakePlayerAPI.setNPC(p);
	}
	
	
	
	
}
