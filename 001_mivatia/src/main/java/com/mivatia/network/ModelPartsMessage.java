/*
 * Network message carrying an entity id and a list of part ids. toBytes writes the id, then the
 * count, then each id as an int. fromBytes reads them back in the same order, bounding the count
 * by the bytes left.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class ModelPartsMessage implements IMessage {
    public int playerId;
    public int[] parts;

    /**
     * FML creates the message through this constructor before calling fromBytes.
     */
    public ModelPartsMessage() {}

    public ModelPartsMessage(int playerId, int[] parts) {
        this.playerId = playerId;
        // A null array becomes empty, so toBytes can always write a length, which is then 0.
        this.parts = parts == null ? new int[0] : parts;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        playerId = buf.readInt();
        int length = buf.readInt();

        // Clamping defensivo contra packets adulterados (evita alocações enormes).
        if (length < 0) length = 0;
        // Each id takes 4 bytes. A claimed length of 10000 with 40 readable bytes becomes 10, and
        // any length is then capped at 4096.
        int maxByBuffer = buf.readableBytes() / 4;
        if (length > maxByBuffer) length = maxByBuffer;
        if (length > 4096) length = 4096;   // hard cap

        parts = new int[length];
        // The loop also stops when fewer than 4 bytes remain; entries not read stay 0.
        for (int i = 0; i < length && buf.readableBytes() >= 4; i++) {
            parts[i] = buf.readInt();
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(playerId);
        buf.writeInt(parts.length);
        for (int id : parts) buf.writeInt(id);
    }
}
