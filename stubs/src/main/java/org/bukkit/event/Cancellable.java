// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
