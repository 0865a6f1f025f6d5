package com.mivatia.radar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code esferas.json}: a lista de pontos fixos onde as esferas podem nascer.
 * O servidor sorteia {@link Config#quantidade} desses pontos.
 * Admin cadastra com {@code /esferas add}.
 *
 * Tudo {@code public} porque o GSON precisa enxergar os campos.
 */
public final class EsferasConfig {

    /**
     * Pretty printing keeps esferas.json readable when edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Um ponto: Y {@code -1} = derivar a altura da superfície. */
    public static class Ponto {
        public int x;
        /**
         * Gson uses the no-arg constructor, so an entry without "y" keeps -1 and takes the surface
         * height.
         */
        public int y = -1;
        public int z;
        public String nome = "";

        /**
         * Needed by Gson so that the field defaults above apply to missing keys.
         */
        public Ponto() { }

        public Ponto(int x, int z) {
            this.x = x;
            this.z = z;
        }

        /** @param y {@code -1} pega a altura da superfície; qualquer outro fixa o Y */
        public Ponto(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    public static class Config {
        /** Nome de exibição do item radar. */
        public String itemNome = "§2Radar do Dragão";
        /** Id do item usado como radar. Padrão: a bússola. */
        public String itemBase = "minecraft:compass";
        /** Quantos pontos sorteia (dentre os {@link #pontos}). */
        public int quantidade = 7;
        /** Horas de espera entre sorteios. */
        public int cooldownHoras = 24;
        /** Mundo onde o radar vale (0 = overworld). */
        public int mundoId = 0;
        /** Alcance visual do radar, em blocos. */
        public int alcanceVisualBlocos = 4000;
        /**
         * Comando do waypoint. Placeholders: {player} (nick), {n} (número da
         * esfera), {x}/{z} (coords do ponto).
         */
        public String comandoWaypoint = "darwp {player} Esfera_{n} {x} 150 {z} 0 a103fc";
        /** Permissão ligada ao waypoint. */
        public String permissaoWaypoint = "superradar.use";
        /** Comando que remove o waypoint (mesmos placeholders). */
        public String comandoWaypointRemover = "crowComm remove {player} Esfera_{n}";
        /** Distância (blocos) pra pegar a esfera. */
        public double raioPegar = 2.0;
        /** Som ao pegar uma esfera. */
        public String somPegar = "random.orb";
        public String somPerto = "note.pling";
        public double distanciaSomPerto = 24.0;
        public int intervaloSomPerto = 40;
        public float volumeSomPerto = 2.0f;
        /** Mensagem ao pegar ({pegas}/{total} = progresso). */
        public String mensagemPegou = "§6Você pegou uma Esfera do Dragão! §e({pegas}/{total})";
        /** Item de cada esfera, em NBT: um por estrela, ou um só para todas. */
        public List<String> itensAoPegar = new ArrayList<String>();
        /** Comandos executados ao completar as esferas. */
        public List<String> comandosAoCompletar = new ArrayList<String>(Arrays.asList(
                "say {player} reuniu as 7 Esferas do Dragão!"));

        public List<Ponto> pontos = new ArrayList<Ponto>();
    }

    /**
     * Holds the defaults until load runs. load swaps in a new object, so call get() each time to
     * read the current config.
     */
    private static Config cfg = new Config();
    /**
     * Null until load runs, so salvar does nothing before then.
     */
    private static File arquivo;

    private EsferasConfig() { }

    public static Config get() {
        return cfg;
    }

    /** Carrega de {@code <dir>/crow/esferas.json}, criando com o padrão se faltar. */
    public static void load(File configDir) {
        arquivo = new File(configDir, "crow/esferas.json");
        // A missing file is first written with the current values, so the read below always has a
        // file to open.
        if (!arquivo.isFile()) {
            salvar();
        }
        try {
            Reader leitor = new InputStreamReader(new FileInputStream(arquivo), "UTF-8");
            Config lido = GSON.fromJson(leitor, Config.class);
            // Gson returns null for an empty file. In that case the previous config stays in use.
            if (lido != null) cfg = lido;
            // An explicit null in the JSON makes these lists null. They are replaced with empty
            // lists so callers can iterate without null checks.
            if (cfg.pontos == null) cfg.pontos = new ArrayList<Ponto>();
            if (cfg.comandosAoCompletar == null) cfg.comandosAoCompletar = new ArrayList<String>();
            if (cfg.itensAoPegar == null) cfg.itensAoPegar = new ArrayList<String>();
            // Writes back the parsed config, adding default values for any keys the file lacked.
            salvar(); // regrava o arquivo com os campos que faltavam
        } catch (Exception e) {
            FMLLog.warning("[CrowRadar] esferas.json invalido, usando padrao: " + e);
        }
        FMLLog.info("[CrowRadar] %d ponto(s) de esfera; sorteia %d",
                cfg.pontos.size(), cfg.quantidade);
    }

    /** Grava a config da memória no disco. */
    public static void salvar() {
        if (arquivo == null) return;
        try {
            // Creates the "crow" folder on the first save.
            arquivo.getParentFile().mkdirs();
            Writer escritor = new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8");
            try {
                GSON.toJson(cfg, escritor);
            } finally {
                escritor.close();
            }
        } catch (Exception e) {
            FMLLog.warning("[CrowRadar] nao salvou esferas.json: " + e);
        }
    }
}
