// Stand-in for the Spigot 1.8.8 API (stubs/): only the members that Oneline calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity {

	boolean isOnline();

	void hidePlayer(Player player);

	void showPlayer(Player player);

	void sendTitle(String title, String subtitle);

	void playSound(Location location, Sound sound, float volume, float pitch);

	boolean performCommand(String command);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	void setMaxHealth(double health);

	void setHealth(double health);

	void setFoodLevel(int value);

	/** False, and nothing changes, while an effect of that type is active. */
	boolean addPotionEffect(PotionEffect effect);

	/** Refused unless the plug-in registered the channel as outgoing. */
	void sendPluginMessage(Plugin source, String channel, byte[] message);
}
