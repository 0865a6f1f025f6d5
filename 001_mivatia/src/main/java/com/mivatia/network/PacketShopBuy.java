package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/**
 * Cliente -> loja: pedido de compra de um item generico (catalogo) ou de
 * uma oferta de loja. O SERVIDOR valida tudo (saldo) — o cliente
 * nunca confia em si mesmo para dar o item.
 */
public class PacketShopBuy implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public String shopId;
    public String itemType;      // "generic_item" quando vem do catalogo
    public String itemId;        // id do item genérico quando itemType = generic_item
    public String offerListId;   // id da lista de ofertas quando for oferta; senao ""
    public int offerSlotIndex;   // índice do slot quando for oferta
    public int quantity;

    public PacketShopBuy() {}

    public PacketShopBuy(String shopId, String itemType, String itemId, String offerListId, int offerSlotIndex, int quantity) {
        this.shopId = shopId != null ? shopId : "";
        this.itemType = itemType != null ? itemType : "";
        this.itemId = itemId != null ? itemId : "";
        this.offerListId = offerListId != null ? offerListId : "";
        this.offerSlotIndex = offerSlotIndex;
        // Clamped to 1..128: 0 becomes 1 and 500 becomes 128. fromBytes takes the int as sent, so
        // the server clamps it again.
        this.quantity = Math.max(1, Math.min(128, quantity));
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Order must match fromBytes: four length-prefixed strings, then the slot index and the
        // quantity.
        writeString(buf, shopId);
        writeString(buf, itemType);
        writeString(buf, itemId);
        writeString(buf, offerListId);
        buf.writeInt(offerSlotIndex);
        buf.writeInt(quantity);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        shopId = readString(buf);
        itemType = readString(buf);
        itemId = readString(buf);
        offerListId = readString(buf);
        offerSlotIndex = buf.readInt();
        quantity = buf.readInt();
    }

    private static void writeString(ByteBuf buf, String s) {
        // Null is written as empty, so readString never returns null.
        byte[] b = (s != null ? s : "").getBytes(UTF8);
        buf.writeInt(b.length);
        buf.writeBytes(b);
    }

    private static String readString(ByteBuf buf) {
        int len = buf.readInt();
        // A negative length or one larger than the readable bytes throws before allocation, so a
        // bad count cannot size the array.
        if (len < 0 || len > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid string length: " + len);
        }
        byte[] b = new byte[len];
        buf.readBytes(b);
        return new String(b, UTF8);
    }
}
