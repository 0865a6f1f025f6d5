/*
 * Carries one shop definition as a JSON string from the server to the client. It is framed as a
 * four-byte length followed by that many UTF-8 bytes.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class PacketLojaAdminEdit implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public String shopJson;

    public PacketLojaAdminEdit() {}

    public PacketLojaAdminEdit(String shopJson) {
        // Null becomes the empty string so that toBytes can always call getBytes.
        this.shopJson = shopJson != null ? shopJson : "";
    }

    @Override
    public void toBytes(ByteBuf buf) {
        byte[] b = shopJson.getBytes(UTF8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        byte[] b = new byte[buf.readInt()];
        buf.readBytes(b);
        shopJson = new String(b, UTF8);
    }
}
