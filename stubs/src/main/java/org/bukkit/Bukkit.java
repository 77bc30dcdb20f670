// Stand-in.
package org.bukkit;

public final class Bukkit {
    static Server server;
    public static Server getServer() {
        return server;
    }
    /**
     * Returns the Server, unlike Bukkit, which returns a BukkitScheduler.
     */
    public static Server getScheduler() {
        return server;
    }
    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
