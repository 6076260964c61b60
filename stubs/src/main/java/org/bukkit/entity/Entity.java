// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {

	/** A copy: changing it does not move the entity. */
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	boolean teleport(Entity destination);

	UUID getUniqueId();

	int getEntityId();

	EntityType getType();

	void remove();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);
}
