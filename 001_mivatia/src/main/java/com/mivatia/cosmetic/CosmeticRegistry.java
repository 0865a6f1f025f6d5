package com.mivatia.cosmetic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Todos os cosméticos disponíveis, organizados por slot.
 * Carregado pelo CosmeticConfigLoader a partir do cosmeticos.json.
 * ID 0 = "Nenhum" (sempre primeiro, sem textura).
 */
public class CosmeticRegistry {

    private static final Map<CosmeticSlot, List<CosmeticDefinition>> ALL           = new EnumMap<CosmeticSlot, List<CosmeticDefinition>>(CosmeticSlot.class);
    private static final Set<Integer>                               DEFAULT_IDS   = new HashSet<Integer>();
    private static final Map<Integer, String>                       NAME_BY_ID    = new HashMap<Integer, String>();
    private static final Map<Integer, CosmeticDefinition>           DEF_BY_ID     = new HashMap<Integer, CosmeticDefinition>();
    private static final Map<CosmeticSlot, String>                  SLOT_ICONS    = new EnumMap<CosmeticSlot, String>(CosmeticSlot.class);
    private static final Map<Integer, String>                        BG_MAP        = new LinkedHashMap<Integer, String>(); // id → bgName
    private static final Map<Integer, BgTheme>                       BG_THEMES     = new LinkedHashMap<Integer, BgTheme>();

    /** ID reservado para o preview local (não interfere com cosméticos reais). */
    public static final int ID_PREVIEW = -1;

    static {
        // Runs at class load, so the id 0 entries and background 0 exist before any populate.
        reset();
    }

    /**
     * Clears everything, including a preview stored under ID_PREVIEW.
     */
    private static void reset() {
        ALL.clear();
        DEFAULT_IDS.clear();
        NAME_BY_ID.clear();
        DEF_BY_ID.clear();
        SLOT_ICONS.clear();
        BG_MAP.clear();
        BG_THEMES.clear();

        // Background padrão
        BG_MAP.put(0, "bg_cosmeticos");
        BG_THEMES.put(0, new BgTheme()); // paleta padrão de fogo

        // "Nenhum" é sempre o ID 0, único em todos os slots, sempre padrão
        DEFAULT_IDS.add(0);
        for (CosmeticSlot slot : CosmeticSlot.values()) {
            List<CosmeticDefinition> list = new ArrayList<CosmeticDefinition>();
            // Each slot gets its own "Nenhum", which is never put in DEF_BY_ID or NAME_BY_ID.
            // getById(0) is null, and idExists and nameForId special-case 0.
            list.add(new CosmeticDefinition(0, "Nenhum")); // sem textura
            ALL.put(slot, list);
        }
    }

    // ── Carregamento a partir do JSON ─────────────────────────────────────────

    /** Sem icones nem backgrounds. */
    public static void populate(List<CosmeticConfigEntry> entries) {
        populate(entries, null);
    }

    /** Sem backgrounds (usa o background padrão). */
    public static void populate(List<CosmeticConfigEntry> entries, Map<String, String> icones) {
        populate(entries, icones, null);
    }

    public static void populate(List<CosmeticConfigEntry> entries, Map<String, String> icones, List<BgConfigEntry> backgrounds) {
        // Every populate fully replaces the previous state.
        reset();

        // Registra backgrounds do JSON com suas paletas
        if (backgrounds != null) {
            for (BgConfigEntry e : backgrounds) {
                // An entry with a blank bg still gets its theme, but getBgName falls back to the
                // id 0 name. A JSON id 0 overrides the defaults, and for a duplicate id the last
                // one wins.
                if (e.bg != null && !e.bg.isEmpty()) {
                    BG_MAP.put(e.id, e.bg);
                }
                BG_THEMES.put(e.id, parseTheme(e));
            }
        }

        // Registra ícones customizados por slot
        if (icones != null) {
            for (Map.Entry<String, String> e : icones.entrySet()) {
                // Keys match slots case-insensitively. Unknown keys and blank paths are dropped.
                CosmeticSlot slot = CosmeticSlot.fromString(e.getKey());
                if (slot != null && e.getValue() != null && !e.getValue().isEmpty()) {
                    SLOT_ICONS.put(slot, e.getValue());
                }
            }
        }

        // entries must not be null. The loader checks this before calling.
        for (CosmeticConfigEntry e : entries) {
            CosmeticSlot slot = CosmeticSlot.fromString(e.slot);
            if (slot == null) {
                System.err.println("[CrowCosmeticos] Slot desconhecido: " + e.slot + " (id " + e.id + ")");
                continue;
            }
            CosmeticDefinition def = new CosmeticDefinition(e.id, e.nome, e.todasTexturas(), e.partes);
            def.icone = e.icone;
            // A duplicate id is appended to the list again, while the maps keep only the last
            // entry.
            ALL.get(slot).add(def);
            NAME_BY_ID.put(e.id, e.nome);
            DEF_BY_ID.put(e.id, def);
            // padrao false never removes id 0 from the defaults.
            if (e.padrao) DEFAULT_IDS.add(e.id);
        }
    }

    // ── Consultas ─────────────────────────────────────────────────────────────

    /** Retorna todos os cosméticos de um slot (inclui "Nenhum" id=0). */
    public static List<CosmeticDefinition> getAll(CosmeticSlot slot) {
        List<CosmeticDefinition> list = ALL.get(slot);
        return list != null ? Collections.unmodifiableList(list) : Collections.<CosmeticDefinition>emptyList();
    }

    /**
     * Retorna apenas os cosméticos acessíveis ao jogador para um dado slot.
     * "Nenhum" (id=0) sempre incluído; demais só se estiverem em accessible.
     */
    public static List<CosmeticDefinition> getAvailableFor(CosmeticSlot slot, Set<Integer> accessible) {
        List<CosmeticDefinition> result = new ArrayList<CosmeticDefinition>();
        for (CosmeticDefinition def : getAll(slot)) {
            // accessible must not be null. Id 0 is included even when it is absent from the set.
            if (def.id == 0 || accessible.contains(def.id)) {
                result.add(def);
            }
        }
        return result;
    }

    /** Retorna o tema do background para o id informado (fallback: BG padrão id=0). */
    public static BgTheme getBgTheme(int id) {
        BgTheme t = BG_THEMES.get(id);
        return t != null ? t : BG_THEMES.get(0);
    }

    private static BgTheme parseTheme(BgConfigEntry e) {
        BgTheme t = new BgTheme();
        t.divider       = hex(e.divider,       t.divider);
        t.dividerLt     = hex(e.divider_lt,    t.dividerLt);
        t.sectionHdr    = hex(e.section_hdr,   t.sectionHdr);
        t.panelOverlay  = hex(e.panel_overlay, t.panelOverlay);
        t.itemBg        = hex(e.item_bg,       t.itemBg);
        t.itemHov       = hex(e.item_hov,      t.itemHov);
        t.arrowBg       = hex(e.arrow_bg,      t.arrowBg);
        t.arrowHov      = hex(e.arrow_hov,     t.arrowHov);
        t.btnSave       = hex(e.btn_save,      t.btnSave);
        t.btnSaveBd     = hex(e.btn_save_bd,   t.btnSaveBd);
        t.btnNeutral    = hex(e.btn_neutral,   t.btnNeutral);
        t.btnHov        = hex(e.btn_hov,       t.btnHov);
        t.textAccent    = hex(e.text_accent,   t.textAccent);
        t.textAmber     = hex(e.text_amber,    t.textAmber);
        t.textSand      = hex(e.text_sand,     t.textSand);
        t.textGray      = hex(e.text_gray,     t.textGray);
        t.bgFallback    = hex(e.bg_fallback,   t.bgFallback);
        return t;
    }

    /**
     * Parses through Long because values above 0x7FFFFFFF overflow int, and the cast keeps the low
     * 32 bits. Lengths other than 6 are used as given, and longer strings keep only the last 8
     * digits. "#CC5500" becomes 0xFFCC5500.
     */
    private static int hex(String s, int fallback) {
        if (s == null || s.isEmpty()) return fallback;
        try {
            String clean = s.startsWith("#") ? s.substring(1) : s;
            if (clean.length() == 6) clean = "FF" + clean; // sem alfa → assume totalmente opaco
            return (int) Long.parseLong(clean, 16);
        } catch (NumberFormatException e) { return fallback; }
    }

    /** Retorna o caminho do ícone do slot (ex: "textures/gui/cosmeticos/roupa.png"). */
    public static String getSlotIconPath(CosmeticSlot slot) {
        // Null when the JSON configured no icon for this slot.
        return SLOT_ICONS.get(slot);
    }

    /** Retorna o nome do arquivo de background para um id (ex: "bg_cosmeticos"). Fallback: id 0. */
    public static String getBgName(int id) {
        String name = BG_MAP.get(id);
        // Never null, since reset always puts id 0 and a blank bg never replaces it.
        return name != null ? name : BG_MAP.get(0);
    }

    /** Retorna a lista de backgrounds disponíveis como arrays {id}. */
    public static List<int[]> getBgList() {
        List<int[]> list = new ArrayList<int[]>();
        for (Map.Entry<Integer, String> e : BG_MAP.entrySet()) {
            // Insertion order: id 0 first, then JSON order. Re-putting id 0 keeps it first.
            list.add(new int[]{ e.getKey() });
        }
        return list;
    }

    /** Retorna um Map imutável de id → nome do background. */
    public static Map<Integer, String> getBgMap() {
        return Collections.unmodifiableMap(BG_MAP);
    }

    /** Retorna a definição do cosmético com o id informado (qualquer slot). */
    public static CosmeticDefinition getById(int id) {
        return DEF_BY_ID.get(id);
    }

    /** Define (ou remove) o cosmético de preview para id=-1. */
    public static void setPreview(CosmeticDefinition def) {
        // The preview exists only in DEF_BY_ID, never in slot lists, names or defaults, and the
        // next populate drops it.
        if (def == null) DEF_BY_ID.remove(ID_PREVIEW);
        else             DEF_BY_ID.put(ID_PREVIEW, def);
    }

    // ── Consultas por id ──────────────────────────────────────────────────────

    public static boolean isDefault(int id) {
        return DEFAULT_IDS.contains(id);
    }

    public static boolean idExists(int id) {
        // False for ID_PREVIEW and for entries skipped because of an unknown slot.
        return id == 0 || NAME_BY_ID.containsKey(id);
    }

    public static Set<Integer> getDefaultIds() {
        return Collections.unmodifiableSet(DEFAULT_IDS);
    }

    public static String nameForId(int id) {
        if (id == 0) return "Nenhum";
        String n = NAME_BY_ID.get(id);
        // An unknown id shows as, for example, "ID 42".
        return n != null ? n : "ID " + id;
    }

    public static String labelForId(CosmeticSlot slot, int id) {
        if (id == 0) return "Nenhum";
        // Searches only the given slot, so an id from another slot yields "?".
        for (CosmeticDefinition def : getAll(slot)) {
            if (def.id == id) return def.displayName;
        }
        return "?";
    }
}
