/*
 * Carries one JSON string, encoded as UTF-8 and gzipped through GzipUtil.writeCompressed, and
 * fromBytes reverses this with readCompressed. A null string becomes empty both in the constructor
 * and again in toBytes.
 */
package com.mivatia.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

/** Envia o JSON de configuração de cosméticos do servidor para o cliente. */
public class PacketSyncCosmeticConfig implements IMessage {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private String json;

    public PacketSyncCosmeticConfig() {}

    public PacketSyncCosmeticConfig(String json) {
        this.json = json != null ? json : "";
    }

    public String getJson() { return json; }

    @Override
    public void toBytes(ByteBuf buf) {
        GzipUtil.writeCompressed(buf, (json != null ? json : "").getBytes(UTF8));
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        json = new String(GzipUtil.readCompressed(buf), UTF8);
    }
}
