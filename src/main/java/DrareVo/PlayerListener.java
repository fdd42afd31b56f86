/*
 * Enforces a name whitelist held in the static config that AutoDeOp loads before registering this
 * listener. On join, an operator whose name matches none of the ten Player entries, ignoring case,
 * is deopped. On a game mode change, an unlisted player's change is cancelled while the "Gamemode
 * Survival Check" setting reads "true".
 */
package DrareVo;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Keeps no state of its own; every name is read from AutoDeOp.config on each event, so changes to
 * that object apply from the next event.
 */
public class PlayerListener implements Listener{

@EventHandler(priority = EventPriority.HIGH)
public void onJoin(PlayerJoinEvent event){



    Player player = event.getPlayer();
    String playerJoined=player.getName();
    // A missing key gives null, and equalsIgnoreCase(null) returns false, so an absent slot
    // matches no player.
    String playerToAllow1 = AutoDeOp.config.getString("Player1");
    String playerToAllow2 = AutoDeOp.config.getString("Player2");
    String playerToAllow3 = AutoDeOp.config.getString("Player3");
    String playerToAllow4 = AutoDeOp.config.getString("Player4");
    String playerToAllow5 = AutoDeOp.config.getString("Player5");
    String playerToAllow6 = AutoDeOp.config.getString("Player6");
    String playerToAllow7 = AutoDeOp.config.getString("Player7");
    String playerToAllow8 = AutoDeOp.config.getString("Player8");
    String playerToAllow9 = AutoDeOp.config.getString("Player9");
    String playerToAllow10 = AutoDeOp.config.getString("Player10");
    

    // Example: op "Steve" with Player3 set to "steve" matches and keeps op status, while op "Alex"
    // with no matching slot is deopped; non-operators skip the name check.
    if(player.isOp() && !(playerJoined.equalsIgnoreCase(playerToAllow1) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow2) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow3) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow4) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow5) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow6) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow7) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow8) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow9) || 
                                         playerJoined.equalsIgnoreCase(playerToAllow10) )){
        
        
        
                // The deop command is sent from the console sender, so it runs with console rights
                // whatever the joining player may do.
                Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "deop " + playerJoined);

    }
    
}

/**
 * At HIGH priority this handler runs after LOW and NORMAL handlers, so a cancel here can be undone
 * only by a later, higher-priority handler.
 */
@EventHandler(priority = EventPriority.HIGH)
public void onGM(PlayerGameModeChangeEvent event){
    
    
    Player playerGM = event.getPlayer();
    String playerModified = playerGM.getName();
    // The setting is compared as text, so the "True" written by addDefaults turns the check on,
    // and any other value turns it off.
    String checkGameMode = AutoDeOp.config.getString("Gamemode Survival Check");
    String playerToAllow1 = AutoDeOp.config.getString("Player1");
    String playerToAllow2 = AutoDeOp.config.getString("Player2");
    String playerToAllow3 = AutoDeOp.config.getString("Player3");
    String playerToAllow4 = AutoDeOp.config.getString("Player4");
    String playerToAllow5 = AutoDeOp.config.getString("Player5");
    String playerToAllow6 = AutoDeOp.config.getString("Player6");
    String playerToAllow7 = AutoDeOp.config.getString("Player7");
    String playerToAllow8 = AutoDeOp.config.getString("Player8");
    String playerToAllow9 = AutoDeOp.config.getString("Player9");
    String playerToAllow10 = AutoDeOp.config.getString("Player10");
    
    if(checkGameMode.equalsIgnoreCase("true")){
        // getGameMode() still gives the mode from before the change. So
        // only an unlisted player leaving survival is blocked. Changes made from other modes go
        // through.
        if(!(playerModified.equalsIgnoreCase(playerToAllow1) || 
                                         playerModified.equalsIgnoreCase(playerToAllow2) || 
                                         playerModified.equalsIgnoreCase(playerToAllow3) || 
                                         playerModified.equalsIgnoreCase(playerToAllow4) || 
                                         playerModified.equalsIgnoreCase(playerToAllow5) || 
                                         playerModified.equalsIgnoreCase(playerToAllow6) || 
                                         playerModified.equalsIgnoreCase(playerToAllow7) || 
                                         playerModified.equalsIgnoreCase(playerToAllow8) || 
                                         playerModified.equalsIgnoreCase(playerToAllow9) || 
                                         playerModified.equalsIgnoreCase(playerToAllow10) )
                                         && playerGM.getGameMode() == GameMode.SURVIVAL){
        
        
            // Cancelling keeps the player in survival; no message is sent to them.
            event.setCancelled(true);

        }
    }
    
}
}
