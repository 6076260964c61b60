// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Called before the player moves: getPlayer().getLocation() is still where he comes from. */
public class PlayerMoveEvent extends PlayerEvent {

	/**
	 * Unlike Bukkit's, this event has no getFrom, getTo or setCancelled.
	 */
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
