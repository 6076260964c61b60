// Stand-in (stubs/) for a Spigot 1.8.8 server: worlds, players, the plug-in, its events and commands,
// the vanilla commands it dispatches and the BungeeCord proxy's side of "Connect". No network.
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

/**
 * Construct one first: it sets the static server field that players, the scheduler and their
 * messages read. loadPlugin reads plugin.yml, registers its commands and enables the main class;
 * join and quit fire the login, join and quit events and send the resulting messages to online
 * players; dispatchCommand tries plug-in commands before setblock and kick. Unlike Bukkit,
 * callEvent returns the event and calls matching handlers in registration order, with no
 * EventPriority ordering and no skipping of cancelled events for ignoreCancelled, and a disallowed
 * PlayerLoginEvent still lets the player join.
 */
public class Server implements PluginManager, Messenger {

	/** The server running now: Bukkit's static methods answer from it. */
	public static Server server;

	public final Logger logger = Logger.getLogger("Minecraft");
	public final PrintStream out;
	/** Worlds and online players by lower-case name. */
	public final Map<String, WorldImpl> worlds = new HashMap<>();
	public final Map<String, PlayerImpl> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Scheduler scheduler = new Scheduler();
	final ScoreboardImpl mainScoreboard = new ScoreboardImpl();
	final Set<String> operators = new HashSet<>();
	private final Set<String> channels = new HashSet<>();
	private final List<Object[]> handlers = new ArrayList<>();
	public String pluginName;
	private JavaPlugin plugin;

	public final ConsoleCommandSender console = new ConsoleCommandSender() {

		@Override
		public void sendMessage(String message) {
			logger.info(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** Prints the log, and all that players are sent, to out; the main world is "Lobby". */
	public Server(PrintStream out) {
		server = this;
		this.out = out;
		logger.setUseParentHandlers(false);
		Arrays.stream(logger.getHandlers()).forEach(logger::removeHandler);
		logger.addHandler(new Handler() {

			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		worlds.put("lobby", new WorldImpl("Lobby"));
	}

	/** As a server loads a jar from plugins/: plugin.yml from the class path, its commands, onEnable. */
	@SuppressWarnings("unchecked")
	public void loadPlugin() throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		pluginName = (String) description.get("name");
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		declared.forEach((name, values) -> commands.put(name, new PluginCommand(name, values == null ? null : (String) values.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		logger.info("Enabling " + pluginName + " v" + description.get("version"));
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Error occurred while enabling " + pluginName, e);
		}
	}

	public void stop() {
		logger.info("Disabling " + pluginName);
		plugin.onDisable();
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** Calls each handler of the event's type; one that throws is logged and the next one runs. */
	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					logger.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + pluginName, e.getCause());
				}
			}
		}
		return event;
	}

	/** The plug-in's commands first, then the vanilla ones Oneline dispatches: setblock and kick. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (commands.containsKey(label)) {
			return commands.get(label).execute(sender, label, args);
		}
		if (!label.equals("setblock") && !label.equals("kick")) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!sender.hasPermission("minecraft.command." + label)) {
			sender.sendMessage("§cYou do not have permission to use this command.");
			return false;
		}
		if (label.equals("kick")) {
			PlayerImpl target = players.get(args[0].toLowerCase());
			target.print("kicked: " + String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
			quit(target);
		} else {
			Location location = sender instanceof Player ? ((Player) sender).getLocation() : new Location(worlds.get("lobby"), 0, 0, 0);
			location.setX(Double.parseDouble(args[0]));
			location.setY(Double.parseDouble(args[1]));
			location.setZ(Double.parseDouble(args[2]));
			location.getBlock().setType(Material.valueOf(args[3].replace("minecraft:", "").toUpperCase()));
			sender.sendMessage("Block placed");
		}
		return true;
	}

	/** Login, then join at the main world's spawn. */
	public void join(String name) {
		PlayerImpl player = new PlayerImpl(name, new Location(worlds.get("lobby"), 0.5, 64, 0.5));
		callEvent(new PlayerLoginEvent(player));
		players.put(name.toLowerCase(), player);
		broadcast(callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game.")).getJoinMessage());
	}

	/** The player is still online while PlayerQuitEvent is handled. */
	public void quit(PlayerImpl player) {
		String message = callEvent(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.")).getQuitMessage();
		players.remove(player.getName().toLowerCase());
		broadcast(message);
	}

	void broadcast(String message) {
		if (message != null) {
			players.values().forEach(player -> player.sendMessage(message));
		}
	}

	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		channels.add(channel);
	}

	/** The proxy's side of the "BungeeCord" channel: "Connect" sends the player to that server. */
	void sendPluginMessage(PlayerImpl player, String channel, byte[] message) {
		if (!channels.contains(channel)) {
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel '" + channel + "'");
		}
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
			if (channel.equals("BungeeCord") && in.readUTF().equals("Connect")) {
				player.print("sent by the proxy to server " + in.readUTF());
				quit(player);
			}
		} catch (IOException e) {
			logger.warning("Unreadable plugin message on " + channel);
		}
	}
}
