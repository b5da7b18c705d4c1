/*
 * Carries out /kick for an op sender: it finds the online player named by the first argument,
 * picks a kick-screen text and a broadcast text from one configuration source, fills %kickername%
 * and %kickedname%, kicks the target and broadcasts. Console and Player senders take separate but
 * matching branches; the kicker name is Settings.ConsoleName for the console and the player's name
 * otherwise. With Settings.UsePermissions on, the first of An.1 to An.10 the target holds selects
 * P1C to P10C, else NotOpC. With it off, Settings.OpMessages on sends op targets to OpC and others
 * to NotOpC, and with both off NotOpC serves everyone.
 */
package LHC.Announcements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Keeps no state of its own beyond the plugin reference, so every call rereads both settings and
 * all texts from configuration.
 */
public class AnnouncementsKickCommand implements CommandExecutor {

	/**
	 * Shared plugin instance supplying the server, every configuration source read here, the key
	 * fields KPL and Kmsg used to look up both texts, and colorize.
	 */
	private Announcements plugin;

	public AnnouncementsKickCommand(Announcements instance) {
		this.plugin = instance;
	}

	/**
	 * Returns true after a kick, and false when the command name differs, the sender is not op or
	 * the target is not online; Bukkit answers a false return with the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[])
	{
		// getBoolean gives false for a missing path, so an absent setting leaves permission-based
		// selection off.
		boolean boolperm = plugin.mainConfigC.getBoolean("Settings.UsePermissions");

		// Consulted only when UsePermissions is off; it decides whether op targets get the OpC
		// texts instead of the NotOpC ones.
		boolean boolopmsg = plugin.mainConfigC.getBoolean("Settings.OpMessages");

		// Assigned only on the Player path; every console path returns before that point, so
		// player is never read while null.
		Player player = null;

		if (cmd.getName().equalsIgnoreCase("kick")) 
		{
			// Rejecting an empty argument list here means every later args[0] has an element to
			// read.
			if (args.length==0) {
				sender.sendMessage(ChatColor.RED + "Usage: /kick <Player>");
				return true;
			}

			try
			{
				//Checks if the sender was a console.
				if (!(sender instanceof Player))
				{
					// getPlayerExact returns null unless an online player's full name matches
					// args[0]; a name prefix finds nobody.
					Player target = plugin.getServer().getPlayerExact(args[0]);

					// A non-Player sender that is not op drops to the return false at the end of
					// this block without any message of its own.
					if (sender.isOp())
					{
						//Checks if player is kickable.
						if (target != null)
						{
							// The texts chosen here match those the Player path below picks for
							// the same settings; only the kicker name differs.
							if (boolperm == false)
							{
								//If usepermissions set to false, then do this;

								if (boolopmsg)
								{
									// Op status matters only when OpMessages is on: then op
									// targets get the OpC texts and all other targets the NotOpC
									// texts.
									if (target.isOp())
									{
										//Kick op
										String KOPL = plugin.OpC.getString(plugin.KPL);
										// Every branch reads its pair from a single source with
										// the same two keys: plugin.KPL for the text shown to the
										// kicked player and plugin.Kmsg for the broadcast.
										String KOMsg = plugin.OpC.getString(plugin.Kmsg);

										// colorize runs on the raw config text before the
										// placeholders are filled, so the inserted names never
										// pass through it. Example: ConsoleName "Server" and text
										// "%kickername% removed %kickedname%" when kicking Player1
										// give "Server removed Player1".
										target.kickPlayer(plugin.colorize(KOPL).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
										// The kick happens first; the broadcast is then built from
										// the second text and sent to the whole server, reusing
										// the name read from the kicked target.
										plugin.getServer().broadcastMessage(plugin.colorize(KOMsg).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
										return true;
									}
									else
									{
										//Kick not op
										String KPL = plugin.NotOpC.getString(plugin.KPL);
										String KMsg = plugin.NotOpC.getString(plugin.Kmsg);

										target.kickPlayer(plugin.colorize(KPL).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
										plugin.getServer().broadcastMessage(plugin.colorize(KMsg).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
										return true;
									}

								}
								else
								{
									//Works no matter op status.
									String KPL = plugin.NotOpC.getString(plugin.KPL);
									// With OpMessages off, the target's op status is never checked
									// on this path.
									String KMsg = plugin.NotOpC.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(KPL).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(KMsg).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									return true;
								}


							}
							else
							{
								//Permission usage

								if (target.hasPermission("An.1")) 
								{
									//Kick user; An.1

									String P = plugin.P1C.getString(plugin.KPL);
									String M = plugin.P1C.getString(plugin.Kmsg);

									// The chain tests An.1 through An.10 in order and stops at the
									// first match, so a target holding both An.2 and An.5 gets the
									// P2C texts.
									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									// Unlike the op branches, the permission branches do not
									// return on their own; each falls through to the single return
									// true after the chain.
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));  
								}

								else if (target.hasPermission("An.2")) 
								{
									//Kick user; An.2

									String P = plugin.P2C.getString(plugin.KPL);
									String M = plugin.P2C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName())); 
								}

								else if (target.hasPermission("An.3")) 
								{   
									//Kick user; An.3

									String P = plugin.P3C.getString(plugin.KPL);
									String M = plugin.P3C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
								}

								else if (target.hasPermission("An.4"))   
								{
									//Kick user; An.4

									String P = plugin.P4C.getString(plugin.KPL);
									String M = plugin.P4C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
								}

								else if (target.hasPermission("An.5")) 
								{
									//Kick user; An.5

									String P = plugin.P5C.getString(plugin.KPL);
									String M = plugin.P5C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));	
								}  

								else if (target.hasPermission("An.6")) 
								{
									//Kick user; An.6

									String P = plugin.P6C.getString(plugin.KPL);
									String M = plugin.P6C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
								}
								else if (target.hasPermission("An.7")) 
								{
									//Kick user; An.7

									String P = plugin.P7C.getString(plugin.KPL);
									String M = plugin.P7C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
								}

								else if (target.hasPermission("An.8")) 
								{
									//Kick user; An.8

									String P = plugin.P8C.getString(plugin.KPL);
									String M = plugin.P8C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));  
								} 

								else if (target.hasPermission("An.9")) 
								{
									//Kick user; An.9

									String P = plugin.P9C.getString(plugin.KPL);
									String M = plugin.P9C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));  
								} 

								else if (target.hasPermission("An.10")) 
								{
									//Kick user; An.10

									String P = plugin.P10C.getString(plugin.KPL);
									String M = plugin.P10C.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));  
								}
								else
								{
									//Kick user without An.N: the non-op texts.

									String P = plugin.NotOpC.getString(plugin.KPL);
									// Reached when the target holds none of the ten nodes; such a
									// target then gets the same texts as a non-op target under
									// OpMessages.
									String M = plugin.NotOpC.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", plugin.mainConfigC.getString("Settings.ConsoleName")).replaceAll("%kickedname%", target.getName()));
								}
								return true;
							}
						} 
						else
						{
							//target = null
							sender.sendMessage(ChatColor.RED + "Cannot find the player \"" + args[0] + "\"! No kick.");
							// The not-found message is followed by Bukkit's usage reply because of
							// the false return.
							return false;
						}
					}
					// Reached only by a non-op sender that is not a Player.
					return false;
				}

				//sender was player.
				player = (Player) sender;
				Player target = plugin.getServer().getPlayerExact(args[0]);

				// A non-op Player gets no message from this method; the false return is the only
				// signal of the refusal.
				if (!(player.isOp())) 
				{
					return false;
				}
				else
				{
					//Checks if player is kickable.
					if (target != null)
					{
						// The Player path tests the two settings in the opposite order to the
						// console path, but each combination of values still selects the same
						// source.
						if (boolperm == true)
						{
							//Permission usage

							if (target.hasPermission("An.1")) 
							{
								//Kick user; An.1

								String P = plugin.P1C.getString(plugin.KPL);
								String M = plugin.P1C.getString(plugin.Kmsg);

								// On the Player path %kickername% takes the sending player's name
								// instead of Settings.ConsoleName.
								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));  
							}

							else if (target.hasPermission("An.2")) 
							{
								//Kick user; An.2

								String P = plugin.P2C.getString(plugin.KPL);
								String M = plugin.P2C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName())); 
							}

							else if (target.hasPermission("An.3")) 
							{   
								//Kick user; An.3

								String P = plugin.P3C.getString(plugin.KPL);
								String M = plugin.P3C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
							}

							else if (target.hasPermission("An.4"))   
							{
								//Kick user; An.4

								String P = plugin.P4C.getString(plugin.KPL);
								String M = plugin.P4C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
							}

							else if (target.hasPermission("An.5")) 
							{
								//Kick user; An.5

								String P = plugin.P5C.getString(plugin.KPL);
								String M = plugin.P5C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));	
							}  

							else if (target.hasPermission("An.6")) 
							{
								//Kick user; An.6

								String P = plugin.P6C.getString(plugin.KPL);
								String M = plugin.P6C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
							}

							else if (target.hasPermission("An.7")) 
							{
								//Kick user; An.7

								String P = plugin.P7C.getString(plugin.KPL);
								String M = plugin.P7C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
							}

							else if (target.hasPermission("An.8")) 
							{
								//Kick user; An.8

								String P = plugin.P8C.getString(plugin.KPL);
								String M = plugin.P8C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName())); 
							} 

							else if (target.hasPermission("An.9")) 
							{
								//Kick user; An.9

								String P = plugin.P9C.getString(plugin.KPL);
								String M = plugin.P9C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName())); 
							} 

							else if (target.hasPermission("An.10")) 
							{
								//Kick user; An.10

								String P = plugin.P10C.getString(plugin.KPL);
								String M = plugin.P10C.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));  
							}
							else
							{
								//Kick user without An.N: the non-op texts.

								String P = plugin.NotOpC.getString(plugin.KPL);
								String M = plugin.NotOpC.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(P).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(M).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
							}
							// Shared return for all ten permission branches and the fallback.
							return true;
						}
						else
						{
							//If usepermissions set to false, then do this;

							if (boolopmsg == false)
							{
								//Works no matter op status.
								String KPL = plugin.NotOpC.getString(plugin.KPL);
								String KMsg = plugin.NotOpC.getString(plugin.Kmsg);

								target.kickPlayer(plugin.colorize(KPL).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								plugin.getServer().broadcastMessage(plugin.colorize(KMsg).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
								return true;
							}
							else
							{
								if (!target.isOp())
								{
									//Kick not op
									String KPL = plugin.NotOpC.getString(plugin.KPL);
									String KMsg = plugin.NotOpC.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(KPL).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(KMsg).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
									return true;
								}
								else if (args.length != 0)
								{
									//Kick Op
									String KOPL = plugin.OpC.getString(plugin.KPL);
									String KOMsg = plugin.OpC.getString(plugin.Kmsg);

									target.kickPlayer(plugin.colorize(KOPL).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
									plugin.getServer().broadcastMessage(plugin.colorize(KOMsg).replaceAll("%kickername%", player.getName()).replaceAll("%kickedname%", target.getName()));
									return true;
								}
								else
								{
									sender.sendMessage("" + ChatColor.RED);
									return true;
								}
							}
						}
					}
					else
					{
						//target = null
						player.sendMessage(ChatColor.RED + "Cannot find the player \"" + args[0] + "\"! No kick.");
						return false;
					}
				}
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
				sender.sendMessage(ChatColor.RED + "Usage: /kick <Player>");
				return false;
			}
		}

		// Reached only when the command name is not kick, since every path inside that branch
		// returns.
		return false; 
	}
}
