/*
 * Handles /stop by kicking every online player with the colorized NotOpC text at
 * Messages.ServerStop.MessageToPlayers and then shutting the server down. A Player sender goes
 * straight to this; any other sender must be op and pass no arguments.
 */
package LHC.Announcements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AnnouncementsStopCommand
  implements CommandExecutor
{
  private Announcements plugin;

  public AnnouncementsStopCommand(Announcements plugin)
  {
    this.plugin = plugin;
  }

  public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("stop")) {
      if (sender instanceof Player)
      {
        Player[] players = this.plugin.getServer().getOnlinePlayers();
        for (Player p : players) {
          String Ss = this.plugin.NotOpC.getString("Messages.ServerStop.MessageToPlayers");

          p.kickPlayer(this.plugin.colorize(Ss));
        }
        this.plugin.getServer().shutdown();
      }
      else {
        // Any argument from a non-Player sender stops the command with a usage message, yet still
        // returns true.
        if (args.length == 0) {
          if (sender.isOp()) {
            Player[] players = this.plugin.getServer().getOnlinePlayers();
            for (Player p : players) {
              if (p == null) {
                this.plugin.getServer().shutdown();
              }
              String Ss = this.plugin.NotOpC.getString("Messages.ServerStop.MessageToPlayers");
              p.kickPlayer(this.plugin.colorize(Ss));
            }
            this.plugin.getServer().shutdown();
            return true;
          } else {
            sender.sendMessage(ChatColor.RED + "You don't have permission to do that!");
            // The false return makes Bukkit also send the command's usage text after the refusal.
            return false;
          }
        } else {
          sender.sendMessage(ChatColor.RED + "Usage: /stop");
          return true;
        }
      }
    }
    // Also reached by the Player branch after shutdown, since that branch has no return of its
    // own.
    return false;
  }
}
