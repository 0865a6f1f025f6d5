package com.mivatia.network;

import com.mivatia.cosmetic.PlayerCosmeticsData;
import com.mivatia.cosmetic.PlayerUnlockedCosmetics;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Client→server: salva os cosmeticos escolhidos pelo jogador.
 * Ids que o jogador nao pode acessar viram 0; depois as partes salvas
 * sao enviadas aos clientes.
 */
public class PacketSaveCosmeticsHandler implements IMessageHandler<PacketSaveCosmetics, IMessage> {

    @Override
    public IMessage onMessage(PacketSaveCosmetics msg, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        if (player == null) return null;

        // Ids nao acessiveis ao jogador viram 0 (0 = slot vazio)
        Set<Integer> accessible = PlayerUnlockedCosmetics.getAllAccessible(player);
        int[] ids = msg.getIds();
        int[] valid = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // 0 marks an empty slot and is always kept. Any other id the player cannot access
            // becomes 0, so the length and slot positions are kept: {3, 9, 0} with only 3
            // accessible saves {3, 0, 0}.
            valid[i] = (ids[i] == 0 || accessible.contains(ids[i])) ? ids[i] : 0;
        }

        PlayerCosmeticsData.setAll(player, valid);

        // Broadcast das partes salvas
        int[] saved = ServerModelPartsStorage.getModelParts(player);
        PacketHelper.sendToAll(saved, player);

        return null;
    }
}
