package org.dallatix.oneline.handler;

import org.bukkit.entity.Player;

/**
 * One pending match: the player who asked and the one who agreed.
 */
public class QueueEntry {

	/**
	 * I USE[$] THIS CLASS TO STORE A GAME WAITING TO BE PLAYED
	 * 
	 * 
	 */
	
	private Player requester;
	private Player opponent;
	
	public QueueEntry(Player p1, Player p2) {
		requester = p1;
		opponent = p2;
	}
	
	public Player getRequester() {
		return requester;
	}
	
	public Player getOpponent() {
		return opponent;
	}
	
}
