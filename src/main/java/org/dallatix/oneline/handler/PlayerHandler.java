package org.dallatix.oneline.handler;

import org.bukkit.Location;

/**
 * get1 is the south end of the line, get2 the north end.
 */
public class PlayerHandler {

	/**
	 * I USE[$] THIS CLASS TO HOLD THE TWO START LOCATIONS OF A LINE
	 * 
	 * 
	 */
	
	Location p;
	Location p2;
	
	public PlayerHandler(Location p, Location p2) {
		this.p = p;
		this.p2 = p2;
	}
	
	public Location get1() {
		return p;
	}
	
	public Location get2() {
		return p2;
	}
	
}
