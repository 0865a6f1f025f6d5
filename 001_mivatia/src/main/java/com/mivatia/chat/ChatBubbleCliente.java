package com.mivatia.chat;

import com.mivatia.config.CrowClientConfig;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;

/**
 * Desenha as bolhas de chat flutuando acima dos jogadores.
 */
public class ChatBubbleCliente {

    /**
     * The event is never canceled, so returning early leaves the normal name tag rendering as it
     * was.
     */
    @SubscribeEvent
    public void onRenderLiving(RenderLivingEvent.Specials.Pre event) {
        // Respeita a opção "bolinhas de chat" do cliente.
        if (!CrowClientConfig.chatBubbles) return;
        // Só desenha sobre jogadores
        if (!(event.entity instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.entity;
        // The bubble is drawn at the render position the event supplies.
        ChatMessages.renderPlayerBubbles(player, event.x, event.y, event.z);
    }
}
