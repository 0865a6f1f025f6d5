/*
 * Keeps the active Config in a static field that starts with the defaults. load parses
 * crow/nuvem.json under configDir with Gson and adopts the result when it is not null. It then
 * always writes cfg back pretty-printed, which creates the file on first run. Any exception is
 * logged, and cfg keeps whatever it held at that point.
 */
package com.mivatia.nuvem;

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
 * Configuração em crow/nuvem.json: a permissão exigida para chamar a nuvem
 * (vazia libera todo mundo) e a mensagem mostrada a quem não a tem.
 */
public final class NuvemConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static class Config {
		public String permissao = "crow.nuvem";
		public String mensagemSemPermissao = "§cVocê não pode chamar a Nuvem Voadora.";
	}

	private static Config cfg = new Config();

	private NuvemConfig() {}

	public static Config get() {
		return cfg;
	}

	public static void load(File configDir) {
		if (configDir == null)
			return;
		File arquivo = new File(configDir, "crow/nuvem.json");
		try {
			if (arquivo.isFile()) {
				InputStreamReader in = new InputStreamReader(new FileInputStream(arquivo), "UTF-8");
				try {
					Config lido = GSON.fromJson(in, Config.class);
					// An empty file parses to null, so the defaults stay.
					if (lido != null)
						cfg = lido;
				} finally {
					in.close();
				}
			}
			// Creates the crow folder so the first write can succeed.
			arquivo.getParentFile().mkdirs();
			Writer w = new OutputStreamWriter(new FileOutputStream(arquivo), "UTF-8");
			try {
				GSON.toJson(cfg, w);
			} finally {
				w.close();
			}
		} catch (Exception e) {
			FMLLog.warning("[CrowNuvem] nuvem.json invalido, usando padrao: " + e);
		}
	}
}
