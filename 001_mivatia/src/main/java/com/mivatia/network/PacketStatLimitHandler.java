/*
 * Copies both received values straight into the static fields GuiStatus.statLimit and
 * GuiStatus.radarMax on the calling thread, with no scheduling and no reply.
 */
package com.mivatia.network;

import com.mivatia.client.GuiStatus;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public class PacketStatLimitHandler implements IMessageHandler<PacketStatLimit, IMessage> {

    @Override
    public IMessage onMessage(PacketStatLimit msg, MessageContext ctx) {
        GuiStatus.statLimit = msg.getStatLimit();
        GuiStatus.radarMax  = msg.getRadarMax();
        return null;
    }
}
