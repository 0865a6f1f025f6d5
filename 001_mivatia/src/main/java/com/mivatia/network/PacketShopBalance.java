/*
 * Serialized as a boolean flag, an eight-byte balance and a length-prefixed UTF-8 message, in that
 * order. fromBytes must read the fields in the same order.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * Loja -> cliente. Informa o saldo atual e o resultado da ultima compra
 * (sucesso/mensagem).
 */
public class PacketShopBalance implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public boolean success;
    public long balance;
    public String message;

    public PacketShopBalance() {}

    public PacketShopBalance(boolean success, long balance, String message) {
        this.success = success;
        this.balance = balance;
        // A null message becomes "" here. toBytes repeats the guard because the public field can
        // be reassigned after construction.
        this.message = message != null ? message : "";
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(success);
        buf.writeLong(balance);
        byte[] b = (message != null ? message : "").getBytes(UTF8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        success = buf.readBoolean();
        balance = buf.readLong();
        // This length is a byte count, not a character count, because multi-byte UTF-8 characters
        // take several bytes.
        int len = buf.readInt();
        byte[] b = new byte[len];
        buf.readBytes(b);
        message = new String(b, UTF8);
    }
}
