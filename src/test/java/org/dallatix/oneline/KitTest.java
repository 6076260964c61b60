/*
 * Tests kit sorting. The magma cream in slot 5 opens a sorting layout with the stick, one block
 * and a save item in slot 8. Saving stores the stick and block slots through StatsAPI, and the
 * next game's kit uses them.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dallatix.sql.StatsAPI;
import org.junit.Test;

public class KitTest extends PluginTestBase {

	@Test
	public void sortedKitIsSavedAndUsedInTheNextGame() {
		String sorting = run("hold p1 5", "click p1 right", "show p1");
		assertTrue(sorting.contains("slot 1: STICK:0 x1 \"§aStab\" KNOCKBACK 1\nslot 5: RED_SANDSTONE:0 x1 \"§7Blöcke\"\nslot 8: MAGMA_CREAM:0 x1 \"§aInventar Speichern\"\n"));
		// Moves the stick from 1 to 2 and the blocks from 5 to 6, then saves; afterwards the lobby
		// items are back.
		run("swap p1 1 2", "swap p1 5 6", "hold p1 8", "click p1 right");
		assertEquals("2 6", StatsAPI.getStab(uuid("p1")) + " " + StatsAPI.getBlock(uuid("p1")));
		assertTrue(run("show p1").contains("slot 0: IRON_SWORD:0 x1 \"§aHerausfordern\""));
		startGame();
		assertTrue(run("show p1").contains("slot 2: STICK:0 x1 \"§aStab\" KNOCKBACK 1\nslot 6: RED_SANDSTONE:0 x5 \"§7Blöcke\"\n"));
	}

	@Test
	public void itemsMovedOutOfTheFirstEightSlotsOrLostAreSavedAtSlotFour() {
		// Slots 20 and 30 lie outside the first eight, so both items are saved at slot 4.
		run("hold p1 5", "click p1 right", "swap p1 1 20", "swap p1 5 30", "hold p1 8", "click p1 right");
		assertEquals("4 4", StatsAPI.getStab(uuid("p1")) + " " + StatsAPI.getBlock(uuid("p1")));
		// Both at slot 4: the blocks take the stick's place, so the stick is gone when saving.
		run("hold p1 5", "click p1 right", "hold p1 8", "click p1 right");
		assertEquals("4 4", StatsAPI.getStab(uuid("p1")) + " " + StatsAPI.getBlock(uuid("p1")));
	}
}
