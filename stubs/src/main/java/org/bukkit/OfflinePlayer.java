// Stand-in for the Bukkit 1.12.2 API, written for this project from the plugin's calls (see README.md).
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    boolean isOnline();

    String getName();

    UUID getUniqueId();

    /** Null while offline. */
    Player getPlayer();
}
