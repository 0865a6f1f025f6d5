/*
 * Carries a player name and chat text from server to client, where the handler adds the text to
 * the ChatMessages entry for that name so it can be drawn as a bubble over that player. Both
 * strings are written and read in the same order, name first, so toBytes and fromBytes must change
 * together.
 */
package com.mivatia.chat;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;

/**
 * Pacote servidor -> cliente: mostra a mensagem de chat como uma bolinha
 * flutuando acima do jogador cujo nome está em playerName.
 */
public class ChatBubbleMessage implements IMessage {

    public String playerName;
    public String text;

    /**
     * The no-argument constructor lets the network layer create an empty instance that fromBytes
     * then fills.
     */
    public ChatBubbleMessage() {}

    public ChatBubbleMessage(String playerName, String text) {
        this.playerName = playerName;
        this.text = text;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        playerName = ByteBufUtils.readUTF8String(buf);
        text = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, playerName);
        ByteBufUtils.writeUTF8String(buf, text);
    }

    public static class Handler implements IMessageHandler<ChatBubbleMessage, IMessage> {

        @Override
        public IMessage onMessage(final ChatBubbleMessage message, MessageContext ctx) {
            if (ctx.side.isClient()) {
                // The ChatMessages update is wrapped in a Runnable and handed to func_152344_a on
                // the Minecraft instance rather than run directly inside onMessage.
                Minecraft.func_71410_x().func_152344_a(new Runnable() {
                    @Override
                    public void run() {
                        ChatMessages.getChatMessages(message.playerName).addMessage(message.text);
                    }
                });
            }
            // No reply packet is sent back.
            return null;
        }
    }
}
