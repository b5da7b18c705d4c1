/* Stand-in for the Bukkit server API: holds the plugin's listeners, delivers events to them and disables plugins. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            // Only public methods count here, whereas Bukkit also takes private handlers.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Calls onDisable once; a disabled plugin gets no events and runs no commands. */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
    }

    /** Hands the event to each enabled plugin's handler whose parameter is of its type. */
    public void callEvent(PlayerEvent event) {
        for (Handler handler : handlers) {
            if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
