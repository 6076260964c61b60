// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {

	String getDisplayName();

	void setDisplayName(String name);

	void addItemFlags(ItemFlag... flags);

	/** With ignoreLevelRestriction the enchantment is added whatever the item. */
	boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

	Spigot spigot();

	ItemMeta clone();

	class Spigot {

		private boolean unbreakable;

		public void setUnbreakable(boolean unbreakable) {
			this.unbreakable = unbreakable;
		}

		public boolean isUnbreakable() {
			return unbreakable;
		}
	}
}
