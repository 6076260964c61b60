// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");

	private final String name;

	protected Enchantment(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
