package com.mivatia.network;

import com.mivatia.client.GuiLojaAdminList;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;

/**
 * On the client, opens the shop list screen with the raw summary JSON, leaving the parsing to
 * GuiLojaAdminList. The screen change runs inside a Runnable handed to the Minecraft instance
 * rather than directly in onMessage.
 */
public class PacketLojaAdminListHandler implements IMessageHandler<PacketLojaAdminList, IMessage> {

    @Override
    public IMessage onMessage(final PacketLojaAdminList msg, MessageContext ctx) {
        Minecraft.func_71410_x().func_152344_a(new Runnable() {
            @Override
            public void run() {
                Minecraft.func_71410_x().func_147108_a(new GuiLojaAdminList(msg.summariesJson));
            }
        });
        return null;
    }
}
