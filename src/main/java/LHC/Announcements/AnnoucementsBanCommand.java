/*
 * Handles the ban command: an operator names a player, who is kicked with a configured reason, a
 * configured message is broadcast to the server, and the name is marked banned. The texts come
 * from configuration objects held by the plugin instance. Which one is used depends on two main
 * settings and the target's op status, or, when permissions are enabled, on the first An.1 to
 * An.10 permission the target holds. Player senders and all other senders run the same selection
 * and differ only in what fills %bannername%: the player's name, or the Settings.ConsoleName
 * value. A target who is not online is banned by name with a broadcast but no kick.
 */
package LHC.Announcements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AnnoucementsBanCommand implements CommandExecutor {
	/**
	 * Plugin instance that gives access to the main settings, the op, non-op and numbered tier
	 * texts, and the BPL and Bmsg keys. All of these are read through it when a command runs, not
	 * copied here.
	 */
	private Announcements plugin;
	/**
	 * Keeps the given instance; nothing is read from it until a command runs.
	 */
	public AnnoucementsBanCommand(Announcements instance){
		plugin = instance;
	}
	

	/**
	 * Always returns true, whether a ban happened, the sender lacked op, or the name was missing.
	 * A missing name is reported through the catch at the end, while a non-op sender gets no reply
	 * at all.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		try{
			// Both settings are read on every call, before the command name is checked, so each
			// /ban uses the values the main config holds at that moment.
			boolean boolperm = plugin.mainConfigC.getBoolean("Settings.UsePermissions");
			boolean boolopmsg = plugin.mainConfigC.getBoolean("Settings.OpMessages");
		// Any other command name routed to this executor falls through and still returns true
		// without output.
		if(cmd.getName().equalsIgnoreCase("ban")){
			// With no argument, args[0] throws here, before the sender or op check, so any sender,
			// op or not, sees the usage line. Only the first argument is used and extra words are
			// ignored. A null result means no online player has exactly that name, which sends the
			// op's path to its offline branch.
			Player target = plugin.getServer().getPlayerExact(args[0]);
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// A player who is not op gets no message, and nothing is kicked or banned.
			if(player.isOp()){
				if(target != null){
					// With Settings.UsePermissions off, the texts depend on OpMessages and the
					// target's op status. With it on, op status is ignored and the An.N tiers
					// decide.
					if(!boolperm){
					
						// With OpMessages off, op and non-op targets alike get the non-op texts,
						// so the OpC config is read only when OpMessages is on and UsePermissions
						// is off.
						if(boolopmsg){
							
							if(target.isOp()){
							// The BPL key gives the kick text and the Bmsg key the broadcast text
							// in each config. For example, a kick text of "%bannername% banned
							// %bannedname%" with op Mod banning Bob kicks Bob with "Mod banned
							// Bob". Names are substituted after colorize runs, so colorize only
							// ever sees the template.
							String BOPL = plugin.OpC.getString(plugin.BPL);
							String BOPMsg = plugin.OpC.getString(plugin.Bmsg);	
							// replaceAll treats its replacement as a regex replacement, so a '$'
							// or '\' in a substituted name throws. Only a missing argument is caught
							// below as a usage error; this exception reaches the server.
							target.kickPlayer(plugin.colorize(BOPL).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(BOPMsg).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							// In every online branch the ban flag is set only after the kick and
							// the broadcast have been sent.
							target.setBanned(true);
							}
							else{
								// A non-op target with OpMessages on takes the same kick,
								// broadcast and ban steps, with texts from the non-op config.
								String BPL = plugin.NotOpC.getString(plugin.BPL);
								String BMsg = plugin.NotOpC.getString(plugin.Bmsg);	
								target.kickPlayer(plugin.colorize(BPL).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(BMsg).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
								target.setBanned(true);
								}
						}else{
							// Reached for every target, op or not, when OpMessages is off.
							String BPL = plugin.NotOpC.getString(plugin.BPL);
							String BMsg = plugin.NotOpC.getString(plugin.Bmsg);	
							target.kickPlayer(plugin.colorize(BPL).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(BMsg).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
					}else{
						// The tier checks are else-ifs: the first An.N the target holds, counting
						// from An.1, gives the texts. A target holding none gets the non-op texts.
						if(target.hasPermission("An.1")){
							// Each tier reads both texts from its matching config, P1C for An.1
							// through P10C for An.10. For example, a target holding An.3 and An.7
							// gets the P3C texts, because the An.3 check runs first.
							String P = plugin.P1C.getString(plugin.BPL);
							String M = plugin.P1C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
						}
						else if(target.hasPermission("An.2")){
							String P = plugin.P2C.getString(plugin.BPL);
							String M = plugin.P2C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
						}
						else if(target.hasPermission("An.3")){
							String P = plugin.P3C.getString(plugin.BPL);
							String M = plugin.P3C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.4")){
							String P = plugin.P4C.getString(plugin.BPL);
							String M = plugin.P4C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.5")){
							String P = plugin.P5C.getString(plugin.BPL);
							String M = plugin.P5C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.6")){
							String P = plugin.P6C.getString(plugin.BPL);
							String M = plugin.P6C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.7")){
							String P = plugin.P7C.getString(plugin.BPL);
							String M = plugin.P7C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.8")){
							String P = plugin.P8C.getString(plugin.BPL);
							String M = plugin.P8C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.9")){
							String P = plugin.P9C.getString(plugin.BPL);
							String M = plugin.P9C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.10")){
							String P = plugin.P10C.getString(plugin.BPL);
							String M = plugin.P10C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else{
							// A target with none of the ten permissions falls back to the non-op
							// texts, the same ones the permissions-off path uses.
							String P = plugin.NotOpC.getString(plugin.BPL);
							String M = plugin.NotOpC.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
						}
					}
				}else{
					// The target is not online, so there is no player to kick. The broadcast uses
					// the Bmsg text from the non-op file with the names filled in, and the name is
					// banned as an offline player.
					String M = plugin.NotOpC.getString(plugin.Bmsg);
					// %bannedname% gets args[0] exactly as typed, because there is no online
					// player to take a name from. For example, "/ban bob" broadcasts "bob" even if
					// the account is spelled differently.
					plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", player.getName()).replaceAll("%bannedname%", args[0]));
					// The ban is recorded against the typed name through getOfflinePlayer, which
					// needs no player to be online.
					plugin.getServer().getOfflinePlayer(args[0]).setBanned(true);
				}
			}
		}
		else{
			
			//Console
			if(sender.isOp()){
				// From here on the branches mirror the player path one for one; the only
				// difference is the %bannername% value.
				if(target != null){
					if(!boolperm){
					
						if(boolopmsg){
							
							if(target.isOp()){
							String BOPL = plugin.OpC.getString(plugin.BPL);
							String BOPMsg = plugin.OpC.getString(plugin.Bmsg);	
							// Settings.ConsoleName is read again for each substitution, twice per
							// branch, and fills %bannername% in both the kick and the broadcast.
							// For example, a ConsoleName of Server turns the earlier template into
							// "Server banned Bob".
							target.kickPlayer(plugin.colorize(BOPL).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(BOPMsg).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
							else{
								String BPL = plugin.NotOpC.getString(plugin.BPL);
								String BMsg = plugin.NotOpC.getString(plugin.Bmsg);	
								target.kickPlayer(plugin.colorize(BPL).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(BMsg).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
								target.setBanned(true);
								}
						}else{
							String BPL = plugin.NotOpC.getString(plugin.BPL);
							String BMsg = plugin.NotOpC.getString(plugin.Bmsg);	
							target.kickPlayer(plugin.colorize(BPL).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(BMsg).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
					}else{
						// As in the player path, only the first An.N tier the target holds fires.
						if(target.hasPermission("An.1")){
							// The tier order is the same as in the player path, with An.1 checked
							// first, so a target holding An.2 and An.9 gets the P2C texts.
							String P = plugin.P1C.getString(plugin.BPL);
							String M = plugin.P1C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
						}
						else if(target.hasPermission("An.2")){
							String P = plugin.P2C.getString(plugin.BPL);
							String M = plugin.P2C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
						}
						else if(target.hasPermission("An.3")){
							String P = plugin.P3C.getString(plugin.BPL);
							String M = plugin.P3C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.4")){
							String P = plugin.P4C.getString(plugin.BPL);
							String M = plugin.P4C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.5")){
							String P = plugin.P5C.getString(plugin.BPL);
							String M = plugin.P5C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.6")){
							String P = plugin.P6C.getString(plugin.BPL);
							String M = plugin.P6C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.7")){
							String P = plugin.P7C.getString(plugin.BPL);
							String M = plugin.P7C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.8")){
							String P = plugin.P8C.getString(plugin.BPL);
							String M = plugin.P8C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.9")){
							String P = plugin.P9C.getString(plugin.BPL);
							String M = plugin.P9C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else if(target.hasPermission("An.10")){
							String P = plugin.P10C.getString(plugin.BPL);
							String M = plugin.P10C.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
							}
						else{
							// No tier matched, so the non-op texts are used, as for a player
							// sender.
							String P = plugin.NotOpC.getString(plugin.BPL);
							String M = plugin.NotOpC.getString(plugin.Bmsg);
							target.kickPlayer(plugin.colorize(P).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", target.getName()));
							target.setBanned(true);
						}
					}
				}else{
					// Only the Bmsg text is read here; no kick text is needed, because there is
					// nobody online to kick.
					String M = plugin.NotOpC.getString(plugin.Bmsg);
					plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%bannername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%bannedname%", args[0]));
					// This is the offline fallback for the console, as the player one.
					plugin.getServer().getOfflinePlayer(args[0]).setBanned(true);
				}
			}
		}
		}
		}catch(ArrayIndexOutOfBoundsException e){
			// Reached only when args is empty. The usage text always names /ban, whatever label
			// the sender typed.
			sender.sendMessage(ChatColor.RED + "Usage: /ban <Player>");
			
		}
		// Returning true keeps Bukkit from also printing the command's usage from the plugin
		// description, as it would after a successful ban.
		return true;
	}
}
