/*
 * Bukkit plugin entry point that wires up the plugin and loads its settings and database. On
 * enable it stores itself in a static field, constructs PluginHandler and QueueHandler, registers
 * commands and listeners, and then runs loadConfigurationFile. That method makes sure config.yml
 * exists, fills in defaults, copies the MySQL values into DatabaseConnector's static fields,
 * builds the chat prefix, connects, creates the stats table and writes the defaults back. Commands
 * read the shared prefix through getPrefix.
 */
package org.dallatix.oneline;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.dallatix.oneline.handler.QueueHandler;
import org.dallatix.oneline.register.PluginHandler;
import org.dallatix.sql.DatabaseConnector;

public class Oneline extends JavaPlugin{

	private static File configuration = new File("plugins//Oneline//config.yml");
	/**
	 * Loaded once when the class is initialized, before onEnable runs, from the same path
	 * loadConfigurationFile uses.
	 */
	public static YamlConfiguration config = YamlConfiguration.loadConfiguration(configuration);
	private static Oneline plugin;
	/**
	 * Used until loadConfigurationFile replaces it with the configured prefix.
	 */
	private static String prefix = "§8[§bOneline§8] §7";
	
	@Override
	public void onEnable() {
		// Assigned first so getPlugin returns this instance to anything the following constructors
		// and registration call.
		plugin = this;
		new PluginHandler();
		new QueueHandler();
		PluginHandler.registerCommandsAndListener(plugin);
		loadConfigurationFile();
	}

	public static Oneline getPlugin() {
		return plugin;
	}

	public static String getPrefix() {
		return prefix;
	}

	private void loadConfigurationFile() {
		final File file = new File("plugins//Oneline//config.yml");
		final File folder = new File("plugins//Oneline");

		if (!folder.exists()) {
			folder.mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
				// With replace set to true, the bundled config.yml overwrites the empty file that
				// was just created.
				getPlugin().saveResource("config.yml", true);
				
			} catch (final IOException e) {
				e.printStackTrace();
			}

		}

		final YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.options().header("Das ist das Einstellungs-File für das Oneline-Plugin!");

		cfg.addDefault("Prefix", "&8[&bOneline&8] &7");
		cfg.addDefault("MySQL.host", "203.0.113.10");
		cfg.addDefault("MySQL.user", "example");
		cfg.addDefault("MySQL.password", "changeme");
		cfg.addDefault("MySQL.database", "example");

		// These run before copyDefaults, but getString still falls back to the added defaults for
		// keys missing from the file.
		DatabaseConnector.HOST = cfg.getString("MySQL.host");
		DatabaseConnector.USER = cfg.getString("MySQL.user");
		DatabaseConnector.PASSWORD = cfg.getString("MySQL.password");
		DatabaseConnector.DATABASE = cfg.getString("MySQL.database");
		
		// Example: '&8[&bOneline&8] &7' becomes '§8[§bOneline§8] §7', which matches the hard-coded
		// default.
		prefix = cfg.getString("Prefix").replaceAll("&", "§");
		
		new DatabaseConnector(DatabaseConnector.HOST, DatabaseConnector.DATABASE, DatabaseConnector.USER, DatabaseConnector.PASSWORD);
		// Creates the table only if it is absent, with a uuid text column and five integer
		// columns.
		DatabaseConnector.update("CREATE TABLE IF NOT EXISTS oneline (uuid VARCHAR(100), Kills int , Deaths int , Points int , Stab int , Block int)");

		// With copyDefaults on, save writes a default for every key missing from the file.
		cfg.options().copyDefaults(true);
		try {
			cfg.save(file);
		} catch (final IOException e1) {		
			Bukkit.getLogger().info(e1.getMessage());
		}
	}
}
