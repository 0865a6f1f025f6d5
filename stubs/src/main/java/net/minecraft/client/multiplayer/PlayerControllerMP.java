// Stand-in for Minecraft 1.7.10's net.minecraft.client.multiplayer.PlayerControllerMP: only the members the mods call.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerControllerMP {
    /** attackEntity: sends nothing (no client-server attack in the stand-in) */
    public void func_78764_a(EntityPlayer player, Entity target) {}
}
