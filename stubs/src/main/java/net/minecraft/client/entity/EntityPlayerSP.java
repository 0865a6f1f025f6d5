// Stand-in for Minecraft 1.7.10's net.minecraft.client.entity.EntityPlayerSP: only the members the mods call.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.World;

public class EntityPlayerSP extends net.minecraft.client.entity.AbstractClientPlayer {
    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }
}
