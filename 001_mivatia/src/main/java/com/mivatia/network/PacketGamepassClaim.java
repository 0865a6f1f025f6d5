/*
 * Carries a claim request with two fields: a level number and whether the premium track is meant.
 * toBytes writes an int and then a boolean, and fromBytes must read them back in that same order.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/** Cliente pede para resgatar (level, premium?). */
public class PacketGamepassClaim implements IMessage {
	private int level;
	private boolean premium;

	public PacketGamepassClaim() {
	}

	public PacketGamepassClaim(int level, boolean premium) {
		this.level = level;
		this.premium = premium;
	}

	public int getLevel() {
		return level;
	}

	public boolean isPremium() {
		return premium;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(level);
		buf.writeBoolean(premium);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		level = buf.readInt();
		premium = buf.readBoolean();
	}
}
