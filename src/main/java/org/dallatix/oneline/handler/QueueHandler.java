/*
 * Pairs players into games. registerClick holds the first clicker in waitingPlayer and queues an
 * entry when a different player clicks next; a second click by the same player cancels. The queue
 * is static and first-in first-out. Each QueueHandler starts a timer that runs once a second after
 * a one-second delay, removes the head entry and starts a Game for it. leaveQueue undoes either
 * step.
 */
package org.dallatix.oneline.handler;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;

public class QueueHandler {

	/**
	 * I USE[$] THIS CLASS TO MANAGE POSSIBLE GAMES WAITING TO BE PLAYED
	 * 
	 * 
	 */
	
	private static ArrayList<QueueEntry> queue = new ArrayList<>();
	
	private static Player waitingPlayer;
	
	public static ArrayList<QueueEntry> getWaiting() {
		return queue;
	}

	public QueueHandler() {
		Bukkit.getScheduler().runTaskTimer(Oneline.getPlugin(), new Runnable() {

			@Override
			public void run() {
				if(waiting()) {
					QueueEntry e = getTop();
					
					new Game(e.getRequester(), e.getOpponent());
				}

			}
		}, 20, 20);
	}
	
	public static void enterQueue(Player p1, Player p2) {
		queue.add(new QueueEntry(p1, p2));
		
	}
	
	public static boolean waiting() {
		if(queue.size() > 0) {
			return true;
		}
		return false;
	}
	
	public static QueueEntry getTop() {
		// Throws IndexOutOfBoundsException on an empty queue, so the timer calls waiting() first.
		QueueEntry e = queue.get(0);
		queue.remove(e);
		return e;
	}
	
	public static void registerClick(Player player) {
		if(waitingPlayer == null) {
			waitingPlayer = player;
		} else if(waitingPlayer != null && waitingPlayer.equals(player)) {
			waitingPlayer = null;
			return;
		} else {
			
			enterQueue(waitingPlayer, player);
			waitingPlayer = null;

		}
	}
	
	/**
	 * Clears a waiting click and removes the queued entry that holds the player.
	 */
	public static void leaveQueue(Player player) {
		if(waitingPlayer != null && waitingPlayer.equals(player)) {
			waitingPlayer = null;
		}
		
		for(QueueEntry e : queue) {
			if(e.getRequester().equals(player) | e.getOpponent().equals(player)) {
				// The break is needed, since removing inside the for-each would make the next
				// iteration throw ConcurrentModificationException; only the first matching entry
				// goes.
				queue.remove(e);
				break;
			}
		}
	}
	
}
