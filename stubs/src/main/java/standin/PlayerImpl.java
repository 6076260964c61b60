// Stand-in (stubs/) for a player on the server: what the server sends him is printed as "[name] ...".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Prints each message, title and sound as a line tagged with the player's name, and keeps
 * inventory, held slot, health, effects, hidden players, scoreboard and open menu as plain fields.
 * setHealth and setMaxHealth accept any value, where Bukkit throws IllegalArgumentException for
 * health outside zero to the maximum or a maximum not above zero. addPotionEffect drops effects
 * past their end tick first.
 */
public class PlayerImpl extends EntityImpl implements Player {

	private final String name;
	final InventoryImpl inventory = new InventoryImpl(36, null);
	int heldSlot;
	GameMode gameMode = GameMode.SURVIVAL;
	double health = 20, maxHealth = 20;
	int food = 20;
	/** Each active effect with the tick it ends on. */
	final Map<PotionEffect, Long> effects = new LinkedHashMap<>();
	/** The players hidden from this one. */
	final Set<Player> hidden = new LinkedHashSet<>();
	Scoreboard scoreboard = Server.server.mainScoreboard;
	InventoryImpl menu;

	/** The UUID is derived from the name, as on a server in offline mode. */
	PlayerImpl(String name, Location location) {
		super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
		this.name = name;
	}

	void print(String text) {
		Server.server.out.println("[" + name + "] " + text);
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public String getName() {
		return name;
	}

	/** Operators have every permission, other players none. */
	@Override
	public boolean hasPermission(String permission) {
		return Server.server.operators.contains(name.toLowerCase());
	}

	@Override
	public boolean isOnline() {
		return Server.server.players.get(name.toLowerCase()) == this;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	/** The stand-in has no views: the menu is shown by the console's show. */
	@Override
	public InventoryView openInventory(Inventory inventory) {
		menu = (InventoryImpl) inventory;
		return null;
	}

	@Override
	public void closeInventory() {
		menu = null;
	}

	@Override
	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	@Override
	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	@Override
	public void sendTitle(String title, String subtitle) {
		print("title: " + title + " / " + subtitle);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		print("sound: " + sound);
	}

	@Override
	public boolean performCommand(String command) {
		return Server.server.dispatchCommand(this, command);
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public void setMaxHealth(double health) {
		maxHealth = health;
	}

	@Override
	public void setHealth(double health) {
		this.health = health;
	}

	@Override
	public void setFoodLevel(int value) {
		food = value;
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		long now = Server.server.scheduler.now;
		effects.values().removeIf(end -> end <= now);
		if (effects.keySet().stream().anyMatch(active -> active.getType() == effect.getType())) {
			return false;
		}
		effects.put(effect, now + effect.getDuration());
		return true;
	}

	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		Server.server.sendPluginMessage(this, channel, message);
	}
}
