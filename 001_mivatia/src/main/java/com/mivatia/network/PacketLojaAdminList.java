/*
 * Carries the admin shop summaries, a JSON array of string arrays, from the server to the client.
 * It uses the same int-length plus UTF-8 framing as PacketLojaAdminEdit.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class PacketLojaAdminList implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** JSON-encoded {@code List<String[]>}. */
    public String summariesJson;

    public PacketLojaAdminList() {}

    public PacketLojaAdminList(String summariesJson) {
        // Null falls back to "[]", so the client receives an empty JSON list rather than an empty
        // string.
        this.summariesJson = summariesJson != null ? summariesJson : "[]";
    }

    @Override
    public void toBytes(ByteBuf buf) {
        byte[] b = summariesJson.getBytes(UTF8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        byte[] b = new byte[buf.readInt()];
        buf.readBytes(b);
        summariesJson = new String(b, UTF8);
    }
}
