// Stand-in for Bukkit's org.bukkit.entity.Player: only the members the mods call.
package org.bukkit.entity;

import net.minecraft.entity.player.EntityPlayerMP;

import org.bukkit.Location;

/** A view of the stand-in server's Minecraft player: reads and moves it. */
public class Player {
    private final EntityPlayerMP handle;

    /** Stand-in helper for {@code Bukkit}'s player lookups. */
    public Player(EntityPlayerMP handle) {
        this.handle = handle;
    }

    /** Ops have every permission; nobody else has any. */
    public boolean hasPermission(String node) {
        return handle.func_70003_b(2, "");
    }

    public Location getLocation() {
        return new Location(handle.field_70165_t, handle.field_70163_u, handle.field_70161_v);
    }

    /** Moves the Minecraft player there ({@code func_70634_a} setPositionAndUpdate). */
    public boolean teleport(Location location) {
        handle.func_70634_a(location.getX(), location.getY(), location.getZ());
        return true;
    }
}
