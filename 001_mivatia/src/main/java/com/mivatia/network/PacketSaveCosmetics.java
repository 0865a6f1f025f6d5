/*
 * Client-to-server list of chosen cosmetic ids, written as a count followed by each id as an int.
 */
package com.mivatia.network;

import com.mivatia.cosmetic.CosmeticSlot;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class PacketSaveCosmetics implements IMessage {

    private int[] ids;

    public PacketSaveCosmetics() {}

    public PacketSaveCosmetics(int[] ids) {
        this.ids = ids;
    }

    public int[] getIds() { return ids; }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(ids.length);
        for (int id : ids) buf.writeInt(id);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int len = buf.readInt();
        // A count below zero or above four per cosmetic slot is read as zero, which keeps the
        // allocated array bounded.
        if (len < 0 || len > CosmeticSlot.COUNT * 4) len = 0;
        ids = new int[len];
        for (int i = 0; i < len; i++) ids[i] = buf.readInt();
    }
}
