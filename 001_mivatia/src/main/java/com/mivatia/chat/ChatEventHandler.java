package com.mivatia.chat;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.ServerChatEvent;

/**
 * Intercepta o chat do servidor. Quando um jogador envia uma mensagem,
 * enviamos a mensagem para todos os jogadores do mesmo mundo,
 * como uma bolinha flutuando sobre o jogador que falou.
 */
public class ChatEventHandler {

    /**
     * Measured after trimming, so "  hi  " counts as 2 characters.
     */
    private static final int MAX_LEN = 256;

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        // With no sender or no field_70170_p, no bubble is sent to anyone.
        if (event.player == null || event.player.field_70170_p == null) return;
        String text = event.message;
        if (text == null) return;
        text = text.trim();
        if (text.isEmpty()) return;
        if (text.length() > MAX_LEN) text = text.substring(0, MAX_LEN);

        // The speaker is in this list too, so they also receive their own bubble.
        for (Object o : event.player.field_70170_p.field_73010_i) {
            if (o instanceof EntityPlayerMP) {
                EntityPlayerMP player = (EntityPlayerMP) o;
                mainRegistry.network.sendTo(new ChatBubbleMessage(event.player.func_70005_c_(), text), player);
            }
        }
    }
}
