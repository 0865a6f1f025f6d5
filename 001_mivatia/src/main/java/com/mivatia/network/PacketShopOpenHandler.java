/*
 * Parses the received shop JSON back into a ShopDefinition with Gson. Inside a Runnable passed to
 * func_152344_a, it opens a new GuiShop through func_147108_a with that definition and the
 * packet's offer list id, refresh seconds, balance and currency strings.
 */
package com.mivatia.network;

import com.mivatia.client.GuiShop;
import com.mivatia.shop.ShopDefinition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

/**
 * Desserializa a loja recebida e abre {@link com.mivatia.client.GuiShop}
 * na thread principal do cliente.
 */
public class PacketShopOpenHandler implements IMessageHandler<PacketShopOpen, IMessage> {

    private static final Gson GSON = new GsonBuilder().create();

    @Override
    public IMessage onMessage(final PacketShopOpen msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override public void run() {
                ShopDefinition def = GSON.fromJson(msg.shopJson, ShopDefinition.class);
                // Gson returns null for an empty JSON string, so an empty payload opens no screen.
                if (def == null) return;
                Minecraft.func_71410_x().func_147108_a(
                        new GuiShop(def, msg.currentOfferListId, msg.secondsUntilRefresh,
                                    msg.balance, msg.currencySymbol, msg.currencyName));
            }
        });
        // No reply packet is sent back.
        return null;
    }
}
