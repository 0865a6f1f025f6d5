/*
 * Cancels fall damage for a player who landed within 100 ticks after the staff jump, on the server
 * side only, using the tick stored in the player's entity data.
 */
package com.mivatia.items;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingFallEvent;

/** Cancela a queda do jogador ate 100 ticks depois do salto do bastao. */
public class BastaoEventos {

    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        if (!(event.entityLiving instanceof EntityPlayer) || event.entityLiving.field_70170_p.field_72995_K) return;
        EntityPlayer player = (EntityPlayer) event.entityLiving;
        long salto = player.getEntityData().func_74763_f("crowBastaoSalto");
        // A missing key reads as 0, which means no jump. Example: a jump at tick 1000 cancels
        // falls up to tick 1100, but not at 1101.
        if (salto > 0 && player.field_70170_p.func_82737_E() - salto <= 100) event.setCanceled(true);
    }
}
