package org.dallatix.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

/**
 * One connection to MySQL, opened by the constructor; StatsAPI runs its statements through it.
 */
public class DatabaseConnector {

	/**
	 * I USE[$] THIS CLASS TO CONNECT TO THE MYSQL DATABASE
	 * 
	 */
	
	public static String HOST;
	public static String USER;
	public static String PASSWORD;
	public static String DATABASE;
	
	/**
	 * Static and shared: each constructor call replaces it, and it stays null until a connection
	 * succeeds.
	 */
	private static Connection connection;
	
	public DatabaseConnector(String host, String database, String user, String password) {
		try {
			// The port is fixed at 3306, so host must be a bare name or address.
			connection = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
			Bukkit.getLogger().info("[Oneline] Die Verbindung zur MySQL wurde hergestellt.");
		} catch (SQLException e) {
			Bukkit.getLogger().warning("[Oneline] Die Verbindung zur MySQL ist fehlgeschlagen: " + e.getMessage());
		}
	}
	
	/**
	 * Runs a statement that changes data, such as INSERT, UPDATE or CREATE TABLE.
	 */
	public static void update(String qry) {
		try (Statement statement = connection.createStatement()) {
			statement.executeUpdate(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs a query; the caller reads the ResultSet. Null when the query fails.
	 */
	public static ResultSet getResult(String qry) {
		try {
			// The statement is left open because closing it would also close the returned
			// ResultSet.
			return connection.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
