/*
 * Builds and refreshes the sidebar scoreboards shown to players: one while they play a game, one
 * in the lobby. Each send method builds a fresh scoreboard with a dummy objective. Its fixed rows
 * are entries made of colour codes, and teams attached to some of those entries hold the changing
 * values in their prefixes. The update methods look up that objective and those teams by name and
 * rewrite only the prefixes and title, so each update must follow the matching send method for the
 * same player. The static ingame list records who currently has the game board; sending the lobby
 * board removes them from it.
 */
package org.dallatix.oneline.handler;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.dallatix.oneline.listener.RequestListener;
import org.dallatix.sql.StatsAPI;

public class ScoreboardHandler {

    /**
     * Shared across all handler instances; the contains checks in the send methods keep each
     * player in it at most once.
     */
    public static ArrayList<Player> ingame = new ArrayList<>();

    public void sendIngameScoreboard(Player p) {
        if (!ingame.contains(p)) ingame.add(p);

        // Clears the sidebar of the board the player had before the new one replaces it.
        p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
        // A new board on every call means registering the objective "aaa" and the teams "d" and
        // "k" never meets an existing name on the same board.
        Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective o = s.registerNewObjective("aaa", "dummy");
        Team d = s.registerNewTeam("d");
        Team k = s.registerNewTeam("k");

        o.setDisplaySlot(DisplaySlot.SIDEBAR);
        // The title starts at 00:00; updateIngameScoreboard later rewrites it with the elapsed
        // time.
        o.setDisplayName(ChatColor.GREEN + "Oneline " + ChatColor.GRAY + "- " + ChatColor.GREEN + "00:00");
        // Each row is a distinct colour code, so entries stay unique and look blank. The score
        // orders rows from 11 at the top to 0 at the bottom; rows "§e" and "§3" get their visible
        // text from team prefixes.
        o.getScore("§7").setScore(11);
        o.getScore("§7Game-ID:").setScore(10);
        // Needs the player to have an entry in Game.getGameData, because getGameID calls toString
        // on the looked-up value.
        o.getScore(" §8» §e" + getGameID(p)).setScore(9);
        o.getScore("§a").setScore(8);
        o.getScore("§7Gegner:").setScore(7);
        o.getScore(" §8» §a" + Game.getOpponent(p).getName()).setScore(6);
        o.getScore("§f").setScore(5);
        o.getScore("§7Kills:").setScore(4);
        o.getScore("§e").setScore(3);
        o.getScore("§4").setScore(2);
        o.getScore("§7Tode:").setScore(1);
        o.getScore("§3").setScore(0);

        // Team prefixes hold the changing values so they can be updated without re-adding scores
        d.addEntry("§3");
        k.addEntry("§e");

        // Deaths show in red on the bottom row ("§3") and kills in green on row 3 ("§e").
        d.setPrefix(" §8» §c" + Game.getIngameDeaths(p));
        k.setPrefix(" §8» §a" + Game.getIngameKills(p));

        p.setScoreboard(s);
    }

    public void sendLobbyScoreboard(Player p) {
        if(ingame.contains(p)) ingame.remove(p);

        p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
        Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
        // The objective name "bbb" is what updateLobbyScoreboard checks to recognise this board.
        Objective o = s.registerNewObjective("bbb", "dummy");
        o.setDisplaySlot(DisplaySlot.SIDEBAR);
        Team online = s.registerNewTeam("online");
        Team k = s.registerNewTeam("ki");
        Team d = s.registerNewTeam("de");
        Team po = s.registerNewTeam("po");
        Team req = s.registerNewTeam("req");

        o.setDisplayName("§aOneline");
        // Rows run from 14 down to 0. The placeholders "§f", "§e", "§3", "§6" and "§2" carry
        // online count, kills, deaths, points and requests through their teams.
        o.getScore("§7").setScore(14);
        o.getScore("§7Online:").setScore(13);
        o.getScore("§f").setScore(12);
        o.getScore("§d").setScore(11);
        o.getScore("§7Deine Kills:").setScore(10);
        o.getScore("§e").setScore(9);
        o.getScore("§4").setScore(8);
        o.getScore("§7Deine Tode:").setScore(7);
        o.getScore("§3").setScore(6);
        o.getScore("§8").setScore(5);
        o.getScore("§7Deine Punkte:").setScore(4);
        o.getScore("§6").setScore(3);
        o.getScore("§9").setScore(2);
        o.getScore("§7Anfragen:").setScore(1);
        o.getScore("§2").setScore(0);

        online.addEntry("§f");
        // The online count is fixed at sending time until updateLobbyScoreboard runs.
        online.setPrefix(" §8» §a" + Bukkit.getOnlinePlayers().size());
        k.addEntry("§e");
        d.addEntry("§3");
        po.addEntry("§6");
        req.addEntry("§2");
        // Lifetime stats are read from StatsAPI with the player's UUID as a string, unlike the
        // per-game counts on the game board.
        k.setPrefix(" §8» §a" + StatsAPI.getKills(p.getUniqueId().toString()));
        d.setPrefix(" §8» §c" + StatsAPI.getDeaths(p.getUniqueId().toString()));
        po.setPrefix(" §8» §6" + StatsAPI.getPoints(p.getUniqueId().toString()));
        req.setPrefix(" §8» §9" + RequestListener.getRequests(p));


        p.setScoreboard(s);
    }

    /**
     * Expects the player's current board to come from sendIngameScoreboard; it fetches "aaa", "d"
     * and "k" by name without checking them.
     */
    public void updateIngameScoreboard(Player p) {
        Scoreboard s = p.getScoreboard();
        Objective o = s.getObjective("aaa");
        // The title carries the elapsed game time, counted from the start time stored for this
        // player's game id.
        o.setDisplayName(ChatColor.GREEN + "Oneline " + ChatColor.GRAY + "- " + ChatColor.GREEN + Game.formatMilliseconds(Game.getTime(getID(p))));
        Team d = s.getTeam("d");
        Team k = s.getTeam("k");

        d.setPrefix(" §8» §c" + Game.getIngameDeaths(p));
        k.setPrefix(" §8» §a" + Game.getIngameKills(p));
    }

    private Integer getID(Player p) {
        return Game.getGameData().get(p);
    }

    /**
     * Refreshes only when the sidebar objective is "bbb", so a player showing the game board is
     * left alone.
     */
    public void updateLobbyScoreboard(Player p) {
        if ("bbb".equals(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getName())) {
            Scoreboard s = p.getScoreboard();
            Team online = s.getTeam("online");
            Team k = s.getTeam("ki");
            Team d = s.getTeam("de");
            Team po = s.getTeam("po");
            Team req = s.getTeam("req");

            online.setPrefix(" §8» §a" + Bukkit.getOnlinePlayers().size());
            k.setPrefix(" §8» §a" + StatsAPI.getKills(p.getUniqueId().toString()));
            d.setPrefix(" §8» §c" + StatsAPI.getDeaths(p.getUniqueId().toString()));
            po.setPrefix(" §8» §6" + StatsAPI.getPoints(p.getUniqueId().toString()));
            req.setPrefix(" §8» §9" + RequestListener.getRequests(p));
        }
    }

    /**
     * Same lookup as getID, turned into text for the Game-ID row.
     */
    private String getGameID(Player p) {
        return Game.getGameData().get(p).toString();
    }
}
