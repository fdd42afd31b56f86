// Stand-in for the Bukkit API (see README).
package org.bukkit.event.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

/** Fired before the player's mode changes; a cancelled event leaves the mode as it was. */
public class PlayerGameModeChangeEvent extends PlayerEvent {
    private final GameMode newGameMode;
    private boolean cancelled;

    public PlayerGameModeChangeEvent(Player player, GameMode newGameMode) {
        super(player);
        this.newGameMode = newGameMode;
    }

    public GameMode getNewGameMode() { return newGameMode; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
