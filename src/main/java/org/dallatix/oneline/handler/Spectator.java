/*
 * Moves a player into watching a running game and back to the lobby. The two-argument constructor
 * clears the inventory and sets spectator mode. It then hides the player from all online players,
 * teleports them to Game.getPlayer for that game id and marks the state SPEC. returnLobby sets
 * survival mode and state LOBBY, restores visibility with players not in a game and hands out the
 * lobby hotbar items. Only the no-argument constructor stores itself as the shared instance
 * returned by getSpectator.
 */
package org.dallatix.oneline.handler;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.builder.Stack;
import org.dallatix.oneline.e.ESpectator;
import org.dallatix.oneline.fakeplayer.FakePlayer;

public class Spectator {

    /**
     * Set only by the no-argument constructor or setSpectator.
     */
    private static Spectator spectator;

    public Spectator(Player p, int gameID) {
        p.getInventory().clear();
        p.setGameMode(GameMode.SPECTATOR);
        Bukkit.getOnlinePlayers().forEach(all -> all.hidePlayer(p));
        p.teleport(Game.getPlayer(gameID));

        ESpectator.setState(p, ESpectator.SPEC);

        p.sendMessage(Oneline.getPrefix() + "§7Du schaust jetzt dem Spiel §6" + gameID + " §7zu.");
        p.sendMessage(Oneline.getPrefix() + "§6§l/return §7um zu verlassen.");
    }

    public void returnLobby(Player p) {
        p.setGameMode(GameMode.SURVIVAL);
        // Waits 20 ticks, about one second at the normal tick rate, before re-creating the fake
        // player, and only if one exists.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Oneline.getPlugin(), () -> {
            if (FakePlayer.exists()) new FakePlayer(p, FakePlayer.getLocation());
        }, 20);

        ESpectator.setState(p, ESpectator.LOBBY);

        // Visibility is restored in both directions only with players for whom Game.ingame is
        // false, so players still in a game stay hidden.
        Bukkit.getOnlinePlayers().forEach(all -> {
            if (!Game.ingame(all)) p.showPlayer(all);
            if (!Game.ingame(all)) all.showPlayer(p);
        });

        sendJoinItemsToPlayer(p);
    }

    /**
     * Same layout as the lobby items in InteractListener: sword in slot 0, dye in 4, magma cream
     * in 5, crystals in 7, slime ball in 8.
     */
    private void sendJoinItemsToPlayer(Player p) {
        ItemStack spec = new Stack(Material.PRISMARINE_CRYSTALS).setDisplayName("§6Laufende Spiele").build();
        ItemStack leave = new Stack(Material.SLIME_BALL).setDisplayName("§cServer verlassen").build();
        ItemStack challenger = new Stack(Material.IRON_SWORD).setDisplayName("§aHerausfordern").setUnbreakable(true).addItemFlag(ItemFlag.HIDE_UNBREAKABLE).build();

        p.getInventory().setItem(7, spec);
        p.getInventory().setItem(8, leave);
        p.getInventory().setItem(0, challenger);
        // Dye data 10 is the "show all" state that InteractListener's visibility cycle starts
        // from.
        p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 10).setDisplayName("§aAlle Spieler anzeigen").build());
        p.getInventory().setItem(5, new Stack(Material.MAGMA_CREAM).setDisplayName("§6Inventarsortierung").build());
    }

    // Returns the center of the block at the given location, keeping yaw and pitch
    public Location getMiddle(Location l) {
        return new Location(l.getWorld(), l.getX() + 0.5, l.getY() + 0.5, l.getZ() + 0.5, l.getYaw(), l.getPitch());
    }

    public Spectator() {
        setSpectator(this);
    }

    public static Spectator getSpectator() {
        return spectator;
    }

    public static void setSpectator(Spectator spectator) {
        Spectator.spectator = spectator;
    }
}
