/*
 * Gives a timed speed boost when a player with the use permission right-clicks while holding an
 * item whose type id matches a configured number. The interact handler checks permission, then the
 * cooldown list, then the held item, and reads each option from the plugin configuration at the
 * moment of the click. On activation it may put the player on cooldown and schedule their removal,
 * may broadcast a message, and may consume one held item. It then starts a repeating task that
 * shows flames and sets walk speed 0.3, plus a delayed task that cancels the repeater after the
 * duration and sets walk speed 0.2.
 */
package me.kevin636.BlazingSpeed;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BSPlayerListener implements Listener {
    /**
     * Used to read the configuration and as the owner of every scheduled task.
     */
    public BlazingSpeed plugin;
    public BSPlayerListener(BlazingSpeed plugin) {
        this.plugin = plugin;
    }
    /**
     * Holds players who activated while cooldown was enabled, until their scheduled removal runs;
     * while listed, a click sends the cooldown message instead of activating.
     */
    ArrayList < Player > useCooldown = new ArrayList < Player > ();
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Action eAction = event.getAction();
        if (eAction == Action.RIGHT_CLICK_AIR || eAction == Action.RIGHT_CLICK_BLOCK) {
            if (!player.hasPermission("blazingspeed.use")) {
                if (plugin.getConfig().getBoolean("ShowPermissionMessage"))
                    player.sendMessage(ChatColor.RED + "You do not have permission to use Blazing Speed!");
            } else {
                // The cooldown is checked before the held item, so a listed player gets the
                // message whatever they hold.
                if (useCooldown.contains(player) == true) {
                    if (plugin.getConfig().getBoolean("ShowCooldownMessage"))
                        player.sendMessage(ChatColor.AQUA + "Blazing Speed is on cooldown!");
                } else {
                    int heldItemID = player.getItemInHand().getType().getId();
                    if (heldItemID == plugin.getConfig().getInt("BlazingSpeedItemID")) {
                        
                        if (plugin.getConfig().getBoolean("BlazingSpeedHasCooldown") == true) {
                            // With CooldownTime 10 the removal runs after 10 * 20 = 200 ticks; the
                            // int is widened to long by the 20L factor.
                            useCooldown.add(player);
                            // Lift the cooldown after CooldownTime seconds (20 ticks per second)
                            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

                                public void run() {
                                    useCooldown.remove(player);
                                }
                            } , plugin.getConfig().getInt("CooldownTime") * 20L);
                        }
                        if (plugin.getConfig().getBoolean("ShowUseAndWoreOffMessage"))
                            Bukkit.broadcastMessage(ChatColor.GREEN + player.getName() + ChatColor.GOLD + " used " + ChatColor.RED + "Blazing Speed!");
                        if (plugin.getConfig().getBoolean("RemoveItemOnUse")) {
                            // A stack of one is cleared by setting the hand to null, and a larger
                            // stack drops by one, so 5 becomes 4.
                            if (player.getInventory().getItemInHand().getAmount() == 1) {
                                player.getInventory().setItemInHand(null);
                                player.updateInventory();
                            } else {
                                player.getInventory().getItemInHand().setAmount(player.getInventory().getItemInHand().getAmount() - 1);
                                player.updateInventory();
                            }
                        }
                        // Every 5 ticks: show flames and keep the boosted walk speed
                        int flameTask = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
                            public void run() {
                                Player player = event.getPlayer();
                                player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 3);
                                player.setWalkSpeed(0.3F);
                            }
                        }, 5L, 5L);
                        // After the duration, stop the effect and restore the default walk speed
                        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                            public void run() {
                                // With BlazingSpeedDuration 8 this runs after 160 ticks.
                                // Cancelling first stops the repeater from setting 0.3 again after
                                // 0.2 is set below.
                                Bukkit.getServer().getScheduler().cancelTask(flameTask);
                                Player player = event.getPlayer();
                                // This read names true as the fallback for a missing key, while
                                // the use-message read above passes no fallback.
                                if (plugin.getConfig().getBoolean("ShowUseAndWoreOffMessage", true) == true)
                                    Bukkit.broadcastMessage(ChatColor.GREEN + player.getName() + "'s" + ChatColor.RED + " Blazing Speed " + ChatColor.GOLD + "wore off!");
                                player.setWalkSpeed(0.2F);
                            }
                        }, plugin.getConfig().getInt("BlazingSpeedDuration") * 20L);
                    }
                }
            }
        }
    }
}
