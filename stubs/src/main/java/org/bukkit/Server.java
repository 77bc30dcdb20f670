// Stand-in server, run from console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this class is itself the console's command
 * sender. Its main() enables the plugin named in plugin.yml and then runs lines from standard
 * input, with join, give, click, tick and as acting out players, their clicks and game ticks.
 */
public class Server implements CommandSender {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private JavaPlugin plugin;
    private int lastId;
    private long tick;
    public PluginManager getPluginManager() {
        return pluginManager;
    }
    public Server getScheduler() {
        return this;
    }
    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        int id = ++lastId;
        long[] wait = {delay};
        tasks.put(id, () -> {
            if (--wait[0] > 0)
                return;
            wait[0] = period;
            if (period == 0)
                cancelTask(id);
            task.run();
        });
        return id;
    }
    public void cancelTask(int id) {
        tasks.remove(id);
    }
    /**
     * Prints one prefixed line only, unlike Bukkit, which sends the message to online players.
     */
    public void broadcastMessage(String message) {
        print("[Broadcast] " + message);
    }
    public void sendMessage(String message) {
        print(message);
    }
    public boolean hasPermission(String permission) {
        return true;
    }
    public void playEffect(String location, Effect effect, int data) {
        print(effect + " at " + location);
    }
    public File getPluginFolder() {
        return new File("plugins", (String) description.get("name"));
    }
    public void print(String line) {
        System.out.println("[" + tick + "] " + line.replaceAll("\u00a7.", ""));
    }
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        server.plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).newInstance();
        server.plugin.onEnable();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");)
            server.type(line.split("\\s+"));
        server.plugin.onDisable();
    }
    private void type(String[] words) throws Exception {
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].equals("join"))
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
        else if (words[0].equals("give"))
            player.setItemInHand(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
        else if (words[0].equals("click"))
            pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
        else if (words[0].equals("tick"))
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                tick++;
                for (Integer id : tasks.keySet().toArray(new Integer[0]))
                    if (tasks.containsKey(id))
                        tasks.get(id).run();
            }
        else if (words[0].equals("as"))
            command(player, Arrays.copyOfRange(words, 2, words.length));
        else
            command(this, words);
    }
    private void command(CommandSender sender, String[] words) {
        Map<?, String> command = ((Map<?, Map<?, String>>) description.get("commands")).get(words[0].toLowerCase());
        if (command == null)
            sender.sendMessage("Unknown command: " + words[0]);
        else if (!plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
            sender.sendMessage(command.get("usage").replace("<command>", words[0]));
    }
}
