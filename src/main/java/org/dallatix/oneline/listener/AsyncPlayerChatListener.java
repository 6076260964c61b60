package org.dallatix.oneline.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // "#cc" clears the sender's own chat by pushing it out with blank lines
        if(e.getMessage().contains("#cc")) {
            e.setCancelled(true);
            for(int i = 0; i < 200; i++) {
                e.getPlayer().sendMessage("§a");
            }
        }
    }

}
