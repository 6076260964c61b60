/*
 * Tests the queue. /queue spawns, teleports to and deletes the queue NPC. Left clicks on a barrier
 * block enter the queue, and two waiting players start a game after 20 ticks. A second click, a
 * right click or quitting keeps a game from starting.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class QueueTest extends PluginTestBase {

	@Test
	public void queueCommandSpawnsTeleportsAndDeletesTheNpc() {
		// Without an argument the usage is sent; tp before spawn reports that the NPC is not set.
		assertEquals("[p1] §8[§bOneline§8] §7§7/queue <spawn/delete/tp>\n", run("chat p1 /queue"));
		assertTrue(run("chat p1 /queue tp").contains("Der NPC wurde noch nicht §cgesetzt§7."));
		// Right after spawn the stand is named Warteschlange; the 20 ticks then confirm it and
		// fill its spot and the block above with barriers.
		assertTrue(run("chat p1 /queue spawn", "entities Lobby").contains("ARMOR_STAND Warteschlange at Lobby 10.0 70.0 10.0"));
		assertTrue(run("tick 20").contains("[p1] §8[§bOneline§8] §7§7Du hast die Warteschlange erfolgreich §agesetzt§7."));
		assertEquals("BARRIER\nBARRIER\n", run("block Lobby 10 70 10", "block Lobby 10 71 10"));
		assertTrue(run("move p1 0 64 0", "chat p1 /queue tp", "show p1").contains("p1 at Lobby 10.0 70.0 10.0"));
		// Rejoining twice must add no stand: exactly one remains, named §aQueue.
		run("quit p2", "join p2", "quit p2", "join p2");
		String npcs = run("entities Lobby");
		assertTrue(npcs.contains("ARMOR_STAND §aQueue at Lobby 10.0 70.0 10.0"));
		assertEquals(1, npcs.split("ARMOR_STAND", -1).length - 1);
		// Deleting kicks every online player with a rejoin message, removes the stand and deletes
		// fakeplayer.yml.
		String deleted = run("chat p1 /queue delete");
		assertTrue(deleted.contains("[p1] kicked: §cBitte rejoinen") && deleted.contains("[p2] kicked: §cBitte rejoinen"));
		assertFalse(run("entities Lobby").contains("ARMOR_STAND"));
		assertFalse(new File("plugins/Oneline/fakeplayer.yml").exists());
	}

	@Test
	public void twoLeftClicksOnTheBarrierStartAGame() {
		// A plain barrier at 0 64 0 acts as the queue even though no NPC was set.
		assertTrue(run("console setblock 0 64 0 minecraft:barrier", "click p1 left 0 64 0").contains("Du hast die Warteschlange §abetreten§7."));
		run("hold p2 1", "click p2 left 0 64 0");
		assertTrue(run("tick 20").contains("[p1] §8[§bOneline§8] §7§7Ihr spielt mit der ID"));
	}

	@Test
	public void secondClickOrRightClickCancelsTheWait() {
		run("console setblock 0 64 0 minecraft:barrier", "join p3");
		// The same player clicking twice is not entered twice.
		assertTrue(run("click p1 left 0 64 0", "click p1 left 0 64 0").contains("Du bist bereits in der §cWarteschlange§7."));
		assertTrue(run("click p2 left 0 64 0", "click p2 right 0 64 0").contains("Du hast die Warteschlange §cverlassen§7."));
		assertTrue(run("click p2 right 0 64 0").contains("Du bist nicht in der Warteschlange."));
		// p3 finds no partner, so no game starts within 20 ticks.
		assertFalse(run("click p3 left 0 64 0", "tick 20").contains("Ihr spielt"));
	}

	@Test
	public void leavingAfterBeingPairedStartsNoGame() {
		// p1 and p2 are both waiting, but p2 leaves before the 20 ticks pass.
		run("console setblock 0 64 0 minecraft:barrier", "click p1 left 0 64 0", "click p2 left 0 64 0", "click p2 right 0 64 0");
		assertFalse(run("tick 20").contains("Ihr spielt"));
	}

	@Test
	public void quittingLeavesTheQueue() {
		// p1 quits while waiting, so p2 has no partner.
		run("console setblock 0 64 0 minecraft:barrier", "click p1 left 0 64 0", "quit p1", "click p2 left 0 64 0");
		assertFalse(run("tick 20").contains("Ihr spielt"));
	}
}
