package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Servidor -> Cliente: pede ao cliente que inicie o handshake de autenticacao.
 */
public class PacketAuthRequest implements IMessage {

	/**
	 * No payload. Arrival alone is the signal, so both serializers stay empty.
	 */
	public PacketAuthRequest() {
	}

	@Override
	public void toBytes(ByteBuf buf) {
	}

	@Override
	public void fromBytes(ByteBuf buf) {
	}
}
