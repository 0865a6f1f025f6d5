/*
 * Asks for a stat upgrade as two single bytes: the stat index and the multiplier index.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class PacketStatUpgrade implements IMessage {

    private byte statIdx;
    private byte multIdx;

    public PacketStatUpgrade() {}

    public PacketStatUpgrade(int statIdx, int multIdx) {
        // The casts keep only the low eight bits, so 200 arrives as -56, which the server handler
        // rejects as negative.
        this.statIdx = (byte) statIdx;
        this.multIdx = (byte) multIdx;
    }

    public int getStatIdx() { return statIdx; }
    public int getMultIdx() { return multIdx; }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(statIdx);
        buf.writeByte(multIdx);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        statIdx = buf.readByte();
        multIdx = buf.readByte();
    }
}
