/*
 * Runs one-on-one matches. The two-player constructor freezes both players under a four-second
 * title countdown and picks a random game ID. It records the pair in static maps, builds a
 * sandstone line through Line at a random spot in the world named gameworld, and hides everyone
 * else from them. All bookkeeping is static and keyed by Player or game ID, so every Game object
 * shares it; opponents maps challenger to opponent and challengers maps the reverse. ingameKills
 * and ingameDeaths are public, cleared by the constructor and read here. stopGame, called for a
 * pair the constructor set up, compares kills and shows result titles, clears the maps for players
 * still online, sends them to the lobby spawn and restores visibility.
 */
package org.dallatix.oneline.handler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.builder.Stack;
import org.dallatix.oneline.fakeplayer.FakePlayer;
import org.dallatix.oneline.listener.InteractListener;

public class Game {

	/**
	 * I USE[$] THIS CLASS TO MANAGE THE STARTED GAMES
	 * WHAT DOES THIS CLASS DO? 
	 * CHECKS FOR RUNNING GAMES
	 * 	SAVES THE ID OF A GAME
	 * 	SAVES THE PLAYERS TOGETHER
	 * 	SAVES THE DEATH COUNT
	 * 	SAVES THE KILL COUNT
	 * 	SAVES THE TIME
	 * 
	 */
	
	private static ArrayList<Integer> activeIDs = new ArrayList<>();
	/**
	 * Player to game ID; both players of one game map to the same ID.
	 */
	private static HashMap<Player, Integer> gameData = new HashMap<>();
	/**
	 * Challenger to opponent; with challengers beside it the pair can be found from either side,
	 * as getOpponent does.
	 */
	private static HashMap<Player, Player> opponents = new HashMap<>();
	private static HashMap<Player, Player> challengers = new HashMap<>();
	/**
	 * Each player's position 20 ticks after the game starts, returned by getRespawnPoint; null
	 * before that delay ends and after stopGame.
	 */
	private static HashMap<Player, Location> start = new HashMap<>();
	public static HashMap<Player, Integer> ingameDeaths = new HashMap<>();
	public static HashMap<Player, Integer> ingameKills = new HashMap<>();
	
	/**
	 * Game ID to System.currentTimeMillis() at game start; getTime subtracts it from the current
	 * time.
	 */
	private static HashMap<Integer, Long> startTime = new HashMap<>();
	/**
	 * Game ID to one player; both puts in the constructor use the same key, so the opponent,
	 * written last, is what getPlayer returns.
	 */
	private static HashMap<Integer, Player> playerID = new HashMap<>();
	
	private static Game instance;
	
	/**
	 * Puts the lobby items into hotbar slots 0, 4, 5, 7 and 8 without clearing other slots, so
	 * stopGame clears the inventory before calling it.
	 */
	private void sendJoinItemsToPlayer(Player p) {
		

		/*
		 * I USE THIS TO SEND ITEMS TO A PLAYER WHO RE / JOINS THE LOBBY
		 */
		
		ItemStack spec = new Stack(Material.PRISMARINE_CRYSTALS).setDisplayName("§6Laufende Spiele").build();
		ItemStack leave = new Stack(Material.SLIME_BALL).setDisplayName("§cServer verlassen").build();
		ItemStack challenger = new Stack(Material.IRON_SWORD).setDisplayName("§aHerausfordern").setUnbreakable(true).addItemFlag(ItemFlag.HIDE_UNBREAKABLE).build();
		
		p.getInventory().setItem(7, spec);
		p.getInventory().setItem(8, leave);
		p.getInventory().setItem(0, challenger);
		p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 10).setDisplayName("§aAlle Spieler anzeigen").build());
		p.getInventory().setItem(5, new Stack(Material.MAGMA_CREAM).setDisplayName("§6Inventarsortierung").build());

	}
	
	public static Integer getIngameKills(Player p)
	{
		// A player with no entry reads as 0, so callers need no null check before comparing or
		// showing the count.
		if(!ingameKills.containsKey(p))
		{
			return 0;
		}
		else
		{
			return ingameKills.get(p);
		}
		
	}
	
	public static Integer getIngameDeaths(Player p)
	{
		if(!ingameDeaths.containsKey(p))
		{
			return 0;
		}
		else
		{
			return ingameDeaths.get(p);
		}
	}
	
	/**
	 * The remaining milliseconds are dropped. Example: 3723500 gives "01:02:03".
	 */
	public static String formatMilliseconds(int milliseconds) {
		int seconds = milliseconds / 1000;
		
		int minutes = seconds / 60;
		seconds = seconds % 60;
		
		int hours = minutes / 60;
		minutes = minutes % 60;

	 
	    return String.format("%02d:%02d:%02d", hours, minutes, seconds);      
	}
	
	public static int getTime(Integer gameID) {
		// Elapsed milliseconds since the game started. Once stopGame has removed the ID, get
		// returns null and unboxing throws NullPointerException. Example: a game started 3723500
		// ms ago gives 3723500, which formatMilliseconds shows as 01:02:03.
		return (int)(System.currentTimeMillis() - startTime.get(gameID));
	}
	
	public Game(Player challenger, Player opponent) {
		// Both players get 80 ticks of slowness at amplifier 255 and jump at amplifier 128; 80
		// ticks is four seconds at 20 ticks per second, so the effects end with the GO title.
		challenger.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 255, true));
		challenger.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 80, 128, true));
		opponent.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 80, 128, true));
		opponent.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 255, true));
		
		/*
		 * COUNTDOWN
		 */
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			// Delays of 20, 40, 60 and 80 ticks show 3, 2, 1 and GO one second apart; the opponent
			// gets the same four tasks below.
			challenger.sendTitle("§a3", "");
		}, 20);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			challenger.sendTitle("§a2", "");
		}, 40);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			challenger.sendTitle("§a1", "");
		}, 60);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			challenger.sendTitle("§aGO", "");
		}, 80);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			opponent.sendTitle("§a3", "");
		}, 20);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			opponent.sendTitle("§a2", "");
		}, 40);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			opponent.sendTitle("§a1", "");
		}, 60);
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			opponent.sendTitle("§aGO", "");
		}, 80);
		
		
		/*
		 * GAME
		 */
		
		if(ingameDeaths.containsKey(challenger)) {
			// Counts from an earlier game are dropped, so getIngameKills and getIngameDeaths start
			// from 0 for the new game.
			ingameDeaths.remove(challenger);
		}
		if(ingameDeaths.containsKey(opponent)) {
			ingameDeaths.remove(opponent);
		}
		
		if(ingameKills.containsKey(challenger)) {
			ingameKills.remove(challenger);
		}
		if(ingameKills.containsKey(opponent)) {
			ingameKills.remove(opponent);
		}
		
		
		if(InteractListener.queued.contains(challenger)) {
			InteractListener.queued.remove(challenger);
		}
		
		if(InteractListener.queued.contains(opponent)) {
			InteractListener.queued.remove(opponent);
		}
		
		Integer gameID;
		// A random ID from 2 to Integer.MAX_VALUE, drawn without looking at activeIDs; the check
		// comes below.
		gameID = getRandomID();
		
		startTime.put(gameID, System.currentTimeMillis());
		
		playerID.put(gameID, challenger);
		playerID.put(gameID, opponent);
		
		challenger.sendMessage(Oneline.getPrefix() + "§7Ihr spielt mit der ID §a" + gameID + "§7.");
		opponent.sendMessage(Oneline.getPrefix() + "§7Ihr spielt mit der ID §e" + gameID + "§7.");
		
		
		// A repeated ID is not added a second time and both players are told to try again; the
		// steps below run either way.
		if(!activeIDs.contains(gameID)) {
			activeIDs.add(gameID);
		} else {
			challenger.sendMessage(Oneline.getPrefix() + "§7Das Spiel konnte nicht gestartet werden, versuche es erneut.");
			opponent.sendMessage(Oneline.getPrefix() + "§7Das Spiel konnte nicht gestartet werden, versuche es erneut.");
		}
		
		// These entries mark both players as in game: ingame and getOpponent read opponents and
		// challengers, stopGame reads gameData.
		gameData.put(challenger, gameID);
		gameData.put(opponent, gameID);
		
		opponents.put(challenger, opponent);
		challengers.put(opponent, challenger);
		
		// Line builds 20 sandstone blocks northward from a point at height 110 with X and Z each
		// from 0 to 10000, then teleports both players onto its ends.
		new Line(challenger, opponent, new Location(Bukkit.getWorld("gameworld"), getRandomX(), 110, getRandomZ()));
		new ScoreboardHandler().sendIngameScoreboard(challenger);
		new ScoreboardHandler().sendIngameScoreboard(opponent);
		
		challenger.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 22, 255));
		opponent.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 22, 255));
		
		// Runs 20 ticks later so the spawn points are read after the teleport in Line.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			start.put(challenger, challenger.getLocation());
			start.put(opponent, opponent.getLocation());
		}, 20);
		
		// For every online player both hide that player, then show each other again; the show
		// inside the loop undoes the hide on the pass where all is the partner, so in the end they
		// see only each other.
		Bukkit.getOnlinePlayers().forEach(all -> {
			challenger.hidePlayer(all);
			opponent.hidePlayer(all);
			
			challenger.showPlayer(opponent);
			opponent.showPlayer(challenger);
		});
	}
	
	public Game() {
		// Only this constructor sets the static instance; the two-player one does not.
		setInstance(this);
	}
	
	/**
	 * Same result as getIngameKills: 0 for a player with no entry.
	 */
	private Integer getKills(Player p) {
		Integer i = 0;
		if(ingameKills.containsKey(p)) {
			i = ingameKills.get(p);
		} else {
			i = 0;
		}
		return i;
	}
	
	public static Location getRespawnPoint(Player p) {
		return start.get(p);
	}
	
	/**
	 * The game ID is read from gameData before the online branches remove the entries.
	 */
	public void stopGame(Player challenger, Player opponent) {
		Integer endedID = gameData.get(opponent);
		
		// Removed before the online checks, so after this call getTime throws for this ID even
		// when both players have left.
		if(startTime.containsKey(getGameData().get(challenger))) {
			startTime.remove(getGameData().get(challenger));
		}
		
		Integer challengerKills;
		Integer opponentKills;
		
		challengerKills = getKills(challenger);
		opponentKills = getKills(opponent);
		
		// More kills wins, and each side gets its own title.
		if(challengerKills > opponentKills) {
			opponent.sendTitle("§cDu hast das Spiel", "§4verloren");
			challenger.sendTitle("§aDu hast das Spiel", "§2gewonnen");
		}
		
		if(challengerKills < opponentKills) {
			challenger.sendTitle("§cDu hast das Spiel", "§4verloren");
			opponent.sendTitle("§aDu hast das Spiel", "§2gewonnen");
		}
		
		if(challengerKills == opponentKills) {
			challenger.sendTitle("§aUnentschieden", "");
			opponent.sendTitle("§aUnentschieden", "");
		}
		
		// Respawn points are dropped for both players whether or not they are still online.
		start.remove(challenger);
		start.remove(opponent);
		
		// Lobby reset and map cleanup happen only for players still online; an offline player's
		// gameData, opponents and challengers entries stay.
		if(challenger.isOnline()) {
			Integer gameID = getGameData().get(challenger);
			
			// The argument is an Integer, so this resolves to remove(Object) and drops the ID by
			// value, not by index.
			if(activeIDs.contains(gameID)) {
				activeIDs.remove(gameID);
			}
			
			new ScoreboardHandler().sendLobbyScoreboard(challenger);
			teleportLoc(challenger);
			challenger.getInventory().clear();
			sendJoinItemsToPlayer(challenger);
			challenger.sendMessage(Oneline.getPrefix() + "§cDas Spiel wurde beendet.");
			
			// The two-argument remove deletes the entry only while the key still maps to the given
			// value.
			if(getGameData().containsKey(challenger)) {
				getGameData().remove(challenger, gameID);
			}
			
			// The challenger can be a key of opponents or a value in it, so both forms are
			// removed, and the same for challengers below.
			if(opponents.containsKey(challenger)) {
				opponents.remove(challenger);
			}
			
			if(opponents.containsValue(challenger)) {
				opponents.remove(opponent, challenger);
			}
			
			if(challengers.containsKey(challenger)) {
				challengers.remove(challenger, opponent);
			}
			
			if(challengers.containsValue(challenger)) {
				challengers.remove(opponent, challenger);
			}
			
			
			
		}
		
		// Mirrors the challenger branch; gameID here comes from the opponent's own gameData entry,
		// which the challenger branch leaves in place.
		if(opponent.isOnline()) {
			Integer gameID = getGameData().get(opponent);
			
			if(activeIDs.contains(gameID)) {
				activeIDs.remove(gameID);
			}
			
			new ScoreboardHandler().sendLobbyScoreboard(opponent);
			teleportLoc(opponent);
			opponent.getInventory().clear();
			sendJoinItemsToPlayer(opponent);
			opponent.sendMessage(Oneline.getPrefix() + "§cDas Spiel wurde beendet.");
			
			if(getGameData().containsKey(opponent)) {
				getGameData().remove(opponent, gameID);
			}
			
			if(opponents.containsKey(opponent)) {
				opponents.remove(opponent);
			}
			
			if(opponents.containsValue(opponent)) {
				opponents.remove(challenger, opponent);
			}
			
			if(challengers.containsKey(opponent)) {
				challengers.remove(opponent, challenger);
			}
			
			if(challengers.containsValue(opponent)) {
				challengers.remove(challenger, opponent);
			}
			
		}
		
		// Restores visibility both ways between the pair and every online player, undoing the
		// hides set up in the constructor.
		Bukkit.getOnlinePlayers().forEach(all -> {
			challenger.showPlayer(all);
			opponent.showPlayer(all);
			
			all.showPlayer(opponent);
			all.showPlayer(challenger);
		});
		
		// 40 ticks later, if the saved NPC file exists, a fake player is created for each of the
		// two at the saved position.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
			if(FakePlayer.exists()) {
				new FakePlayer(challenger, FakePlayer.getLocation());
				new FakePlayer(opponent, FakePlayer.getLocation());
			}
		}, 40);
		
		// Uses the ID read at the start; each remove only takes effect while the ID still maps to
		// that player.
		playerID.remove(endedID, challenger);
		playerID.remove(endedID, opponent);
		
	}
	
	public static Player getPlayer(int gameID) {
		return playerID.get(gameID);
	}
	
	/**
	 * Places lenght blocks of m going north from base and returns the spots above both ends.
	 * Example: base at z 100 and lenght 20 gives blocks at z 100 down to 81, the loop leaves
	 * current at z 80, and SOUTH 1 brings it back to z 81. Each step makes a new Location, so base
	 * is not moved. With lenght 0 no block is placed and the second spot lies one block south of
	 * base.
	 */
	public static PlayerHandler generateLine(Location base, int lenght, Material m) {
		Location current = base;
		for(int i = 0; i < lenght; i++) {
			current.getBlock().setType(m);
			current = current.getBlock().getRelative(BlockFace.NORTH, 1).getLocation();
		}
		return new PlayerHandler(base.getBlock().getRelative(BlockFace.UP).getLocation(), current.getBlock().getRelative(BlockFace.SOUTH, 1).getRelative(BlockFace.UP).getLocation());
	}
	
	public static boolean ingame(Player p) {
		// True for a challenger (key) or an opponent (value) in opponents; | does not
		// short-circuit, so both checks always run.
		if(opponents.containsKey(p)|opponents.containsValue(p)) {
			return true;
		}
		return false;
	}
	
	/**
	 * The bound is Integer.MAX_VALUE - 1, so nextInt gives 0 to MAX_VALUE - 2, and adding 2 gives
	 * 2 to MAX_VALUE without overflow.
	 */
	private static Integer getRandomID() {
		Random random = new Random();
		Integer minInteger = 2;
		Integer maxInteger = Integer.MAX_VALUE;
		Integer integer = random.nextInt(maxInteger - minInteger + 1) + minInteger;
		return integer;
	}
	
	/**
	 * nextInt(10001) gives 0 to 10000 inclusive; getRandomZ works the same way.
	 */
	private static Integer getRandomX() {
		Random random = new Random();
		Integer minInteger = 0;
		Integer maxInteger = 10000;
		Integer integer = random.nextInt(maxInteger - minInteger + 1) + minInteger;
		return integer;
	}
	
	private static Integer getRandomZ() {
		Random random = new Random();
		Integer minInteger = 0;
		Integer maxInteger = 10000;
		Integer integer = random.nextInt(maxInteger - minInteger + 1) + minInteger;
		return integer;
	}

	/**
	 * Returns the live list, so changes made through it affect the repeat-ID check in the
	 * constructor.
	 */
	public static ArrayList<Integer> getActiveIDs() {
		return activeIDs;
	}

	public static void setActiveIDs(ArrayList<Integer> activeIDs) {
		Game.activeIDs = activeIDs;
	}

	public static HashMap<Player, Integer> getGameData() {
		return gameData;
	}

	public static void setGameData(HashMap<Player, Integer> gameData) {
		Game.gameData = gameData;
	}

	public static Game getInstance() {
		return instance;
	}

	public static void setInstance(Game instance) {
		Game.instance = instance;
	}

	public static HashMap<Player, Player> getOpponents() {
		return opponents;
	}

	public static void setOpponents(HashMap<Player, Player> opponents) {
		Game.opponents = opponents;
	}
	
	/**
	 * Challengers are looked up in opponents, opponents in the reverse map challengers; null if not
	 * in game.
	 */
	public static Player getOpponent(Player p) {
		Player e = null;
		
		if(opponents.containsKey(p)) {
			e = opponents.get(p);
		} else if(opponents.containsValue(p)) {
			e = challengers.get(p);
		}
		
		return e;
	}
	
	/**
	 * Reads plugins/Oneline/locations.yml on every call; missing numeric keys read as 0, and if no
	 * loaded world matches Spawn.World the player is not moved.
	 */
	private void teleportLoc(Player p) {
		File file = new File("plugins//Oneline//locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Location loc = p.getLocation();
		
		double x = cfg.getDouble("Spawn.X");
		double y = cfg.getDouble("Spawn.Y");
		double z = cfg.getDouble("Spawn.Z");
		double yaw = cfg.getDouble("Spawn.Yaw");
		double pitch = cfg.getDouble("Spawn.Pitch");
		World world = Bukkit.getWorld(cfg.getString("Spawn.World", ""));
		if(world == null) return;
		
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		loc.setPitch((float) pitch);
		loc.setYaw((float) yaw);
		loc.setWorld(world);
		
		p.teleport(loc);
		
	}
	
}
