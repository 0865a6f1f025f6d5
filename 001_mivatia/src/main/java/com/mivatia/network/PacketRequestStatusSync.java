/*
 * Empty client request with no payload; its arrival alone asks the server for status.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

/**
 * Cliente pede sync do STATUS.
 */
public class PacketRequestStatusSync implements IMessage {

    @Override
    public void toBytes(ByteBuf buf) {}

    @Override
    public void fromBytes(ByteBuf buf) {}
}
