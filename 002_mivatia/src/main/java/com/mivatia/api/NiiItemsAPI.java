package com.mivatia.api;

import com.mivatia.capability.AccessoryProperties;
import com.mivatia.inventory.AccessoryInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * <p><b>API pública do NiiItems</b></p>
 * <p>Interface simples e central para outros mods detectarem e lerem os acessórios
 * equipados em um jogador.</p>
 *
 * <h3>Uso básico</h3>
 * <pre>
 * // Obter stack do slot de Amulet 1:
 * ItemStack amulet = NiiItemsAPI.getStack(player, NiiItemsAPI.SLOT_AMULET_1);
 *
 * // Obter todos os slots:
 * ItemStack[] all = NiiItemsAPI.getAllStacks(player);
 *
 * // Obter nomes para um mod de tooltip:
 * String name = NiiItemsAPI.getDisplayName(player, NiiItemsAPI.SLOT_RING_1);
 * </pre>
 */
public final class NiiItemsAPI {

    // ------------------------------------------------------------------
    // Constantes de slot
    // ------------------------------------------------------------------

    public static final int SLOT_RING_1 = 0;
    /**
     * Slot indices are contiguous from 0 to 5. SLOTS_TOTAL must equal their count, because every
     * range check and array here uses it.
     */
    public static final int SLOT_RING_2 = 1;
    public static final int SLOT_AMULET_1 = 2;
    public static final int SLOT_AMULET_2 = 3;
    public static final int SLOT_BRACELET_1 = 4;
    public static final int SLOT_BRACELET_2 = 5;

    /** Número total de slots de acessório. */
    public static final int SLOTS_TOTAL = 6;

    // ------------------------------------------------------------------
    // Leitura de slots
    // ------------------------------------------------------------------

    /**
     * Retorna o ItemStack em um slot específico (ou {@code null} se vazio).
     *
     * @param player jogador a consultar
     * @param slot   índice do slot (use constantes {@code SLOT_*})
     */
    public static ItemStack getStack(EntityPlayer player, int slot) {
        AccessoryInventory inv = getInventory(player);
        // A slot index out of range, a null player or a player without properties all return null,
        // which looks the same as an empty slot.
        if (inv == null || slot < 0 || slot >= SLOTS_TOTAL) return null;
        return inv.func_70301_a(slot);
    }

    /**
     * Retorna todos os {@code SLOTS_TOTAL} stacks em um array ordenado.
     * Índice do array = índice do slot. Entradas nulas significam slot vazio.
     *
     * @param player jogador a consultar
     * @return array de tamanho {@code SLOTS_TOTAL}
     */
    public static ItemStack[] getAllStacks(EntityPlayer player) {
        // The array is created before the inventory lookup, so callers always get SLOTS_TOTAL
        // entries and never a null array. With no inventory, every entry is null.
        ItemStack[] result = new ItemStack[SLOTS_TOTAL];
        AccessoryInventory inv = getInventory(player);
        if (inv == null) return result;
        for (int i = 0; i < SLOTS_TOTAL; i++) {
            result[i] = inv.func_70301_a(i);
        }
        return result;
    }

    /**
     * Define o ItemStack em um slot específico.
     * <b>Nunca</b> chame isso fora do servidor — e apenas se tiver responsabilidade sobre o estado.
     *
     * @param player jogador alvo
     * @param slot   índice do slot
     * @param stack  stack a colocar (pode ser {@code null})
     */
    public static void setStack(EntityPlayer player, int slot, ItemStack stack) {
        AccessoryInventory inv = getInventory(player);
        // Bad indices and missing inventories are ignored without any exception, so the caller
        // gets no sign that the write did not happen.
        if (inv == null || slot < 0 || slot >= SLOTS_TOTAL) return;
        inv.func_70299_a(slot, stack);
    }

    // ------------------------------------------------------------------
    // Nomes de exibição (útil para mods de tooltip / HUD)
    // ------------------------------------------------------------------

    /**
     * Retorna o nome de exibição do item no slot, ou string vazia se o slot estiver vazio.
     *
     * @param player jogador alvo
     * @param slot   índice do slot
     */
    public static String getDisplayName(EntityPlayer player, int slot) {
        ItemStack stack = getStack(player, slot);
        // The empty string covers an empty slot, an invalid index and a missing inventory alike.
        return stack == null ? "" : stack.func_82833_r();
    }

    /**
     * Retorna os nomes de exibição de todos os slots em um array de strings.
     * Slots vazios têm string vazia.
     *
     * @param player jogador alvo
     */
    public static String[] getAllDisplayNames(EntityPlayer player) {
        // Always has SLOTS_TOTAL entries and never contains null.
        String[] names = new String[SLOTS_TOTAL];
        for (int i = 0; i < SLOTS_TOTAL; i++) {
            names[i] = getDisplayName(player, i);
        }
        return names;
    }

    // ------------------------------------------------------------------
    // Acesso ao inventário (para mods avançados que precisam do objeto direto)
    // ------------------------------------------------------------------

    /**
     * Retorna o {@link AccessoryInventory} do jogador.
     * Retorna {@code null} se o jogador for {@code null} ou se as propriedades
     * não estiverem presentes (jogador não inicializado).
     *
     * @param player jogador alvo
     */
    public static AccessoryInventory getInventory(EntityPlayer player) {
        // Null is checked here because AccessoryProperties.get calls a method on the player.
        if (player == null) return null;
        AccessoryProperties props = AccessoryProperties.get(player);
        // props is null when nothing was registered under KEY for this player.
        return props != null ? props.getInventory() : null;
    }

    // ------------------------------------------------------------------
    // Construtor privado — classe utilitária
    // ------------------------------------------------------------------
    private NiiItemsAPI() {
    }
}
