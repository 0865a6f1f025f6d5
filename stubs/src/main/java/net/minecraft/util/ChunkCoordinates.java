// Stand-in for Minecraft 1.7.10's net.minecraft.util.ChunkCoordinates: only the members the mods call.
package net.minecraft.util;

public class ChunkCoordinates {
    private final int x, y, z;

    public ChunkCoordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
