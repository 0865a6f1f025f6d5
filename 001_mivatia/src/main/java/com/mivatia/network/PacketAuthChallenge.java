package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Desafio de handshake: carrega um nonce a ser assinado; a resposta
 * vai num PacketAuthGrant.
 *
 * Codificação explícita: int length + bytes.
 *
 * @see PacketAuthGrant
 */
public class PacketAuthChallenge implements IMessage {

	private byte[] nonce;

	public PacketAuthChallenge() {
	}

	public PacketAuthChallenge(byte[] nonce) {
		this.nonce = nonce;
	}

	public byte[] getNonce() {
		return nonce;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(nonce.length);
		buf.writeBytes(nonce);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		int len = buf.readInt();
		// Lengths outside 0..256 become 0, giving an empty nonce.
		if (len < 0 || len > 256) len = 0; // valida para evitar OOM em pacote corrompido
		nonce = new byte[len];
		buf.readBytes(nonce);
	}

}
