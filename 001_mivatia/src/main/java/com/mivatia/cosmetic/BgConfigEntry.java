package com.mivatia.cosmetic;

/** Entrada de background no JSON. Paleta completa de 17 cores. */
public class BgConfigEntry {
    /**
     * Field names match the JSON keys exactly because Gson maps by name. A renamed field silently
     * drops that color, and parseTheme keeps the default.
     */
    public int    id;
    public String bg;

    // Layout / decoracao
    public String divider;
    public String divider_lt;
    public String section_hdr;
    public String panel_overlay;

    // Item (cosmetico na lista)
    public String item_bg;
    public String item_hov;

    // Botoes de seta
    public String arrow_bg;
    public String arrow_hov;

    // Botoes de acao
    public String btn_save;
    public String btn_save_bd;
    public String btn_neutral;
    public String btn_hov;

    // Textos
    public String text_accent;
    public String text_amber;
    public String text_sand;
    public String text_gray;

    public String bg_fallback;
}
