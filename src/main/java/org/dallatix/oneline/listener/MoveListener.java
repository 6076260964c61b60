/*
 * Enforces falling rules by world name and ends matches on request. In "Lobby", a player at Y 0 or
 * below returns to the spawn in locations.yml. In "gameworld", a player below Y 111 counts as
 * fallen: addStats credits the opponent, and respawnPlayer resets both players. Right-clicking the
 * "Beenden" item from giveBlocks stops the match through Game.stopGame. Opponents, respawn points
 * and per-match counters live in Game's static members.
 */
package org.dallatix.oneline.listener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.dallatix.oneline.builder.Stack;
import org.dallatix.oneline.handler.Game;
import org.dallatix.oneline.handler.PlayerHandler;
import org.dallatix.sql.StatsAPI;

public class MoveListener implements Listener {
	
	PlayerHandler loc;
	
	/**
	 * Records one fall. The faller gets one death in StatsAPI, and the opponent gets one kill and
	 * 5 points. The per-match counts in Game's maps then rise by one, so 2 deaths become 3.
	 * Game.getOpponent is dereferenced here, so this must only run for a player in a match.
	 */
	private void addStats(Player p) {
		StatsAPI.addDeaths(p.getUniqueId().toString(), 1);
		StatsAPI.addKills(Game.getOpponent(p).getUniqueId().toString(), 1);
		StatsAPI.addPoints(Game.getOpponent(p).getUniqueId().toString(), 5);
		// The old count is read before the entry is removed; otherwise the put below would always
		// store 1.
		int deaths = Game.getIngameDeaths(p);
		if(Game.ingameDeaths.containsKey(p)) {
			Game.ingameDeaths.remove(p);
		}
		Game.ingameDeaths.put(p, deaths+1);
		
		int kills = Game.getIngameKills(Game.getOpponent(p));
		if(Game.ingameKills.containsKey(Game.getOpponent(p))) {
			Game.ingameKills.remove(Game.getOpponent(p));
		}
		Game.ingameKills.put(Game.getOpponent(p), kills+1);
	}
	
	Player p1;
	Player p2;
	
	int d1 = 0;
	int d2 = 0;
	
	
	
	Location base;
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (e.getPlayer().getWorld() == Bukkit.getWorld("Lobby")) {
			if (e.getPlayer().getLocation().getY() <= 0D) {
				teleportLoc(e.getPlayer());
			}
		} else if(e.getPlayer().getWorld() == Bukkit.getWorld("gameworld")) {
			// The test is strict, so a player at exactly Y 111 is safe. In the lobby, by contrast,
			// Y 0 itself already triggers a teleport.
			if (e.getPlayer().getLocation().getY() < 111D) {
					addStats(e.getPlayer());
					respawnPlayer(e.getPlayer());
				} 
		}
	}
	
	/**
	 * After any fall both players are reset, not only the one who fell. Each is teleported to
	 * their own respawn point and given a fresh kit, but only the faller hears the sound.
	 */
	public void respawnPlayer(Player p) {

		p.playSound(p.getLocation(), Sound.NOTE_BASS, 1.0F, 1.0F);

		Player p2 = Game.getOpponent(p);
		p.teleport(Game.getRespawnPoint(p));
		p2.teleport(Game.getRespawnPoint(p2));
		giveBlocks(p2);
		giveBlocks(p);

	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
			// The item is matched by display name alone, so any item named exactly "§cBeenden"
			// stops the match for this player and their opponent.
			if(e.getItem() != null && "§cBeenden".equals(e.getItem().getItemMeta().getDisplayName())) {
				new Game().stopGame(p, Game.getOpponent(p));
			}
		}
	}
	
	public Location getMiddle(Location l) {
		// Adds 0.5 to each coordinate, which moves a block corner to its centre: 10, 64, -3
		// becomes 10.5, 64.5, -2.5.
		return new Location(l.getWorld(), l.getX() + 0.5D, l.getY() + 0.5D, l.getZ() + 0.5D, l.getYaw(), l.getPitch());
	}
	
	/**
	 * The stick and block slots come from StatsAPI for each player, while the end item is always
	 * in slot 8. Clearing first means each life starts with exactly 5 blocks. If the two stored
	 * slots are equal, the blocks overwrite the stick because they are set second.
	 */
	private void giveBlocks(Player p) {
		p.getInventory().clear();
		int blockSlot = StatsAPI.getBlock(p.getUniqueId().toString());
		int stickSlot = StatsAPI.getStab(p.getUniqueId().toString());
		p.getInventory().setItem(stickSlot, new Stack(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aStab").build());
		p.getInventory().setItem(blockSlot, new Stack(Material.RED_SANDSTONE).setDisplayName("§7Blöcke").setAmount(5).build());
		p.getInventory().setItem(8, new Stack(Material.SLIME_BALL).setDisplayName("§cBeenden").build());
	}


	
	/**
	 * Same spawn lookup as in JoinListener. Missing numbers give 0; without a known world the player
	 * stays.
	 */
	private void teleportLoc(Player p) {
		File file = new File("plugins//Oneline//locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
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
		loc.setPitch((float) pitch);
		loc.setYaw((float) yaw);
		loc.setWorld(world);
		p.teleport(loc);
	}
	
}
