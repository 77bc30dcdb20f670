// Stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private FileConfiguration config;
    public void onEnable() {
    }
    public void onDisable() {
    }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
    public Server getServer() {
        return Bukkit.getServer();
    }
    public File getDataFolder() {
        return getServer().getPluginFolder();
    }
    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }
    public void saveConfig() {
        getConfig().save();
    }
    public void reloadConfig() {
        // Unlike Bukkit, no defaults are loaded from the config.yml inside the plugin jar.
        config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
    }
}
