/* Stand-in for the Bukkit server API: an online player of the stand-in server; what it is sent is printed. */
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {
    private final boolean op;
    private final Set<String> permissions;

    public Player(Server server, String name, boolean op, Collection<String> permissions) {
        super(server, name);
        this.op = op;
        this.permissions = Set.copyOf(permissions);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** True only for the permissions the player joined with. */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + getName() + "] " + message);
    }

    public void kickPlayer(String message) {
        server.disconnect(this, "was kicked: " + message);
    }
}
