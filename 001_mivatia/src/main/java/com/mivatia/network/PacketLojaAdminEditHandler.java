/*
 * On the client, turns the received shop JSON back into a ShopDefinition and opens the editor
 * screen for it. The parsing and the screen change are wrapped in a Runnable handed to the
 * Minecraft instance instead of running inline in onMessage.
 */
package com.mivatia.network;

import com.mivatia.client.GuiLojaAdminEditor;
import com.mivatia.shop.ShopDefinition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

public class PacketLojaAdminEditHandler implements IMessageHandler<PacketLojaAdminEdit, IMessage> {

    private static final Gson GSON = new GsonBuilder().create();

    @Override
    public IMessage onMessage(final PacketLojaAdminEdit msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                ShopDefinition def = GSON.fromJson(msg.shopJson, ShopDefinition.class);
                // Gson returns null for empty JSON input, such as from a packet built with a null
                // string. In that case no screen is opened.
                if (def == null) return;
                Minecraft.func_71410_x().func_147108_a(new GuiLojaAdminEditor(def));
            }
        });
        return null;
    }
}
