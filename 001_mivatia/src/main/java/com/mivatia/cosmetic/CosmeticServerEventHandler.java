package com.mivatia.cosmetic;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketSyncCosmeticConfig;
import com.mivatia.network.PacketSyncUnlocked;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Handler de eventos do servidor para cosméticos.
 *
 * - Envia a config JSON e o estado de desbloqueios ao jogador.
 * - Ao deslogar: limpa o cache de desbloqueios do jogador na memória.
 */
public class CosmeticServerEventHandler {

    // ── Envio completo (config + unlocked) ───────────────────────────────────

    /**
     * Envia a config (se já carregada) e os desbloqueios ao player.
     */
    public static void sendAll(EntityPlayerMP player) {
        if (player == null) return;
        // Null until a config has loaded. In that case only the unlock state is sent.
        String cfg = CosmeticConfigLoader.getRawJson();
        // The config is sent before the unlocks, so the definitions go out ahead of the ids that
        // refer to them.
        if (cfg != null) mainRegistry.network.sendTo(new PacketSyncCosmeticConfig(cfg), player);
        sendUnlocked(player);
    }

    /**
     * Envia somente o estado de desbloqueios e o background escolhido (sem a config).
     */
    public static void sendUnlocked(EntityPlayerMP player) {
        if (player == null) return;
        int bgId = player.getEntityData().func_74762_e("CrowBgId");
        mainRegistry.network.sendTo(new PacketSyncUnlocked(PlayerUnlockedCosmetics.getAllAccessible(player), bgId), player);
    }

    // ── Limpeza no logout ─────────────────────────────────────────────────────

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            // Only the in-memory cache entry is removed here.
            PlayerUnlockedCosmetics.removeFromCache((EntityPlayerMP) event.player);
        }
    }
}
