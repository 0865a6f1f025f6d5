/*
 * Keeps an in-memory index of shop definitions, one per JSON file under crow/shop/shops inside the
 * config directory given to load, keyed by each file's "id" field rather than its file name. A
 * second map remembers which file each id came from, so a later save rewrites that same file. load
 * must run first: until then configDir is null and every method that writes refuses to act.
 * Create, duplicate, save and delete all change files on disk and then reparse the whole
 * directory, which also empties the per-shop currency cache. Both maps keep insertion order, and
 * getShop() falls back to the first entry.
 */
package com.mivatia.shop;

import com.mivatia.shop.currency.ShopCurrencyConfig;
import com.mivatia.shop.currency.ShopCurrencyManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registro/persistencia de lojas (server-side), com listar/criar/duplicar/apagar.
 *
 * Suporta varias lojas: le todo arquivo .json em config/crow/shop/shops/
 * e indexa pelo campo "id".
 */
public final class ShopRegistry {

    /**
     * The compact instance parses files and does the internal JSON round trips; the pretty one
     * writes every file and feeds toJson.
     */
    private final static Gson GSON        = new GsonBuilder().create();
    private final static Gson GSON_PRETTY = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static ShopRegistry instance;

    /**
     * Both maps are filled together in loadOne under the same id; their order follows the file
     * listing, which decides what counts as the "first" shop.
     */
    private final Map<String, ShopDefinition> shops    = new LinkedHashMap<String, ShopDefinition>(); // id -> def
    private final Map<String, File> shopFiles          = new LinkedHashMap<String, File>();           // id -> arquivo
    /**
     * Null until load runs; reload, saveFromJson and create check it before touching disk.
     */
    private File configDir;

    private ShopRegistry() {}

    public static ShopRegistry getInstance() {
        if (instance == null) instance = new ShopRegistry();
        return instance;
    }

    /** Carrega TODAS as lojas de config/crow/shop/shops/*.json. */
    public void load(File configDir) {
        this.configDir = configDir;
        File shopDir  = new File(configDir, "crow/shop");
        File shopsDir = new File(shopDir, "shops");
        // Creating the folder first means an empty directory is listed, so a fresh install reaches
        // the example branch below.
        shopsDir.mkdirs();

        // Cada recarga comeca do zero: apaga o cache de moeda e as lojas ja lidas.
        ShopCurrencyManager.clearCache();
        shops.clear();
        shopFiles.clear();

        // The extension test ignores case, so "Loja.JSON" is read as well.
        File[] files = shopsDir.listFiles(new FilenameFilter() {
            @Override public boolean accept(File dir, String name) { return name.toLowerCase().endsWith(".json"); }
        });

        // The example is written only when no JSON file exists, and the folder is listed again so
        // the example loads in this same pass.
        if (files == null || files.length == 0) {
            // cria um exemplo para o usuario ter ponto de partida
            writeExample(new File(shopsDir, "lojamain.json"));
            files = shopsDir.listFiles(new FilenameFilter() {
                @Override public boolean accept(File dir, String name) { return name.toLowerCase().endsWith(".json"); }
            });
        }
        // listFiles returns null if the path cannot be listed, and the load then ends with no
        // shops.
        if (files == null) return;

        // Two files that declare the same id overwrite each other in both maps, and the last one
        // read wins; File.listFiles promises no order.
        for (File f : files) loadOne(f);
        log(shops.size() + " loja(s) carregada(s).");
    }

    public void reload() {
        if (configDir != null) load(configDir);
    }

    /**
     * Every failure is caught and logged, so one broken file never stops the others from loading.
     */
    private void loadOne(File file) {
        try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            ShopDefinition def = GSON.fromJson(r, ShopDefinition.class);
            if (def != null && def.isValid()) {
                shops.put(def.getId(), def);
                shopFiles.put(def.getId(), file);
                int tabs = def.getTabs() != null ? def.getTabs().size() : 0;
                log("Loja carregada: " + def.getId() + " (" + tabs + " abas)");
            } else {
                log("Arquivo de loja invalido ou vazio: " + file.getName());
            }
        } catch (Exception e) {
            log("Erro ao carregar loja '" + file.getName() + "': " + e.getMessage());
        }
    }

    /** Primeira loja carregada. */
    public ShopDefinition getShop() {
        // Returns the earliest inserted entry, or null only when nothing loaded.
        return shops.isEmpty() ? null : shops.values().iterator().next();
    }

    /** Loja pelo id; se id nulo/nao encontrado, a primeira. */
    public ShopDefinition getShop(String shopId) {
        // A null, empty or unknown id falls back to the first shop instead of returning null.
        if (shopId == null || shopId.isEmpty()) return getShop();
        ShopDefinition def = shops.get(shopId);
        return def != null ? def : getShop();
    }

    public Collection<ShopDefinition> getShops() { return shops.values(); }
    public boolean isLoaded() { return !shops.isEmpty(); }

    /** Item generico pelo id, procurando em todas as abas da loja. Null se nao achar. */
    public ShopGenericItem findGenericItem(String id, String shopId) {
        ShopDefinition def = getShop(shopId);
        if (def == null) return null;
        for (ShopTab tab : def.getTabs())
            for (ShopGenericItem it : tab.getItems())
                if (it.getId().equals(id)) return it;
        return null;
    }

    // ── acesso ao JSON cru ───────────────────────────────────────────

    /** JSON (pretty) da loja. */
    public String toJson(ShopDefinition def) {
        return GSON_PRETTY.toJson(def);
    }

    /** JSON -> objeto (sem persistir). */
    public ShopDefinition fromJson(String json) {
        return GSON.fromJson(json, ShopDefinition.class);
    }

    /** Lista [id, title] de todas as lojas carregadas. */
    public java.util.List<String[]> getSummaries() {
        java.util.List<String[]> out = new java.util.ArrayList<String[]>();
        // Each entry is a two-element array of id then title, in load order.
        for (ShopDefinition d : shops.values()) out.add(new String[]{ d.getId(), d.getTitle() });
        return out;
    }

    public boolean exists(String id) { return id != null && shops.containsKey(id); }

    // ── salvar / criar / duplicar / apagar (loja por arquivo proprio) ──

    /** Valida + grava a loja vinda do JSON; recarrega. Retorna null se ok, senao o erro. */
    public String saveFromJson(String json) {
        // Fails with a message instead of an exception, so callers show the returned text; null
        // means success.
        if (configDir == null) return "Diretorio de config indisponivel.";
        ShopDefinition def;
        try { def = fromJson(json); }
        catch (Exception e) { return "JSON invalido: " + e.getMessage(); }
        // isValid is the only gate here, so tabs and items are written as they arrive.
        if (def == null || !def.isValid()) return "Loja sem 'id' valido.";

        // An id that is already known keeps its own file even when the file name differs from the
        // id; a new id gets a file named after its sanitized id, for example "Loja Main" giving
        // "loja_main.json".
        File target = shopFiles.get(def.getId()); // sobrescreve o arquivo existente mesmo
        if (target == null) target = new File(shopsDir(), sanitize(def.getId()) + ".json");
        try {
            target.getParentFile().mkdirs();
            try (Writer w = new OutputStreamWriter(new FileOutputStream(target), "UTF-8")) {
                w.write(GSON_PRETTY.toJson(def));
            }
        } catch (Exception e) {
            return "Falha ao gravar arquivo: " + e.getMessage();
        }
        // The saved shop reaches the maps only through this full reparse of the directory.
        reload();
        return null;
    }

    /** Cria loja NOVA com template. Retorna null se ok, ou o erro. */
    public String create(String id, String title) {
        if (configDir == null) return "Diretorio de config indisponivel.";
        if (id == null || id.trim().isEmpty()) return "Informe um id.";
        // Sanitizing before the duplicate check makes "Loja Main" and "loja_main" collide.
        id = sanitize(id.trim());
        if (shops.containsKey(id)) return "Ja existe uma loja com id '" + id + "'.";
        // With no title given, the upper-cased id is used, so "vip" is shown as "VIP".
        ShopDefinition def = template(id, (title == null || title.isEmpty()) ? id.toUpperCase() : title);
        // reutiliza saveFromJson para gravar e recarregar
        return saveFromJson(GSON.toJson(def));
    }

    /** Duplica uma loja com novo id. Retorna null se ok. */
    public String duplicate(String sourceId, String newId) {
        ShopDefinition src = shops.get(sourceId);
        if (src == null) return "Loja de origem nao encontrada.";
        if (newId == null || newId.trim().isEmpty()) return "Informe o novo id.";
        newId = sanitize(newId.trim());
        if (shops.containsKey(newId)) return "Ja existe uma loja com id '" + newId + "'.";
        // The JSON round trip gives a separate object, so changing the id and title here leaves
        // the loaded source shop untouched.
        ShopDefinition copy = fromJson(GSON.toJson(src));
        copy.setId(newId);
        copy.setTitle(src.getTitle() + " (copia)");
        return saveFromJson(GSON.toJson(copy));
    }

    /** Apaga o arquivo de uma loja (recria o exemplo se ficar vazio). */
    public String delete(String id) {
        File f = shopFiles.get(id);
        if (f == null || !shops.containsKey(id)) return "Loja nao encontrada.";
        // A file that is already gone still counts as deleted; if the folder ends up empty, the
        // reload writes the example again.
        if (f.exists() && !f.delete()) return "Nao foi possivel apagar o arquivo.";
        reload();
        return null;
    }

    private File shopsDir() {
        // Must match the path built in load, or saved files would land where load never looks.
        return new File(new File(configDir, "crow/shop"), "shops");
    }

    public static String sanitizeId(String s) {
        // Trims, lower-cases and turns each character outside a-z, 0-9, underscore and hyphen into
        // an underscore: " Loja DBN! " becomes "loja_dbn_"; null gives "".
        return s == null ? "" : s.trim().toLowerCase().replaceAll("[^a-z0-9_\\-]", "_");
    }
    private static String sanitize(String s) { return sanitizeId(s); }

    /** Loja nova com uma aba "geral" e um item de exemplo. */
    private ShopDefinition template(String id, String title) {
        ShopDefinition def = new ShopDefinition();
        def.setId(id);
        def.setTitle(title);

        // A new ShopCurrencyConfig with its defaults, so a created shop has an explicit currency
        // block.
        ShopCurrencyConfig cur = new ShopCurrencyConfig();
        def.setCurrency(cur);

        ShopTab tab = new ShopTab();
        tab.setId("geral");
        tab.setTitle("GERAL");
        tab.setType("generic");
        tab.setDefaultTab(true);

        ShopGenericItem it = new ShopGenericItem();
        it.setId("item_exemplo");
        it.setName("Item de Exemplo");
        it.setTexture("item:minecraft:paper");
        it.setDescription("Edite este item.");
        it.setCommand("give {player} minecraft:paper {qtd}");
        it.setBannerColor("#1A3A6A");
        // The sample price of 100 is set on the object returned by ensurePrimaryPrice.
        it.ensurePrimaryPrice().setAmount(100L);
        tab.items().add(it);

        def.tabs().add(tab);
        return def;
    }

    /** Grava um JSON de exemplo com uma aba e um item. */
    private void writeExample(File target) {
        // The id inside this text is not the file name it is written to, and since shops are
        // indexed by id, lojamain.json loads as "loja_dbn"; a later save of that id rewrites
        // lojamain.json.
        String example = "{\n"
            + "  \"id\": \"loja_dbn\",\n"
            + "  \"title\": \"LOJA\",\n"
            + "  \"_doc_currency\": \"a moeda e definida AQUI por loja. type 'nbt' usa um inteiro em PlayerPersisted (informe nbtKey); type 'essentials' usa Money Essentials via comandos eco take/give.\",\n"
            + "  \"currency\": {\n"
            + "    \"type\": \"nbt\",\n"
            + "    \"nbtKey\": \"Zeni\",\n"
            + "    \"displayName\": \"Zeni\",\n"
            + "    \"symbol\": \"Z\",\n"
            + "    \"essentialsTakeCommand\": \"eco take {player} {amount}\",\n"
            + "    \"essentialsGiveCommand\": \"eco give {player} {amount}\"\n"
            + "  },\n"
            + "  \"layout\": { \"leftPanelWidth\": 120, \"topBarHeight\": 28, \"bottomBarHeight\": 70 },\n"
            + "  \"_doc_texture\": \"texture aceita 'item:<modid>:<nome>[@meta]', 'tex:<dominio>:<caminho>', 'dominio:caminho.png' ou caminho simples (dominio crow).\",\n"
            + "  \"tabs\": [\n"
            + "    {\n"
            + "      \"id\": \"itens\", \"title\": \"ITENS\", \"type\": \"generic\", \"default\": true,\n"
            + "      \"items\": [\n"
            + "        {\n"
            + "          \"id\": \"exemplo\",\n"
            + "          \"name\": \"Item de Exemplo\",\n"
            + "          \"texture\": \"item:minecraft:apple\",\n"
            + "          \"description\": \"Troque por um item do DBN.\",\n"
            + "          \"command\": \"give {player} minecraft:apple {qtd}\",\n"
            + "          \"bannerColor\": \"#1A3A6A\",\n"
            + "          \"prices\": [ { \"amount\": 100 } ]\n"
            + "        }\n"
            + "      ]\n"
            + "    }\n"
            + "  ]\n"
            + "}\n";
        try {
            target.getParentFile().mkdirs();
            try (Writer w = new OutputStreamWriter(new FileOutputStream(target), "UTF-8")) {
                w.write(example);
            }
            log("Loja de exemplo criada em " + target.getAbsolutePath());
        } catch (Exception e) {
            // A failed write is only logged; load then lists the folder again, finds nothing and
            // ends with zero shops.
            log("Nao foi possivel criar loja de exemplo: " + e.getMessage());
        }
    }

    private static void log(String msg) {
        System.out.println("[CrowShop] " + msg);
    }
}
