/*
 * Carries an admin action from client to server as four strings: action, shop id, argument and
 * JSON. toBytes writes each as an int length plus UTF-8 bytes into a scratch buffer, then gzips
 * that byte array into the outgoing buffer. fromBytes decompresses the payload and reads the four
 * strings back in the same order.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.Charset;

/** Cliente -> servidor: acao do admin do mod Loja. */
public class PacketLojaAdminAction implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public String action;
    public String shopId;
    public String arg;
    public String json;

    /**
     * The no-argument constructor leaves all fields null until fromBytes fills them. writeString
     * maps null to empty, so an unfilled message still serializes as four empty strings.
     */
    public PacketLojaAdminAction() {}

    public PacketLojaAdminAction(String action, String shopId, String arg, String json) {
        this.action = nz(action);
        this.shopId = nz(shopId);
        this.arg = nz(arg);
        this.json = nz(json);
    }

    private static String nz(String s) { return s != null ? s : ""; }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBuf inner = Unpooled.buffer();
        try {
            writeString(inner, action);
            writeString(inner, shopId);
            writeString(inner, arg);
            writeString(inner, json);
            byte[] raw = new byte[inner.readableBytes()];
            inner.readBytes(raw);
            GzipUtil.writeCompressed(buf, raw);
        } finally {
            inner.release();
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        ByteBuf inner = Unpooled.wrappedBuffer(GzipUtil.readCompressed(buf));
        action = readString(inner);
        shopId = readString(inner);
        arg = readString(inner);
        json = readString(inner);
    }

    private static void writeString(ByteBuf buf, String s) {
        byte[] b = nz(s).getBytes(UTF8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    private static String readString(ByteBuf buf) {
        int len = buf.readInt();
        // A length that is negative or exceeds the remaining decompressed bytes throws instead of
        // allocating. For example, a length of 500 with 30 bytes left fails here.
        if (len < 0 || len > buf.readableBytes())
            throw new IndexOutOfBoundsException("tamanho de string invalido: " + len);
        byte[] b = new byte[len];
        buf.readBytes(b);
        return new String(b, UTF8);
    }
}
