package org.dallatix.oneline.handler;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PlayerManager {

	/**
	 * I USE[$] THIS CLASS TO MANAGE THE REQUESTS TO PLAY
	 * WHAT IS STORED IN THIS CLASS?
	 * PlayerA (WHO | Requester)
	 * PlayerB (WHOM | Opponent)
	 * 
	 * 
	 */
	
	private static HashMap<Player, Player> requests = new HashMap<>();

	
	/**
	 * Each requester holds at most one open request; a new one replaces the old.
	 */
	public void revokeRequest(Player p) {
		if(requests.containsKey(p)){
			requests.remove(p);
		}
	}
	
	public void setRequested(Player requester, Player requested) {
		revokeRequest(requester);
		requests.put(requester, requested);
	}

	/**
	 * True only if who's current request points at whom.
	 */
	public boolean hasRequested(Player who, Player whom) {
		if(requests.containsKey(who) && requests.get(who).equals(whom)) {
			return true;
		}
		return false;
	}
	
}
