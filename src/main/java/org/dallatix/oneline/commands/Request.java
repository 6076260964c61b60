/*
 * Challenge command between two players, backed by PlayerManager. '/request <name>' records a
 * request from the sender to an online target unless one already exists. 'accept <name>' and 'deny
 * <name>' look up a request from the named player to the sender and revoke it. Accept then starts
 * a Game and clears both players' requests through RequestListener, while deny removes only the
 * sender's. The method returns false on every path.
 */
package org.dallatix.oneline.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.handler.Game;
import org.dallatix.oneline.handler.PlayerManager;
import org.dallatix.oneline.listener.RequestListener;

public class Request implements CommandExecutor{

	private final PlayerManager playerManager = new PlayerManager();

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(sender instanceof Player){
			final Player p = (Player) sender;
			if(args.length == 0) {
				p.sendMessage(Oneline.getPrefix() + "§7/request <Name>");
				return false;
			}
			if(args.length == 1) {
				// Given alone, accept and deny are treated as a missing name, so a player with
				// either name can't be challenged this way.
				if(args[0].equals("accept") || args[0].equals("deny")) {
					p.sendMessage(Oneline.getPrefix() + "§7/request <Name>");
					return false;
				}
				final Player t = Bukkit.getPlayer(args[0]);
				if(t != null && t.isOnline()) {
					// hasRequested takes the requester first and the target second.
					if(!playerManager.hasRequested(p, t)) {
						playerManager.setRequested(p, t);
						p.sendMessage(Oneline.getPrefix() + "§7Du hast §6" + t.getName() + " §7eine Anfrage gesendet.");
						t.sendMessage(Oneline.getPrefix() + "§6" + p.getName() + " §7hat dir eine Anfrage gesendet (/request accept " + p.getName() + ").");
					} else
						p.sendMessage(Oneline.getPrefix() + "§cDu hast diesen Spieler bereits herausgefordert.");
				} else
					p.sendMessage(Oneline.getPrefix() + "§cDieser Spieler ist nicht online.");
			} else

				if(args.length == 2) {
					if(args[0].equals("accept")) {
						final Player t = Bukkit.getPlayer(args[1]);
						// Here the named player is the requester, so the roles are swapped
						// compared with sending.
						if(playerManager.hasRequested(t, p)) {
							// revokeRequest takes only the requester; the Game then starts with
							// the accepting player first.
							playerManager.revokeRequest(t);
							new Game(p, t);
							RequestListener.deleteRequests(p);
							RequestListener.deleteRequests(t);
						} else 
							p.sendMessage(Oneline.getPrefix() + "§cDu hast keine Anfrage von diesem Spieler erhalten.");
					} else if(args[0].equals("deny")) {
						final Player t = Bukkit.getPlayer(args[1]);
						if(playerManager.hasRequested(t, p)) {
							playerManager.revokeRequest(t);
							RequestListener.removeRequests(p);
						} else 
							p.sendMessage(Oneline.getPrefix() + "§cDu hast keine Anfrage von diesem Spieler erhalten.");
					}
				}
		}
		return false;
	}
}
