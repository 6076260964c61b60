/*
 * Tests what a player meets in the lobby: the config written on first start, the database row,
 * items and sidebar on join, /setloc and /setup, the ink sack's visibility cycle, the slime ball
 * that leaves the server, and #cc.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.dallatix.sql.DatabaseConnector;
import org.dallatix.sql.StatsAPI;
import org.junit.Test;

public class LobbyTest extends PluginTestBase {

	@Test
	public void startWritesBundledConfigConnectsAndRegistersCommands() throws Exception {
		// start deletes the plugins folder, so this file is the one the plug-in writes on its
		// first start.
		String config = new String(Files.readAllBytes(new File("plugins/Oneline/config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config.startsWith("# Das ist das Einstellungs-File für das Oneline-Plugin!"));
		assertTrue(config.contains("host: localhost"));
		// The oneline table must exist once the plug-in has connected.
		assertTrue(DatabaseConnector.getResult("SHOW TABLES LIKE 'oneline'").next());
		// An answer to /check shows that the commands were registered.
		assertTrue(run("chat p2 /check").contains("[p2] §8[§bOneline§8] §7§7Du bist §crot."));
	}

	@Test
	public void joinCreatesRowAndGivesTheLobby() {
		assertTrue(StatsAPI.playerExists(uuid("p2")));
		// A new row holds 0 kills, deaths and points, the stick at slot 1 and the blocks at slot
		// 5.
		assertEquals("0 0 0 1 5", StatsAPI.getKills(uuid("p2")) + " " + StatsAPI.getDeaths(uuid("p2")) + " " + StatsAPI.getPoints(uuid("p2")) + " "
				+ StatsAPI.getStab(uuid("p2")) + " " + StatsAPI.getBlock(uuid("p2")));
		String show = run("show p2");
		// p2 stands at the spawn p1 set in start, with full health and food.
		assertTrue(show.contains("p2 at Lobby 10.0 70.0 10.0 yaw 0.0 pitch 0.0, SURVIVAL, health 20.0 of 20.0, food 20"));
		assertTrue(show.contains("slot 0: IRON_SWORD:0 x1 \"§aHerausfordern\" unbreakable HIDE_UNBREAKABLE\n"
				+ "slot 4: INK_SACK:10 x1 \"§aAlle Spieler anzeigen\"\n"
				+ "slot 5: MAGMA_CREAM:0 x1 \"§6Inventarsortierung\"\n"
				+ "slot 7: PRISMARINE_CRYSTALS:0 x1 \"§6Laufende Spiele\"\n"
				+ "slot 8: SLIME_BALL:0 x1 \"§cServer verlassen\"\n"));
		// Online counts p1 and p2; Anfragen is 0 because no one has challenged p2.
		assertTrue(show.contains("sidebar §aOneline\nsidebar §7\nsidebar §7Online:\nsidebar  §8» §a2§f\nsidebar §d\nsidebar §7Deine Kills:\nsidebar  §8» §a0§e\n"
				+ "sidebar §4\nsidebar §7Deine Tode:\nsidebar  §8» §c0§3\nsidebar §8\nsidebar §7Deine Punkte:\nsidebar  §8» §60§6\n"
				+ "sidebar §9\nsidebar §7Anfragen:\nsidebar  §8» §90§2\n"));
	}

	@Test
	public void setlocSavesTheSpawnForOperatorsOnly() {
		run("move p1 3 80 4");
		// The lower-case spawn argument is accepted and saved under the key Spawn with p1's
		// position and world.
		assertTrue(run("chat p1 /setloc spawn").contains("[p1] §8[§bOneline§8] §7§7Du hast die Location §aspawn §7gesetzt."));
		YamlConfiguration locations = YamlConfiguration.loadConfiguration(new File("plugins/Oneline/locations.yml"));
		assertEquals("3.0 80.0 4.0 Lobby", locations.getDouble("Spawn.X") + " " + locations.getDouble("Spawn.Y") + " " + locations.getDouble("Spawn.Z") + " "
				+ locations.getString("Spawn.World"));
		// Without an argument only the usage line is sent.
		assertEquals("[p1] §8[§bOneline§8] §7§7/setloc <Spawn>\n", run("chat p1 /setloc"));
		// p2 is no operator, so nothing is printed and the saved Y stays 80.
		assertEquals("", run("move p2 1 90 1", "chat p2 /setloc Spawn"));
		assertEquals(80.0, YamlConfiguration.loadConfiguration(new File("plugins/Oneline/locations.yml")).getDouble("Spawn.Y"), 0);
	}

	@Test
	public void setupMarksDoneStepsGreen() {
		String before = run("chat p1 /setup");
		// Done steps are green (§a) and open ones red (§c): start set the lobby, but the queue is
		// not set yet.
		assertTrue(before.contains("[p1] §a1. Setze die Lobby") && before.contains("[p1] §c2. Setze die Warteschlange") && before.contains("[p1] §a4. Erstelle"));
		// Spawning the queue NPC and letting 20 ticks pass turns step 2 green.
		run("chat p1 /queue spawn", "tick 20");
		assertTrue(run("chat p1 /setup").contains("[p1] §a2. Setze die Warteschlange"));
	}

	@Test
	public void inkSackCyclesAllPremiumNone() {
		// p3 joins so hiding can be seen for two others; p2 holds the ink sack in slot 4.
		run("join p3", "hold p2 4");
		String premium = run("click p2 right", "show p2");
		// First click shows premium players only: p3 is hidden while p1 stays visible.
		assertTrue(premium.contains("slot 4: INK_SACK:5 x1 \"§7Nur §6Premium §7Spieler\"") && premium.contains("hidden: p3\n"));
		String none = run("click p2 right", "show p2");
		// Second click hides everyone; the third shows all again with data 10.
		assertTrue(none.contains("slot 4: INK_SACK:1 x1 \"§cKeine §7Spieler\"") && none.contains("hidden: p1 p3\n"));
		String all = run("click p2 right", "show p2");
		assertTrue(all.contains("slot 4: INK_SACK:10 x1 \"§aAlle Spieler anzeigen\"") && all.contains("hidden: \n"));
	}

	@Test
	public void slimeBallSendsToLobbyServer() {
		// The slime ball sends p2 to server Lobby-1, after which p2 is no longer online here.
		assertTrue(run("hold p2 8", "click p2 right").contains("[p2] sent by the proxy to server Lobby-1"));
		assertNull(Bukkit.getPlayer("p2"));
	}

	@Test
	public void hashCcClearsOwnChatOnly() {
		String cleared = run("chat p2 #cc");
		// #cc sends p2 200 empty green lines; splitting with limit -1 and subtracting one counts
		// them.
		assertEquals(200, cleared.split("\\[p2\\] §a\n", -1).length - 1);
		// p1 receives none of these lines.
		assertFalse(cleared.contains("[p1]"));
	}
}
