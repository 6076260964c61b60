// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit;

public enum Material {
	AIR, BARRIER, SANDSTONE, RED_SANDSTONE, STICK, IRON_SWORD, INK_SACK, MAGMA_CREAM, SLIME_BALL, PRISMARINE_CRYSTALS, SUGAR_CANE
}
