// Stand-in (stubs/) for an entity of a world: the queue NPC, and the base of a player.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Holds type, UUID, a counting id and a copied location; teleport always returns true here,
 * whereas Bukkit can return false when teleporting fails.
 */
public class EntityImpl implements Entity {

	private static int ids;
	private final int id = ++ids;
	private final EntityType type;
	private final UUID uuid;
	Location location;
	String customName;

	EntityImpl(EntityType type, UUID uuid, Location location) {
		this.type = type;
		this.uuid = uuid;
		this.location = location.clone();
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		if (location.getWorld() == null) {
			throw new IllegalArgumentException("Cannot teleport to a location without a world");
		}
		this.location = location.clone();
		return true;
	}

	@Override
	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public int getEntityId() {
		return id;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public void remove() {
		((WorldImpl) getWorld()).entities.remove(this);
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	/** The console always shows the name. */
	@Override
	public void setCustomNameVisible(boolean flag) {
	}
}
