/*
 * Shows permitted players a setup checklist, where each step is green if its condition holds and
 * red otherwise. Steps 1, 2 and 4 are checked: locations.yml exists, FakePlayerAPI.file exists,
 * and a world named 'gameworld' is loaded. Step 3 is always green.
 */
package org.dallatix.oneline.commands;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.fakeplayer.api.FakePlayerAPI;

public class Setup implements CommandExecutor{

	/**
	 * Same path Setloc writes to; only the file's existence is checked, not whether it has a Spawn
	 * entry.
	 */
	final File file = new File("plugins//Oneline//locations.yml");
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(sender instanceof Player){
			final Player p = (Player) sender;

			if(!p.hasPermission("system.use"))
				return false;
			
			p.sendMessage(Oneline.getPrefix() + "§aEinrichtungshilfe");
			p.sendMessage("§a");
			if(file.exists())
				p.sendMessage("§a1. Setze die Lobby mit /setloc Spawn");
			else 
				p.sendMessage("§c1. Setze die Lobby mit /setloc Spawn");
			
			if(FakePlayerAPI.file.exists())
				p.sendMessage("§a2. Setze die Warteschlange mit /queue spawn");
			else
				p.sendMessage("§c2. Setze die Warteschlange mit /queue spawn");
			// Always green, since the config's contents are not checked.
			p.sendMessage("§a3. !!WICHTIG!! Stelle die Config ein (config.yml)");
			// getWorld returns null unless a world with this name is loaded.
			if(Bukkit.getWorld("gameworld") != null)
				p.sendMessage("§a4. Erstelle eine Welt namens 'gameworld'");
			else
				p.sendMessage("§c4. Erstelle eine Welt namens 'gameworld'");
			p.sendMessage("§a");
			p.sendMessage("§a");
			p.sendMessage("§2Und nun, viel Spaß beim Spielen ;)");
		}
		return false;
	}



}
