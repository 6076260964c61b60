/*
 * Cleans up after a player leaves. The quit message is suppressed, and a running match is stopped
 * with the opponent. Lobby scoreboards are refreshed for players not in a game. The player's entry
 * in RequestListener's request count is removed, and the player is taken out of the queue.
 */
package org.dallatix.oneline.listener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.dallatix.oneline.handler.Game;
import org.dallatix.oneline.handler.QueueHandler;
import org.dallatix.oneline.handler.ScoreboardHandler;

public class QuitListener implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		e.setQuitMessage(null);
		if(Game.ingame(p)) {
			new Game().stopGame(p, Game.getOpponent(p));
		}
		Bukkit.getOnlinePlayers().forEach(all -> {
			if(!(Game.ingame(all))) {
				new ScoreboardHandler().updateLobbyScoreboard(all);
			}
		});
		if(RequestListener.isRequest(p)) {
			RequestListener.deleteRequests(p);
		}
		QueueHandler.leaveQueue(p);
	}
	
}
