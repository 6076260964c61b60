package org.dallatix.oneline.fakeplayer.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class FakePlayerAPI {

	/**
	 * I USE[$] THIS CLASS TO SHOW THE QUEUE NPC AND TO SAVE WHERE IT STANDS
	 * 
	 */
	
	/**
	 * Holds the NPC's position with the keys of locations.yml; it exists once the NPC is set.
	 */
	public static File file = new File("plugins//Oneline//fakeplayer.yml");
	
	/**
	 * Only the stand spawned by createNPC is tracked; deleteNPC removes just that one.
	 */
	private static Entity npc;
	
	/**
	 * Shows a named armor stand at the location; the one shown before is removed, so there is
	 * only one NPC.
	 */
	public static void createNPC(String name, Location l, Player p) {
		if(npc != null) {
			npc.remove();
		}
		npc = l.getWorld().spawnEntity(l, EntityType.ARMOR_STAND);
		npc.setCustomName(name);
		npc.setCustomNameVisible(true);
	}
	
	public static void deleteNPC() {
		if(npc != null) {
			npc.remove();
			npc = null;
		}
		// Also runs when no NPC is shown; a file that is already missing simply stays missing.
		file.delete();
	}
	
	/**
	 * Saves the player's position as the NPC's.
	 */
	public static void setNPC(Player p) {
		// A missing file loads as an empty configuration, and save creates it, so the first setNPC
		// writes a new file.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		Location loc = p.getLocation();
		
		cfg.set("X", loc.getX());
		cfg.set("Y", loc.getY());
		cfg.set("Z", loc.getZ());
		cfg.set("Yaw", loc.getYaw());
		cfg.set("Pitch", loc.getPitch());
		cfg.set("World", loc.getWorld().getName());
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The saved position of the NPC.
	 */
	public Location getLocation() {
		// Needs a saved World: without the file, getString gives null and Bukkit.getWorld refuses
		// a null name.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return new Location(Bukkit.getWorld(cfg.getString("World")), cfg.getDouble("X"), cfg.getDouble("Y"), cfg.getDouble("Z"), (float) cfg.getDouble("Yaw"), (float) cfg.getDouble("Pitch"));
	}
	
}
