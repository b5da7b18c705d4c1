/*
 * Handles /pardon by broadcasting the text stored in NotOpC under plugin.Pmsg, with %pardonername%
 * set to the player's name or Settings.ConsoleName and %pardonedname% set to the first argument.
 * It then clears the ban flag of the offline player of that name.
 */
package LHC.Announcements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AnnouncementsPardonCommand implements CommandExecutor {

	private Announcements plugin;

	public AnnouncementsPardonCommand(Announcements instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[])
	{   
		String PMsg;

		try
		{
			if (cmd.getName().equalsIgnoreCase("pardon")) 
			{
				if(sender instanceof Player)
				{
					Player player = (Player) sender;

					PMsg = plugin.NotOpC.getString(plugin.Pmsg);


					// With no argument, args[0] throws while the broadcast call is still being
					// built, so nothing is sent or unbanned and the catch prints the usage line.
					plugin.getServer().broadcastMessage(plugin.colorize(PMsg).replaceAll( "%pardonername%", player.getName()).replaceAll("%pardonedname%", args[0]));
					plugin.getServer().getOfflinePlayer(args[0]).setBanned(false);

				}
				else
				{
					PMsg = plugin.NotOpC.getString(plugin.Pmsg);

					plugin.getServer().broadcastMessage(plugin.colorize(PMsg).replaceAll( "%pardonername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%pardonedname%", args[0]));
					plugin.getServer().getOfflinePlayer(args[0]).setBanned(false);
				}
			}
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			sender.sendMessage(ChatColor.RED + "Usage: /pardon <Player>");
		}
		return true;
	}
}
