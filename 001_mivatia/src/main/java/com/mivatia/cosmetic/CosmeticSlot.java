/*
 * Defines the cosmetic slots, each with a display name, an index and a visibility flag. The index
 * is the slot's position in the player's model-parts array, and visiveis() returns only the
 * visible slots, in declaration order.
 */
package com.mivatia.cosmetic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum CosmeticSlot {
    ROUPA  ("Roupa",    0, true),
    CALCA  ("Calça",    1, true),
    CABECA ("Cabeça",   2, true),
    FORMA1 ("Forma 1",  3, false),
    FORMA2 ("Forma 2",  4, false);

    public final String displayName;
    public final int    index;
    public final boolean visivel;

    /**
     * This is 5, and PlayerCosmeticsData.setAll uses it as the minimum length of the model-parts
     * array.
     */
    public static final int COUNT = values().length;

    CosmeticSlot(String displayName, int index, boolean visivel) {
        this.displayName = displayName;
        this.index       = index;
        this.visivel     = visivel;
    }

    private static final List<CosmeticSlot> VISIVEIS;
    static {
        List<CosmeticSlot> l = new ArrayList<CosmeticSlot>();
        for (CosmeticSlot s : values()) if (s.visivel) l.add(s);
        VISIVEIS = Collections.unmodifiableList(l);
    }
    /** Slots que aparecem na tela de cosméticos (ROUPA, CALCA, CABECA). */
    public static List<CosmeticSlot> visiveis() { return VISIVEIS; }

    public static CosmeticSlot fromString(String s) {
        if (s == null) return null;
        // Input is upper-cased, so "roupa" matches ROUPA; an unknown name returns null instead of
        // throwing.
        try { return valueOf(s.toUpperCase()); } catch (IllegalArgumentException e) { return null; }
    }
}
