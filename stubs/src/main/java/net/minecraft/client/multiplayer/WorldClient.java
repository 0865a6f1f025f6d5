// Stand-in for Minecraft 1.7.10's net.minecraft.client.multiplayer.WorldClient: only the members the mods call.
package net.minecraft.client.multiplayer;

import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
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

    /** getEntitiesWithinAABBExcludingEntity: a player excluded also excludes its server twin (same name) in the shared list */
    @Override
    public List func_72839_b(Entity except, AxisAlignedBB box) {
        List out = super.func_72839_b(except, box);
        if (except instanceof EntityPlayer) {
            for (Iterator it = out.iterator(); it.hasNext();) {
                Object o = it.next();
                if (o instanceof EntityPlayer && ((EntityPlayer) o).func_70005_c_().equals(except.func_70005_c_())) it.remove();
            }
        }
        return out;
    }

    /** getTotalWorldTime: the server world's clock */
    @Override
    public long func_82737_E() {
        return serverWorld.func_82737_E();
    }
}
