/* Stand-in for the Bukkit server API: what a plugin's plugin.yml says of it. */
package org.bukkit.plugin;

import java.util.Map;
import java.util.Set;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) {
        this.yml = yml;
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    /** The names declared under commands. */
    public Set<String> getCommands() {
        Object commands = yml.get("commands");
        return commands instanceof Map ? ((Map<String, ?>) commands).keySet() : Set.of();
    }
}
