/*
 * Hands the received store URL and info lines to GuiStatus.setRemoteConfig directly on the
 * delivering thread; no reply is returned.
 */
package com.mivatia.network;

import com.mivatia.client.GuiStatus;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

public class PacketGuiStatusConfigHandler implements IMessageHandler<PacketGuiStatusConfig, IMessage> {

	@Override
	public IMessage onMessage(PacketGuiStatusConfig msg, MessageContext ctx) {
		GuiStatus.setRemoteConfig(msg.getStoreUrl(), msg.getInfoLines());
		return null;
	}
}
