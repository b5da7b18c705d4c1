package LHC.Announcements;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listens for join, quit and login events and picks the message for each one from the plugin's
 * config sections. The op and non-op texts come from OpC and NotOpC. The ten permission groups
 * An.1 to An.10 each have their own section, P1C to P10C.
 */
public class AnnoucementsPListener implements Listener {
    Announcements plugin;

    public AnnoucementsPListener(Announcements instance) {
        this.plugin = instance;
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Both settings are read on every event, so a changed value in mainConfigC applies to the
        // next join without re-registering this listener. When UsePermissions is true, the op and
        // non-op split is bypassed entirely.
        boolean boolperm = plugin.mainConfigC.getBoolean("Settings.UsePermissions");
        boolean boolopmsg = plugin.mainConfigC.getBoolean("Settings.OpMessages");
        
        Player player = event.getPlayer();
        
        // These non-op texts are read before any branch because both the plain path and the non-op
        // half of the op path use them.
        String JPL = plugin.NotOpC.getString("Messages.Join.MessageToPlayer");
        String JMsg = plugin.NotOpC.getString("Messages.Join.MessageToAll");
        
        //Regular
        if (boolperm == false) {
            // OpMessages only matters when permissions are off. With it on, ops get the OpC texts
            // and everyone else gets the NotOpC texts.
            if (boolopmsg == true) {
                //Op
                if (player.isOp()) {
                    String JOpPL = plugin.OpC.getString("Messages.Join.MessageToPlayer");
                    // The player text is colorized before %name% is replaced. Colour codes inside
                    // a player name are therefore left as typed rather than turned into colours.
                    player.sendMessage(plugin.colorize(JOpPL).replaceAll("%name%", player.getName()));
                    
                    String JOpMsg = plugin.OpC.getString("Messages.Join.MessageToAll");
                    // Setting the join message replaces the server's default broadcast for this
                    // join.
                    event.setJoinMessage(plugin.colorize(JOpMsg).replaceAll("%name%", player.getName()));
                }

                else {
                    player.sendMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
                    event.setJoinMessage(plugin.colorize(JMsg).replaceAll("%name%", player.getName()));
                }
            } else {
                player.sendMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
                event.setJoinMessage(plugin.colorize(JMsg).replaceAll("%name%", player.getName()));
            }
        } else {
        // Permissions
            // The welcome is sent once, after the checks, so the last group held wins it as well.
            String welcome = null;
            if (player.hasPermission("An.1")) {
                String JPermPL = plugin.P1C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P1C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            // Same shape as the An.1 block, using P2C. The variable names are reused because each
            // block has its own scope.
            if (player.hasPermission("An.2")) {
                String JPermPL = plugin.P2C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P2C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.3")) {
                String JPermPL = plugin.P3C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P3C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.4")) {
                String JPermPL = plugin.P4C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P4C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.5")) {
                String JPermPL = plugin.P5C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P5C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.6")) {
                String JPermPL = plugin.P6C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P6C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.7")) {
                String JPermPL = plugin.P7C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P7C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.8")) {
                String JPermPL = plugin.P8C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P8C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.9")) {
                String JPermPL = plugin.P9C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P9C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            
            // Last check, so An.10 wins the broadcast over every lower group the player also
            // holds.
            if (player.hasPermission("An.10")) {
                String JPermPL = plugin.P10C.getString("Messages.Join.MessageToPlayer");
                String JPermMsg = plugin.P10C.getString("Messages.Join.MessageToAll");
            
                welcome = plugin.colorize(JPermPL).replaceAll("%name%", player.getName());
                event.setJoinMessage(plugin.colorize(JPermMsg).replaceAll("%name%", player.getName()));
            }
            if (welcome != null) {
                player.sendMessage(welcome);
            }
        }
    }
    
        @EventHandler
        public void onPlayerLeft(PlayerQuitEvent event) {
            boolean boolperm = plugin.mainConfigC.getBoolean("Settings.UsePermissions");
            boolean boolopmsg = plugin.mainConfigC.getBoolean("Settings.OpMessages");
            
            Player player = event.getPlayer();
            // Non-op leave text, shared by the non-op branch and by the branch taken when
            // OpMessages is off.
            String Lmsg = plugin.NotOpC.getString("Messages.Left.MessageToAll");
            
            //Regular
        if (boolperm == false) {
            // There are no braces here, so the else below belongs to this if (boolopmsg == true)
            // and not to the isOp check.
            if (boolopmsg == true)
                if (player.isOp()) {
                    String OpLmsg = plugin.OpC.getString("Messages.Left.MessageToAll");
                    event.setQuitMessage(plugin.colorize(OpLmsg).replaceAll("%name%", player.getName()));
                } else {
                    event.setQuitMessage(plugin.colorize(Lmsg).replaceAll("%name%", player.getName()));
                }
            else {
                event.setQuitMessage(plugin.colorize(Lmsg).replaceAll("%name%", player.getName()));
            }
        } else {
        // Permissions
            if (player.hasPermission("An.1")) {
                String JPL = plugin.P1C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
                
            }
            
            if (player.hasPermission("An.2")) {
                String JPL = plugin.P2C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
                
            }
            
            if (player.hasPermission("An.3")) {
                String JPL = plugin.P3C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.4")) {
                String JPL = plugin.P4C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.5")) {
                String JPL = plugin.P5C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.6")) {
                String JPL = plugin.P6C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.7")) {
                String JPL = plugin.P7C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.8")) {
                String JPL = plugin.P8C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            if (player.hasPermission("An.9")) {
                String JPL = plugin.P9C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
            
            // Checked last, so An.10 overrides any lower group.
            if (player.hasPermission("An.10")) {
                String JPL = plugin.P10C.getString("Messages.Left.MessageToAll");
                event.setQuitMessage(plugin.colorize(JPL).replaceAll("%name%", player.getName()));
            }
        }
    }
    
    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        boolean boolperm = plugin.mainConfigC.getBoolean("Settings.UsePermissions");
        boolean boolopmsg = plugin.mainConfigC.getBoolean("Settings.OpMessages");
        Player player = event.getPlayer();
        // The kick message is only shown when the result is a kick. ALLOWED and any other result
        // fall through to default and are left untouched.
        switch (event.getResult()) {
            // None of the whitelist texts replace %name%.
            case KICK_WHITELIST:
                if (boolperm == false && boolopmsg == true && player.isOp()) {
                    String opnow = plugin.OpC.getString("Messages.NotOnWhitelist.MessageToPlayer");
                    event.setKickMessage(plugin.colorize(opnow));
                } else if (boolperm == true) {
                        if (player.hasPermission("An.1")) {
                            
                            String now = plugin.P1C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.2")) {
                            
                            String now = plugin.P2C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        }
                        if (player.hasPermission("An.3")) {
                            
                            String now = plugin.P3C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.4")) {
                            
                            String now = plugin.P4C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.5")) {
                            
                            String now = plugin.P5C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.6")) {
                            
                            String now = plugin.P6C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.7")) {
                            
                            String now = plugin.P7C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.8")) {
                            
                            String now = plugin.P8C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.9")) {
                            
                            String now = plugin.P9C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        } 
                        if (player.hasPermission("An.10")) {
                            
                            String now = plugin.P10C.getString("Messages.NotOnWhitelist.MessageToPlayer");
                            event.setKickMessage(plugin.colorize(now));
                        }
                        //Not OP, or OpMessages off
                    } else {
                        String nownot = plugin.NotOpC.getString("Messages.NotOnWhitelist.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(nownot));
                        }
                break;
            // Read up front even though only the non-op path without permissions uses it.
            case KICK_FULL:
                String F = plugin.NotOpC.getString("Messages.FullServer.MessageToPlayer");
                // With permissions off and an op joining, the kick message is left as the server
                // set it.
                if (boolperm == false) {
                    if (player.isOp()) {
                    } else {
                        event.setKickMessage(plugin.colorize(F));
                    }
                } else {
                        //Perms
                    if (player.hasPermission("An.1")) {
                        
                        String P = plugin.P1C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.2")) {
                        
                        String P = plugin.P2C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.3")) {
                        
                        String P = plugin.P3C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.4")) {
                        
                        String P = plugin.P4C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.5")) {
                        
                        String P = plugin.P5C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.6")) {
                        
                        String P = plugin.P6C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.7")) {
                        
                        String P = plugin.P7C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.8")) {
                        
                        String P = plugin.P8C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.9")) {
                        
                        String P = plugin.P9C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                    if (player.hasPermission("An.10")) {
                        
                        String P = plugin.P10C.getString("Messages.FullServer.MessageToPlayer");
                        event.setKickMessage(plugin.colorize(P));
                    }
                }
                break;
                
            // A banned login uses TryToJoinMessage, not a MessageToPlayer key. %name% is not
            // replaced in any of these texts.
            case KICK_BANNED:
                // Shared by the non-op branch and by the branch taken when OpMessages is off.
                String B = plugin.NotOpC.getString("Messages.Ban.TryToJoinMessage");
                if (boolperm == false) {
                    // Follows the same op and non-op split as the join handler. OpC is only
                    // consulted when OpMessages is true.
                    if (boolopmsg == true) {
                        if (player.isOp()) {
                            String OpB = plugin.OpC.getString("Messages.Ban.TryToJoinMessage");
                            event.setKickMessage(plugin.colorize(OpB));
                        } else {
                            event.setKickMessage(plugin.colorize(B));
                        }
                    } else {
                        event.setKickMessage(plugin.colorize(B));
                    }
                } else {
                    // Perms

                    if (player.hasPermission("An.1")) {
                        
                        String BP = plugin.P1C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.2")) {
                        
                        String BP = plugin.P2C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.3")) {
                        
                        String BP = plugin.P3C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.4")) {
                        
                        String BP = plugin.P4C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.5")) {
                        
                        String BP = plugin.P5C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.6")) {
                        
                        String BP = plugin.P6C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.7")) {
                        
                        String BP = plugin.P7C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.8")) {
                        
                        String BP = plugin.P8C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.9")) {
                        
                        String BP = plugin.P9C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    } 
                    if (player.hasPermission("An.10")) {
                        
                        String BP = plugin.P10C.getString("Messages.Ban.TryToJoinMessage");
                        event.setKickMessage(plugin.colorize(BP));
                    }
                    
                }
                break;
                
            // Every other login result keeps whatever kick message the server already set.
            default:
                break;  
        }
   }    
}
