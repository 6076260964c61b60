// Stand-in (stubs/) for a block of a world.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * No equals: two blocks at one position differ, unlike Bukkit's, which compare world and
 * coordinates.
 */
public class BlockImpl implements Block {

	private final WorldImpl world;
	private final int x, y, z;

	BlockImpl(WorldImpl world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Material getType() {
		return world.blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
	}

	@Override
	public void setType(Material type) {
		world.blocks.put(x + " " + y + " " + z, type);
	}

	@Override
	public Block getRelative(BlockFace face) {
		return getRelative(face, 1);
	}

	@Override
	public Block getRelative(BlockFace face, int distance) {
		return new BlockImpl(world, x + face.getModX() * distance, y + face.getModY() * distance, z + face.getModZ() * distance);
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
