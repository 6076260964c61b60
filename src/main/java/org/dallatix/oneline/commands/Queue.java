/*
 * Admin command, gated by system.use, that manages the queue NPC through FakePlayer. 'spawn'
 * replaces any existing NPC, 'delete' removes it and kicks every online player, and 'tp' moves the
 * sender to the NPC. The actual spawn happens in spawnFakePlayer: it creates the NPC, then a
 * second later fixes its location and surrounds the spot with barrier blocks.
 */
package org.dallatix.oneline.commands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.fakeplayer.FakePlayer;

public class Queue implements CommandExecutor{
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(sender instanceof Player){
			final Player p = (Player) sender;
			// Returning false makes Bukkit show the command's usage text.
			if(!p.hasPermission("system.use"))
				return false;
			
			if(args.length == 0) {
				p.sendMessage(Oneline.getPrefix() + "§7/queue <spawn/delete/tp>");
				return false;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("spawn")) {
					if(!FakePlayer.exists())
						spawnFakePlayer(p);
					else {
						p.sendMessage(Oneline.getPrefix() + "§7Der NPC existiert bereits, er wird nun §4überschrieben§7!");
						// The old NPC is deleted before the new spawn, so the command replaces it
						// rather than adding a second one.
						FakePlayer.delete();
						spawnFakePlayer(p);
					}
				} else if(args[0].equalsIgnoreCase("delete")) {
					FakePlayer.delete();
					p.sendMessage(Oneline.getPrefix() + "§7Du hast die Warteschlange erfolgreich §cgelöscht§7.");
					// Each online player, the sender included, is kicked through the console's
					// kick command.
					Bukkit.getOnlinePlayers().forEach(all -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + all.getName() + " §cBitte rejoinen"));
				} else if(args[0].equalsIgnoreCase("tp")) {
					if(FakePlayer.exists()) {
						p.teleport(FakePlayer.getLocation());
						p.sendMessage(Oneline.getPrefix() + "§7Du wurdest zum NPC teleportiert.");
					} else
						p.sendMessage(Oneline.getPrefix() + "§7Der NPC wurde noch nicht §cgesetzt§7.");
				}
					
			}
		}
		return false;
	}
	
	private void spawnFakePlayer(final Player p) {		
		new FakePlayer(p, "Warteschlange");
		// The delay is 20 ticks, one second at the normal tick rate. The location and the barriers
		// use where the player stands when the task runs, not when the command was typed.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			new FakePlayer().setLocation(p);
			/*
			 * Setblock with barrier
			 */
			final Location location = p.getLocation();
			final double y2 = location.getY() + 1;
			// Sets barrier blocks at the player's position and one block above, run as the player.
			p.performCommand("setblock " + location.getX() + " " + location.getY() + " " + location.getZ() + " minecraft:barrier");
			p.performCommand("setblock " + location.getX() + " " + y2 + " " + location.getZ() + " minecraft:barrier");
			
			// 150 blank lines push earlier chat out of view before the confirmation.
			for(int i = 0; i < 150; i++) {
				p.sendMessage("§a");
			}
			p.sendMessage(Oneline.getPrefix() + "§7Du hast die Warteschlange erfolgreich §agesetzt§7.");
		}, 20);
	}
}
