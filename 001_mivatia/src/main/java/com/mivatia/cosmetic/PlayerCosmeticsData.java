package com.mivatia.cosmetic;

import com.mivatia.network.ServerModelPartsStorage;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Lê/escreve os cosméticos equipados pelo jogador usando o slot de MODEL_PARTS.
 *
 * Índices usados:
 *   0 = ROUPA
 *   1 = CALCA
 *   2 = CABECA
 *   3 = FORMA1, 4 = FORMA2 (não editáveis pelo jogador)
 *
 * ID 0 = nenhum.
 */
public class PlayerCosmeticsData {

    /** Retorna o ID do cosmético equipado no slot para o player. */
    public static int getSelected(EntityPlayerMP player, CosmeticSlot slot) {
        int[] parts = ServerModelPartsStorage.getModelParts(player);
        // A missing or short array reads as 0, meaning nothing equipped.
        if (parts != null && parts.length > slot.index) return parts[slot.index];
        return 0;
    }

    /** Retorna todos os slots equipados como Map. */
    public static Map<CosmeticSlot, Integer> getAllSelected(EntityPlayerMP player) {
        int[] parts = ServerModelPartsStorage.getModelParts(player);
        Map<CosmeticSlot, Integer> result = new EnumMap<CosmeticSlot, Integer>(CosmeticSlot.class);
        for (CosmeticSlot slot : CosmeticSlot.values()) {
            result.put(slot, (parts != null && parts.length > slot.index) ? parts[slot.index] : 0);
        }
        return result;
    }

    /**
     * Salva os slots visíveis de cosméticos no jogador, preservando as demais partes do modelo.
     */
    public static void setAll(EntityPlayerMP player, int[] cosmeticIds) {
        int[] existing = ServerModelPartsStorage.getModelParts(player);
        // The array grows to at least COUNT but never shrinks, so parts beyond the cosmetic slots
        // survive.
        int maxLen = Math.max(CosmeticSlot.COUNT, existing != null ? existing.length : 0);
        int[] newParts = new int[maxLen];
        // Copied first so the invisible slots and any extra parts keep their stored values.
        if (existing != null) System.arraycopy(existing, 0, newParts, 0, existing.length);

        for (CosmeticSlot slot : CosmeticSlot.values()) {
            if (!slot.visivel) continue; // slots invisíveis não são editados pelo jogador
            // cosmeticIds is indexed by slot.index, not by position among visible slots. A shorter
            // array leaves those slots unchanged, and ids are not validated here.
            if (slot.index < cosmeticIds.length) {
                newParts[slot.index] = cosmeticIds[slot.index];
            }
        }

        ServerModelPartsStorage.setModelParts(player, newParts);
    }
}
