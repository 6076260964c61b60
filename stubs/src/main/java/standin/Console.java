// Stand-in (stubs/): the console of the stand-in server. It reads one command a line and acts as the
// players' clients would; everything the server sends a player is printed as "[name] ...".
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class Console {

	private static final String HELP = "Commands: world <name>, op <player>, join <player>, quit <player>, chat <player> <text>, "
			+ "console <command line>, hold <player> <slot>, click <player> left|right [x y z], hit <player> <target>, "
			+ "use <player> <target>, move <player> <x> <y> <z>, swap <player> <slot> <slot>, menu <player> <slot>, "
			+ "tick [n], show <player>, block <world> <x> <y> <z>, entities <world>, stop";

	private final Server server;
	private final PrintStream out;

	/** Starts a server that prints to out, and loads the plug-in whose plugin.yml is on the class path. */
	public Console(PrintStream out) throws Exception {
		this.out = out;
		server = new Server(out);
		server.loadPlugin();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.execute(line)) {
			// next line
		}
	}

	/** Runs one line of input; false once it was stop. */
	public boolean execute(String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
				case "":
					break;
				case "world":
					server.worlds.put(w[1].toLowerCase(), new WorldImpl(w[1]));
					break;
				case "op":
					server.operators.add(w[1].toLowerCase());
					break;
				case "join":
					server.join(w[1]);
					break;
				case "quit":
					server.quit(player(w[1]));
					break;
				case "chat":
					chat(player(w[1]), line.trim().split(" +", 3)[2]);
					break;
				case "console":
					server.dispatchCommand(server.console, line.trim().split(" +", 2)[1]);
					break;
				case "hold":
					player(w[1]).heldSlot = Integer.parseInt(w[2]);
					break;
				case "click":
					click(player(w[1]), w);
					break;
				case "hit":
					hit(player(w[1]), player(w[2]));
					break;
				case "use":
					server.callEvent(new PlayerInteractAtEntityEvent(player(w[1]), player(w[2])));
					break;
				case "move":
					move(player(w[1]), w);
					break;
				case "swap":
					swap(player(w[1]).inventory, Integer.parseInt(w[2]), Integer.parseInt(w[3]));
					break;
				case "menu":
					menu(player(w[1]), Integer.parseInt(w[2]));
					break;
				case "tick":
					for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
						// Ticks advance only when a tick line asks for them, n per line or 1 if n
						// is left out, not by a clock running 20 times a second as on a Bukkit
						// server.
						server.scheduler.tick();
					}
					break;
				case "show":
					show(player(w[1]));
					break;
				case "block":
					out.println(at(world(w[1]), w, 2).getBlock().getType());
					break;
				case "entities":
					entities(world(w[1]));
					break;
				case "stop":
					server.stop();
					return false;
				default:
					out.println("Unknown input. " + HELP);
			}
		} catch (RuntimeException e) {
			out.println("Cannot run \"" + line + "\": " + e);
		}
		return true;
	}

	private PlayerImpl player(String name) {
		PlayerImpl player = server.players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private WorldImpl world(String name) {
		WorldImpl world = server.worlds.get(name.toLowerCase());
		if (world == null) {
			throw new IllegalArgumentException("there is no world " + name);
		}
		return world;
	}

	/** As a client sends it: a line starting with / is a command. */
	private void chat(PlayerImpl player, String text) {
		if (text.startsWith("/")) {
			server.dispatchCommand(player, text.substring(1));
		} else if (!server.callEvent(new AsyncPlayerChatEvent(player, text)).isCancelled()) {
			server.broadcast("<" + player.getName() + "> " + text);
		}
	}

	/** The held item used in the air, or on the block at x y z. */
	private void click(PlayerImpl player, String[] w) {
		Block block = w.length > 5 ? at(player.getWorld(), w, 3).getBlock() : null;
		Action action = Action.valueOf(w[2].toUpperCase() + "_CLICK_" + (block == null ? "AIR" : "BLOCK"));
		server.callEvent(new PlayerInteractEvent(player, action, player.inventory.getItem(player.heldSlot), block));
	}

	/** A hit does one point of damage, unless the event is cancelled or changes it. */
	private void hit(PlayerImpl player, PlayerImpl target) {
		// The damage is always 1 whatever the held item, unlike the game, where it depends on the
		// weapon.
		EntityDamageByEntityEvent event = server.callEvent(new EntityDamageByEntityEvent(player, target, 1));
		if (!event.isCancelled()) {
			target.health = Math.max(0, target.health - event.getDamage());
		}
	}

	/** The event comes first; a teleport while it is handled takes the place of the move. */
	private void move(PlayerImpl player, String[] w) {
		Location from = player.location;
		Location to = at(from.getWorld(), w, 2);
		// The event carries no from and to locations and cannot be cancelled, unlike Bukkit's move
		// event; a handler can only replace the move by teleporting the player.
		server.callEvent(new PlayerMoveEvent(player));
		if (player.location == from) {
			to.setYaw(from.getYaw());
			to.setPitch(from.getPitch());
			player.location = to;
		}
	}

	/** The position given by the words w[i], w[i + 1] and w[i + 2]. */
	private static Location at(World world, String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private void swap(InventoryImpl inventory, int a, int b) {
		ItemStack item = inventory.getItem(a);
		inventory.setItem(a, inventory.getItem(b));
		inventory.setItem(b, item);
	}

	private void menu(PlayerImpl player, int slot) {
		if (player.menu == null) {
			throw new IllegalStateException(player.getName() + " has no menu open");
		}
		InventoryImpl menu = player.menu;
		if (!server.callEvent(new InventoryClickEvent(player, menu.getItem(slot))).isCancelled()) {
			menu.setItem(slot, null);
		}
	}

	private void show(PlayerImpl player) {
		out.println(player.getName() + " at " + format(player.location) + ", " + player.gameMode + ", health " + player.health + " of " + player.maxHealth
				+ ", food " + player.food + ", held slot " + player.heldSlot);
		player.effects.forEach((effect, end) -> {
			if (end > server.scheduler.now) {
				out.println("effect " + effect.getType().getName() + " " + effect.getAmplifier() + " for " + (end - server.scheduler.now) + " ticks");
			}
		});
		items("slot", player.inventory);
		if (player.menu != null) {
			out.println("menu " + player.menu.title);
			items("menu slot", player.menu);
		}
		((ScoreboardImpl) player.scoreboard).sidebar().forEach(line -> out.println("sidebar " + line));
		out.println("hidden: " + player.hidden.stream().map(hidden -> hidden.getName()).sorted().collect(Collectors.joining(" ")));
	}

	private void items(String label, InventoryImpl inventory) {
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item != null) {
				out.println(label + " " + i + ": " + item.getType() + ":" + item.getDurability() + " x" + item.getAmount() + " " + item.getItemMeta());
			}
		}
	}

	private void entities(WorldImpl world) {
		server.players.values().stream().filter(player -> player.getWorld() == world).forEach(player -> out.println("PLAYER " + player.getName() + " at " + format(player.location)));
		world.entities.forEach(entity -> out.println(entity.getType() + " " + entity.customName + " at " + format(entity.location)));
	}

	private static String format(Location location) {
		return (location.getWorld() == null ? "no world" : location.getWorld().getName()) + " " + location.getX() + " " + location.getY() + " " + location.getZ()
				+ " yaw " + location.getYaw() + " pitch " + location.getPitch();
	}
}
