/*
 * Carries a stat limit and a radar maximum as two four-byte ints, written and read in that order.
 * The receiving side builds an instance with the no-argument constructor and fills it in
 * fromBytes.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class PacketStatLimit implements IMessage {

    private int statLimit;
    private int radarMax;

    public PacketStatLimit() {}

    public PacketStatLimit(int statLimit, int radarMax) {
        this.statLimit = statLimit;
        this.radarMax  = radarMax;
    }

    public int getStatLimit() { return statLimit; }
    public int getRadarMax()  { return radarMax; }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(statLimit);
        buf.writeInt(radarMax);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        statLimit = buf.readInt();
        radarMax  = buf.readInt();
    }
}
