// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {

	Material getType();

	void setType(Material type);

	Block getRelative(BlockFace face);

	Block getRelative(BlockFace face, int distance);

	Location getLocation();
}
