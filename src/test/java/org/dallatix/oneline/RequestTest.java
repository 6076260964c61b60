/*
 * Tests challenges. /request challenges a player and refuses a duplicate or an offline name, and
 * accept or deny answers it. The lobby sword does the same: a hit challenges or accepts, a right
 * click denies or withdraws.
 */
package org.dallatix.oneline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RequestTest extends PluginTestBase {

	@Test
	public void requestCommandChallengesAndAcceptStartsTheGame() {
		assertTrue(run("chat p1 /request p9").contains("[p1] §8[§bOneline§8] §7§cDieser Spieler ist nicht online."));
		assertTrue(run("chat p1 /request p2").contains("[p2] §8[§bOneline§8] §7§6p1 §7hat dir eine Anfrage gesendet (/request accept p1)."));
		// A second request to the same player is refused.
		assertTrue(run("chat p1 /request p2").contains("§cDu hast diesen Spieler bereits herausgefordert."));
		assertTrue(run("chat p2 /request accept p1").contains("[p2] §8[§bOneline§8] §7§7Ihr spielt mit der ID"));
	}

	@Test
	public void denyDropsTheRequestAndNoRequestIsSaid() {
		// Both accept and deny with no pending request give the same refusal.
		assertTrue(run("chat p2 /request accept p1").contains("§cDu hast keine Anfrage von diesem Spieler erhalten."));
		assertTrue(run("chat p2 /request deny p1").contains("§cDu hast keine Anfrage von diesem Spieler erhalten."));
		run("chat p1 /request p2", "chat p2 /request deny p1");
		assertTrue(run("chat p2 /request accept p1").contains("keine Anfrage"));
	}

	@Test
	public void swordHitChallengesAndHittingBackStartsTheGame() {
		run("hit p1 p2");
		// p2's Anfragen line shows 1 pending request.
		assertTrue(run("show p2").contains("sidebar  §8» §91§2\n"));
		assertTrue(run("hit p2 p1").contains("Ihr spielt mit der ID"));
	}

	@Test
	public void rightClickWithTheSwordDeniesOrWithdraws() {
		run("hit p1 p2");
		// use is a right click: p2 on p1 denies the request and p2's count drops back to 0.
		assertTrue(run("use p2 p1").contains("[p1] §8[§bOneline§8] §7§6p2§7 hat deine Anfrage §cabgelehnt§7."));
		assertTrue(run("show p2").contains("sidebar  §8» §90§2\n"));
		run("hit p1 p2");
		// p1 on p2 withdraws the request, so p2's hit back starts no game.
		assertTrue(run("use p1 p2").contains("[p2] §8[§bOneline§8] §7§cDie Anfrage wurde zurückgezogen."));
		assertFalse(run("hit p2 p1").contains("Ihr spielt"));
	}
}
