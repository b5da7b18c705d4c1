/*
 * Bukkit plugin entry point that, when enabled, builds a plugins/Announcements folder tree of YAML
 * files, loads each one, fills in any missing keys from built-in default text and writes the files
 * back. After that it hands the stop, kick, ban and pardon commands to their executor objects and
 * registers a player listener. The executors and the listener each receive this plugin instance
 * when they are constructed. The configuration objects, key strings and colorize are left
 * package-visible or public here. Every load or save failure goes to catcher, which disables the
 * plugin, and onEnable checks that state before it registers the listener.
 */
package LHC.Announcements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.fusesource.jansi.Ansi.Attribute;
import org.fusesource.jansi.Ansi.Color;

import static org.fusesource.jansi.Ansi.ansi;

/**
 * Holds all plugin state as instance fields: file locations, one in-memory configuration per file,
 * and the YAML key paths shared by every message file. Bukkit creates one instance and calls
 * onEnable and onDisable on it.
 */
public class Announcements extends JavaPlugin {
    /**
     * The listener and the command executors are built while the plugin object itself is
     * constructed, before onEnable runs, so their constructors receive this instance before any
     * configuration has been loaded. They are attached to the server only in onEnable.
     */
    private AnnoucementsPListener apl = new AnnoucementsPListener(this);
    private AnnouncementsStopCommand asc = new AnnouncementsStopCommand(this);
    private AnnouncementsKickCommand akc = new AnnouncementsKickCommand(this);
    private AnnoucementsBanCommand abc = new AnnoucementsBanCommand(this);
    private AnnouncementsPardonCommand apc = new AnnouncementsPardonCommand(this);
    /**
     * Static logger looked up by name through java.util.logging. Every line this class logs,
     * including catcher's error lines, goes through it.
     */
    public static final Logger log = Logger.getLogger("MineCraft");
    /**
     * Header text written above the keys of every message file: Op.yml, NotOp.yml and the ten
     * numbered files. It describes the Messages tree whose key paths are held in the string fields
     * further down, so keep the two in step when a key is added or renamed.
     */
    public final String MESSAGES_CONFIG_HEADER = "Description: \n\n" +
            "Messages:\n" +
            "  Join: \n" +
            "    MessageToAll: - The message what will to all online players displayed.\n" +
            "    MessageToPlayer: - That message will some displayed by the player was had joined.\n" +
            "  Left: \n" +
            "    MessageToAll: - The message what will displayed to all online players. \n" +
            "  Kick:\n" +
            "    MessageToAll - The message what will be displayed to all online players.\n" +
            "    MessageToPlayer: - The message what will displayed by the kicked player.\n" +
            "  Ban:\n" +
            "    MessageToAll: - The message what will be displayed by all online players. \n" +
            "    MessageToPlayer: - The message that will displayed by the banned player.\n" +
            "    TryToJoinMessage: - The message that will displayed by a banned what will try to join. \n" +
            "  Pardon:\n" +
            "    MessageToAll: - The message what will be broadcasted when a player will be pardoned. \n" +
            "  NotOnWhitelist:\n" +
            "    MessageToPlayer: - The message that will be displayed by the player who isn't on the whitelist and try to join. \n" +
            "  FullServer:\n" +
            "    MessageToPlayer: - The message what will displayed by the player what want to join the server full is.\n" +
            "  ServerStop: \n" +
            "    MessageToPlayers: - The message what will displayed by the players when the server stop.";

    /**
     * Relative path, so it resolves against the working directory of the server process. It is
     * static, while the folders and files below are derived from it per instance.
     */
    static File configDir = new File("plugins" + File.separator + "Announcements" + File.separator);
    /**
     * java.io.File normalizes the doubled and trailing separators, giving
     * plugins/Announcements/Default, which holds Op.yml and NotOp.yml.
     */
    File configDirDef = new File(configDir + File.separator + "Default" + File.separator);
    /**
     * Folder for the ten numbered message files, 1.yml to 10.yml.
     */
    File configDirPerm = new File(configDir + File.separator + "Permissions" + File.separator);
    /**
     * Settings file, kept apart from the message files and given its own header and defaults in
     * loadConfigs.
     */
    File mainConfig = new File(configDir, "Config.yml");
    /**
     * Op.yml and NotOp.yml both live in the Default folder and receive identical default messages.
     */
    File OpMessages = new File(configDirDef, "Op.yml");
    File NotOpMessages = new File(configDirDef, "NotOp.yml");
    /**
     * Ten numbered message files, each given the same twelve default messages as Op.yml and
     * NotOp.yml. P1 maps to 1.yml and so on up to P10 for 10.yml, and each pairs with the
     * configuration field of the same name plus a C suffix.
     */
    File P1 = new File(configDirPerm, "1.yml");
    File P2 = new File(configDirPerm, "2.yml");
    File P3 = new File(configDirPerm, "3.yml");
    File P4 = new File(configDirPerm, "4.yml");
    File P5 = new File(configDirPerm, "5.yml");
    File P6 = new File(configDirPerm, "6.yml");
    File P7 = new File(configDirPerm, "7.yml");
    File P8 = new File(configDirPerm, "8.yml");
    File P9 = new File(configDirPerm, "9.yml");
    File P10 = new File(configDirPerm, "10.yml");
    /**
     * In-memory configurations, one per file above, created empty at construction and filled by
     * loadConfigs. Until loadConfigs has run they hold no keys. If a file fails to load, its
     * configuration still receives the defaults added afterwards, so reads return the built-in
     * text.
     */
    FileConfiguration mainConfigC = new YamlConfiguration();
    FileConfiguration OpC = new YamlConfiguration();
    FileConfiguration NotOpC = new YamlConfiguration();
    FileConfiguration P1C = new YamlConfiguration();
    FileConfiguration P2C = new YamlConfiguration();
    FileConfiguration P3C = new YamlConfiguration();
    FileConfiguration P4C = new YamlConfiguration();
    FileConfiguration P5C = new YamlConfiguration();
    FileConfiguration P6C = new YamlConfiguration();
    FileConfiguration P7C = new YamlConfiguration();
    FileConfiguration P8C = new YamlConfiguration();
    FileConfiguration P9C = new YamlConfiguration();
    FileConfiguration P10C = new YamlConfiguration();

    /**
     * Dotted key paths shared by every message file, twelve in all. Each dot is one level of YAML
     * nesting, so Messages.Join.MessageToAll is written as MessageToAll under Join under Messages.
     */
    String Jmsg = "Messages.Join.MessageToAll";
    String JPL = "Messages.Join.MessageToPlayer";
    String Lmsg = "Messages.Left.MessageToAll";
    String Kmsg = "Messages.Kick.MessageToAll";
    String KPL = "Messages.Kick.MessageToPlayer";
    String Bmsg = "Messages.Ban.MessageToAll";
    String BPL = "Messages.Ban.MessageToPlayer";
    String Btry = "Messages.Ban.TryToJoinMessage";
    String Pmsg = "Messages.Pardon.MessageToAll";
    String now = "Messages.NotOnWhitelist.MessageToPlayer";
    String fs = "Messages.FullServer.MessageToPlayer";
    String Ss = "Messages.ServerStop.MessageToPlayers";
    /**
     * Startup order: log the banner, create and load every file, attach the command executors,
     * then register the listener. Executors and the listener are attached only after loadConfigs
     * returns, so no command or event reaches them before the configurations are filled.
     */
    public void onEnable(){
        // Each ansi() call builds a fresh jansi escape sequence. The first switches to bold green
        // and the second resets attributes and color, so only the word enabled is colored in the
        // console.
        log.info("[Announcements] v" + getDescription().getVersion() + " is " + ansi().fg(Color.GREEN).bold().toString() + "enabled" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + "!");
        log.info("[Announcements] is created by " + ansi().fg(Color.CYAN).bold().toString() + "Author" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " (" + ansi().fg(Color.CYAN).bold().toString() + "ExampleDeveloper" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + ")");
        loadConfigs();
        // getCommand returns the command declared under that name in the plugin's plugin.yml, and
        // null when it is not declared there, so each of these four names must be listed. These
        // executors are attached even when loadConfigs has already disabled the plugin.
        getCommand("stop").setExecutor(asc);
        getCommand("kick").setExecutor(akc);
        getCommand("ban").setExecutor(abc);
        getCommand("pardon").setExecutor(apc);
        // catcher disables the plugin when a file fails, and a disabled plugin registers no listener.
        if (isEnabled()) {
            registerEvents();
        }
    }
    /**
     * Registers the single listener created at construction. Bukkit scans it for annotated handler
     * methods and ties them to this plugin.
     */
    private void registerEvents(){
        getServer().getPluginManager().registerEvents(apl, this);
    }
    /**
     * Only logs a colored notice; no configuration is written here. Bukkit also runs this when
     * catcher disables the plugin, so a failed start logs both the error and this line.
     */
    public void onDisable(){
        log.info("[Announcements] v" + getDescription().getVersion() + " is " + ansi().fg(Color.RED).bold().toString() + "disabled" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + ".");
    }
    /**
     * Shared failure path for file errors. It logs the file's name in red, prints the stack trace,
     * then asks the plugin manager to disable this plugin, which runs onDisable and makes
     * isEnabled return false. It does not throw, so the caller carries on after it returns; the
     * shown callers guard later work with isEnabled. Calling it on an already disabled plugin
     * repeats the log lines.
     */
    public void catcher(Exception e, File f){
        log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " An error has been occurred in the File \"" + f.getName() + "\"!");
        // printStackTrace writes to standard error rather than to log, so the trace can appear
        // apart from the two log lines around it.
        e.printStackTrace();
        log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
        this.getServer().getPluginManager().disablePlugin(this);
    }
    /**
     * Creates the folder tree and every YAML file, loads them, merges in the built-in defaults and
     * writes each file back. The order matters: a folder has to exist before the files inside it
     * are created. After a first run every file holds every key. When an error reaches catcher,
     * the plugin is disabled, but this method keeps going through the remaining files; it saves no
     * file once the plugin is disabled, so a file that failed to load keeps what its owner wrote.
     */
    private void loadConfigs() {
        // mkdir creates only the last folder of its path, so this parent has to exist before
        // Default and Permissions are created below it.
        if (!configDir.exists()) {
            try {
                configDir.mkdir();
            } catch (Exception e) {
                catcher(e, configDir);
            }
        }
        // A new settings file is created empty and is not loaded, leaving mainConfigC with no
        // keys; the defaults added next then supply every value when it is saved. An existing file
        // is loaded instead, so values the owner set override the defaults.
        if (!mainConfig.exists()) {
            try {
                // createNewFile makes an empty file only when none exists. An IOException, for
                // instance from a missing parent folder, goes to catcher.
                mainConfig.createNewFile();
            } catch (Exception e) {
                catcher(e, mainConfig);
            }
        } else{
            try {
                mainConfigC.load(mainConfig);
            }
            catch (FileNotFoundException e){
              catcher(e, mainConfig);
            }
            catch (IOException e){
                catcher(e, mainConfig);
            } catch (InvalidConfigurationException e) {
                catcher(e, mainConfig);
            }
        }
        // Local header for the settings file only. copyHeader below writes it above the keys, with
        // each line turned into a YAML comment when the file is saved.
        final String MAIN_CONFIG_HEADER = "General settings for Announcements \n" +
                "Description:\n " +
                "\nUsePermissionsFolder: - If here is set \"true\" will be the \"Permissions\"-folder used." +
                "\nOpMessages: - Is here is set \"true\" will have Op's other Messages as normal users." +
                "\nConsoleName: - The name of the console what will displayed by the player what has been kicked.";
        // Three settings with their default values: a boolean at Settings.UsePermissions, a
        // boolean at Settings.OpMessages and the console display name at Settings.ConsoleName.
        // addDefault only records a fallback, so a value already loaded from the file wins.
        mainConfigC.addDefault("Settings.UsePermissions", false);
        mainConfigC.addDefault("Settings.OpMessages", true);
        mainConfigC.addDefault("Settings.ConsoleName", "SERVER");
        mainConfigC.options().header(MAIN_CONFIG_HEADER);
        mainConfigC.options().copyHeader(true);
        // With copyDefaults on, the saved YAML gains every default key the file lacks, and loaded
        // values stay unchanged. For example, a file holding only Settings.ConsoleName: CONSOLE is
        // saved with that value plus UsePermissions false and OpMessages true.
        mainConfigC.options().copyDefaults(true);
        try {
            // isEnabled reflects Bukkit's enabled flag, which catcher has already cleared through
            // disablePlugin if creating or loading this file failed.
            if (isEnabled()) mainConfigC.save(mainConfig);
        } catch (IOException e) {
            catcher(e, mainConfig);
        }
        // The Default folder sits inside configDir, created above. A failure here disables the
        // plugin through catcher, yet the Op.yml and NotOp.yml steps still run.
        if (!configDirDef.exists()) {
            try {
                configDirDef.mkdir();
            } catch (Exception e) {
                catcher(e, configDirDef);
            }
        }
        // Unlike the settings file, a message file is loaded right after it is created. An empty
        // file loads as an empty configuration, so every message then comes from the defaults
        // added below.
        if (!this.OpMessages.exists()) {
            try {
                this.OpMessages.createNewFile();
            } catch (IOException e) {
                catcher(e, this.OpMessages);
            }
        }
        try {
            // Reads the owner's text into OpC; values found here take priority over the defaults
            // added afterwards.
            OpC.load(this.OpMessages);
        }
        catch (FileNotFoundException e){
            catcher(e, this.OpMessages);
        }
        catch (IOException e){
            catcher(e, this.OpMessages);
        } catch (InvalidConfigurationException e) {
            catcher(e, this.OpMessages);
        }
        // This is the same shared header as every other message file. Because copyHeader saves the
        // header set here, after load, the built-in text replaces whatever header the file had.
        OpC.options().header(MESSAGES_CONFIG_HEADER);
        OpC.options().copyHeader(true);
        // Placeholders such as %name%, %kickedname% and %bannername% are left in the text as
        // written. Only the default strings are set here.
        OpC.addDefault(Jmsg, "%name% has joined the game");
        OpC.addDefault(JPL, "Welcome to the server %name%!");
        OpC.addDefault(Lmsg, "%name% has left the game");
        OpC.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        OpC.addDefault(KPL, "You has been kicked by %kickername%!");
        OpC.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        OpC.addDefault(BPL, "You have been banned by %bannername%!");
        OpC.addDefault(Btry, "You are banned from this server!");
        OpC.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        OpC.addDefault(now, "You not on the whitelist!");
        OpC.addDefault(fs, "This server is full!");
        OpC.addDefault(Ss, "Server has stopped!");
        // Missing keys are filled on save. For example, an Op.yml that sets only
        // Messages.Join.MessageToAll is written back with that value plus the other eleven default
        // messages.
        OpC.options().copyDefaults(true);
        try {
            if (isEnabled()) OpC.save(this.OpMessages);
        } catch (IOException e) {
            catcher(e, this.OpMessages);
        }
        // NotOp.yml goes through the same create, load, default and save sequence as Op.yml, with
        // identical default text.
        if (!NotOpMessages.exists()) {
            try {
                NotOpMessages.createNewFile();
            } catch (IOException e) {
                catcher(e, NotOpMessages);
            }
        }
        try {
            NotOpC.load(NotOpMessages);
        }
        catch (FileNotFoundException e){
            catcher(e, NotOpMessages);
        }
        catch (IOException e){
            catcher(e, NotOpMessages);
        } catch (InvalidConfigurationException e) {
            catcher(e, NotOpMessages);
        }
        // Header and the twelve defaults repeat the Op.yml set word for word, so both files start
        // out the same.
        NotOpC.options().header(MESSAGES_CONFIG_HEADER);
        NotOpC.options().copyHeader(true);
        NotOpC.addDefault(Jmsg, "%name% has joined the game");
        NotOpC.addDefault(JPL, "Welcome to the server %name%!");
        NotOpC.addDefault(Lmsg, "%name% has left the game");
        NotOpC.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        NotOpC.addDefault(KPL, "You has been kicked by %kickername%!");
        NotOpC.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        NotOpC.addDefault(BPL, "You have been banned by %bannername%!");
        NotOpC.addDefault(Btry, "You are banned from this server!");
        NotOpC.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        NotOpC.addDefault(now, "You not on the whitelist!");
        NotOpC.addDefault(fs, "This server is full!");
        NotOpC.addDefault(Ss, "Server has stopped!");
        NotOpC.options().copyDefaults(true);
        try {
            if (isEnabled()) NotOpC.save(NotOpMessages);
        } catch (IOException e) {
            catcher(e, NotOpMessages);
        }
        // A failure creating the Permissions folder only prints the stack trace. It does not go
        // through catcher, so the plugin stays enabled at this point, and the error shows up again
        // when the first numbered file inside it cannot be created.
        if (!configDirPerm.exists()) {
            try {
                configDirPerm.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A creation error for a numbered file is handled inline rather than through catcher. It
        // logs Cannot create the File! with the file's name and disables the plugin itself, which
        // has the same effect on later saves. The blocks for 1.yml to 10.yml repeat this pattern
        // and differ only in which file and configuration they use.
        if (!P1.exists()) {
            try {
                P1.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P1.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        // The load step runs even after a failed creation. Loading a missing file throws
        // FileNotFoundException, which calls catcher again on an already disabled plugin.
        try{
            P1C.load(P1);
        }
        catch (FileNotFoundException e){
            catcher(e, P1);
        }
        catch (IOException e){
            catcher(e, P1);
        } catch (InvalidConfigurationException e) {
            catcher(e, P1);
        }
        // Header and twelve defaults match the Op.yml text, so a fresh 1.yml starts with the same
        // messages as the other message files.
        P1C.options().header(MESSAGES_CONFIG_HEADER);
        P1C.options().copyHeader(true);
        P1C.addDefault(Jmsg, "%name% has joined the game");
        P1C.addDefault(JPL, "Welcome to the server %name%!");
        P1C.addDefault(Lmsg, "%name% has left the game");
        P1C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P1C.addDefault(KPL, "You has been kicked by %kickername%!");
        P1C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P1C.addDefault(BPL, "You have been banned by %bannername%!");
        P1C.addDefault(Btry, "You are banned from this server!");
        P1C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P1C.addDefault(now, "You not on the whitelist!");
        P1C.addDefault(fs, "This server is full!");
        P1C.addDefault(Ss, "Server has stopped!");
        P1C.options().copyDefaults(true);
        try {
            // Skipped once any earlier step has disabled the plugin, including a failure on
            // Config.yml or Op.yml, not only a failure on 1.yml itself.
            if (isEnabled()) P1C.save(P1);
        } catch (IOException e) {
            catcher(e, P1);
        }
        // 2.yml goes through the same create, load, default and save steps as 1.yml.
        if (!P2.exists()) {
            try {
                P2.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P2.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P2C.load(P2);
        }
        catch (FileNotFoundException e){
            catcher(e, P2);
        }
        catch (IOException e){
            catcher(e, P2);
        } catch (InvalidConfigurationException e) {
            catcher(e, P2);
        }
        P2C.options().header(MESSAGES_CONFIG_HEADER);
        P2C.options().copyHeader(true);
        P2C.addDefault(Jmsg, "%name% has joined the game");
        P2C.addDefault(JPL, "Welcome to the server %name%!");
        P2C.addDefault(Lmsg, "%name% has left the game");
        P2C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P2C.addDefault(KPL, "You has been kicked by %kickername%!");
        P2C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P2C.addDefault(BPL, "You have been banned by %bannername%!");
        P2C.addDefault(Btry, "You are banned from this server!");
        P2C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P2C.addDefault(now, "You not on the whitelist!");
        P2C.addDefault(fs, "This server is full!");
        P2C.addDefault(Ss, "Server has stopped!");
        P2C.options().copyDefaults(true);
        try {
            if (isEnabled()) P2C.save(P2);
        } catch (IOException e) {
            catcher(e, P2);
        }
        // 3.yml repeats the pattern; each later numbered block is gated by every failure before
        // it.
        if (!P3.exists()) {
            try {
                P3.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P3.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P3C.load(P3);
        }
        catch (FileNotFoundException e){
            catcher(e, P3);
        }
        catch (IOException e){
            catcher(e, P3);
        } catch (InvalidConfigurationException e) {
            catcher(e, P3);
        }
        P3C.options().header(MESSAGES_CONFIG_HEADER);
        P3C.options().copyHeader(true);
        P3C.addDefault(Jmsg, "%name% has joined the game");
        P3C.addDefault(JPL, "Welcome to the server %name%!");
        P3C.addDefault(Lmsg, "%name% has left the game");
        P3C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P3C.addDefault(KPL, "You has been kicked by %kickername%!");
        P3C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P3C.addDefault(BPL, "You have been banned by %bannername%!");
        P3C.addDefault(Btry, "You are banned from this server!");
        P3C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P3C.addDefault(now, "You not on the whitelist!");
        P3C.addDefault(fs, "This server is full!");
        P3C.addDefault(Ss, "Server has stopped!");
        P3C.options().copyDefaults(true);
        try {
            if (isEnabled()) P3C.save(P3);
        } catch (IOException e) {
            catcher(e, P3);
        }
        if (!P4.exists()) {
            try {
                P4.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P4.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P4C.load(P4);
        }
        catch (FileNotFoundException e){
            catcher(e, P4);
        }
        catch (IOException e){
            catcher(e, P4);
        } catch (InvalidConfigurationException e) {
            catcher(e, P4);
        }
        P4C.options().header(MESSAGES_CONFIG_HEADER);
        P4C.options().copyHeader(true);
        P4C.addDefault(Jmsg, "%name% has joined the game");
        P4C.addDefault(JPL, "Welcome to the server %name%!");
        P4C.addDefault(Lmsg, "%name% has left the game");
        P4C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P4C.addDefault(KPL, "You has been kicked by %kickername%!");
        P4C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P4C.addDefault(BPL, "You have been banned by %bannername%!");
        P4C.addDefault(Btry, "You are banned from this server!");
        P4C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P4C.addDefault(now, "You not on the whitelist!");
        P4C.addDefault(fs, "This server is full!");
        P4C.addDefault(Ss, "Server has stopped!");
        P4C.options().copyDefaults(true);
        try {
            if (isEnabled()) P4C.save(P4);
        } catch (IOException e) {
            catcher(e, P4);
        }
        if (!P5.exists()) {
            try {
                P5.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P5.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P5C.load(P5);
        }
        catch (FileNotFoundException e){
            catcher(e, P5);
        }
        catch (IOException e){
            catcher(e, P5);
        } catch (InvalidConfigurationException e) {
            catcher(e, P5);
        }
        P5C.options().header(MESSAGES_CONFIG_HEADER);
        P5C.options().copyHeader(true);
        P5C.addDefault(Jmsg, "%name% has joined the game");
        P5C.addDefault(JPL, "Welcome to the server %name%!");
        P5C.addDefault(Lmsg, "%name% has left the game");
        P5C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P5C.addDefault(KPL, "You has been kicked by %kickername%!");
        P5C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P5C.addDefault(BPL, "You have been banned by %bannername%!");
        P5C.addDefault(Btry, "You are banned from this server!");
        P5C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P5C.addDefault(now, "You not on the whitelist!");
        P5C.addDefault(fs, "This server is full!");
        P5C.addDefault(Ss, "Server has stopped!");
        P5C.options().copyDefaults(true);
        try {
            if (isEnabled()) P5C.save(P5);
        } catch (IOException e) {
            catcher(e, P5);
        }
        if (!P6.exists()) {
            try {
                P6.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P6.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P6C.load(P6);
        }
        catch (FileNotFoundException e){
            catcher(e, P6);
        }
        catch (IOException e){
            catcher(e, P6);
        } catch (InvalidConfigurationException e) {
            catcher(e, P6);
        }
        P6C.options().header(MESSAGES_CONFIG_HEADER);
        P6C.options().copyHeader(true);
        P6C.addDefault(Jmsg, "%name% has joined the game");
        P6C.addDefault(JPL, "Welcome to the server %name%!");
        P6C.addDefault(Lmsg, "%name% has left the game");
        P6C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P6C.addDefault(KPL, "You has been kicked by %kickername%!");
        P6C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P6C.addDefault(BPL, "You have been banned by %bannername%!");
        P6C.addDefault(Btry, "You are banned from this server!");
        P6C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P6C.addDefault(now, "You not on the whitelist!");
        P6C.addDefault(fs, "This server is full!");
        P6C.addDefault(Ss, "Server has stopped!");
        P6C.options().copyDefaults(true);
        try {
            if (isEnabled()) P6C.save(P6);
        } catch (IOException e) {
            catcher(e, P6);
        }
        if (!P7.exists()) {
            try {
                P7.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P7.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P7C.load(P7);
        }
        catch (FileNotFoundException e){
            catcher(e, P7);
        }
        catch (IOException e){
            catcher(e, P7);
        } catch (InvalidConfigurationException e) {
            catcher(e, P7);
        }
        P7C.options().header(MESSAGES_CONFIG_HEADER);
        P7C.options().copyHeader(true);
        P7C.addDefault(Jmsg, "%name% has joined the game");
        P7C.addDefault(JPL, "Welcome to the server %name%!");
        P7C.addDefault(Lmsg, "%name% has left the game");
        P7C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P7C.addDefault(KPL, "You has been kicked by %kickername%!");
        P7C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P7C.addDefault(BPL, "You have been banned by %bannername%!");
        P7C.addDefault(Btry, "You are banned from this server!");
        P7C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P7C.addDefault(now, "You not on the whitelist!");
        P7C.addDefault(fs, "This server is full!");
        P7C.addDefault(Ss, "Server has stopped!");
        P7C.options().copyDefaults(true);
        try {
            if (isEnabled()) P7C.save(P7);
        } catch (IOException e) {
            catcher(e, P7);
        }
        if (!P8.exists()) {
            try {
                P8.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P8.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P8C.load(P8);
        }
        catch (FileNotFoundException e){
            catcher(e, P8);
        }
        catch (IOException e){
            catcher(e, P8);
        } catch (InvalidConfigurationException e) {
            catcher(e, P8);
        }
        P8C.options().header(MESSAGES_CONFIG_HEADER);
        P8C.options().copyHeader(true);
        P8C.addDefault(Jmsg, "%name% has joined the game");
        P8C.addDefault(JPL, "Welcome to the server %name%!");
        P8C.addDefault(Lmsg, "%name% has left the game");
        P8C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P8C.addDefault(KPL, "You has been kicked by %kickername%!");
        P8C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P8C.addDefault(BPL, "You have been banned by %bannername%!");
        P8C.addDefault(Btry, "You are banned from this server!");
        P8C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P8C.addDefault(now, "You not on the whitelist!");
        P8C.addDefault(fs, "This server is full!");
        P8C.addDefault(Ss, "Server has stopped!");
        P8C.options().copyDefaults(true);
        try {
            if (isEnabled()) P8C.save(P8);
        } catch (IOException e) {
            catcher(e, P8);
        }
        if (!P9.exists()) {
            try {
                P9.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P9.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P9C.load(P9);
        }
        catch (FileNotFoundException e){
            catcher(e, P9);
        }
        catch (IOException e){
            catcher(e, P9);
        } catch (InvalidConfigurationException e) {
            catcher(e, P9);
        }
        P9C.options().header(MESSAGES_CONFIG_HEADER);
        P9C.options().copyHeader(true);
        P9C.addDefault(Jmsg, "%name% has joined the game");
        P9C.addDefault(JPL, "Welcome to the server %name%!");
        P9C.addDefault(Lmsg, "%name% has left the game");
        P9C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P9C.addDefault(KPL, "You has been kicked by %kickername%!");
        P9C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P9C.addDefault(BPL, "You have been banned by %bannername%!");
        P9C.addDefault(Btry, "You are banned from this server!");
        P9C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P9C.addDefault(now, "You not on the whitelist!");
        P9C.addDefault(fs, "This server is full!");
        P9C.addDefault(Ss, "Server has stopped!");
        P9C.options().copyDefaults(true);
        try {
            if (isEnabled()) P9C.save(P9);
        } catch (IOException e) {
            catcher(e, P9);
        }
        // 10.yml is the last numbered file; no file beyond P10 is created or read, so a higher
        // number needs its own File and configuration fields and a block like this one.
        if (!P10.exists()) {
            try {
                P10.createNewFile();
            } catch (IOException e) {
                log.info(ansi().fg(Color.RED).bold().toString() + "ERROR!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString() + " Cannot create the File! (" + P10.getName() + ")");
                e.printStackTrace();
                log.info(ansi().fg(Color.RED).bold().toString() + "DISABLING!" + ansi().a(Attribute.RESET).fg(Color.DEFAULT).toString());
                this.getServer().getPluginManager().disablePlugin(this);
            }
        }
        try{
            P10C.load(P10);
        }
        catch (FileNotFoundException e){
            catcher(e, P10);
        }
        catch (IOException e){
            catcher(e, P10);
        } catch (InvalidConfigurationException e) {
            catcher(e, P10);
        }
        P10C.options().header(MESSAGES_CONFIG_HEADER);
        P10C.options().copyHeader(true);
        P10C.addDefault(Jmsg, "%name% has joined the game");
        P10C.addDefault(JPL, "Welcome to the server %name%!");
        P10C.addDefault(Lmsg, "%name% has left the game");
        P10C.addDefault(Kmsg, "%kickedname% has been kicked by %kickername%!");
        P10C.addDefault(KPL, "You has been kicked by %kickername%!");
        P10C.addDefault(Bmsg, "%bannedname% has been banned by %bannername%!");
        P10C.addDefault(BPL, "You have been banned by %bannername%!");
        P10C.addDefault(Btry, "You are banned from this server!");
        P10C.addDefault(Pmsg, "%pardonedname% has been pardoned by %pardonername%!");
        P10C.addDefault(now, "You not on the whitelist!");
        P10C.addDefault(fs, "This server is full!");
        P10C.addDefault(Ss, "Server has stopped!");
        P10C.options().copyDefaults(true);
        try {
            // Last save of the method; after it returns, onEnable goes on to attach the command
            // executors whatever happened above.
            if (isEnabled()) P10C.save(P10);
        } catch (IOException e) {
            catcher(e, P10);
        }
    }
    /**
     * Expands color tokens in a message and returns a new string; each replaceAll returns a fresh
     * string, so the argument itself is not changed. A null argument throws NullPointerException
     * at the first call. Matching is case-sensitive, so a token such as &red is left as written.
     */
    public String colorize(String announce) {
        // replaceAll treats its first argument as a regular expression, but these tokens hold only
        // letters and underscores, so they match literally. A token also matches as a prefix, so
        // &REDalert becomes the red color code followed by alert.
        announce = announce.replaceAll("&AQUA", ChatColor.AQUA.toString());
        announce = announce.replaceAll("&BLACK", ChatColor.BLACK.toString());
        announce = announce.replaceAll("&BLUE", ChatColor.BLUE.toString());
        // No named token is a prefix of another, since the dark forms all start with &DARK_, and
        // the color strings inserted contain no &. The order of these lines therefore does not
        // change the result.
        announce = announce.replaceAll("&DARK_AQUA", ChatColor.DARK_AQUA.toString());
        announce = announce.replaceAll("&DARK_BLUE", ChatColor.DARK_BLUE.toString());
        announce = announce.replaceAll("&DARK_GRAY", ChatColor.DARK_GRAY.toString());
        announce = announce.replaceAll("&DARK_GREEN", ChatColor.DARK_GREEN.toString());
        announce = announce.replaceAll("&DARK_PURPLE", ChatColor.DARK_PURPLE.toString());
        announce = announce.replaceAll("&DARK_RED", ChatColor.DARK_RED.toString());
        announce = announce.replaceAll("&GOLD", ChatColor.GOLD.toString());
        announce = announce.replaceAll("&GRAY", ChatColor.GRAY.toString());
        announce = announce.replaceAll("&GREEN", ChatColor.GREEN.toString());
        announce = announce.replaceAll("&LIGHT_PURPLE", ChatColor.LIGHT_PURPLE.toString());
        announce = announce.replaceAll("&RED", ChatColor.RED.toString());
        announce = announce.replaceAll("&WHITE", ChatColor.WHITE.toString());
        announce = announce.replaceAll("&YELLOW", ChatColor.YELLOW.toString());
        // &new becomes a line break inside the message and must be spelled in lower case. Because
        // n lies outside a-f, the short-code rule below never consumes it.
        announce = announce.replaceAll("&new", "\n");
        // turn short codes like &a or &4 into Minecraft section-sign color codes
        announce = announce.replaceAll("(&([a-f0-9]))", "§$2");
        // A message with no tokens comes back with the same content.
        return announce;
    }
}
