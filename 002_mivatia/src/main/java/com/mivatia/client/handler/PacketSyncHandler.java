/*
 * Copies an accessory sync message onto the local client player. Each stack in the message goes
 * into the slot with the same index in that player's AccessoryInventory, so the message's array
 * order must match the slot order.
 */
package com.mivatia.client.handler;

import com.mivatia.capability.AccessoryProperties;
import com.mivatia.inventory.AccessoryInventory;
import com.mivatia.network.PacketSyncAccessories;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

/**
 * <p><b>PacketSyncHandler</b></p>
 * <p>Recebido no lado CLIENT. Lê o estado autoritativo do servidor e
 * atualiza localmente o inventário do jogador local, mantendo o cliente
 * sincronizado.</p>
 */
@SideOnly(Side.CLIENT)
public class PacketSyncHandler implements IMessageHandler<PacketSyncAccessories, IMessage> {

    @Override
    public IMessage onMessage(PacketSyncAccessories message, MessageContext ctx) {
        EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
        // Returning null sends no reply. The message is dropped if there is no local player or if
        // the player has no accessory properties registered yet.
        if (player == null) return null;

        AccessoryProperties props = AccessoryProperties.get(player);
        if (props == null) return null;

        AccessoryInventory inv = props.getInventory();
        // The loop runs over the message's array length, not a fixed slot count. The array must
        // not be longer than the inventory has slots, and null entries are passed through
        // unchanged.
        for (int i = 0; i < message.getStacks().length; i++) {
            inv.func_70299_a(i, message.getStacks()[i]);
        }
        return null;
    }
}
