/*
 * Stand-in for the Bukkit server: not the game's server, but a plain host for one plugin. It loads
 * the plugin that plugin.yml on the class path names, hands it events and commands, and takes
 * typed console lines; players are names with an op flag and permissions, and what the server and
 * the plugin send them is printed.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> online = new LinkedHashMap<>();
    final Set<String> banned = new HashSet<>();
    private final Set<String> whitelisted = new HashSet<>();
    private boolean whitelist;
    private int maxPlayers = 20;
    private boolean running;
    private JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[to console] " + message);
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };

    public Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        server.start();
        server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Makes plugins/ in the working directory, then creates and enables the plugin that plugin.yml names. */
    public void start() throws Exception {
        new File("plugins").mkdirs();
        Map<String, Object> yml;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(this, new PluginDescriptionFile(yml));
        running = true;
        plugin.setEnabled(true);
    }

    /** Reads console lines until the server stops or the input ends. */
    public void run(BufferedReader in) throws IOException {
        String line;
        while (running && (line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            try {
                console(words);
            } catch (RuntimeException e) {
                print("Cannot read the line: " + line);
            }
        }
    }

    private void console(String[] words) {
        List<String> rest = Arrays.asList(words).subList(1, words.length);
        switch (words[0]) {
            case "" -> { }
            case "join" -> join(new Player(this, words[1], rest.contains("op"), rest));
            case "quit" -> quit(words[1]);
            case "whitelist" -> {
                if (words[1].equals("add")) {
                    whitelisted.add(words[2]);
                } else {
                    whitelist = words[1].equals("on");
                }
            }
            case "maxplayers" -> maxPlayers = Integer.parseInt(words[1]);
            default -> {
                if (words.length > 1 && words[1].startsWith("/")) {
                    Player player = online.get(words[0]);
                    if (player == null) {
                        print(words[0] + " is not online.");
                    } else {
                        command(player, words[1].substring(1), rest.subList(1, rest.size()));
                    }
                } else {
                    command(console, words[0], rest);
                }
            }
        }
    }

    private void command(CommandSender sender, String label, List<String> args) {
        // Here a disabled plugin's command is simply reported as unknown, whereas Bukkit refuses
        // to run it with an error naming the disabled plugin.
        PluginCommand command = plugin.isEnabled() ? plugin.getCommand(label.toLowerCase()) : null;
        if (command == null) {
            print("Unknown command: " + label);
        } else {
            command.execute(sender, label, args.toArray(new String[0]));
        }
    }

    /** The server's own checks decide the login, the plugin may change the text, and an allowed player joins. */
    private void join(Player player) {
        String name = player.getName();
        PlayerLoginEvent login;
        if (banned.contains(name)) {
            login = new PlayerLoginEvent(player, Result.KICK_BANNED, "You are banned.");
        } else if (whitelist && !whitelisted.contains(name)) {
            login = new PlayerLoginEvent(player, Result.KICK_WHITELIST, "You are not white-listed on this server!");
        } else if (online.size() >= maxPlayers) {
            login = new PlayerLoginEvent(player, Result.KICK_FULL, "The server is full!");
        } else {
            login = new PlayerLoginEvent(player, Result.ALLOWED, "");
        }
        // The result is fixed when the event is built here, so a plugin can only change the kick
        // text. Bukkit's PlayerLoginEvent also lets a plugin allow or disallow the login.
        pluginManager.callEvent(login);
        if (login.getResult() != Result.ALLOWED) {
            print(name + " could not join: " + login.getKickMessage());
            return;
        }
        online.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game.");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
    }

    private void quit(String name) {
        Player player = online.get(name);
        if (player == null) {
            print(name + " is not online.");
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, name + " left the game.");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
        online.remove(name);
    }

    public void print(String line) {
        out.println(line);
    }

    /** Prints why the player goes and takes it offline. */
    public void disconnect(Player player, String reason) {
        // Only prints and drops the player from the online map; unlike a Bukkit kick, no kick or
        // quit event is fired.
        print(player.getName() + " " + reason);
        online.remove(player.getName());
    }

    public Player getPlayerExact(String name) {
        return online.get(name);
    }

    public Player[] getOnlinePlayers() {
        return online.values().toArray(new Player[0]);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        // Always gives a new object, even for a player who is online; Bukkit returns the online
        // player in that case.
        return new OfflinePlayer(this, name);
    }

    public void broadcastMessage(String message) {
        print("[broadcast] " + message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Disables the plugin and stops the console reading, without ending the JVM. */
    public void shutdown() {
        running = false;
        pluginManager.disablePlugin(plugin);
    }
}
