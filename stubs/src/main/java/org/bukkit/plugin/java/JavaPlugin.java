// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.Server;

public abstract class JavaPlugin implements Plugin {

	/** The name in plugin.yml, given by the server that loads the plug-in. */
	private final String name = Server.server.pluginName;

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** plugins/<name> */
	public File getDataFolder() {
		return new File("plugins", name);
	}

	public PluginCommand getCommand(String name) {
		return Server.server.commands.get(name);
	}

	/** Copies the resource from the plug-in's jar into the data folder. */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(getDataFolder(), resourcePath);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			}
			out.getParentFile().mkdirs();
			// An existing file is kept silently; Bukkit also logs a warning then.
			if (replace || !out.exists()) {
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			Server.server.logger.severe("Could not save " + out + ": " + e);
		}
	}
}
