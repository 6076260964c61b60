/*
 * Builds a 20-block sandstone line through Game.generateLine and puts two players on its ends: p1
 * at the base end turned to yaw 180, p2 at the far end, each with a cleared inventory and a fresh
 * kit.
 */
package org.dallatix.oneline.handler;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.dallatix.oneline.builder.Stack;
import org.dallatix.sql.StatsAPI;

public class Line {

	
	/**
	 * I USE[$] THIS CLASS TO SET A LINE AT A SPECIFIED LOCATION
	 * 
	 */
	
	PlayerHandler loc;
	Player p1;
	Player p2;
	
	int d1 = 0;
	int d2 = 0;
	
	Location base;
	
	public Line(Player p1, Player p2, Location base) {
		this.base = base;
		loc = Game.generateLine(base, 20, Material.SANDSTONE);
		this.p1 = p1;
		this.p2 = p2;
		p1.getInventory().clear();
		p2.getInventory().clear();
		Location l1 = getMiddle(loc.get1());
		l1.setYaw(180);
		p1.teleport(l1);
		p2.teleport(getMiddle(loc.get2()));
		giveBlocks(p1);
		giveBlocks(p2);
	}
	
	public Location getMiddle(Location l) {
		// Adding 0.5 to X, Y and Z moves a block-corner location to the block's center; yaw and
		// pitch are kept.
		return new Location(l.getWorld(), l.getX() + 0.5, l.getY() + 0.5, l.getZ() + 0.5, l.getYaw(), l.getPitch());
	}
	
	private void giveBlocks(Player p) {
		
		p.getInventory().clear();
		
		// Slots come from StatsAPI by player UUID; items are set stick first, then blocks, then
		// slot 8, so a later item overwrites an earlier one on a shared slot.
		int blockSlot = StatsAPI.getBlock(p.getUniqueId().toString());
		int stickSlot = StatsAPI.getStab(p.getUniqueId().toString());
		
		p.getInventory().setItem(stickSlot, new Stack(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aStab").build());
		p.getInventory().setItem(blockSlot, new Stack(Material.RED_SANDSTONE).setDisplayName("§7Blöcke").setAmount(5).build());
		p.getInventory().setItem(8, new Stack(Material.SLIME_BALL).setDisplayName("§cBeenden").build());

		
	}
	
}
