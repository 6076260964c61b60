/*
 * Sends a player on when they right-click, at a block or into the air, holding a slime ball whose
 * display name is exactly the lobby leave name. A ServerHandler is then created for that player
 * with the target "Lobby-1".
 */
package org.dallatix.oneline.listener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.dallatix.oneline.handler.ServerHandler;

public class LeaveListener implements Listener {
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		quitServer(p, e);
	}
	
	private void quitServer(Player p, PlayerInteractEvent e) {
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
			if(e.getItem() != null && e.getItem().getType() == Material.SLIME_BALL) {
				// The constant is on the left, so an item without a display name compares as false
				// instead of throwing. The in-game ball named "Beenden" does not match.
				if("§cServer verlassen".equals(e.getItem().getItemMeta().getDisplayName())) {
					new ServerHandler(p, "Lobby-1");
				}
			}
		}
	}
	
}
