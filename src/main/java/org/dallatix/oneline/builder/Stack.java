/*
 * Builds one ItemStack through chained calls. Each setter changes either the item or the meta
 * taken in the constructor, then returns the same builder. build writes that meta onto the item
 * and returns the item, so meta changes reach it only through build.
 */
package org.dallatix.oneline.builder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Stack {

	/**
	 * I USE[$] THIS CLASS TO BUILD THE ITEMS
	 * 
	 */
	
	private ItemStack item;
	private ItemMeta meta;
	
	public Stack(Material m) {
		this(m, (short) 0);
	}
	
	public Stack(Material m, short data) {
		// Starts with an amount of 1; setAmount changes it later.
		item = new ItemStack(m, 1, data);
		meta = item.getItemMeta();
	}
	
	public Stack setDisplayName(String name) {
		meta.setDisplayName(name);
		return this;
	}
	
	public Stack setUnbreakable(boolean unbreakable) {
		meta.spigot().setUnbreakable(unbreakable);
		return this;
	}
	
	public Stack addItemFlag(ItemFlag flag) {
		meta.addItemFlags(flag);
		return this;
	}
	
	/**
	 * Ignores the level and item restrictions, so a stick can carry Knockback.
	 */
	public Stack addEnchantment(Enchantment enchantment, int level) {
		meta.addEnchant(enchantment, level, true);
		return this;
	}
	
	public Stack setAmount(int amount) {
		// Changes the item itself, not the held meta, so the amount holds whether or not build has
		// run yet.
		item.setAmount(amount);
		return this;
	}
	
	public ItemStack build() {
		item.setItemMeta(meta);
		return item;
	}
	
}
