// Stand-in for the Bukkit 1.12.2 API, written for this project from the plugin's calls (see README.md).
package org.bukkit.command;

public abstract class Command {

    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
