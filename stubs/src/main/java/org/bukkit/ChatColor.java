// Stand-in.
package org.bukkit;

public enum ChatColor {
    AQUA, DARK_PURPLE, GOLD, GREEN, RED, YELLOW;
    public String toString() {
        return "\u00a7" + "b56ace".charAt(ordinal());
    }
}
