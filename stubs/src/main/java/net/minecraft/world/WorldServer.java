// Stand-in for Minecraft 1.7.10's net.minecraft.world.WorldServer: only the members the mods call.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends net.minecraft.world.World {
    private final MinecraftServer server;
    private final int dimension;

    public WorldServer(MinecraftServer server, int dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    /** func_147487_a: particles sent to the players around; nothing in the stand-in */
    public void func_147487_a(String name, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }
}
