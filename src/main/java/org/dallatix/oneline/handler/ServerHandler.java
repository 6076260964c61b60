package org.dallatix.oneline.handler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;
import org.dallatix.oneline.Oneline;

public class ServerHandler {

	/**
	 * I USE[$] THIS CLASS TO SEND A PLAYER TO ANOTHER SERVER OF THE BUNGEECORD NETWORK
	 * 
	 */
	
	public ServerHandler(Player p, String server) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		try {
			// BungeeCord's Connect message is the subchannel name, then the target server, both as
			// UTF strings.
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The outgoing channel must already be registered in PluginHandler.
		p.sendPluginMessage(Oneline.getPlugin(), "BungeeCord", b.toByteArray());
	}
	
}
