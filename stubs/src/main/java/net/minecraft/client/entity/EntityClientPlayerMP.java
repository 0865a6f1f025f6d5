// Stand-in for Minecraft 1.7.10's net.minecraft.client.entity.EntityClientPlayerMP: only the members the mods call.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The client's own player: same name and UUID as the server player; the start copies its position. */
public class EntityClientPlayerMP extends net.minecraft.client.entity.EntityPlayerSP {
    public EntityClientPlayerMP(Minecraft mc, World world, String name) {
        super(world, new GameProfile(EntityPlayer.func_146094_a(new GameProfile(null, name)), name));
    }
}
