/* Stand-in for the Bukkit server API: an event that concerns one player. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * There is no Event base class here, unlike in Bukkit.
 */
public abstract class PlayerEvent {
    private final Player player;

    protected PlayerEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
