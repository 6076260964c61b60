package org.dallatix.oneline.fakeplayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.dallatix.oneline.fakeplayer.api.FakePlayerAPI;

public class FakePlayer {
	/**
	 * I USE[$] THIS CLASS TO SET A FAKE PLAYER AT A SPECIFIED LOCATION
	 * 
	 */
	
	private static FakePlayer instance;
	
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
		setInstance(this);
	}
	
	public static FakePlayer getInstance() {
		return instance;
	}
	
	public static void delete() {
		FakePlayerAPI.deleteNPC();
	}

	public static void setInstance(FakePlayer instance) {
		FakePlayer.instance = instance;
	}
	
	/**
	 * Builds a new FakePlayerAPI each call and returns its getLocation() value.
	 */
	public static Location getLocation() {
		return new FakePlayerAPI().getLocation();
	}
	
	/**
	 * Reports whether FakePlayerAPI.file, where the NPC position is saved, exists.
	 */
	public static boolean exists() {
		return FakePlayerAPI.file.exists();
	}

	public void setLocation(Player p) {
		FakePlayerAPI.setNPC(p);
	}
	
	
	
	
}
