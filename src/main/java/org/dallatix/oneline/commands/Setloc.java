/*
 * Admin command, gated by system.use, that stores the sender's current position as the 'Spawn'
 * entry in locations.yml. The entry holds the coordinates, yaw, pitch and world name under that
 * key; other arguments do nothing.
 */
package org.dallatix.oneline.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;

public class Setloc implements CommandExecutor{

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
		if(sender instanceof Player){
			final Player p = (Player) sender;
			if(!p.hasPermission("system.use"))
				return false;
			if(args.length == 0) {
				p.sendMessage(Oneline.getPrefix() + "§7/setloc <Spawn>");
				return false;
			}
			// Any case of 'spawn' is accepted, but the stored key is always 'Spawn', while the
			// message echoes the argument as typed.
			if(args.length == 1 && args[0].equalsIgnoreCase("spawn")) {
				createLocationData(p, "Spawn");
				p.sendMessage(Oneline.getPrefix() + "§7Du hast die Location §a" + args[0] + " §7gesetzt.");
			}
		}
		return false;
	}

	private void createLocationData(final Player p, final String name) {
		final File file = new File("plugins//Oneline//locations.yml");
		// Loading the existing file first keeps other sections when save rewrites it; a missing
		// file loads as empty.
		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		final Location loc;
		final double x, y, z, yaw, pitch;
		final String world;

		loc = p.getLocation();
		x = loc.getX();
		y = loc.getY();
		z = loc.getZ();
		// Yaw and pitch are floats, widened to double here.
		yaw = loc.getYaw();
		pitch = loc.getPitch();
		world = loc.getWorld().getName();

		cfg.set(name + ".X", x);
		cfg.set(name + ".Y", y);
		cfg.set(name + ".Z", z);
		cfg.set(name + ".Yaw", yaw);
		cfg.set(name + ".Pitch", pitch);
		// The world is stored by its name.
		cfg.set(name + ".World", world);
		try {
			cfg.save(file);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}
