package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Cliente pede todos os syncs iniciais apos abrir o mundo:
 * cosmeticos + status.
 */
public class PacketRequestInitialSync implements IMessage {

    /**
     * No payload: the packet's arrival is the whole request, so both methods stay empty.
     */
    @Override
    public void toBytes(ByteBuf buf) {}

    @Override
    public void fromBytes(ByteBuf buf) {}
}
