// Stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private ItemStack hand = new ItemStack(Material.AIR, 0);
    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }
    public String getName() {
        return name;
    }
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
    public ItemStack getItemInHand() {
        return hand;
    }
    // The hand is the whole inventory.
    public Player getInventory() {
        return this;
    }
    public void setItemInHand(ItemStack stack) {
        hand = stack == null ? new ItemStack(Material.AIR, 0) : stack;
    }
    /**
     * Prints the held stack, where Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
        Bukkit.getServer().print(name + " holds " + hand.getAmount() + " " + hand.getType());
    }
    // The server has one world.
    public Server getWorld() {
        return Bukkit.getServer();
    }
    public String getLocation() {
        return name;
    }
    /**
     * No range check, unlike Bukkit, which throws outside -1 to 1.
     */
    public void setWalkSpeed(float speed) {
        Bukkit.getServer().print(name + " walk speed " + speed);
    }
}
