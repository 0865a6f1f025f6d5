package com.mivatia.cosmetic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Define um cosmetico: id unico, nome de exibicao, texturas (opcionais) e partes do corpo que veste.
 *
 * As texturas informadas se aplicam sobre as partes indicadas
 * do modelo do jogador (ex: "corpo,bracos" para uma blusa).
 */
public class CosmeticDefinition {

    public final int          id;
    public final String       displayName;

    /** Lista de caminhos de textura ("textures/..."). Pode ser vazia. */
    public final List<String> texturas;

    /** Partes do corpo que este cosmético veste: subconjunto de "corpo,bracos,pernas" */
    public final String       partes;

    /** Caminho do ícone exibido na tela de seleção de cosméticos (ex: "textures/gui/cosmetico.png"). Null = usa texturas. */
    public String icone;

    /**
     * Retorna a textura para mostrar no ícone na tela de cosméticos.
     * Usa {@code icone} se preenchido; caso contrário usa as texturas mapeadas.
     */
    public List<String> texturasIcone() {
        // Either branch returns an immutable list: the read-only texturas or a one-element list.
        return icone != null && !icone.isEmpty()
               ? Collections.singletonList(icone)
               : texturas;
    }

    /** Construtor para cosmeticos sem textura (ex: Nenhum). */
    public CosmeticDefinition(int id, String displayName) {
        this(id, displayName, null, null);
    }

    /** Construtor completo — recebe lista de texturas. Null = lista vazia; partes null ou vazio = todas as partes. */
    public CosmeticDefinition(int id, String displayName, List<String> texturas, String partes) {
        this.id          = id;
        this.displayName = displayName;
        // Copied and wrapped read-only, so later edits to the caller's list do not change this
        // definition.
        this.texturas = texturas != null
            ? Collections.unmodifiableList(new ArrayList<String>(texturas))
            : Collections.<String>emptyList();
        // Null or empty partes means all three parts.
        this.partes  = (partes != null && !partes.isEmpty()) ? partes : "corpo,bracos,pernas";
    }

    /** true se este cosmetico tem pelo menos uma textura para renderizar. */
    public boolean temTextura()  { return !texturas.isEmpty(); }

    /** true se este cosmetico veste a parte informada ("corpo", "bracos" ou "pernas"). */
    public boolean veste(String parte) {
        // Commas on both ends force whole-name matches. With "corpo,bracos", veste("bra") is false
        // and veste("bracos") is true. A space after a comma breaks the match.
        return ("," + partes + ",").indexOf("," + parte + ",") >= 0;
    }
}
