// Stand-in for the Bukkit 1.12.2 API, written for this project from the plugin's calls (see README.md).
package org.bukkit.configuration.file;

/**
 * These flags only change how a configuration with defaults or a header is saved. The plugin saves
 * no such configuration, so here they change nothing.
 */
public class FileConfigurationOptions {

    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }

    public FileConfigurationOptions copyHeader(boolean value) {
        return this;
    }
}
