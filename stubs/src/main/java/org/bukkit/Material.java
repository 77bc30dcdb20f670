// Stand-in.
package org.bukkit;

public enum Material {
    AIR, STICK, BLAZE_POWDER;
    public int getId() {
        return new int[] {0, 280, 377}[ordinal()];
    }
}
