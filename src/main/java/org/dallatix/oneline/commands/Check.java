/*
 * Tells a player whether Game.ingame reports them in a game, using a green or red line; other
 * senders get no reply, and the method always returns true.
 */
package org.dallatix.oneline.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.handler.Game;

public class Check implements CommandExecutor{
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(sender instanceof Player){
			final Player p = (Player) sender;
			if(Game.ingame(p))
				p.sendMessage(Oneline.getPrefix() + "§7Du bist §agrün.");
			else
				p.sendMessage(Oneline.getPrefix() + "§7Du bist §crot.");
		}
		return true;
	}
}
