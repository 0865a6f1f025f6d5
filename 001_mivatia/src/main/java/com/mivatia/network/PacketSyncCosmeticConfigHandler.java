/*
 * Inside a Runnable passed to func_152344_a, feeds the received JSON to
 * CosmeticConfigLoader.loadFromJson and then clears RoupaRenderer's cache. No reply is sent.
 */
package com.mivatia.network;

import com.mivatia.cosmetic.CosmeticConfigLoader;
import com.mivatia.cosmetic.RoupaRenderer;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class PacketSyncCosmeticConfigHandler implements IMessageHandler<PacketSyncCosmeticConfig, IMessage> {

    @Override
    public IMessage onMessage(final PacketSyncCosmeticConfig msg, MessageContext ctx) {
        // Processa na thread principal do cliente.
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override public void run() {
                // The load runs first, so the cache is cleared only once the new configuration is
                // in place.
                CosmeticConfigLoader.loadFromJson(msg.getJson());
                // Descarta o cache do renderer após carregar a nova configuração.
                RoupaRenderer.limparCache();
            }
        });
        return null;
    }
}
