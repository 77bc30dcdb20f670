/*
 * Bukkit plugin main class that, on enable, writes default settings into the config once (guarded
 * by a marker file in the data folder) and then registers the player listener. The blazingspeed
 * command prints an info banner when given no arguments, or reloads the config when given one
 * argument by a sender with the reload permission.
 */
package me.kevin636.BlazingSpeed;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BlazingSpeed extends JavaPlugin implements Listener {

    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Built during field initialisation with a reference to this plugin, before onEnable runs.
     */
    public final BSPlayerListener listener = new BSPlayerListener(this);
    public static BlazingSpeed plugin;

    public void onEnable() {
	try {
	    // Saving first writes config.yml, which also creates the data folder the marker file below
	    // is placed in.
	    this.saveConfig();
	    this.setupConfig(this.getConfig());
	    // Second save persists the defaults just set.
	    this.saveConfig();
	} catch (Exception e) {
	    // A failure is only printed, so event registration below still happens.
	    e.printStackTrace();
	}
	PluginManager pm = this.getServer().getPluginManager();
	pm.registerEvents(listener, this);
    }

    public void onDisable() {
    }

    private void setupConfig(FileConfiguration config) throws IOException {
	// Deleting the marker makes the next enable write all eight defaults again, overwriting edited
	// values.
	if (!(new File(this.getDataFolder(), "REMOVE_TO_RESET_CONFIG.file").exists())) {
	    (new File(this.getDataFolder(), "REMOVE_TO_RESET_CONFIG.file")).createNewFile();
	    config.options().header("Blazing Speed V1.3,  Created by: emberdev42");
	    config.set("BlazingSpeedItemID", 377);
	    config.set("BlazingSpeedDuration", 3);
	    config.set("ShowPermissionMessage", true);
	    config.set("ShowUseAndWoreOffMessage", true);
	    config.set("RemoveItemOnUse", true);
	    config.set("BlazingSpeedHasCooldown", true);
	    config.set("ShowCooldownMessage", true);
	    config.set("CooldownTime", 3);
	}

    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	if (commandLabel.equalsIgnoreCase("blazingspeed")) {
	    if (args.length == 0) {
		sender.sendMessage(ChatColor.GOLD + "-==-==-" + ChatColor.GREEN + " Blazing Speed " + ChatColor.GOLD
			+ "-==-==-");
		sender.sendMessage(ChatColor.YELLOW + "Plugin created by:" + ChatColor.DARK_PURPLE + " emberdev42");
		sender.sendMessage(ChatColor.GREEN + "Version:" + ChatColor.RED + " 1.3");
		sender.sendMessage(ChatColor.GOLD + "-==-==-==-==-==-==-==-==-==-");
	    }
	    if (args.length == 1) {
		// Permission is checked before the argument, so a sender without it gets the denial for
		// any single argument.
		if (!(sender.hasPermission("blazingspeed.reload"))) {
		    if (this.getConfig().getBoolean("ShowPermissionMessage") == true) {
			sender.sendMessage(ChatColor.RED
				+ "You do not have permission to reload the Blazing Speed config/settings!");
		    }
		} else if (args[0].equalsIgnoreCase("reload")) {
		    this.reloadConfig();
		    sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + "Blazing Speed" + ChatColor.GOLD + "] "
			    + ChatColor.GREEN + "config/settings has been reloaded!");
		}
	    }
	}
	// Returning false makes Bukkit also send the command's usage text after every call.
	return false;

    }

}
