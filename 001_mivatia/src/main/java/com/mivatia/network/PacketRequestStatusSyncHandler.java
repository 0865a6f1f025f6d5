/*
 * Server side of the status request: it resolves the sending player and, when one is present,
 * calls StatLimitServerHandler.sendAll for that player. It returns null, so any data sent back
 * comes from that call.
 */
package com.mivatia.network;

import com.mivatia.events.StatLimitServerHandler;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketRequestStatusSyncHandler implements IMessageHandler<PacketRequestStatusSync, IMessage> {

    @Override
    public IMessage onMessage(PacketRequestStatusSync msg, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player != null) {
            StatLimitServerHandler.sendAll(player);
        }
        return null;
    }
}
