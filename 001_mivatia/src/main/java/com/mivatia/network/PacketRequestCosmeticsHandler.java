package com.mivatia.network;

import com.mivatia.cosmetic.CosmeticConfigLoader;
import com.mivatia.cosmetic.CosmeticServerEventHandler;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Cliente pede sync de cosmeticos:
 * - Hash do cliente <-> hash do servidor: MESMO config -> envia SO desbloqueados (leve)
 * - Hash do cliente <-> hash do servidor: DIFERENTE -> envia catalogo COMPLETO (reconciliacao)
 */
public class PacketRequestCosmeticsHandler implements IMessageHandler<PacketRequestCosmetics, IMessage> {

    @Override
    public IMessage onMessage(PacketRequestCosmetics msg, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // With no player there is nobody to answer, so the request is dropped.
        if (player == null) return null;

        // Any mismatch, including the 0 from an empty request, sends the full catalog; only an
        // exact hash match takes the unlocked-only sync.
        if (msg.getClientConfigHash() != CosmeticConfigLoader.getRawJsonHash()) {
            // Config mudou — envia catalogo COMPLETO pra reconciliar stale cache
            CosmeticServerEventHandler.sendAll(player);
        } else {
            // Config identica — sync leve so dos desbloqueados
            CosmeticServerEventHandler.sendUnlocked(player);
        }
        return null;
    }
}
