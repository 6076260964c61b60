package org.dallatix.oneline;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.dallatix.sql.DatabaseConnector;
import org.junit.After;
import org.junit.Before;

import standin.Console;

/**
 * Each test drives the plug-in in the stand-in server through its console, as a player would,
 * against MariaDB.
 */
public abstract class PluginTestBase {

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Console console;

	/** A first start with no plugins folder; p1 (operator) sets the spawn at 10 70 10, then p2 joins. */
	@Before
	public void start() throws Exception {
		if (new File("plugins").exists()) {
			// Reverse order deletes each file before its folder, since File.delete fails on a
			// folder that is not empty.
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		// Autoflush puts every printed line in output before run reads it.
		console = new Console(new PrintStream(output, true, "UTF-8"));
		DatabaseConnector.update("DELETE FROM oneline");
		run("world gameworld", "op p1", "join p1", "move p1 10 70 10", "chat p1 /setloc Spawn", "join p2");
	}

	/** Quitting ends the plug-in's games, queue places and requests before the next test. */
	@After
	public void quitAll() {
		// getOnlinePlayers returns a copy here, so quitting inside the loop is allowed.
		Bukkit.getOnlinePlayers().forEach(player -> run("quit " + player.getName()));
	}

	/** Runs the console lines and returns what they printed. */
	protected String run(String... lines) {
		// Only bytes printed after this point are returned.
		int from = output.size();
		for (String line : lines) {
			console.execute(line);
		}
		return new String(output.toByteArray(), from, output.size() - from, StandardCharsets.UTF_8);
	}

	protected String uuid(String name) {
		// Throws NullPointerException when the player is offline.
		return Bukkit.getPlayer(name).getUniqueId().toString();
	}

	/** p1 challenges p2, p2 accepts: p2 starts at the south end; after 20 ticks the start points are saved. */
	protected String startGame() {
		return run("chat p1 /request p2", "chat p2 /request accept p1", "tick 20");
	}
}
