package com.mivatia.config;

import com.mivatia.internal.CrowPermissionResolver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Conteúdo da aba "Informações" da tela de status.
 *
 * <p>As strings exibidas são carregadas do arquivo {@code configGuiStatus.json}
 * (na pasta {@code crow/}). Sem o arquivo, ele é gerado com um exemplo
 * editável na primeira carga.
 *
 * <p>Estrutura do JSON:
 * <pre>{@code
 * {
 *   "storeUrl": "https://store.example/loja",
 *   "infoLabels": {
 *     "&7Vip: ": [
 *       { "label": "&6VIP",   "perm": "vip.dbn" },
 *       { "label": "&8Jogador", "perm": "" }
 *     ]
 *   }
 * }
 * }</pre>
 *
 * <ul>
 *   <li>{@code storeUrl} — URL aberta pelo botão "Loja".</li>
 *   <li>{@code infoLabels} — cada <b>chave</b> é um prefixo (suporta {@code &}
 *       para cor). As <b>entradas</b> são avaliadas em ordem: a primeira cuja
 *       {@code perm} é concedida ao jogador define o valor exibido após o
 *       prefixo. Uma entrada com {@code perm} vazio é o <b>fallback</b>
 *       (usado quando nenhuma permissão bate).</li>
 * </ul>
 */
public final class CrowGuiStatusConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** URL do botão "Loja". */
    private static String storeUrl = "https://store.example/loja";

    /** prefixo (com &) → entradas [{label, perm}] em ordem de prioridade. */
    private static Map<String, List<Entry>> infoLabels = new LinkedHashMap<>();

    private static class Entry {
        String label = "";
        String perm = "";
    }

    private static class Config {
        String storeUrl = "https://store.example/loja";
        Map<String, List<Entry>> infoLabels = new LinkedHashMap<>();
    }

    public static void load(File configDir) {
        File file = new File(configDir, "crow/configGuiStatus.json");
        if (!file.exists()) writeDefault(file);

        // If the default file could not be written, opening it throws. The catch then leaves the
        // current values in place.
        try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            Config c = GSON.fromJson(r, Config.class);
            if (c != null) {
                // A blank or missing storeUrl keeps the previous value. The generated file writes
                // "", so the built-in URL stays until the file is edited.
                if (c.storeUrl != null && !c.storeUrl.trim().isEmpty()) storeUrl = c.storeUrl.trim();
                // A parsed file without infoLabels clears every line. An empty file parses to null
                // and leaves everything unchanged.
                infoLabels = c.infoLabels != null ? c.infoLabels : new LinkedHashMap<>();
            }
        } catch (Exception e) {
            System.err.println("[Crow] Falha ao carregar configGuiStatus.json: " + e.getMessage());
        }
    }

    /** URL aberta pelo botão "Loja". */
    public static String getStoreUrl() { return storeUrl; }

    /**
     * Linhas de informação a exibir para o jogador: por prefixo, a primeira
     * entrada com permissão concedida vence; se nenhuma, o fallback (perm
     * vazio). Cores {@code &} viram {@code §}.
     */
    public static List<String> resolveInfoLines(EntityPlayerMP player) {
        List<String> out = new ArrayList<>();
        // A null player yields an empty list rather than the fallback lines.
        if (player == null) return out;

        for (Map.Entry<String, List<Entry>> group : infoLabels.entrySet()) {
            String prefix = group.getKey() != null ? group.getKey() : "";
            List<Entry> entries = group.getValue();
            if (entries == null) continue;

            String matched = null;
            String fallback = null;
            for (Entry e : entries) {
                if (e == null) continue;
                // A blank perm marks a fallback. Only the first blank entry is kept, and its
                // position does not matter. For example, with [fallback "&8Jogador", "&6VIP"
                // needing vip.dbn] and vip.dbn granted, the line is "§7Vip: §6VIP".
                boolean noPerm = e.perm == null || e.perm.trim().isEmpty();
                if (noPerm) {
                    if (fallback == null) fallback = e.label != null ? e.label : "";
                    continue;
                }
                if (CrowPermissionResolver.hasPermission(player, e.perm)) {
                    matched = e.label != null ? e.label : "";
                    break;
                }
            }

            // A group with no granted entry and no fallback adds no line at all.
            String chosen = matched != null ? matched : fallback;
            if (chosen != null) {
                out.add(colorize(prefix + chosen));
            }
        }
        return out;
    }

    /** {@code &} + código de cor/formatting → {@code §}. */
    private static String colorize(String s) {
        if (s == null) return "";
        // Only color and format codes 0-9, a-f, k-o and r are converted, case-insensitively; any
        // other '&' stays literal.
        return s.replaceAll("(?i)&([0-9A-FK-OR])", "\u00A7$1");
    }

    private static void writeDefault(File file) {
        // Creates the crow/ folder. If that fails, the write below throws and is only logged.
        file.getParentFile().mkdirs();
        Config def = new Config();
        def.storeUrl = "";
        // Exemplo: um único label (vip → "&6VIP", jogador → "&8Jogador").
        List<Entry> vip = new ArrayList<>();
        vip.add(entry("&6VIP", "vip.dbn"));
        vip.add(entry("&8Jogador", ""));
        def.infoLabels.put("&7Vip: ", vip);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(def, w);
        } catch (Exception e) {
            System.err.println("[Crow] Falha ao criar configGuiStatus.json: " + e.getMessage());
        }
    }

    private static Entry entry(String label, String perm) {
        Entry e = new Entry();
        e.label = label;
        e.perm = perm;
        return e;
    }
}
