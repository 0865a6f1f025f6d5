/*
 * Forge event listener that gives each player entity an AccessoryProperties instance when it is
 * constructed. When a server-side player joins a world, it pushes that player's accessory
 * inventory to the client. When the player entity is replaced, it carries the accessories over to
 * the new entity. The join and clone handlers depend on that construction-time registration,
 * because they find properties only through AccessoryProperties.get.
 */
package com.mivatia.handler;

import com.mivatia.capability.AccessoryProperties;
import com.mivatia.network.PacketHandler;
import com.mivatia.network.PacketSyncAccessories;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerEventHandler {

    @SubscribeEvent
    public void onEntityConstructing(EntityEvent.EntityConstructing event) {
        if (event.entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.entity;
            // Registers only when none exist, so a repeated construction event for the same entity
            // keeps the existing properties.
            if (AccessoryProperties.get(player) == null) {
                AccessoryProperties.register(player);
            }
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.entity instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.entity;
            // sync inventory to the client when the player joins a world
            AccessoryProperties props = AccessoryProperties.get(player);
            if (props != null) {
                PacketHandler.INSTANCE.sendTo(new PacketSyncAccessories(props.getInventory()), player);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // copy accessories from the old player entity to the new one
        AccessoryProperties original = AccessoryProperties.get(event.original);
        if (original != null) {
            AccessoryProperties target = AccessoryProperties.get(event.entityPlayer);
            // Both the old and new entities must carry properties; if either lookup returns null,
            // the new player keeps whatever it already has.
            if (target != null) {
                target.copyFrom(original);
            }
        }
    }
}
