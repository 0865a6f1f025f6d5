package com.mivatia.radar;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/**
 * Servidor -> cliente: os pontos do radar (planos), o alcance visual, o mundo
 * e o nome do item radar. Campos de largura fixa, exceto o nome (UTF-8).
 */
public class PacketRadarSync implements IMessage {

    /** Pontos planos: quatro inteiros por ponto. */
    public int[] coords = new int[0];
    public int alcanceVisual = 4000;
    public int mundoId = 0;
    /** Nome de exibição do item radar (com cores). */
    public String nomeItem = "";

    public PacketRadarSync() { }

    public PacketRadarSync(int[] coords, int alcanceVisual, int mundoId, String nomeItem) {
        // Null is replaced here so that toBytes never writes a null array or string.
        this.coords = (coords != null) ? coords : new int[0];
        this.alcanceVisual = alcanceVisual;
        this.mundoId = mundoId;
        this.nomeItem = (nomeItem != null) ? nomeItem : "";
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The count is one unsigned byte (0..255 points). Exactly count * 4 ints follow.
        int n = buf.readUnsignedByte();
        this.coords = new int[n * 4];
        for (int i = 0; i < coords.length; i++) coords[i] = buf.readInt();
        this.alcanceVisual = buf.readInt();
        this.mundoId = buf.readInt();
        this.nomeItem = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // coords.length must be a multiple of four and hold at most 255 points, because the reader
        // expects exactly count * 4 ints.
        buf.writeByte(coords.length / 4);
        for (int c : coords) buf.writeInt(c);
        buf.writeInt(alcanceVisual);
        buf.writeInt(mundoId);
        ByteBufUtils.writeUTF8String(buf, nomeItem);
    }

    /** Cliente: repassa pro {@link RadarHud}. */
    public static class Handler implements IMessageHandler<PacketRadarSync, IMessage> {
        @Override
        public IMessage onMessage(PacketRadarSync msg, MessageContext ctx) {
            RadarHud.receber(msg);
            return null;
        }
    }
}
