/*
 * Keeps integer player stats (Kills, Deaths, Points, Stab, Block) in the table oneline, one row
 * per uuid. It reads through DatabaseConnector.getResult and writes through
 * DatabaseConnector.update, and each SQL string is built by concatenation with the uuid passed
 * through escape. Every set, get, add and remove first calls playerExists. If no row is found,
 * createPlayer inserts a default row and the method calls itself again, so the second pass takes
 * the existing-row branch. add and remove read the current value with the matching getter and then
 * write the result with the setter. Stab and Block have only set and get.
 */
package org.dallatix.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public class StatsAPI
{

    // Maskiert Backslashes und Hochkommas, damit der Wert im SQL-String bleibt.

    private static String escape(String value)
    {
        // A null uuid stays null, so the query text ends up as uuid='null'.
        if (value == null)
        {
            return null;
        }
        // Backslashes are doubled and each quote becomes two quotes, so a'b becomes a''b and a\b
        // becomes a\\b inside the quoted literal.
        return value.replace("\\", "\\\\").replace("'", "''");
    }


    // Checkt ob der Spieler in der Datenbank existiert.

    public static boolean playerExists(String uuid)
    {
        try
        {
            // Only the first returned row is inspected, and a row is counted only when its uuid
            // column is not null.
            ResultSet rs = DatabaseConnector.getResult("SELECT * FROM oneline WHERE uuid='" + escape(uuid) + "'");

            if (rs.next())
            {
                if (rs.getString("uuid") != null)
                {
                    return true;
                }
                return false;
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // This line is also reached when the query throws. The stack trace is printed and false is
        // returned, so callers then go on to create the row.
        return false;

    }


    // Spieler wird erstellt und der uuid zugewiesen.

    public static void createPlayer(String uuid)
    {
        // The existence check stops a second row from being inserted for the same uuid.
        if (!playerExists(uuid))
        {
            // A new row starts with Kills, Deaths and Points at 0, Stab at 1 and Block at 5, each
            // written as a quoted literal such as '5'.
            DatabaseConnector.update("INSERT INTO oneline (uuid, Kills, Deaths, Points, Stab, Block) VALUES ('" + escape(uuid) + "', '" + 0 + "', '" + 0 + "', '" + 0 + "', '" + 1 + "', '" + 5 + "');");
        }
    }


    // Setzt die Kills Stat

    public static void setKills(String uuid, Integer Kills)
    {
        if (playerExists(uuid))
        {
            // The Integer is concatenated into a quoted literal, so Kills 12 produces Kills='12'.
            DatabaseConnector.update("UPDATE oneline SET Kills='" + Kills + "' WHERE uuid='" + escape(uuid) + "'");
        }
        else
        {
            // The row is inserted first, so the recursive call below finds it and runs the UPDATE.
            createPlayer(uuid);
            setKills(uuid, Kills);
        }
    }


    //Gibt die Kills Stat aus.

    public static Integer getKills(String uuid)
    {
        // i stays 0 when the query throws, so an SQL error yields 0 for an existing player.
        Integer i = 0;
        if (playerExists(uuid))
        {
            try
            {
                ResultSet rs = DatabaseConnector.getResult("SELECT * FROM oneline WHERE uuid='" + escape(uuid) + "'");
                if (rs.next())
                {
                    i = rs.getInt("Kills");
                }
                // The return reads the column from the current row directly, so i is only the
                // result when an exception skips this line.
                return rs.getInt("Kills");

            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            createPlayer(uuid);
            // After the default row is inserted, the recursive call reads back its Kills value of
            // 0.
            i = getKills(uuid);
        }
        return i;
    }

    // Addet Kills

    public static void addKills(String uuid, Integer Kills)
    {
        if (playerExists(uuid))
        {
            // Two separate statements run here: with 3 stored and Kills 2, getKills returns 3 and
            // setKills writes 5.
            setKills(uuid, getKills(uuid) + Kills);
        }
        else
        {
            createPlayer(uuid);
            addKills(uuid, Kills);
        }
    }

    // Removed Kills

    public static void removeKills(String uuid, Integer Kills)
    {
        if (playerExists(uuid))
        {
            // There is no lower bound, so removing 3 from a stored 1 writes -2.
            setKills(uuid, getKills(uuid) - Kills);
        }
        else
        {
            createPlayer(uuid);
            removeKills(uuid, Kills);
        }
    }


    // Setzt die Deaths Stat

    public static void setDeaths(String uuid, Integer Deaths)
    {
        if (playerExists(uuid))
        {
            // This follows the same pattern as setKills, applied to the Deaths column.
            DatabaseConnector.update("UPDATE oneline SET Deaths='" + Deaths + "' WHERE uuid='" + escape(uuid) + "'");
        }
        else
        {
            createPlayer(uuid);
            setDeaths(uuid, Deaths);
        }
    }


    // Gibt die Deaths Stat aus.

    public static Integer getDeaths(String uuid)
    {
        Integer i = 0;
        if (playerExists(uuid))
        {
            try
            {
                ResultSet rs = DatabaseConnector.getResult("SELECT * FROM oneline WHERE uuid='" + escape(uuid) + "'");
                if (rs.next())
                {
                    i = rs.getInt("Deaths");
                }
                return rs.getInt("Deaths");

            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            createPlayer(uuid);
            // A newly created row makes this return Deaths 0.
            i = getDeaths(uuid);
        }
        return i;
    }

    // Addet Deaths,

    public static void addDeaths(String uuid, Integer Deaths)
    {
        if (playerExists(uuid))
        {
            // The value is read, summed and written back, as in addKills.
            setDeaths(uuid, getDeaths(uuid) + Deaths);
        }
        else
        {
            createPlayer(uuid);
            addDeaths(uuid, Deaths);
        }
    }

    // Removed Deaths.

    public static void removeDeaths(String uuid, Integer Deaths)
    {
        if (playerExists(uuid))
        {
            // The subtraction is not clamped, so Deaths can be stored as a negative number.
            setDeaths(uuid, getDeaths(uuid) - Deaths);
        }
        else
        {
            createPlayer(uuid);
            removeDeaths(uuid, Deaths);
        }
    }


    // Setzt die Points Stat.

    public static void setPoints(String uuid, Integer Points)
    {
        if (playerExists(uuid))
        {
            // Points is written as a quoted literal, in the same way as Kills.
            DatabaseConnector.update("UPDATE oneline SET Points='" + Points + "' WHERE uuid='" + escape(uuid) + "'");
        }
        else
        {
            createPlayer(uuid);
            setPoints(uuid, Points);
        }
    }


    // Gibt die Points Stat aus.
    public static Integer getPoints(String uuid)
    {
        Integer i = 0;
        if (playerExists(uuid))
        {
            try
            {
                ResultSet rs = DatabaseConnector.getResult("SELECT * FROM oneline WHERE uuid='" + escape(uuid) + "'");
                if (rs.next())
                {
                    i = rs.getInt("Points");
                }
                return rs.getInt("Points");

            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            createPlayer(uuid);
            // A new player's Points read back as 0.
            i = getPoints(uuid);
        }
        return i;
    }

    // Addet Points.

    public static void addPoints(String uuid, Integer Points)
    {
        if (playerExists(uuid))
        {
            // With Points 10 stored and 4 added, the value 14 is written.
            setPoints(uuid, getPoints(uuid) + Points);
        }
        else
        {
            createPlayer(uuid);
            addPoints(uuid, Points);
        }
    }

    // Removed Points.

    public static void removePoints(String uuid, Integer Points)
    {
        if (playerExists(uuid))
        {
            // For example, 4 stored minus 10 writes -6.
            setPoints(uuid, getPoints(uuid) - Points);
        }
        else
        {
            createPlayer(uuid);
            removePoints(uuid, Points);
        }
    }


    // Setzt die Stab Stat.

    public static void setStab(String uuid, Integer Stab)
    {
        if (playerExists(uuid))
        {
            // Stab has no add or remove helper here, so changes go through this setter.
            DatabaseConnector.update("UPDATE oneline SET Stab='" + Stab + "' WHERE uuid='" + escape(uuid) + "'");
        }
        else
        {
            createPlayer(uuid);
            setStab(uuid, Stab);
        }
    }


    // Gibt die Stab Stat aus.
    public static Integer getStab(String uuid)
    {
        Integer i = 0;
        if (playerExists(uuid))
        {
            try
            {
                ResultSet rs = DatabaseConnector.getResult("SELECT * FROM oneline WHERE uuid='" + escape(uuid) + "'");
                if (rs.next())
                {
                    i = rs.getInt("Stab");
                }
                return rs.getInt("Stab");

            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            createPlayer(uuid);
            // Because the default row sets Stab to 1, a previously unknown uuid gets 1 here, not
            // 0.
            i = getStab(uuid);
        }
        return i;
    }



    // Setzt die Block Stat.

    public static void setBlock(String uuid, Integer Block)
    {
        if (playerExists(uuid))
        {
            // Block is written as a quoted literal and has no add or remove helper.
            DatabaseConnector.update("UPDATE oneline SET Block='" + Block + "' WHERE uuid='" + escape(uuid) + "'");
        }
        else
        {
            createPlayer(uuid);
            setBlock(uuid, Block);
        }
    }


    // Gibt die Block Stat aus.
    public static Integer getBlock(String uuid)
    {
        Integer i = 0;
        if (playerExists(uuid))
        {
            try
            {
                ResultSet rs = DatabaseConnector.getResult("SELECT * FROM oneline WHERE uuid='" + escape(uuid) + "'");
                if (rs.next())
                {
                    i = rs.getInt("Block");
                }
                return rs.getInt("Block");

            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            createPlayer(uuid);
            // The default row sets Block to 5, so an unknown uuid returns 5 here after creation.
            i = getBlock(uuid);
        }
        return i;
    }




}
