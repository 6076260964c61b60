// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.InventoryImpl;
import standin.ScoreboardImpl;
import standin.Server;

/** Static access to the running stand-in server. */
public final class Bukkit {

	private Bukkit() {
	}

	public static Logger getLogger() {
		return Server.server.logger;
	}

	/** The world of that name in any letter case, or null; a null name is refused. */
	public static World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return Server.server.worlds.get(name.toLowerCase());
	}

	/** A copy of the players online now. */
	public static Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(Server.server.players.values());
	}

	/** The online player of that name, in any letter case, or null. */
	public static Player getPlayer(String name) {
		// Exact name only, unlike Spigot, which also matches an online name starting with it.
		return Server.server.players.get(name.toLowerCase());
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return Server.server.dispatchCommand(sender, commandLine);
	}

	public static ConsoleCommandSender getConsoleSender() {
		return Server.server.console;
	}

	public static BukkitScheduler getScheduler() {
		return Server.server.scheduler;
	}

	public static PluginManager getPluginManager() {
		return Server.server;
	}

	public static Messenger getMessenger() {
		return Server.server;
	}

	public static ScoreboardManager getScoreboardManager() {
		return ScoreboardImpl::new;
	}

	/** A chest menu has at most six rows of 9 slots; any other size is refused. */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size > 54) {
			throw new IllegalArgumentException("A chest has at most 6 rows of 9 slots, not " + size + " slots");
		}
		return new InventoryImpl(size, title);
	}
}
