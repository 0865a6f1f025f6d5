/*
 * Passes each received snapshot straight to ClientGamepass.apply on the thread that delivers it,
 * without queueing through func_152344_a as the auth handler does.
 */
package com.mivatia.network;

import com.mivatia.gamepass.ClientGamepass;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public class PacketGamepassSyncHandler implements IMessageHandler<PacketGamepassSync, IMessage> {

	@Override
	public IMessage onMessage(PacketGamepassSync msg, MessageContext ctx) {
		ClientGamepass.apply(msg);
		return null;
	}
}
