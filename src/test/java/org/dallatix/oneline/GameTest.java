/*
 * Tests a game between p1 and p2 from start to end by running console lines and matching what they
 * print. It covers the /check colour, the countdown, the sandstone line and the kit, scoring on a
 * fall, and ending by slime ball, by kills and by quitting. Each test begins where
 * PluginTestBase.start leaves off: a spawn at Lobby 10 70 10, p1 an operator and p2 joined.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dallatix.oneline.handler.Game;
import org.dallatix.sql.StatsAPI;
import org.junit.Test;

public class GameTest extends PluginTestBase {

	@Test
	public void checkIsGreenOnlyInAGame() {
		// Before any game p1 is red; startGame turns p1 green.
		assertTrue(run("chat p1 /check").contains("[p1] §8[§bOneline§8] §7§7Du bist §crot."));
		startGame();
		assertTrue(run("chat p1 /check").contains("[p1] §8[§bOneline§8] §7§7Du bist §agrün."));
	}

	@Test
	public void startCountsDownBuildsTheLineAndGivesKitAndSidebar() {
		run("join p3");
		// The 60 extra ticks cover the countdown; each title 3, 2, 1 and GO must reach both p1 and
		// p2.
		String countdown = startGame() + run("tick 60");
		for (String title : new String[] {"§a3", "§a2", "§a1", "§aGO"}) {
			assertTrue(countdown.contains("[p1] title: " + title + " / \n") && countdown.contains("[p2] title: " + title + " / \n"));
		}
		String p2 = run("show p2");
		// p2's start is read from show at y 111.5 facing yaw 180; x and z are captured for the
		// line check.
		Matcher start = Pattern.compile("p2 at gameworld (\\S+) 111.5 (\\S+) yaw 180.0").matcher(p2);
		assertTrue(start.find());
		double x = Double.parseDouble(start.group(1)), z = Double.parseDouble(start.group(2));
		// From p2's z toward lower z, the 20 blocks at y 110 from z down to z - 19 must be
		// sandstone and z - 20 air, so the line is exactly 20 long.
		for (int i = 0; i < 21; i++) {
			assertEquals(i < 20 ? "SANDSTONE\n" : "AIR\n", run("block gameworld " + x + " 110 " + (z - i)));
		}
		String p1 = run("show p1");
		// p1 stands at the far end, z - 19, facing yaw 0, opposite p2.
		assertTrue(p1.contains("p1 at gameworld " + x + " 111.5 " + (z - 19) + " yaw 0.0"));
		assertTrue(p1.contains("slot 1: STICK:0 x1 \"§aStab\" KNOCKBACK 1\nslot 5: RED_SANDSTONE:0 x5 \"§7Blöcke\"\nslot 8: SLIME_BALL:0 x1 \"§cBeenden\"\n"));
		assertTrue(p1.contains("sidebar §7Game-ID:\nsidebar  §8» §e") && p1.contains("sidebar §7Gegner:\nsidebar  §8» §ap2\n"));
		// p3 joined but plays in no game, so both players have p3 hidden.
		assertTrue(p1.contains("hidden: p3\n") && p2.contains("hidden: p3\n"));
	}

	@Test
	public void fallCountsDeathKillAndPointsAndRespawnsBoth() throws Exception {
		startGame();
		String p1Start = run("show p1").split(",")[0], p2Start = run("show p2").split(",")[0];
		// p2 hits p1, then p1 falls to y 105 and 104; this counts as one death for p1 and one kill
		// worth 5 points for p2.
		run("move p2 0 111.5 0", "hit p1 p2", "move p1 0 105 0", "move p1 0 104 0");
		assertEquals("1 1 5", StatsAPI.getDeaths(uuid("p1")) + " " + StatsAPI.getKills(uuid("p2")) + " " + StatsAPI.getPoints(uuid("p2")));
		// The sleep and 20 ticks let the respawn run and the clock pass at least one second, so
		// the sidebar reads 00:00:01 to 00:00:09.
		Thread.sleep(1000);
		run("tick 20");
		String p1 = run("show p1"), p2 = run("show p2");
		// Only the position, the part of show before the first comma, is compared with the saved
		// start.
		assertTrue(p1.startsWith(p1Start + ",") && p2.startsWith(p2Start + ", SURVIVAL, health 20.0 of"));
		assertTrue(p1.matches("(?s).*sidebar §aOneline §7- §a00:00:0[1-9]\n.*") && p1.contains("sidebar §7Tode:\nsidebar  §8» §c1§3\n"));
		assertTrue(p2.contains("sidebar §7Kills:\nsidebar  §8» §a1§e\n") && p2.contains("slot 1: STICK"));
		// A lobby player outside any game who falls to y -2 is put back at the spawn.
		run("join p3", "move p3 5 -1 5", "move p3 5 -2 5");
		assertTrue(run("show p3").startsWith("p3 at Lobby 10.0 70.0 10.0"));
	}

	@Test
	public void endingByTheSlimeBallIsADrawAndGivesTheLobbyBack() {
		// The queue NPC is set first so the test can check it is shown again after the game.
		run("chat p1 /queue spawn", "tick 20");
		Matcher id = Pattern.compile("ID §a(\\d+)").matcher(startGame());
		assertTrue(id.find());
		// Slot 8 holds the slime ball; a right click with it ends the game with no winner.
		String end = run("hold p1 8", "click p1 right");
		assertTrue(end.contains("[p1] title: §aUnentschieden / \n") && end.contains("[p2] title: §aUnentschieden / \n"));
		String p1 = run("show p1");
		assertTrue(p1.startsWith("p1 at Lobby 10.0 70.0 10.0") && p1.contains("slot 0: IRON_SWORD") && p1.contains("sidebar §aOneline\n"));
		assertTrue(p1.contains("hidden: \n") && run("show p2").contains("hidden: \n"));
		assertTrue(run("tick 40", "entities Lobby").contains("ARMOR_STAND §aQueue at Lobby 10.0 70.0 10.0"));
		// Once the game has ended, the id from the start message maps to no player.
		assertNull(Game.getPlayer(Integer.parseInt(id.group(1))));
	}

	@Test
	public void moreKillsWin() {
		startGame();
		// p1 falls once, giving p2 one kill, then p2 ends the game; the player with more kills
		// wins.
		String end = run("move p1 0 105 0", "move p1 0 104 0", "hold p2 8", "click p2 right");
		assertTrue(end.contains("[p2] title: §aDu hast das Spiel / §2gewonnen") && end.contains("[p1] title: §cDu hast das Spiel / §4verloren"));
	}

	@Test
	public void quittingEndsTheGameForTheOpponent() {
		startGame();
		// p1 gives p2 a kill and quits; p2 is told the game ended, wins, goes to the lobby and is
		// red again.
		String end = run("move p1 0 105 0", "move p1 0 104 0", "quit p1");
		assertTrue(end.contains("[p2] title: §aDu hast das Spiel / §2gewonnen") && end.contains("[p2] §8[§bOneline§8] §7§cDas Spiel wurde beendet."));
		assertTrue(run("show p2").startsWith("p2 at Lobby 10.0 70.0 10.0"));
		assertTrue(run("chat p2 /check").contains("§crot."));
	}

	@Test
	public void formatMillisecondsGivesHoursMinutesSeconds() {
		// 3723500 ms is 1 h, 2 min and 3.5 s; the half second is dropped, giving 01:02:03.
		assertEquals("01:02:03", Game.formatMilliseconds(3723500));
	}
}
