/*
 * Wires the plug-in into the server. registerCommandsAndListener binds six command names to their
 * executors, registers seven listeners and opens the outgoing BungeeCord channel. The constructor
 * separately starts a repeating task that refreshes the ingame board of each player in
 * ScoreboardHandler.ingame.
 */
package org.dallatix.oneline.register;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.commands.Check;
import org.dallatix.oneline.commands.Queue;
import org.dallatix.oneline.commands.Request;
import org.dallatix.oneline.commands.Return;
import org.dallatix.oneline.commands.Setloc;
import org.dallatix.oneline.commands.Setup;
import org.dallatix.oneline.handler.ScoreboardHandler;
import org.dallatix.oneline.listener.AsyncPlayerChatListener;
import org.dallatix.oneline.listener.InteractListener;
import org.dallatix.oneline.listener.JoinListener;
import org.dallatix.oneline.listener.LeaveListener;
import org.dallatix.oneline.listener.MoveListener;
import org.dallatix.oneline.listener.QuitListener;
import org.dallatix.oneline.listener.RequestListener;

public class PluginHandler {

	/**
	 * I USE[$] THIS CLASS TO REGISTER THE COMMANDS AND LISTENERS
	 * 
	 */
	
	public PluginHandler() {
		// Every 20 ticks, refreshes the clock, kills and deaths of every player shown the ingame
		// board.
		Bukkit.getScheduler().runTaskTimer(Oneline.getPlugin(), () -> {
			// Runs on the server thread: first 20 ticks after the constructor, then every 20
			// ticks, with a new ScoreboardHandler for each player on each run.
			ScoreboardHandler.ingame.forEach(p -> new ScoreboardHandler().updateIngameScoreboard(p));
		}, 20, 20);
	}
	
	public static void registerCommandsAndListener(Oneline plugin) {
		// Each name must be declared as a command of the plug-in, or getCommand gives null and
		// setExecutor throws.
		plugin.getCommand("check").setExecutor(new Check());
		plugin.getCommand("queue").setExecutor(new Queue());
		plugin.getCommand("request").setExecutor(new Request());
		plugin.getCommand("setloc").setExecutor(new Setloc());
		plugin.getCommand("setup").setExecutor(new Setup());
		plugin.getCommand("return").setExecutor(new Return());
		
		PluginManager pm = Bukkit.getPluginManager();
		// Every call registers fresh listener instances, so calling this method twice would make
		// each event be handled twice.
		pm.registerEvents(new AsyncPlayerChatListener(), plugin);
		pm.registerEvents(new InteractListener(), plugin);
		pm.registerEvents(new JoinListener(), plugin);
		pm.registerEvents(new LeaveListener(), plugin);
		pm.registerEvents(new MoveListener(), plugin);
		pm.registerEvents(new QuitListener(), plugin);
		pm.registerEvents(new RequestListener(), plugin);
		
		// ServerHandler sends players to other servers of the network on this channel.
		Bukkit.getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
	}
	
}
