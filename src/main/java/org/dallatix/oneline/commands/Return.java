/*
 * Handles /return. A player in the spectator state is taken back by Spectator.returnLobby and then
 * teleported by JoinListener.teleportLoc; the console and all other players get no change and no
 * message.
 */
package org.dallatix.oneline.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.oneline.e.ESpectator;
import org.dallatix.oneline.handler.Spectator;
import org.dallatix.oneline.listener.JoinListener;

public class Return implements CommandExecutor{

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(sender instanceof Player){
			final Player p = (Player) sender;
			// Only spectators leave; anyone else is not changed.
			if(ESpectator.isState(p, ESpectator.SPEC)) {
				new Spectator().returnLobby(p);
				JoinListener.teleportLoc(p);
			}
		}
		// True for every sender, so Bukkit never shows a usage line for this command.
		return true;
	}
}
