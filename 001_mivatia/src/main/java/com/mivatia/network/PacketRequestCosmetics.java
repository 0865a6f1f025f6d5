/*
 * Client request for cosmetic data carrying a single int, the client's config hash. The server
 * compares it with its own hash to choose a full or a light reply.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class PacketRequestCosmetics implements IMessage {

    private int clientConfigHash;

    public PacketRequestCosmetics() {}

    public PacketRequestCosmetics(int clientConfigHash) {
        this.clientConfigHash = clientConfigHash;
    }

    public int getClientConfigHash() { return clientConfigHash; }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(clientConfigHash);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A body shorter than four bytes reads as hash 0 instead of throwing.
        clientConfigHash = buf.isReadable(4) ? buf.readInt() : 0;
    }
}
