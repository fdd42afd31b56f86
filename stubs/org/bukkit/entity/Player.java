// Stand-in for the Bukkit API (see README).
package org.bukkit.entity;

import org.bukkit.GameMode;

public interface Player {
    String getName();

    boolean isOp();

    GameMode getGameMode();
}
