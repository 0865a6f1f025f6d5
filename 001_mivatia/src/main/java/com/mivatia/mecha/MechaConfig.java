package com.mivatia.mecha;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Numeros do mecha num JSON aberto: configDir/crow/mecha.json (cria sozinho c/ os padroes).
 * JSON invalido = avisa e segue com os valores que ja estavam carregados.
 */
public final class MechaConfig {

	/** Campos lidos pelo gson (publicos, nome = chave do JSON). */
	public static class Config {
		public String permissaoRR01 = "crow.montaria.rr01";
		/** PvP ligado? (off = os tiros do mecha ignoram players) */
		public boolean pvp = false;
		public int blindagem = 12;
		public int combustivel = 100;
		public double gastoJatoPorTick = 1.4;
		public double gastoCorridaPorTick = 0.35;
		public double recargaPorTick = 0.6;
		// velocidade do mecha (blocos/tick)
		public double velocidadeAndar = 0.19;
		public double velocidadeCorrer = 0.38;
		/** Dano dos 3 golpes (leve/medio/forte). */
		public float[] danoGolpes = {8f, 11f, 18f};
		public float danoCanhao = 12f;
		public boolean escalarComDBC = true;
		public float[] fatorForcaGolpes = {0.8f, 1.0f, 1.6f};
		public float fatorVontadeCanhao = 0.8f;
		public double raioAreaTiro = 2.5;
		public float fracaoDanoArea = 0.5f;
		public int recargaCanhaoTicks = 12;

		// === RR02 ===
		public String permissaoRR02 = "crow.montaria.rr02";
		public int blindagemRR02 = 10;
		public int combustivelRR02 = 200;
		public double velocidadeAndarRR02 = 0.24;
		public double velocidadeCorrerRR02 = 0.44;
		public float danoGarra = 10f;
		public float fatorForcaGarra = 1.2f;
		public float danoFogo = 3f;
		public float fatorVontadeFogo = 0.25f;
		public double alcanceFogo = 6.0;
		public double gastoFogoPorTick = 1.0;
		public int segundosQueimando = 4;

		// === RR03 ===
		public String permissaoRR03 = "crow.montaria.rr03";
		public int blindagemRR03 = 14;
		public int combustivelRR03 = 120;
		public double velocidadeAndarRR03 = 0.15;
		public double velocidadeCorrerRR03 = 0.32;
		// metralhadora
		public float danoMetralhadora = 3f;
		public float fatorDestrezaMetralhadora = 0.2f;
		public int recargaMetralhadoraTicks = 3;
		// misseis
		public float danoMissil = 14f;
		public float fatorVontadeMissil = 0.6f;
		public double raioMissil = 3.0;
		public int recargaMisseisTicks = 160;

		// === geral ===
		public float limiarGolpeMedio = 40f;
		public float limiarGolpeForte = 400f;
		public int reparoMinutos = 5;
		public int segundosPorPontoDeBlindagem = 30;
		public int maxAtivos = 15;
		public String mensagemSemEspaco = "\u00a7cSem espa\u00e7o para o mecha aqui.";
		public String mensagemTeto = "\u00a7cMuitos mechas ativos no servidor agora. Tente daqui a pouco.";
	}

	/**
	 * Pretty printing keeps the rewritten file readable for hand editing.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/** Os numeros vigentes (padroes ate o load() sobrescrever). */
	private static Config cfg = new Config();

	private MechaConfig() {}

	/**
	 * load() replaces the instance instead of changing it, so call get() each time rather than
	 * keeping the result.
	 */
	public static Config get() { return cfg; }

	/** Le configDir/crow/mecha.json (cria/atualiza o arquivo com TUDO; faltou campo =
	 *  assume o padrao e atualiza). */
	public static void load(File configDir) {
		// Without a config dir the current values stay, and no file is read or written.
		if (configDir == null) return;
		File arquivo = new File(configDir, "crow/mecha.json");
		try {
			if (arquivo.isFile()) {
				InputStreamReader in = new InputStreamReader(new FileInputStream(arquivo), "UTF-8");
				try {
					Config lido = GSON.fromJson(in, Config.class);
					// An empty file makes Gson return null, which keeps the values already loaded.
					if (lido != null) cfg = lido; // campos ausentes ficam no padrao (Config novo)
				} finally {
					in.close();
				}
			}
			// listas de golpes faltando ou curtas (edicao a mao): padrao em vez de crash.
			if (cfg.fatorForcaGolpes == null || cfg.fatorForcaGolpes.length < 3) cfg.fatorForcaGolpes = new Config().fatorForcaGolpes;
			if (cfg.danoGolpes == null || cfg.danoGolpes.length < 3) cfg.danoGolpes = new Config().danoGolpes;
			// atualiza o arquivo (garante todas as chaves, certo OU padrao, no disco).
			arquivo.getParentFile().mkdirs();
			// The file is rewritten even after a successful read, so new keys reach the disk with
			// their defaults.
			Writer out = new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8");
			try {
				GSON.toJson(cfg, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Read and write failures both land here. If only the write failed, the values just
			// read stay in effect.
			FMLLog.warning("[CrowMecha] mecha.json invalido, usando padrao: " + e, new Object[0]);
		}
	}
}
