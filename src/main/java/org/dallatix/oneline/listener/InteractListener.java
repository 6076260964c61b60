/*
 * Handles lobby hotbar clicks and the barrier-block queue. onInteract dispatches on the held
 * item's display name. It opens an inventory layout editor, saves the stick and block slots
 * through StatsAPI, cycles player visibility, or opens a menu of running games. Then a left or
 * right click on a barrier joins or leaves the queue. The menu lists each active game as sugar
 * cane named "§6G-" plus the id, and onSpec parses the id back from that name, so the two formats
 * must match. The static queued list is kept in step with QueueHandler.
 */
package org.dallatix.oneline.listener;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.dallatix.oneline.Oneline;
import org.dallatix.oneline.builder.Stack;
import org.dallatix.oneline.handler.Game;
import org.dallatix.oneline.handler.QueueHandler;
import org.dallatix.oneline.handler.Spectator;
import org.dallatix.sql.StatsAPI;

public class InteractListener implements Listener {

    /**
     * Shared queue membership; a barrier left-click adds a player only if absent, and a
     * right-click removes them.
     */
    public static ArrayList<Player> queued = new ArrayList<>();
    /**
     * The three names are the states of the slot 4 dye. Right-clicking cycles All, then Vip, then
     * No, then back to All, and each step replaces the item with the next name and dye colour.
     */
    private final String displayNameNo = "§cKeine §7Spieler";
    private final String displayNameAll = "§aAlle Spieler anzeigen";
    private final String displayNameVip = "§7Nur §6Premium §7Spieler";


    /**
     * Same items and slots as Spectator.sendJoinItemsToPlayer.
     */
    private void sendJoinItemsToPlayer(Player p) {
        ItemStack spec = new Stack(Material.PRISMARINE_CRYSTALS).setDisplayName("§6Laufende Spiele").build();
        ItemStack leave = new Stack(Material.SLIME_BALL).setDisplayName("§cServer verlassen").build();
        ItemStack challenger = new Stack(Material.IRON_SWORD).setDisplayName("§aHerausfordern").setUnbreakable(true).addItemFlag(ItemFlag.HIDE_UNBREAKABLE).build();

        p.getInventory().setItem(7, spec);
        p.getInventory().setItem(8, leave);
        p.getInventory().setItem(0, challenger);
        p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 10).setDisplayName("§aAlle Spieler anzeigen").build());
        p.getInventory().setItem(5, new Stack(Material.MAGMA_CREAM).setDisplayName("§6Inventarsortierung").build());

    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // Clicks with an empty hand make getItem null; they skip the item checks, not the barrier
        // checks.
        try {
        if (e.getItem() != null) {
        // Shows the editable layout: stick and blocks at the slots saved in StatsAPI, plus the
        // save item in slot 8.
        if ("§6Inventarsortierung".equals(e.getItem().getItemMeta().getDisplayName())) {
            p.getInventory().clear();
            p.getInventory().setItem(StatsAPI.getStab(p.getUniqueId().toString()), new Stack(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aStab").build());
            p.getInventory().setItem(StatsAPI.getBlock(p.getUniqueId().toString()), new Stack(Material.RED_SANDSTONE).setDisplayName("§7Blöcke").build());
            p.getInventory().setItem(8, new Stack(Material.MAGMA_CREAM).setDisplayName("§aInventar Speichern").build());
        }

        // Saving reads where the player moved the stick and blocks, stores those slots and puts
        // the lobby items back.
        if ("§aInventar Speichern".equals(e.getItem().getItemMeta().getDisplayName())) {
            StatsAPI.setStab(p.getUniqueId().toString(), getStick(p));
            StatsAPI.setBlock(p.getUniqueId().toString(), getBlock(p));
            p.getInventory().clear();
            sendJoinItemsToPlayer(p);
        }

        // The visibility cycle and the games menu react only to right-clicks.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (displayNameAll.equals(e.getItem().getItemMeta().getDisplayName())) {
                // Shows everyone, then hides anyone without "system.vip", so only those players
                // stay visible.
                Bukkit.getOnlinePlayers().forEach(_player -> {
                    p.showPlayer(_player);
                    if (!_player.hasPermission("system.vip")) p.hidePlayer(_player);
                });

                p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 5).setDisplayName(displayNameVip).build());
                p.sendMessage(Oneline.getPrefix() + "§7Du zeigst nun nur §6Premium§7-§6Spieler §7an.");

            } else if (displayNameVip.equals(e.getItem().getItemMeta().getDisplayName())) {
                Bukkit.getOnlinePlayers().forEach(_player -> {
                    p.hidePlayer(_player);
                });
                p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 1).setDisplayName(displayNameNo).build());
                p.sendMessage(Oneline.getPrefix() + "§7Du zeigst nun §ckeine §7Spieler mehr an.");
            } else if (displayNameNo.equals(e.getItem().getItemMeta().getDisplayName())) {
                Bukkit.getOnlinePlayers().forEach(_player -> p.showPlayer(_player));


                p.getInventory().setItem(4, new Stack(Material.INK_SACK, (short) 10).setDisplayName(displayNameAll).build());
                p.sendMessage(Oneline.getPrefix() + "§7Du zeigst nun §aalle §7Spieler an.");
            } else if ("§6Laufende Spiele".equals(e.getItem().getItemMeta().getDisplayName())) {
                sendGameItems(p);
            }

        }
        }

            // Sits outside the null check on the item, so barrier clicks work with an empty hand.
            // QueueHandler.registerClick runs on every left-click of a barrier, even when the
            // player is already queued.
            if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
                if (e.getClickedBlock().getType() == Material.BARRIER) {
                    if (!queued.contains(p)) {
                        queued.add(p);
                        p.playSound(p.getLocation(), Sound.LEVEL_UP, 1f, 1f);
                        p.sendMessage(Oneline.getPrefix() + "§7Du hast die Warteschlange §abetreten§7.");
                    } else p.sendMessage(Oneline.getPrefix() + "§7Du bist bereits in der §cWarteschlange§7.");
                    QueueHandler.registerClick(e.getPlayer());
                }
            } else if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                // QueueHandler.leaveQueue runs only when the player was actually in the list.
                if (e.getClickedBlock().getType() == Material.BARRIER) {
                    if (queued.contains(p)) {
                        queued.remove(p);
                        p.playSound(p.getLocation(), Sound.NOTE_BASS, 1f, 1f);
                        p.sendMessage(Oneline.getPrefix() + "§7Du hast die Warteschlange §cverlassen§7.");
                        QueueHandler.leaveQueue(p);
                    } else p.sendMessage(Oneline.getPrefix() + "§7Du bist nicht in der Warteschlange.");
                }
            }
        } catch(Exception ex) {
            // Any exception from the steps above is printed and the handler returns normally.
            ex.printStackTrace();
        }

    }

    private void sendGameItems(Player p) {
        // With 5 active games, 5/2+2 = 4 rows of 9; a chest holds 6 rows at most.
        Integer size = Math.min(Game.getActiveIDs().size() / 2 + 2, 6);
        if (Game.getActiveIDs().size() != 0) {
            // Chest inventories need a multiple of 9 slots, hence rows times 9.
            Inventory inv = Bukkit.createInventory(null, size * 9, "§7Spiele");
            Game.getActiveIDs().forEach((ids) -> {
                // The "§6G-" prefix here is what onSpec strips to recover the id.
                ItemStack item = new Stack(Material.SUGAR_CANE).setDisplayName("§6G-" + ids).build();
                inv.addItem(item);
            });
            p.openInventory(inv);
        } else p.sendMessage(Oneline.getPrefix() + "§cEs sind gerade keine Spiele am laufen.");
    }

    @EventHandler
    public void onSpec(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();

        // Any sugar cane clicked in any inventory is taken as a game choice, and the click is
        // cancelled so the item is not moved.
        if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.SUGAR_CANE) {
            e.setCancelled(true);
            try {
                // For example "§6G-12" becomes "12" and then 12. A name that does not parse throws
                // NumberFormatException, which is printed and no spectating starts.
                int i = Integer.valueOf(e.getCurrentItem().getItemMeta().getDisplayName().replace("§6G-", ""));
                new Spectator(p, i);
            } catch(NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
    }

    // Hotbar slot of the stick, or slot 4 if it is not in the first eight slots or gone
    private Integer getStick(Player p) {
        // first returns -1 when no stick is present. Only slots 0 to 7 count, which excludes slot
        // 8, where the save item sits.
        int i = p.getInventory().first(Material.STICK);
        if(i >= 0 && i < 8) return i;
        return 4;
    }

    /**
     * Same rule for the red sandstone, also falling back to slot 4, so a missing stick and missing
     * blocks both save as slot 4.
     */
    private Integer getBlock(Player p) {
        int i = p.getInventory().first(Material.RED_SANDSTONE);
        if(i >= 0 && i < 8) return i;
        return 4;
    }
}
