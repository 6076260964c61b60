// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/** Each @EventHandler method of the listener is called with the events of its parameter type. */
	void registerEvents(Listener listener, Plugin plugin);
}
