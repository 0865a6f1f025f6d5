/*
 * Reads crow/cosmeticos.json under the given config directory, first writing a template file when
 * none exists, and parses it with Gson into CosmeticConfigContainer. The cosmetics, icons and
 * backgrounds are handed to CosmeticRegistry.populate, which rebuilds the registry from scratch.
 * The raw JSON text is kept only after populate has run, so getRawJson and getRawJsonHash always
 * describe the last accepted config. loadFromJson is the shared entry point for both the file and
 * text arriving in sync packets. Read and parse errors inside load are logged, and the registry
 * keeps its previous contents.
 */
package com.mivatia.cosmetic;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Carrega cosmeticos.json de config/crow/ e popula o CosmeticRegistry.
 * Se o arquivo não existir, cria um padrão.
 */
public class CosmeticConfigLoader {

    /**
     * One shared instance is enough; Gson maps JSON keys straight onto the public field names,
     * which is why BgConfigEntry uses snake_case names.
     */
    private static final Gson GSON = new Gson();

    /** JSON bruto da última config válida carregada — null até uma ser carregada. */
    private static String lastRawJson = null;

    /** Retorna o JSON bruto da última config carregada (null se não carregou ainda). */
    public static String getRawJson()    { return lastRawJson; }
    /**
     * Returns 0 before any config is accepted; otherwise the String hashCode of the raw text, so
     * identical texts give identical values.
     */
    public static int    getRawJsonHash(){ return lastRawJson != null ? lastRawJson.hashCode() : 0; }

    // ── Público ───────────────────────────────────────────────────────────────

    public static void load(File configDir) {
        File file = new File(configDir, "crow/cosmeticos.json");

        // createDefault only logs a write failure; if the file is still missing, readAllBytes
        // below throws and the catch block logs it.
        if (!file.exists()) createDefault(file);

        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            // The bytes are decoded explicitly as UTF-8 so accented names such as "Calça" do not
            // depend on the platform charset.
            String json  = new String(bytes, "UTF-8");
            loadFromJson(json);
            System.out.println("[CrowCosmeticos] config carregada de " + file.getPath());
        } catch (Exception e) {
            // This covers I/O errors and Gson parse exceptions alike; nothing is rethrown, and the
            // registry and raw JSON keep their previous values.
            System.err.println("[CrowCosmeticos] Erro ao carregar cosmeticos.json: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /** Carrega de uma string JSON diretamente (usado para packets sync). */
    public static void loadFromJson(String json) {
        // A null input is ignored and leaves the previous registry and raw JSON in place.
        if (json == null) return;
        CosmeticConfigContainer container = GSON.fromJson(json, CosmeticConfigContainer.class);
        // A missing "cosmeticos" array rejects the whole config, even when backgrounds or icons
        // are present.
        if (container == null || container.cosmeticos == null) {
            System.err.println("[CrowCosmeticos] cosmeticos.json vazio ou invalido.");
            return;
        }
        // populate resets every registry map first, so a new config replaces the old one instead
        // of merging with it.
        CosmeticRegistry.populate(container.cosmeticos, container.icones, container.backgrounds);
        // The text is stored only after populate, so JSON later resent to clients matches what the
        // registry holds.
        lastRawJson = json;
        System.out.println("[CrowCosmeticos] " + container.cosmeticos.size() + " cosmeticos populados.");
    }

    // ── Default ───────────────────────────────────────────────────────────────

    private static void createDefault(File file) {
        file.getParentFile().mkdirs();

        // Entries are prebuilt JSON strings: id 1 is unlocked for everyone by default (padrao
        // true), and id 20 is not.
        List<String> entries = new ArrayList<String>();
        entries.add(entry( 1, "Exemplo de Cabeca", "CABECA", true));
        entries.add(entry(20, "Exemplo de Capa",   "ROUPA",  false));

        StringBuilder sb = new StringBuilder();
        sb.append("{\n");

        // ── backgrounds (template com paleta completa) ──────────────────────────
        sb.append("  \"backgrounds\": [\n");
        // The single template background uses id 0, and its palette equals the BgTheme defaults.
        // Six-digit values get an FF alpha during parsing, so "CC5500" becomes 0xFFCC5500, the
        // same value as BgTheme.divider.
        sb.append(bg(0, "bg_cosmeticos",
                "CC5500",   // divider
                "FF8833",   // divider_lt
                "1A0B00",   // section_hdr
                "CC0E0600", // panel_overlay
                "AA120800", // item_bg
                "BB2A1000", // item_hov
                "CC1E0C00", // arrow_bg
                "CC3A1800", // arrow_hov
                "7A3300",   // btn_save
                "FF8833",   // btn_save_bd
                "140800",   // btn_neutral
                "CC3A1800", // btn_hov
                "FF6600",   // text_accent
                "DD4400",   // text_amber
                "DDCC88",   // text_sand
                "997755",   // text_gray
                "0A0600")); // bg_fallback
        sb.append("\n  ],\n");

        // ── icones ────────────────────────────────────────────────────────────
        sb.append("  \"icones\": {\n");
        // Only the visible slots get icon entries, so the template lists ROUPA, CALCA and CABECA;
        // ROUPA, for example, maps to "textures/gui/cosmeticos/roupa.png".
        java.util.List<CosmeticSlot> slots = CosmeticSlot.visiveis();
        for (int i = 0; i < slots.size(); i++) {
            String nome = slots.get(i).name();
            sb.append("    \"").append(nome).append("\": \"textures/gui/cosmeticos/")
              .append(nome.toLowerCase()).append(".png\"");
            // A comma follows every entry except the last, so the output stays valid JSON; the
            // cosmetics loop below does the same.
            if (i < slots.size() - 1) sb.append(",");
            sb.append("\n");
        }
        sb.append("  },\n");

        // ── cosmeticos ────────────────────────────────────────────────────────
        sb.append("  \"cosmeticos\": [\n");
        for (int i = 0; i < entries.size(); i++) {
            sb.append("    ").append(entries.get(i));
            if (i < entries.size() - 1) sb.append(",");
            sb.append("\n");
        }
        sb.append("  ]\n}\n");

        // try-with-resources closes the writer, and it writes UTF-8 to match the decoding used in
        // load.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            w.write(sb.toString());
            System.out.println("[CrowCosmeticos] Config padrão criada em: " + file.getPath());
        } catch (IOException e) {
            System.err.println("[CrowCosmeticos] Nao foi possivel criar config padrao: " + e.getMessage());
        }
    }

    /**
     * Values are concatenated without JSON escaping, so callers pass only plain hex strings and
     * names without quotes or backslashes.
     */
    private static String bg(int id, String bg,
            String divider, String divider_lt, String section_hdr, String panel_overlay,
            String item_bg, String item_hov,
            String arrow_bg, String arrow_hov,
            String btn_save, String btn_save_bd, String btn_neutral, String btn_hov,
            String text_accent, String text_amber, String text_sand, String text_gray, String bg_fallback) {
        // The key names match the BgConfigEntry fields, so Gson reads them back into the same
        // fields.
        return "    {\"id\":" + id + ",\"bg\":\"" + bg + "\"," +
               "\"divider\":\"" + divider + "\",\"divider_lt\":\"" + divider_lt + "\"," +
               "\"section_hdr\":\"" + section_hdr + "\",\"panel_overlay\":\"" + panel_overlay + "\"," +
               "\"item_bg\":\"" + item_bg + "\",\"item_hov\":\"" + item_hov + "\"," +
               "\"arrow_bg\":\"" + arrow_bg + "\",\"arrow_hov\":\"" + arrow_hov + "\"," +
               "\"btn_save\":\"" + btn_save + "\",\"btn_save_bd\":\"" + btn_save_bd + "\"," +
               "\"btn_neutral\":\"" + btn_neutral + "\",\"btn_hov\":\"" + btn_hov + "\"," +
               "\"text_accent\":\"" + text_accent + "\",\"text_amber\":\"" + text_amber + "\"," +
               "\"text_sand\":\"" + text_sand + "\",\"text_gray\":\"" + text_gray + "\"," +
               "\"bg_fallback\":\"" + bg_fallback + "\"}";
    }

    private static String entry(int id, String nome, String slot, boolean padrao) {
        // The boolean is concatenated as the bare JSON literal true or false, and nome is inserted
        // unescaped.
        return "{\"id\":" + id + ",\"nome\":\"" + nome + "\",\"slot\":\"" + slot + "\",\"padrao\":" + padrao + "}";
    }
}
