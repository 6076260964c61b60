/*
 * Runs challenge requests between players. Hitting a player with an iron sword sends a request, a
 * repeated hit is refused, and hitting someone who has already challenged you starts a Game.
 * Right-clicking a player with the sword declines their request to you or withdraws yours to them.
 * PlayerManager records who challenged whom, while the static requests map counts each player's
 * incoming requests. QuitListener clears a leaving player's entry through deleteRequests.
 */
package org.dallatix.oneline.listener;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.handler.Game;
import org.dallatix.oneline.handler.PlayerManager;
import org.dallatix.oneline.handler.ScoreboardHandler;

public class RequestListener implements Listener {
	
	private PlayerManager playerManager = new PlayerManager();
	
	/**
	 * A missing key counts as zero through getRequests. A stored 0 is possible after
	 * removeRequests.
	 */
	private static HashMap<Player, Integer> requests = new HashMap<>();
	
	@EventHandler
	public void onChallenge(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			if (event.getEntity() instanceof Player) {
				Player hitter = (Player) event.getDamager();
				Player hit = (Player) event.getEntity();
				if (hitter.getItemInHand() != null) {
					if (hitter.getItemInHand().getType().equals(Material.IRON_SWORD)) {
						// A sword hit never does harm; it only drives the request logic.
						event.setCancelled(true);
						// Accepting a challenge revokes it and starts the game. The hitter's own
						// count drops by one, and the accepted player's entry is removed
						// completely.
						if(playerManager.hasRequested(hit, hitter)) {
							playerManager.revokeRequest(hit);
							new Game(hitter , hit);
							if(requests.containsKey(hitter)) {
								removeRequests(hitter);
							}
							if(requests.containsKey(hit)) {
								requests.remove(hit);
							}
						} else if (playerManager.hasRequested(hitter, hit)) {
							hitter.sendMessage(Oneline.getPrefix() + "§cDu hast diesen Spieler bereits herausgefordert");
						} else {
						// A new request raises the incoming count of the player who was hit.
						playerManager.setRequested(hitter, hit);
						hitter.sendMessage(Oneline.getPrefix() + "§7Du hast §6" + hit.getName() + " §7eine Challenge-Anfrage gesendet.");
						addRequests(hit);
						hit.sendMessage(Oneline.getPrefix() + "§6" + hitter.getName() + " §7hat dir eine Challenge Anfrage gesendet.");
						hitter.playSound(hitter.getLocation(), Sound.ORB_PICKUP, 1F, 2F);
						hit.playSound(hitter.getLocation(), Sound.ORB_PICKUP, 1F, 2F);
						}
						new ScoreboardHandler().updateLobbyScoreboard(hit);
						new ScoreboardHandler().updateLobbyScoreboard(hitter);
					}
				}
				// Damage between two players is cancelled whenever either of them is in "Lobby",
				// with or without a sword.
				if(hitter.getWorld() == Bukkit.getWorld("Lobby")) {
					event.setCancelled(true);
				}
				if(hit.getWorld() == Bukkit.getWorld("Lobby")) {
					event.setCancelled(true);
				}
			}
		}
		// Damage is zeroed for every event that reaches this handler, including events where no
		// player is involved.
		event.setDamage(0);
	}
		
	
	@EventHandler
	public void onDeny(PlayerInteractAtEntityEvent event) {
		// Adventure-mode players first have the event un-cancelled; the sword branch below cancels
		// it again.
		if(event.getPlayer().getGameMode() == GameMode.ADVENTURE) {
			event.setCancelled(false);
		}
		if (event.getPlayer().getItemInHand().getType() == Material.IRON_SWORD) {
			if (event.getRightClicked().getType() == EntityType.PLAYER) {
				Player player = (Player) event.getRightClicked();

				event.setCancelled(true);
				
				// The two checks run independently. Declining lowers the clicker's count, and
				// withdrawing lowers the count of the clicked player.
				if (playerManager.hasRequested(player, event.getPlayer())) {
					playerManager.revokeRequest(player);  
					event.getPlayer().sendMessage(Oneline.getPrefix() + "§7Du hast die Anfrage von §6" + player.getName() + " §cabgelehnt§7.");
					removeRequests(event.getPlayer());
					player.sendMessage(Oneline.getPrefix() + "§6" + event.getPlayer().getName() + "§7 hat deine Anfrage §cabgelehnt§7.");
					player.closeInventory();
				}
				if(playerManager.hasRequested(event.getPlayer(), player)) {
					playerManager.revokeRequest(event.getPlayer());
					event.getPlayer().sendMessage(Oneline.getPrefix() + "§cDie Anfrage wurde zurückgezogen.");
					removeRequests(player);
					player.sendMessage(Oneline.getPrefix() + "§cDie Anfrage wurde zurückgezogen.");
					player.closeInventory();
				}
				if(!(Game.ingame(player))) {
					new ScoreboardHandler().updateLobbyScoreboard(player);
				}
			}
			if(!(Game.ingame(event.getPlayer()))) {
				new ScoreboardHandler().updateLobbyScoreboard(event.getPlayer());
			}
		}
	}

	
	
	///// HELPER: /////
	
	public static void addRequests(Player p) {
		// Counts up from zero, so a missing entry becomes 1 and 1 becomes 2.
		int i = getRequests(p);
		int j = i+1;
		if(requests.containsKey(p)) {
			requests.remove(p);
		} 
		requests.put(p, j);
	}
	
	/**
	 * Returns true for any stored entry, even a count of 0.
	 */
	public static Boolean isRequest(Player p) {
		if(requests.containsKey(p)) {
			return true;
		}
		return false;
	}
	
	public static void deleteRequests(Player p) {
		if(requests.containsKey(p)) {
			requests.remove(p);
		}
	}
	
	/**
	 * Counts down without going below zero: 2 becomes 1, 1 becomes 0, and a missing entry stays
	 * missing.
	 */
	public static void removeRequests(Player p) {
		int i = getRequests(p);
		int j = i-1;
		if(requests.containsKey(p)) {
			requests.remove(p);
		} 
		if(i>0) {
			requests.put(p, j);
		}
	}
	
	public static Integer getRequests(Player p) {
		if(!(requests.containsKey(p))) {
			return 0;
		}
		return requests.get(p);
	}
	
	
	
}
