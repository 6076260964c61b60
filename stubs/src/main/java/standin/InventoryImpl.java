// Stand-in (stubs/) for a player's inventory or a menu: numbered slots, no stacking.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps items in a fixed array; addItem fills empty slots only, never merging into matching stacks
 * as Bukkit does.
 */
public class InventoryImpl implements PlayerInventory {

	final ItemStack[] items;
	/** A menu's title; null for a player's inventory. */
	final String title;

	public InventoryImpl(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0) {
				left.put(i, add[i]);
			} else {
				items[slot] = add[i];
			}
		}
		return left;
	}

	@Override
	public int first(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}
}
