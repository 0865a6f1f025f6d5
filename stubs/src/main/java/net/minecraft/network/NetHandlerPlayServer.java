// Stand-in for Minecraft 1.7.10's net.minecraft.network.NetHandlerPlayServer: only the members the mods call.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** The server's connection to one player; the stand-in has no wire, packets go nowhere. */
public class NetHandlerPlayServer {
    /** playerEntity */
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /** setPlayerLocation */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.field_70165_t = x;
        field_147369_b.field_70163_u = y;
        field_147369_b.field_70161_v = z;
        field_147369_b.field_70177_z = yaw;
        field_147369_b.field_70125_A = pitch;
    }

    /** sendPacket: vanilla packets (sounds) have no effect in the stand-in. */
    public void func_147359_a(Object packet) {
    }
}
