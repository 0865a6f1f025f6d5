/*
 * Sends a set of integer ids and a background id. The wire order is bgId, then the count, then
 * each id as an int, and fromBytes reads them back in that order into a fresh HashSet presized to
 * the count.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

/** Lista de cosméticos desbloqueados e o id do fundo, enviada ao cliente. */
public class PacketSyncUnlocked implements IMessage {

    private Set<Integer> ids;
    private int bgId;

    /**
     * The receiver starts with an empty set, so getIds never returns null even before fromBytes
     * runs.
     */
    public PacketSyncUnlocked() { this.ids = new HashSet<Integer>(); }

    public PacketSyncUnlocked(Set<Integer> ids, int bgId) {
        this.ids = ids;
        this.bgId = bgId;
    }

    public Set<Integer> getIds() { return ids; }
    public int getBgId() { return bgId; }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(bgId);
        buf.writeInt(ids.size());
        for (int id : ids) buf.writeInt(id);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        bgId = buf.readInt();
        int count = buf.readInt();
        ids = new HashSet<Integer>(count);
        for (int i = 0; i < count; i++) {
            ids.add(buf.readInt());
        }
    }
}
