/* Stand-in for the Bukkit server API: the base of a plugin, given its server and description by the stand-in server. */
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    public final void initialize(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        for (String name : description.getCommands()) {
            commands.put(name, new PluginCommand(name));
        }
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The command declared under this name in plugin.yml, else null. */
    public PluginCommand getCommand(String name) {
        // Case-sensitive here, whereas Bukkit's getCommand lowercases the name.
        return commands.get(name);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Counts the plugin as enabled before onEnable, so that disabling it from there holds. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
