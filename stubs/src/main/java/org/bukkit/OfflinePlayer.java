/* Stand-in for the Bukkit server API: a player known by name, online or not, who can be banned. */
package org.bukkit;

public class OfflinePlayer {
    protected final Server server;
    private final String name;

    public OfflinePlayer(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Puts the name on the server's ban list, or takes it off. */
    public void setBanned(boolean banned) {
        if (banned) {
            server.banned.add(name);
        } else {
            server.banned.remove(name);
        }
    }
}
