package com.mivatia.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/**
 * Client-side preference settings: performance and visual toggles stored in
 * a local Forge {@link Configuration} file ({@code crow_client.cfg}).
 *
 * <p>Boolean settings:
 * <ul>
 *   <li>{@code chatBubbles}: show / hide chat balloons above players</li>
 *   <li>{@code fullbright}: keep the world fully lit (maximum gamma)</li>
 *   <li>{@code backItem}: render equipped item on the player's back</li>
 *   <li>{@code statusPlayerModel}: show the 3D player model inside the status
 *       screen (disable to gain FPS)</li>
 * </ul>
 *
 * <p>Integer settings:
 * <ul>
 *   <li>{@code renderDistance}: distance (in blocks) up to which other players'
 *       cosmetics are rendered</li>
 * </ul>
 */
public class CrowClientConfig {

    /**
     * All keys live in this one category, so renaming it leaves earlier saved values behind and
     * every setting falls back to its default.
     */
    private static final String CAT = "client";

    // ── Render distance range ──────────────────────────────────────────────

    public static final int RENDER_MIN = 8;
    public static final int RENDER_MAX = 96;

    // ── Secondary screen (tecla "Tela Secundária") ─────────────────────────
    // Which screen the secondary key opens: 0 = QuestLog, 1 = Cosméticos, 2 = Gamepass.
    public static final int SECONDARY_QUESTLOG   = 0;
    public static final int SECONDARY_COSMETICOS = 1;
    public static final int SECONDARY_GAMEPASS   = 2;
    public static final int SECONDARY_COUNT      = 3;

    // ── Public fields ──────────────────────────────────────────────────────

    /** True = show chat balloons above all rendered players. */
    public static boolean chatBubbles         = true;

    /** Maximum distance (blocks) at which peer cosmetics are rendered. */
    public static int     renderDistance      = 32;

    /** True = maximum gamma (always lit). */
    public static boolean fullbright          = false;

    /** True = render equipped item on player's back. */
    public static boolean backItem            = true;

    /** True = render the 3D player model in the status screen. */
    public static boolean statusPlayerModel   = true;

    /** Which screen the secondary key opens (0=QuestLog, 1=Cosméticos, 2=Gamepass). */
    public static int     secondaryScreen     = SECONDARY_QUESTLOG;

    /**
     * Any value other than 1 or 2, including one set directly in memory, falls to the quest label.
     * The labels shown differ from the key names: the Gamepass screen displays as "BATTLEPASS".
     */
    public static String secondaryScreenName() {
        switch (secondaryScreen) {
            case SECONDARY_COSMETICOS: return "COSMÉTICOS";
            case SECONDARY_GAMEPASS:   return "BATTLEPASS";
            default:                   return "MISSÕES";
        }
    }

    // ── Radar ──────────────────────────────────────────────────────────────
    // Posicionamento e tamanho do radar na tela.

    /** Posição horizontal do radar: 0.0 = esquerda, 1.0 = direita. */
    public static double radarX       = 1.0;
    /** Posição vertical do radar: 0.0 = topo, 1.0 = embaixo. */
    public static double radarY       = 0.0;
    /** Tamanho do radar na tela, em pixels GUI. */
    public static int    radarTamanho = 110;

    /**
     * Bounds applied to radarTamanho in read(), in GUI pixels.
     */
    public static final int RADAR_MIN = 50;
    public static final int RADAR_MAX = 320;

    // ── Internal forge config handle ──────────────────────────────────────

    private static Configuration cfg;

    // ── Load ───────────────────────────────────────────────────────────────

    /**
     * Loads (or creates) {@code crow_client.cfg} in the provided config directory.
     *
     * @param configDir  directory holding the config file
     */
    public static void load(File configDir) {
        cfg = new Configuration(new File(configDir, "crow_client.cfg"));
        cfg.load();
        read();
        // The Forge getters in read() add any missing key with its default and mark the config
        // changed. The file is written only on first run or when keys were added.
        if (cfg.hasChanged()) cfg.save();
    }

    private static void read() {
        chatBubbles = cfg.getBoolean("chatBubbles", CAT, true,
                "Mostrar balões de chat acima dos jogadores");

        // The value read is held to RENDER_MIN..RENDER_MAX (8..96 blocks), so a hand-edited 500
        // comes back as 96.
        renderDistance = cfg.getInt("renderDistance", CAT, 32,
                RENDER_MIN, RENDER_MAX,
                "Distância (blocos) para renderizar cosméticos de outros jogadores");

        fullbright = cfg.getBoolean("fullbright", CAT, false,
                "Deixar o ambiente sempre iluminado (gamma máximo)");

        backItem = cfg.getBoolean("backItem", CAT, true,
                "Mostrar item equipado nas costas do personagem");

        statusPlayerModel = cfg.getBoolean("statusPlayerModel", CAT, true,
                "Mostrar o modelo 3D do personagem na tela de status (desative para ganhar FPS)");

        // The upper bound is SECONDARY_GAMEPASS, so the value read stays within 0..2, one below
        // SECONDARY_COUNT.
        secondaryScreen = cfg.getInt("secondaryScreen", CAT, SECONDARY_QUESTLOG,
                SECONDARY_QUESTLOG, SECONDARY_GAMEPASS,
                "Tela aberta pela tecla 'Tela Secundaria' (padrao I): 0 = QuestLog/Missoes (padrao), 1 = Cosmeticos, 2 = Gamepass");

        // Fraction of the screen width. The 0.0..1.0 range is passed along with the property, but
        // the value is taken with getDouble().
        radarX = cfg.get(CAT, "radarX", 1.0,
                "Radar: posicao horizontal (0 = esquerda, 1 = direita)",
                0.0, 1.0).getDouble();
        radarY = cfg.get(CAT, "radarY", 0.0,
                "Radar: posicao vertical (0 = topo, 1 = embaixo)",
                0.0, 1.0).getDouble();
        radarTamanho = cfg.getInt("radarTamanho", CAT, 110,
                RADAR_MIN, RADAR_MAX,
                "Radar: tamanho na tela (pixels de GUI)");
    }

    /**
     * Persists current in-memory values back to disk.
     */
    public static void save() {
        // Calling save() before load() does nothing, so in-memory changes are not persisted until
        // load has created the handle.
        if (cfg == null) return;
        // The default given to get() applies only when a key is missing; set() then overwrites it
        // with the in-memory value. Range limits are applied only when reading.
        cfg.get(CAT, "chatBubbles",       true).set(chatBubbles);
        cfg.get(CAT, "renderDistance",    32).set(renderDistance);
        cfg.get(CAT, "fullbright",        false).set(fullbright);
        cfg.get(CAT, "backItem",          true).set(backItem);
        cfg.get(CAT, "statusPlayerModel", true).set(statusPlayerModel);
        cfg.get(CAT, "secondaryScreen",   SECONDARY_QUESTLOG).set(secondaryScreen);
        cfg.get(CAT, "radarX",            1.0).set(radarX);
        cfg.get(CAT, "radarY",            0.0).set(radarY);
        cfg.get(CAT, "radarTamanho",      110).set(radarTamanho);
        cfg.save();
    }
}
