// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Puts each item in the first empty slot; returns those that found none, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** The first slot holding that material, or -1. */
	int first(Material material);

	void clear();
}
