/*
 * Tests watching games. The prismarine crystals in slot 7 open a menu with one sugar cane per
 * running game, named G- and its id. Choosing one puts the player into the game world as a
 * spectator, and /return brings each spectator back to the lobby separately.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class SpectatorTest extends PluginTestBase {

	@Test
	public void twoSpectatorsWatchAGameAndEachReturnsToTheLobby() {
		run("join p3", "join p4", "hold p3 7", "hold p4 7");
		// With no game running only a message is sent.
		assertTrue(run("click p3 right").contains("[p3] §8[§bOneline§8] §7§cEs sind gerade keine Spiele am laufen."));
		startGame();
		String menu = run("click p3 right", "show p3");
		Matcher id = Pattern.compile("menu §7Spiele\nmenu slot 0: SUGAR_CANE:0 x1 \"§6G-(\\d+)\"").matcher(menu);
		assertTrue(id.find());
		assertTrue(run("menu p3 0").contains("[p3] §8[§bOneline§8] §7§7Du schaust jetzt dem Spiel §6" + id.group(1) + " §7zu."));
		run("click p4 right", "menu p4 0");
		assertTrue(run("show p4").matches("p4 at gameworld [^\n]*, SPECTATOR,(?s).*"));
		// /return prints nothing and moves only p3; p4 keeps spectating.
		assertEquals("", run("chat p3 /return"));
		String p3 = run("show p3");
		assertTrue(p3.startsWith("p3 at Lobby 10.0 70.0 10.0 yaw 0.0 pitch 0.0, SURVIVAL") && p3.contains("slot 7: PRISMARINE_CRYSTALS:0 x1 \"§6Laufende Spiele\""));
		assertTrue(run("show p4").contains(", SPECTATOR,"));
		run("chat p4 /return");
		String p4 = run("show p4");
		assertTrue(p4.startsWith("p4 at Lobby 10.0 70.0 10.0 yaw 0.0 pitch 0.0, SURVIVAL") && p4.contains("hidden: \n") && run("show p3").contains("hidden: \n"));
		String p1 = run("show p1");
		// p1 is a player, not a spectator, so /return changes nothing.
		assertEquals("", run("chat p1 /return"));
		assertEquals(p1, run("show p1"));
	}

	@Test
	public void tenGamesFitTheMenu() {
		// i = 3, 5 … 21 joins p3 to p22 and starts ten games; the menu must still open.
		for (int i = 3; i < 23; i += 2) {
			run("join p" + i, "join p" + (i + 1), "chat p" + i + " /request p" + (i + 1), "chat p" + (i + 1) + " /request accept p" + i);
		}
		assertTrue(run("hold p1 7", "click p1 right", "show p1").contains("menu §7Spiele\nmenu slot 0: SUGAR_CANE"));
	}
}
