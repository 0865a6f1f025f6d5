package com.mivatia.gamepass;

import com.mivatia.network.PacketGamepassSync;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;

/** Eventos SERVER-SIDE do Gamepass: sincroniza o estado com o jogador no login. */
public class GamepassServerHandler {

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side player entities are sent the full Gamepass state on login.
        if (event.player instanceof EntityPlayerMP) {
            PacketGamepassSync.send((EntityPlayerMP) event.player);
        }
    }
}
