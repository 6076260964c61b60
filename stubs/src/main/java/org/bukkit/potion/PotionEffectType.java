// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP");

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
