package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Carries the signature and asset key for the auth handshake. The wire order is signature length,
 * signature, key length, key.
 */
public class PacketAuthGrant implements IMessage {

	private byte[] signature;
	private byte[] assetKey;

	public PacketAuthGrant() {
	}

	public PacketAuthGrant(byte[] signature, byte[] assetKey) {
		this.signature = signature;
		this.assetKey = assetKey;
	}

	public byte[] getSignature() {
		return signature;
	}

	public byte[] getAssetKey() {
		return assetKey;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		// Both arrays must be set before sending, because the no-arg constructor leaves them null.
		buf.writeInt(signature.length);
		buf.writeBytes(signature);
		buf.writeInt(assetKey.length);
		buf.writeBytes(assetKey);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		// tamanhos vem de pacote de rede — nao confiar cegamente. Tamanho fora
		// do limite vira 0 para um pacote adulterado nao forcar uma alocacao
		// enorme no cliente.
		int sl = buf.readInt();
		if (sl < 0 || sl > 1024)
			sl = 0;
		signature = new byte[sl];
		buf.readBytes(signature);
		int kl = buf.readInt();
		if (kl < 0 || kl > 64)
			kl = 0;
		assetKey = new byte[kl];
		buf.readBytes(assetKey);
	}
}
