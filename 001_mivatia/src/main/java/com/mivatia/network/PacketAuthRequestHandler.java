/*
 * Starts the client side of the auth handshake when the server asks. If CrowAuth already reports
 * activation it returns at once; otherwise it queues a Runnable through func_152344_a that calls
 * CrowAuthClient.beginHandshake.
 */
package com.mivatia.network;

import com.mivatia.internal.CrowAuth;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;

@SideOnly(Side.CLIENT)
public class PacketAuthRequestHandler implements IMessageHandler<PacketAuthRequest, IMessage> {

	@Override
	public IMessage onMessage(PacketAuthRequest msg, MessageContext ctx) {
		if (CrowAuth.isActivated())
			return null; // ja esta liberado

		Minecraft.func_71410_x().func_152344_a(new Runnable() {
			public void run() {
				// inicia o handshake de autenticacao sem exibir nada
				try {
					// Any Throwable from the handshake is swallowed, so a failure leaves no
					// visible trace.
					CrowAuthClient.beginHandshake();
				} catch (Throwable ignored) {
					// falha silenciosa
				}
			}
		});
		return null;
	}
}
