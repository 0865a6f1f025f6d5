/*
 * Answers the client's open request on the server by building and sending a PacketGamepassSync
 * snapshot to the sender; the request itself carries no data.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketGamepassOpenHandler implements IMessageHandler<PacketGamepassOpen, IMessage> {

	@Override
	public IMessage onMessage(PacketGamepassOpen msg, MessageContext ctx) {
		EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
		PacketGamepassSync.send(player);
		return null;
	}
}
