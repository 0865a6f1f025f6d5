// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayerMP: only the members the mods call.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/** The server's player, with an offline-mode profile for its name. */
public class EntityPlayerMP extends EntityPlayer {
    /** playerNetServerHandler */
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world, new GameProfile(offlineUUID(name), name));
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    /** setEntityActionState: a rider's movement keys, as the client's input packet hands them on */
    public void func_110430_a(float strafe, float forward, boolean jumping) {
        this.field_70702_br = strafe;
        this.field_70701_bs = forward;
        this.field_70703_bu = jumping;
    }
}
