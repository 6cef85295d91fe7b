// Stand-in for the Bukkit 1.12.2 API, written for this project from the plugin's calls (see README.md).
package org.bukkit.configuration.file;

/** Flags that only matter when a configuration with defaults or a header is saved; the plugin saves none. */
public class FileConfigurationOptions {

    private boolean copyDefaults;
    private boolean copyHeader = true;

    public FileConfigurationOptions copyDefaults(boolean value) {
        this.copyDefaults = value;
        return this;
    }

    public FileConfigurationOptions copyHeader(boolean value) {
        this.copyHeader = value;
        return this;
    }
}
