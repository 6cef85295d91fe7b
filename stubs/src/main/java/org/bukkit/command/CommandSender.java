// Stand-in for the Bukkit 1.12.2 API, written for this project from the plugin's calls (see README.md).
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
