// Stand-in for Bukkit's org.bukkit.Location: only the members the mods call.
package org.bukkit;

/** A place in the stand-in's one world. */
public class Location {
    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Stand-in helper for {@code Player.teleport}, like the two below. */
    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
