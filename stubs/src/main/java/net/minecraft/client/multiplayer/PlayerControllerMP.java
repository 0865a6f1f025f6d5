// Stand-in for Minecraft 1.7.10's net.minecraft.client.multiplayer.PlayerControllerMP: only the members the mods call.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;

public class PlayerControllerMP {
    /** attackEntity: the server player of the same name hits the target with its attack damage */
    public void func_78764_a(EntityPlayer player, Entity target) {
        EntityPlayer server = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(player.func_70005_c_());
        if (server != null && target != server) {
            float damage = (float) server.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            target.func_70097_a(DamageSource.func_76365_a(server), damage);
        }
    }
}
