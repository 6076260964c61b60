// Stand-in (stubs/) for a server's world: blocks by position and the entities spawned in it.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class WorldImpl implements World {

	private final String name;
	/** Every block that is not air, by "x y z". */
	final Map<String, Material> blocks = new HashMap<>();
	final List<EntityImpl> entities = new ArrayList<>();

	public WorldImpl(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(Location location) {
		return new BlockImpl(this, (int) Math.floor(location.getX()), (int) Math.floor(location.getY()), (int) Math.floor(location.getZ()));
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		EntityImpl entity = new EntityImpl(type, UUID.randomUUID(), location);
		entities.add(entity);
		return entity;
	}
}
