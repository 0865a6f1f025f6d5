/*
 * Client-to-server request with no payload: on receipt, the server opens GUI id 0 for the sending
 * player.
 */
package com.mivatia.network;

import com.mivatia.NiiItems;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketOpenAccessories implements IMessage {
    /**
     * Both methods are empty because the message is only a signal, so nothing is written or read.
     */
    @Override public void toBytes(ByteBuf buf) {}
    @Override public void fromBytes(ByteBuf buf) {}
    
    public static class Handler implements IMessageHandler<PacketOpenAccessories, IMessage> {
        @Override
        public IMessage onMessage(PacketOpenAccessories message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b; 
            // If the context yields no player, nothing opens.
            if (player != null) {
                player.openGui(NiiItems.instance, 0, player.field_70170_p, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
            }
            // Returning null sends no reply message.
            return null;
        }
    }
}
