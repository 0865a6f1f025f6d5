// Stand-in for net.minecraft.client.multiplayer.WorldClient: only the members the mods call.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

/**
 * The client's world. Stand-in simplification: it shares the server world's entity and player
 * lists, so the client sees the server's entities.
 */
public class WorldClient extends World {
    private final World serverWorld;

    public WorldClient(World serverWorld) {
        this.serverWorld = serverWorld;
        field_72995_K = true;
        field_72996_f = serverWorld.field_72996_f;
        field_73010_i = serverWorld.field_73010_i;
    }

    /** getTotalWorldTime: the server world's clock */
    @Override
    public long func_82737_E() {
        return serverWorld.func_82737_E();
    }
}
