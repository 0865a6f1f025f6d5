/*
 * Holds the phone settings as one static Config that starts from the built-in defaults of
 * padrao(). load replaces it with crow/capsulephone.json when that file exists, swaps null lists
 * or map for empty ones, then writes the result back pretty-printed, so a missing file is created
 * with the defaults and an existing one gains any fields it lacked. get hands out the shared
 * instance to the rest of the mod, including HunterServidor. Any error during load is logged, and
 * cfg keeps whatever it held at that point.
 */
package com.mivatia.phone;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PhoneConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static class Destino {
        public String nome = "";
        /** Comando com {@code {player}} como marcador do jogador. */
        public String comando = "";
        /** Id de diálogo; {@code -1} = nenhum. */
        public int dialogo = -1;
        /** Id de quest; {@code -1} = nenhuma. */
        public int quest = -1;

        /**
         * Public no-arg constructor lets Gson build entries from the JSON with the field defaults
         * in place.
         */
        public Destino() {}

        /**
         * Turns a warp name into a command, e.g. ("Comida", "comida") gives "warp comida
         * {player}".
         */
        Destino(String nome, String warp, int dialogo, int quest) {
            this.nome = nome;
            this.comando = "warp " + warp + " {player}";
            this.dialogo = dialogo;
            this.quest = quest;
        }
    }

    public static class Config {
        public String itemNome = "§eC§r§bPhone§r";
        public String itemBase = "minecraft:paper";

        public String comandoBanco = "warp banco {player}";
        public String mensagemBanco = "Teleportado ao Banco!";

        public String comandoComida = "warp comida {player}";
        public String mensagemComida = "Teleportado à loja de comidas!";

        public String comandoStats = "warp rank {player}";
        public String mensagemStats = "Teleportado ao warp rank!";

        public List<Destino> warps = new ArrayList<Destino>();
        public List<Destino> mundos = new ArrayList<Destino>();
        public List<Destino> treinos = new ArrayList<Destino>();

        // --- CrowHunter: recompensas por jogador ---
        public boolean hunterAtivo = true;
        /**
         * HunterServidor reads these two keys as parallel lists: the target name at position i
         * pairs with the reward at the same position.
         */
        public String hunterChaveNomes = "plrsHunter";
        public String hunterChaveValores = "boundHunter";
        /** {player}/{valor} preenchidos. */
        public String hunterComandoCobrar = "eco take {player} {valor}";
        public long hunterAvisoAcima = 1000000L;
        public String hunterComandoAviso =
                "enjin broadcast &e&l{alvo} Está valendo ${valor} no ranking da morte! Mate-o para obter o dinheiro.";

        // quando um alvo registrado morre num PvP, quem matou recebe
        public boolean hunterPagarAoMatar = true;
        /**
         * Paga o matador. {@code {matador}}/{@code {alvo}}/{@code {valor}} preenchidos.
         */
        public String hunterComandoPagar = "eco give {matador} {valor}";
        /** Além do dinheiro, o matador leva a "cabeça" do alvo. */
        public boolean hunterDarCabeca = true;
        // anúncio após pagar o matador
        public String hunterComandoAnuncio = "broadcast &6&l{matador} derrotou {alvo} e recebeu ${valor} pela sua cabeça!";
        /** Se o golpe fatal não foi direto (void, fogo, explosão), conta o último atacante nesse tanto de segundos. */
        public int hunterSegundosUltimoAtaque = 30;

        // --- homes: limite por permissão ---
        public Map<String, Integer> homesLimites = new LinkedHashMap<String, Integer>();
        /** Para quem não tem nenhuma permissão da lista. */
        public int homesLimitePadrao = 3;
    }

    /**
     * Initialised with the defaults so get() returns a usable config even if load is never called
     * or fails.
     */
    private static Config cfg = padrao();

    private PhoneConfig() {}

    /**
     * Returns the live instance, not a copy; changes made by a caller are seen by every other
     * caller.
     */
    public static Config get() {
        return cfg;
    }

    // --- padrão + JSON em crow/capsulephone.json ---

    private static Config padrao() {
        Config c = new Config();

        // Each row is {display name, warp}; the same warp may appear under two names, as "Lãs" and
        // "Corantes" both use "corantes".
        String[][] itensWarp = {
            {"Carros", "carros"}, {"Comida", "comida"}, {"Blocos", "blocos"}, {"Lãs", "corantes"},
            {"Corantes", "corantes"}, {"Armas", "armas"}, {"Flores", "flores"}, {"Cabelo", "hair"},
            {"Móveis", "lojam"}, {"Bebidas", "bebidas"}, {"Capsule", "secretaria"}, {"Roupas/1", "doctorBriefs"},
            {"Roupas/2", "roupas"}, {"Roupas/3", "roupas2"}, {"CDs", "cds"}, {"Lojaboss", "lojaboss"},
            {"PetShop", "pets"}, {"LojaZ", "lojaz"}, {"Poçoes", "poçoes"}, {"Shenlong", "shenlong"},
            {"Madeiras", "madeira"}, {"Música", "musica"}, {"Brinquedos", "brinquedos"}, {"Pesos", "lojapeso"},
            {"North City", "northCity"}, {"South City", "southCity"}, {"West City", "west_City"},
            {"East City", "east_City"}, {"Ginger Town", "ginger"}, {"Satan City", "satan"}
        };
        // Plain warps get neither a dialog nor a quest (both -1).
        for (String[] i : itensWarp) c.warps.add(new Destino(i[0], i[1], -1, -1));

        // Rows are {name, warp, id, flag} and are turned into Destino by destino(), which decides
        // whether the id is a quest or a dialog.
        Object[][] itensMundo = {
            {"Terra", "capsule", 1691, 1}, {"Yemma", "yemma", 1294, 1}, {"Namekusei", "namekusei", 1541, 0},
            {"Planeta Vegeta", "vegeta", 1891, 0}, {"Arcosia", "freezaplanet", 737, 0},
            {"Namekusei (Katushi)", "cidadenamek", 1310, 1}, {"Beerus", "billsp", 721, 0},
            {"Vampa", "vampa", 1660, 0}, {"Yardrat", "Yardrat", 1834, 1}, {"Attakai", "attakai", 839, 1},
            {"Futuro (Androides)", "futuroandroides", 1470, 1}, {"Futuro (Black)", "futuroblack", 1949, 1},
            {"Terra (GT)", "terragt", 1846, 1},
        };
        for (Object[] i : itensMundo) c.mundos.add(destino(i));

        Object[][] itensTreino = {
            {"Construção", "construcaokame", 1585, 1}, {"Fazenda", "fazendakame", 1589, 1},
            {"Piratas", "piratas", 1586, 1}, {"Abelhas", "abelhakame", 1591, 1},
            {"Rochas", "rochanipon", 1585, 0}, {"Karin", "treinokarin", 1711, 1},
            {"Chaos", "dojo", 1826, 1}, {"Pan Dah", "treinopandah", 1826, 1},
            {"Kami", "treinopopokami", 509, 1}, {"Kami/2", "bosquekami", 509, 1},
            {"SrKaiô/1", "poçodasalmas", 509, 1}, {"SrPopo", "treinodende", 509, 1},
            {"Kaoz/1", "kaoz", 2909, 0}, {"Kuririn", "treinomentalnave", 1618, 1},
            {"Gravidade/1", "treinonamek", 3076, 0}, {"Vegeta (G)", "treinovegetaandroides", 2646, 0},
            {"Gohan/1", "treinotrunks1", 2579, 0}, {"Gohan/2", "treinotrunks2", 2593, 0},
            {"Saibamen", "treinosayajin", 630, 1}, {"Academia Satan", "academiasatan", 276, 1},
            {"Varnek", "clamat", 319, 1}, {"HTC/1", "htcsecond", 2821, 0}, {"Bojack", "torneiobojack", 1910, 0},
            {"GKaiô", "treinogkaio", 379, 0}, {"Goten/1", "treinogoten", 3349, 0},
            {"Videl", "treinovidel1", 1730, 1}, {"Gravidade/2", "gravidadetrunks", 1731, 1},
            {"Goten/2", "treinogoten2", 1732, 1}, {"Katchin", "katchinshin", 1753, 1},
            {"Gravidade/3", "gravidadebeerus", 1393, 1}, {"SrKaiô/2", "kksagabeerus", 1394, 1},
            {"Whis", "treinowhis", 1310, 1}, {"Beerus", "beerustreino", 1311, 1}, {"Cajado", "whisstaff", 1317, 1},
            {"Kaoz/2", "treinoskaoz", 3513, 0}, {"HTC/2", "htcthird", 4179, 0}, {"Merus", "testemerus2", 1157, 1},
            {"Piramide", "piramidemerus", 1160, 1}, {"HTC/3", "htcmerus", 1175, 1}, {"Pybara", "pybara", 1172, 1},
            {"Castelo Mechikabura", "castelomechikabura", 933, 1}, {"Castelo Bibidi", "castelobibidi", 933, 1},
            {"Floresta Negra", "florestanegra", 933, 1},
        };
        for (Object[] i : itensTreino) c.treinos.add(destino(i));

        // LinkedHashMap keeps these permission-to-limit entries in insertion order, both in memory
        // and when written to JSON.
        c.homesLimites.put("op.op", 100);
        c.homesLimites.put("tag.mvplus", 10);
        c.homesLimites.put("tag.mvp", 10);
        c.homesLimites.put("tag.titan", 10);
        c.homesLimites.put("tag.ace", 9);
        c.homesLimites.put("tag.prime", 8);
        c.homesLimites.put("tag.viplus", 6);
        c.homesLimites.put("tag.donor", 5);

        return c;
    }

    /** {nome, warp, id, flag}: flag 1 = o id é de quest; senão é de diálogo. */
    private static Destino destino(Object[] i) {
        // Slots 2 and 3 must be Integer and slots 0 and 1 String, or the casts throw. Example:
        // {"Terra", "capsule", 1691, 1} gives quest 1691 and dialog -1; {"Namekusei", "namekusei",
        // 1541, 0} gives dialog 1541 and quest -1.
        int id = (Integer) i[2];
        boolean quest = ((Integer) i[3]) == 1;
        return new Destino((String) i[0], (String) i[1], quest ? -1 : id, quest ? id : -1);
    }

    public static void load(File configDir) {
        // With no config directory nothing is read or written, and the current cfg stays as it is.
        if (configDir == null) return;
        File arquivo = new File(configDir, "crow/capsulephone.json");
        try {
            // If the file exists it is parsed; if it is missing, cfg is reset to fresh defaults
            // and then written out below.
            if (arquivo.isFile()) {
                InputStreamReader in = new InputStreamReader(new FileInputStream(arquivo), "UTF-8");
                try {
                    Config lido = GSON.fromJson(in, Config.class);
                    // Gson returns null for an empty file, in which case the previous cfg is kept
                    // rather than replaced.
                    if (lido != null) cfg = lido;
                } finally {
                    in.close();
                }
            } else {
                cfg = padrao();
            }
            // A field set explicitly to null in the JSON would overwrite the default list, so each
            // collection is restored to an empty one before other code iterates it.
            if (cfg.warps == null) cfg.warps = new ArrayList<Destino>();
            if (cfg.mundos == null) cfg.mundos = new ArrayList<Destino>();
            if (cfg.treinos == null) cfg.treinos = new ArrayList<Destino>();
            if (cfg.homesLimites == null) cfg.homesLimites = new LinkedHashMap<String, Integer>();

            // Creates the crow directory if needed, then rewrites the file, so fields absent from
            // the user's JSON keep their Config defaults and now appear in the file.
            arquivo.getParentFile().mkdirs();
            Writer w = new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8");
            try {
                GSON.toJson(cfg, w);
            } finally {
                w.close();
            }
        } catch (Exception e) {
            // A parse or write failure only logs; if parsing succeeded and writing failed, cfg
            // already holds the newly read config.
            FMLLog.warning("[CrowPhone] capsulephone.json invalido, usando o que estava carregado: " + e, new Object[0]);
        }
    }
}
