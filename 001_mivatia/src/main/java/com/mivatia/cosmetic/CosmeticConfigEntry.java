package com.mivatia.cosmetic;

import java.util.ArrayList;
import java.util.List;

/** Uma entrada no cosmeticos.json. */
public class CosmeticConfigEntry {
    public int    id;
    public String nome;
    public String slot;          // ROUPA, CALCA, CABECA, FORMA1, FORMA2
    /**
     * Defaults to false when the key is missing from the JSON.
     */
    public boolean padrao;       // true = desbloqueado para todos por padrão

    // ── Textura e preview ─────────────────────────────────────────────────────
    public String         textura;    // textura única / fallback quando 'texturas' está vazio
    public String         partes;     // partes que veste (ex: "corpo,bracos")
    public List<String>   texturas;   // lista de texturas
    public String         icone;      // ícone customizado na tela de cosméticos

    /** Retorna texturas como List (usa campo 'texturas' se existir, senão 'textura'). */
    public List<String> todasTexturas() {
        // Null or empty entries in texturas are skipped. textura is used only when none remain, so
        // an all-blank list also falls back. If both are empty, the result is empty.
        List<String> l = new ArrayList<>();
        if (texturas != null) {
            for (String t : texturas) {
                if (t != null && !t.isEmpty()) l.add(t);
            }
        }
        if (l.isEmpty() && textura != null && !textura.isEmpty()) {
            l.add(textura);
        }
        return l;
    }
}
