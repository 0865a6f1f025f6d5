/*
 * On login, and only while CrowAuthServer is ready, the server records the player's UUID with a
 * tick counter of zero. At the end of each server tick it advances every counter and sends a
 * PacketAuthRequest when a counter reaches 40, 100 or 200. An entry is dropped after the last of
 * these ticks, when the player can no longer be found, or on logout.
 */
package com.mivatia.network;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * Servidor: ao logar um jogador, com as chaves de ativacao carregadas, pede o
 * desafio de ativacao varias vezes em momentos fixos apos o login.
 */
public class CrowAuthLoginHandler {

    // ~2s, ~5s e ~10s apos o login (20 ticks por segundo)
    private static final int[] SEND_AT_TICKS = new int[]{ 40, 100, 200 };
    /**
     * Maps a player UUID to the number of server ticks counted since login.
     */
    private final Map<UUID, Integer> pending = new HashMap<UUID, Integer>();

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if(!(event.player instanceof EntityPlayerMP)) return;
        if(!CrowAuthServer.isReady()) return; // inativo sem as chaves carregadas
        // Logging in again resets the counter to zero.
        pending.put(event.player.func_110124_au(), 0);
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if(event.player != null) pending.remove(event.player.func_110124_au());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only in the END phase advances each counter once per tick.
        if(event.phase != TickEvent.Phase.END || pending.isEmpty()) return;
        // The last array element is the final send tick, so the array must stay in ascending
        // order.
        final int lastTick = SEND_AT_TICKS[SEND_AT_TICKS.length - 1];
        Iterator<Map.Entry<UUID, Integer>> it = pending.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<UUID, Integer> entry = it.next();
            int ticks = entry.getValue() + 1;
            entry.setValue(ticks);
            boolean sendNow = false;
            // The match is exact, so each scheduled send fires once.
            for(int t : SEND_AT_TICKS) if(t == ticks) { sendNow = true; break; }
            if(sendNow) {
                EntityPlayerMP player = findPlayer(entry.getKey());
                if(player == null) { it.remove(); continue; }
                // A failed send is ignored; the later scheduled sends are still attempted.
                try { mainRegistry.network.sendTo(new PacketAuthRequest(), player); }
                catch(Throwable ignored) {}
            }
            if(ticks >= lastTick) it.remove();
        }
    }

    private static EntityPlayerMP findPlayer(UUID id) {
        // Linear scan of the server's player list for a matching UUID.
        for(Object obj : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b) {
            if(obj instanceof EntityPlayerMP && id.equals(((EntityPlayerMP) obj).func_110124_au())) {
                return (EntityPlayerMP) obj;
            }
        }
        return null;
    }
}
