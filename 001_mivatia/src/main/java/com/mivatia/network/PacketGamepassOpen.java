package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/** Cliente pede ao servidor um snapshot atualizado ao abrir a tela. */
public class PacketGamepassOpen implements IMessage {

	/**
	 * Empty payload. The server answers with a PacketGamepassSync.
	 */
	public PacketGamepassOpen() {
	}

	@Override
	public void toBytes(ByteBuf buf) {
	}

	@Override
	public void fromBytes(ByteBuf buf) {
	}
}
