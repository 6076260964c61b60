/*
 * Calls StatsAPI directly with made-up ids to check its arithmetic and that any call creates a
 * missing row with the defaults 0 0 0 1 5.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.dallatix.sql.StatsAPI;
import org.junit.Test;

public class StatsAPITest extends PluginTestBase {

	private String stats(String uuid) {
		return StatsAPI.getKills(uuid) + " " + StatsAPI.getDeaths(uuid) + " " + StatsAPI.getPoints(uuid) + " " + StatsAPI.getStab(uuid) + " " + StatsAPI.getBlock(uuid);
	}

	@Test
	public void statsAreSetAddedAndRemoved() {
		StatsAPI.createPlayer("u1");
		// A second createPlayer with the same id still leaves one row with the defaults.
		StatsAPI.createPlayer("u1");
		assertTrue(StatsAPI.playerExists("u1"));
		assertEquals("0 0 0 1 5", stats("u1"));
		StatsAPI.setKills("u1", 4);
		StatsAPI.addKills("u1", 3);
		StatsAPI.removeKills("u1", 2);
		StatsAPI.setDeaths("u1", 1);
		StatsAPI.addDeaths("u1", 2);
		StatsAPI.removeDeaths("u1", 5);
		StatsAPI.setPoints("u1", 10);
		StatsAPI.addPoints("u1", 5);
		StatsAPI.removePoints("u1", 1);
		StatsAPI.setStab("u1", 3);
		StatsAPI.setBlock("u1", 7);
		// Kills 4 + 3 − 2 = 5, deaths 1 + 2 − 5 = −2 and points 10 + 5 − 1 = 14.
		assertEquals("5 -2 14 3 7", stats("u1"));
	}

	@Test
	public void eachCallCreatesTheMissingRow() {
		assertFalse(StatsAPI.playerExists("u2"));
		// getKills on a missing row gives 0 and creates that row.
		assertEquals(0, (int) StatsAPI.getKills("u2"));
		assertTrue(StatsAPI.playerExists("u2"));
		StatsAPI.addPoints("u3", 5);
		StatsAPI.removeDeaths("u4", 2);
		StatsAPI.setStab("u5", 3);
		// u3 got 5 points, u4 −2 deaths and u5 stick slot 3, each on a fresh row.
		assertEquals("0 0 5 1 5 | 0 -2 0 1 5 | 0 0 0 3 5", stats("u3") + " | " + stats("u4") + " | " + stats("u5"));
	}
}
