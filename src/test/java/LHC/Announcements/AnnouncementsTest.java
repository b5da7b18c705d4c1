/*
 * Each test clears the plugin's folder, seeds some YAML files, then types console lines into a
 * fresh Server that loads and enables the plugin, and checks both the printed text and the files
 * left behind. The run helper captures everything the server prints, and assertPrinted and
 * assertOnce search that text. The write and read helpers work on files under FOLDER, where the
 * plugin keeps its files. Because each run starts a new Server, files written between two runs
 * take effect in the second one.
 */
package LHC.Announcements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the stand-in server the way the start does, in the working folder that surefire gives
 * (target/test-server), so the plugin's own onEnable joins its commands and listener.
 */
class AnnouncementsTest {
    /**
     * The path is relative, so it lands under the working directory the tests run in, which is
     * also where Server.start makes plugins/.
     */
    private static final Path FOLDER = Path.of("plugins", "Announcements");

    @BeforeEach
    void removeConfigs() throws IOException {
        if (Files.exists(FOLDER)) {
            try (Stream<Path> files = Files.walk(FOLDER)) {
                // Reverse order visits each file before its folder, because a folder can only be
                // deleted once it is empty; the result of each delete is ignored.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /** Starts a server, types the lines at its console and returns what it printed. */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer as it happens.
        Server server = new Server(new PrintStream(output, true, StandardCharsets.UTF_8));
        server.start();
        // The lines go in as one text split on newlines. Reading ends after the last line, or
        // earlier when a stop command shuts the server down, so any lines after a stop are never
        // read.
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return output.toString(StandardCharsets.UTF_8);
    }

    private static void assertPrinted(String output, String... lines) {
        for (String line : lines) {
            // Matches substrings anywhere in the output, in any order; the expected line also
            // serves as the failure message.
            assertTrue(output.contains(line), line);
        }
    }

    private static void assertOnce(String output, String text) {
        // Equal first and last positions mean the text occurs at most once. Absent text also
        // passes here, since both calls then give -1.
        assertEquals(output.indexOf(text), output.lastIndexOf(text), text);
    }

    private static void write(String file, String yaml) throws IOException {
        Path path = FOLDER.resolve(file);
        // Creates Default/ or Permissions/ when a test writes a file before the plugin has ever
        // run.
        Files.createDirectories(path.getParent());
        Files.writeString(path, yaml);
    }

    private static String read(String file) throws IOException {
        return Files.readString(FOLDER.resolve(file));
    }

    @Test
    void enablingWritesTheDefaultsAndKeepsEditedValues() throws Exception {
        // Only enabling runs before stop ends the console loop, which leaves just the files the
        // plugin writes on enable to check.
        run("stop");
        assertTrue(read("Config.yml").startsWith("# General settings for Announcements"));
        assertTrue(read("Config.yml").contains("ConsoleName: SERVER"));
        assertTrue(read("Default/Op.yml").contains("# Messages:"));
        assertTrue(read("Default/NotOp.yml").contains("TryToJoinMessage: You are banned from this server!"));
        // The tier files run from 1 to 10.
        for (int n = 1; n <= 10; n++) {
            assertTrue(read("Permissions/" + n + ".yml").contains("MessageToPlayers: Server has stopped!"));
        }

        // Edits two of the written files, so the next run shows whether the edits are read and
        // kept rather than overwritten.
        write("Config.yml", read("Config.yml").replace("ConsoleName: SERVER", "ConsoleName: Admin"));
        write("Default/NotOp.yml", read("Default/NotOp.yml").replace("has left the game", "is gone"));
        String output = run("join Bob", "quit Bob", "join Bob", "kick Bob");
        // The console's kick is signed with the edited ConsoleName, Admin.
        assertPrinted(output, "[broadcast] Bob is gone", "[broadcast] Bob has been kicked by Admin!");
        assertTrue(read("Config.yml").contains("ConsoleName: Admin"));
        assertTrue(read("Default/NotOp.yml").contains("is gone"));
    }

    @Test
    void aFileThatIsNotYamlDisablesThePluginAndIsKept() throws Exception {
        // An unclosed flow sequence fails to parse, and the plugin then stays disabled. Bob
        // therefore gets the server's own join text, and kick is an unknown command.
        write("Config.yml", "Settings: [UsePermissions\n");
        String output = run("join Bob", "kick Bob");
        assertPrinted(output, "[broadcast] Bob joined the game.", "Unknown command: kick");
        assertEquals("Settings: [UsePermissions\n", read("Config.yml"));

        // The same check for a message file: Config.yml is valid with OpMessages on, but Op.yml is
        // broken.
        write("Config.yml", "Settings:\n  OpMessages: true\n");
        write("Default/Op.yml", "Messages: [Join\n");
        assertPrinted(run("kick Bob"), "Unknown command: kick");
        assertEquals("Messages: [Join\n", read("Default/Op.yml"));
    }

    @Test
    void joinAndLeaveMessagesFollowTheSettings() throws Exception {
        // Op.yml sets only the op join broadcast, so the test expects Bob, who is not an op, to
        // still get the NotOp welcome, join and leave texts.
        write("Default/Op.yml", "Messages:\n  Join:\n    MessageToAll: Op %name% is here\n");
        String output = run("join Alice op", "join Bob", "quit Bob");
        assertPrinted(output, "[broadcast] Op Alice is here", "[to Bob] Welcome to the server Bob!",
                "[broadcast] Bob has joined the game", "[broadcast] Bob has left the game");

        // With OpMessages off, the op Alice must get the same texts as a player who is not an op.
        write("Config.yml", "Settings:\n  OpMessages: false\n");
        output = run("join Alice op");
        assertPrinted(output, "[to Alice] Welcome to the server Alice!",
                "[broadcast] Alice has joined the game");

        write("Config.yml", "Settings:\n  UsePermissions: true\n");
        write("Permissions/3.yml", "Messages:\n  Join:\n    MessageToAll: Three %name%\n");
        write("Permissions/10.yml", "Messages:\n  Join:\n    MessageToAll: Ten %name%\n");
        // Carl holds An.3 and An.10. The last line printed must be the tier 10 broadcast, Ten
        // Carl, and Carl may be sent at most one private line.
        output = run("join Carl An.3 An.10");
        assertTrue(output.endsWith("[broadcast] Ten Carl\n"));
        assertOnce(output, "[to Carl]");
    }

    @Test
    void refusedLoginsGetTheConfiguredTexts() throws Exception {
        write("Default/Op.yml", "Messages:\n  NotOnWhitelist:\n    MessageToPlayer: Ops are listed too\n");
        // The refusals expected here: Bob is banned; Carl and the op Opal are not listed once the
        // whitelist is on; Dave finds the limit of 1 already taken by Alice. Each text must be the
        // plugin's, and Opal's comes from Op.yml.
        String output = run("join Alice", "ban Bob", "join Bob", "whitelist on", "join Carl", "join Opal op",
                "whitelist off", "maxplayers 1", "join Dave");
        assertPrinted(output, "Bob could not join: You are banned from this server!",
                "Carl could not join: You not on the whitelist!", "Opal could not join: Ops are listed too",
                "Dave could not join: This server is full!");

        write("Config.yml", "Settings:\n  UsePermissions: true\n");
        // With permissions on, Zed's An.4 must pick the whitelist text from 4.yml.
        write("Permissions/4.yml", "Messages:\n  NotOnWhitelist:\n    MessageToPlayer: Tier four is not listed\n");
        assertPrinted(run("whitelist on", "join Zed An.4"), "Zed could not join: Tier four is not listed");
    }

    @Test
    void kickFromAPlayerAndFromTheConsole() throws Exception {
        // Alice, an op, kicks Bob and the console kicks Carl. The kick has already taken Bob
        // offline, so quit Bob is answered with "Bob is not online."
        String output = run("join Alice op", "join Bob", "join Carl", "Alice /kick Bob", "kick Carl", "quit Bob");
        assertPrinted(output, "Bob was kicked: You has been kicked by Alice!",
                "[broadcast] Bob has been kicked by Alice!", "Carl was kicked: You has been kicked by SERVER!",
                "[broadcast] Carl has been kicked by SERVER!", "Bob is not online.");
    }

    @Test
    void banAndPardonFromAPlayerAndFromTheConsole() throws Exception {
        // Bans and pardons alternate between Alice and the console, and each message is signed by
        // whoever issued it. Zed is banned by name without ever having joined, and is then
        // refused.
        String output = run("join Alice op", "join Bob", "Alice /ban Bob", "join Bob", "pardon Bob", "join Bob",
                "ban Bob", "Alice /pardon Bob", "Alice /ban Zed", "join Zed");
        assertPrinted(output, "Bob was kicked: You have been banned by Alice!",
                "[broadcast] Bob has been banned by Alice!", "Bob could not join",
                "[broadcast] Bob has been pardoned by SERVER!", "[to Bob] Welcome to the server Bob!",
                "[broadcast] Bob has been banned by SERVER!", "[broadcast] Bob has been pardoned by Alice!",
                "[broadcast] Zed has been banned by Alice!", "Zed could not join");
    }

    @Test
    void kickAndBanWithPermissionsReadTheTierFiles() throws Exception {
        write("Config.yml", "Settings:\n  UsePermissions: true\n");
        write("Permissions/2.yml", "Messages:\n  Ban:\n    MessageToPlayer: Tier two ban by %bannername%\n");
        write("Permissions/5.yml", "Messages:\n  Kick:\n    MessageToAll: Tier five kick of %kickedname%\n");
        // Bob holds An.2 and An.5, Carl holds An.5 and An.7, and Dave and Eve hold none. Expected:
        // Bob's ban text from 2.yml with the default broadcast, Carl's kick broadcast from 5.yml,
        // and the default texts for Dave and Eve.
        String output = run("join Alice op", "join Bob An.2 An.5", "join Carl An.5 An.7", "join Dave", "join Eve",
                "Alice /ban Bob", "kick Carl", "kick Dave", "Alice /ban Eve", "join Eve");
        assertPrinted(output, "Bob was kicked: Tier two ban by Alice",
                "[broadcast] Bob has been banned by Alice!", "[broadcast] Tier five kick of Carl",
                "Dave was kicked: You has been kicked by SERVER!", "Eve was kicked: You have been banned by Alice!",
                "Eve could not join");
        // Combined with assertPrinted above, these require exactly one kick line each for Bob and
        // Carl, even though more than one tier applies to them.
        assertOnce(output, "Bob was kicked");
        assertOnce(output, "Carl was kicked");
    }

    @Test
    void stopKicksEveryoneAndEndsTheServer() throws Exception {
        // A player's stop kicks every online player and ends the run, so the later join Carl is
        // never read.
        String output = run("join Alice op", "join Bob", "Alice /stop", "join Carl");
        assertPrinted(output, "Alice was kicked: Server has stopped!", "Bob was kicked: Server has stopped!");
        assertFalse(output.contains("Carl"));

        output = run("join Bob", "stop", "join Carl");
        // Nothing may be printed after the last kick line.
        assertTrue(output.endsWith("Bob was kicked: Server has stopped!\n"));
    }

    @Test
    void colorizeTurnsColourNamesShortCodesAndNew() throws Exception {
        // The single quotes keep the leading & from starting a YAML anchor. Expected results: &RED
        // gives §c, &new a line break, &a the short code §a, &DARK_AQUA §3, and %name% the
        // player's name.
        write("Default/NotOp.yml", "Messages:\n  Join:\n    MessageToAll: '&REDHi&new&aok &DARK_AQUA%name%'\n");
        String output = run("join Bob");
        assertPrinted(output, "[broadcast] \u00A7cHi\n\u00A7aok \u00A73Bob");
    }

    @Test
    void commandErrorsAnswerOrDoNothing() throws Exception {
        // Each command given without its player, stop given with an extra word, and a kick of
        // someone offline must each answer the console. Bob is not an op, so his kick and ban of
        // Carl must change nothing.
        String output = run("kick", "ban", "pardon", "stop now", "kick Zed", "join Bob", "join Carl",
                "Bob /kick Carl", "Bob /ban Carl");
        assertPrinted(output, "[to console] \u00A7cUsage: /kick <Player>",
                "[to console] \u00A7cUsage: /ban <Player>", "[to console] \u00A7cUsage: /pardon <Player>",
                "[to console] \u00A7cUsage: /stop", "Cannot find the player \"Zed\"! No kick.");
        assertFalse(output.contains("was kicked"));
    }
}
