package com.mivatia.network;

import com.mivatia.shop.ShopDefinition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.Charset;

/**
 * Envia a definição de uma loja ao cliente.
 *
 * Os campos são serializados num buffer temporário {@link io.netty.buffer.Unpooled#buffer()},
 * comprimidos para o buffer de saída via {@link GzipUtil#writeCompressed};
 * o buffer temporário é liberado em {@code finally}.
 */
public class PacketShopOpen implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON   = new GsonBuilder().create();

    /** Definição da loja serializada em JSON. */
    public String shopJson;
    /** Id da lista de ofertas atual, ou string vazia se ausente. */
    public String currentOfferListId;
    /** Segundos até o próximo refresh de oferta. */
    public long secondsUntilRefresh;
    /** Saldo do jogador. */
    public long balance;
    /** Símbolo da moeda, ou string vazia se ausente. */
    public String currencySymbol;
    /** Nome da moeda, ou string vazia se ausente. */
    public String currencyName;

    public PacketShopOpen() {}

    public PacketShopOpen(ShopDefinition def, String currentOfferListId,
                          long secondsUntilRefresh, long balance,
                          String currencySymbol, String currencyName) {
        // The definition travels as JSON so the handler can rebuild it with Gson. A null
        // definition becomes the text "null", which the handler's null check then rejects.
        this.shopJson           = GSON.toJson(def);
        // Null strings become empty here and again in writeString, so the receiver never reads a
        // null field.
        this.currentOfferListId = currentOfferListId != null ? currentOfferListId : "";
        this.secondsUntilRefresh = secondsUntilRefresh;
        this.balance            = balance;
        this.currencySymbol     = currencySymbol != null ? currencySymbol : "";
        this.currencyName       = currencyName != null ? currencyName : "";
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Buffer temporário sem pool: liberado em finally antes de sair.
        ByteBuf tmp = Unpooled.buffer();
        // The write order must match fromBytes exactly: two strings, two longs, then two strings.
        // Reordering either side shifts every later field.
        try {
            writeString(tmp, shopJson);
            writeString(tmp, currentOfferListId);
            tmp.writeLong(secondsUntilRefresh);
            tmp.writeLong(balance);
            writeString(tmp, currencySymbol);
            writeString(tmp, currencyName);

            // The whole uncompressed payload is copied out because writeCompressed takes a byte
            // array.
            byte[] raw = new byte[tmp.readableBytes()];
            tmp.readBytes(raw);
            GzipUtil.writeCompressed(buf, raw);
        } finally {
            tmp.release();
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        ByteBuf tmp = Unpooled.wrappedBuffer(GzipUtil.readCompressed(buf));
        shopJson            = readString(tmp);
        currentOfferListId  = readString(tmp);
        secondsUntilRefresh = tmp.readLong();
        balance             = tmp.readLong();
        currencySymbol      = readString(tmp);
        currencyName        = readString(tmp);
    }

    /**
     * Layout is a 4-byte length followed by UTF-8 bytes. The length counts bytes, not characters,
     * so "é" is written as length 2.
     */
    static void writeString(ByteBuf buf, String s) {
        byte[] bytes = (s != null ? s : "").getBytes(UTF8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    /**
     * Inverse of writeString. It reads exactly the prefixed number of bytes and decodes them with
     * the same charset.
     */
    static String readString(ByteBuf buf) {
        int len = buf.readInt();
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        return new String(bytes, UTF8);
    }
}
