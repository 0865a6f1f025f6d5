/*
 * Holds two handlers for ModelPartsMessage. The server handler drops it. The client handler finds
 * the entity by id in the client world and passes its parts to ClientModelPartsStorage. Neither
 * sends a reply.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;

public class ModelPartsMessageHandler {
	/**
	 * Server-side handler. Ignora a mensagem.
	 */
	public static class ServerHandler implements IMessageHandler<ModelPartsMessage, IMessage> {
		@Override
		public IMessage onMessage(ModelPartsMessage message, MessageContext ctx) {
			return null;
		}
	}

	@SideOnly(Side.CLIENT)
	public static class ClientHandler implements IMessageHandler<ModelPartsMessage, IMessage> {
		@Override
		public IMessage onMessage(ModelPartsMessage message, MessageContext ctx) {
			WorldClient world = Minecraft.func_71410_x().field_71441_e;
			// Without a client world the message is dropped.
			if (world == null) return null;

			// An id not present in the world gives null, and the parts are not stored.
			EntityPlayer player = (EntityPlayer) world.func_73045_a(message.playerId);
			if (player != null) {
				ClientModelPartsStorage.setModelParts(player, message.parts);
			}
			return null;
		}
	}
}
