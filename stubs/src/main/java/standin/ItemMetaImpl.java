// Stand-in (stubs/) for an item's meta: name, flags, enchantments and unbreakable.
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps name, flags, enchantment levels and the unbreakable flag; addEnchant returns true even
 * when the level is unchanged, where Bukkit returns false, and clone copies every field.
 */
public class ItemMetaImpl implements ItemMeta {

	private String displayName;
	private final Set<ItemFlag> flags = new LinkedHashSet<>();
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private final Spigot spigot = new Spigot();

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public void addItemFlags(ItemFlag... add) {
		Collections.addAll(flags, add);
	}

	/** The stand-in checks no level and no item type. */
	@Override
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		enchants.put(enchantment, level);
		return true;
	}

	@Override
	public Spigot spigot() {
		return spigot;
	}

	@Override
	public ItemMetaImpl clone() {
		ItemMetaImpl copy = new ItemMetaImpl();
		copy.displayName = displayName;
		copy.flags.addAll(flags);
		copy.enchants.putAll(enchants);
		copy.spigot.setUnbreakable(spigot.isUnbreakable());
		return copy;
	}

	/** As the console's show prints it: "name" ENCHANTMENT level ... unbreakable FLAG ... */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(displayName == null ? "" : "\"" + displayName + "\"");
		enchants.forEach((enchantment, level) -> text.append(" ").append(enchantment.getName()).append(" ").append(level));
		text.append(spigot.isUnbreakable() ? " unbreakable" : "");
		flags.forEach(flag -> text.append(" ").append(flag));
		return text.toString();
	}
}
