package com.mivatia.network;

import com.mivatia.client.CrowEncryptedResourcePack;
import com.mivatia.cosmetic.ClientUnlockedCosmetics;
import com.mivatia.gamepass.ClientGamepass;
import com.mivatia.internal.CrowAuth;
import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;

/** Cliente: handshake de ativacao com o servidor (beginHandshake). */
@SideOnly(Side.CLIENT)
public class CrowAuthClient {

    /**
     * Envia o desafio (nonce) ao servidor. Em singleplayer ativa localmente com a
     * chave do servidor integrado, se ela estiver carregada.
     */
    public static void beginHandshake() {
        // Once activated, nothing more is done until the reset on disconnect.
        if (CrowAuth.isActivated()) return;
        // In singleplayer no packet is sent. Activation uses the integrated server's key
        // in-process.
        if (Minecraft.func_71410_x().func_71356_B()) {
            // Sem as chaves de ativacao no config, nada e ativado.
            if (CrowAuthServer.isReady()) {
                CrowAuth.activateWithKey(CrowAuthServer.getAssetKey());
                CrowEncryptedResourcePack.invalidatePlaceholders();
            }
            return;
        }
        // A new nonce is sent on each call. The server side signs the nonce it receives.
        byte[] nonce = CrowAuth.newNonce();
        mainRegistry.network.sendToServer(new PacketAuthChallenge(nonce));
        FMLLog.info("[Crow] Handshake: desafio enviado ao servidor; aguardando assinatura.");
    }

    /** Ao desconectar, apaga a ativacao. */
    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        // The reset runs first. Each clear is guarded separately, so a failure in one still lets
        // the other run.
        CrowAuth.reset();
        // Apaga cosmeticos e gamepass liberados.
        try { ClientUnlockedCosmetics.clear(); } catch (Throwable ignored) {}
        try { ClientGamepass.clear(); } catch (Throwable ignored) {}
    }
}
