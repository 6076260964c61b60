/*
 * Prepares a player who connects for the lobby. onLogin runs first and creates a StatsAPI record
 * for a UUID it does not yet know. onJoin then sends the lobby scoreboard and refreshes the
 * scoreboards of players who are not in a game. It also empties the inventory, restores health and
 * food, shows a FakePlayer if one is set up, hands out the lobby items and moves the player to the
 * spawn stored in locations.yml. teleportLoc is public and static so it can be reached without a
 * listener instance.
 */
package org.dallatix.oneline.listener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.dallatix.oneline.builder.Stack;
import org.dallatix.oneline.fakeplayer.FakePlayer;
import org.dallatix.oneline.handler.Game;
import org.dallatix.oneline.handler.ScoreboardHandler;
import org.dallatix.sql.StatsAPI;

public class JoinListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		new ScoreboardHandler().sendLobbyScoreboard(p);
		// Only players who are not in a match get a refresh, and the joining player's scoreboard
		// is updated again on every such pass.
		Bukkit.getOnlinePlayers().forEach(all -> {
			if(!(Game.ingame(all))) {
				new ScoreboardHandler().updateLobbyScoreboard(p);
				new ScoreboardHandler().updateLobbyScoreboard(all);
			}
		});
		// The inventory is emptied before sendJoinItemsToPlayer runs, so only the lobby items
		// remain.
		p.getInventory().clear();
		
		// Bukkit rejects a health value above the maximum, so the maximum is set before the
		// health.
		p.setMaxHealth(20D);
		p.setFoodLevel(20);
		p.setHealth(20D);
		
		// A FakePlayer is created for this player at the stored location, but only when one
		// exists.
		if(FakePlayer.exists()) {
			new FakePlayer(p, FakePlayer.getLocation());
		}
		
		// A null join message suppresses the join broadcast.
		e.setJoinMessage(null);
		sendJoinItemsToPlayer(p);
		teleportLoc(p);
		// Hiding and then showing each pair in both directions ends with everyone visible to the
		// new player, and the new player visible to everyone, whatever was hidden before.
		Bukkit.getOnlinePlayers().forEach(all -> {
			all.hidePlayer(p);
			all.showPlayer(p);
			
			p.hidePlayer(all);
			p.showPlayer(all);
		});
		
	}
	
	/**
	 * The items go to hotbar slots 0, 4, 5, 7 and 8. The slime ball's display name must match the
	 * string that LeaveListener compares, colour code included.
	 */
	private void sendJoinItemsToPlayer(Player p) {
		ItemStack spec = new Stack(Material.PRISMARINE_CRYSTALS).setDisplayName("§6Laufende Spiele").build();
		ItemStack leave = new Stack(Material.SLIME_BALL).setDisplayName("§cServer verlassen").build();
		ItemStack challenger = new Stack(Material.IRON_SWORD).setDisplayName("§aHerausfordern").setUnbreakable(true).addItemFlag(ItemFlag.HIDE_UNBREAKABLE).build();
		p.getInventory().setItem(7, spec);
		p.getInventory().setItem(8, leave);
		p.getInventory().setItem(0, challenger);
		// The damage value 10 selects which dye variant is shown.
		p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 10).setDisplayName("§aAlle Spieler anzeigen").build());
		p.getInventory().setItem(5, new Stack(Material.MAGMA_CREAM).setDisplayName("§6Inventarsortierung").build());
	}
	
	/**
	 * A new record is created only when StatsAPI reports no record for the UUID. The player's
	 * name, UUID and entity id are then written to the log.
	 */
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if (!StatsAPI.playerExists(p.getUniqueId().toString())) {
			StatsAPI.createPlayer(p.getUniqueId().toString());
			Bukkit.getLogger().info("[Oneline] Created new Player:");
			Bukkit.getLogger().info("Name: " + p.getName());
			Bukkit.getLogger().info("UUID: " + p.getUniqueId().toString());
			Bukkit.getLogger().info("ID: " + p.getEntityId());
		}
	}
	
	/**
	 * Reads the spawn from plugins/Oneline/locations.yml on every call. Missing numbers read as 0.
	 * If the world name is missing or unknown, the player stays where he is.
	 */
	public static void teleportLoc(Player p) {
		// java.io.File collapses the doubled separators. The path is resolved against the server's
		// working directory.
		File file = new File("plugins//Oneline//locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Every field of this location is replaced below, so nothing from the player's current
		// position carries over.
		Location loc = p.getLocation();
		double x = cfg.getDouble("Spawn.X");
		double y = cfg.getDouble("Spawn.Y");
		double z = cfg.getDouble("Spawn.Z");
		double yaw = cfg.getDouble("Spawn.Yaw");
		double pitch = cfg.getDouble("Spawn.Pitch");
		World world = Bukkit.getWorld(cfg.getString("Spawn.World", ""));
		if(world == null) return;
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		// The YAML values are read as doubles, but Location stores yaw and pitch as floats.
		loc.setPitch((float) pitch);
		loc.setYaw((float) yaw);
		loc.setWorld(world);
		p.teleport(loc);
	}
	
}
