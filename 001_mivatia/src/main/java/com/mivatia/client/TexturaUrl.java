/*
 * Turns "url:" paths into drawable textures in three stages. pronta, called when a frame wants the
 * image, hands the URL to pedir. pedir either queues a fresh disk copy at once or starts one of at
 * most THREADS daemon download threads, and each finished URL is pushed onto the concurrent queue
 * baixadas. carregarBaixadas, run at the start of pronta and obter, drains that queue on the
 * calling thread: it decodes each cached file into a DynamicTexture, registers it with the texture
 * manager and stores it in prontas. URLs that fail at any stage go into falharam, and pronta never
 * requests them again.
 */
package com.mivatia.client;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

/**
 * Carrega imagens de uma URL (url:https://...) pro gerenciador de texturas do
 * Minecraft e devolve um ResourceLocation desenhavel. A imagem e baixada no
 * cliente na primeira vista e cacheada no disco em config/crow/cache_img/
 * (revalida a cada sete dias).
 *
 * Aceita so http/https, limita o tamanho e recusa respostas que nao sao
 * imagem ou que sao webp.
 */
@SideOnly(Side.CLIENT)
public final class TexturaUrl {

    // 2 MB
    private static final int TAMANHO_MAX = 2 * 1024 * 1024;
    /**
     * Compared against the cache file's last-modified time.
     */
    private static final int VALIDADE_DIAS = 7;
    private static final int TIMEOUT_MS = 8000;
    /**
     * Cap on concurrent downloads, counted by emAndamento under the class lock.
     */
    private static final int THREADS = 2;

    /**
     * Keys are URLs without the "url:" prefix.
     */
    private static final Map<String, ResourceLocation> prontas = new HashMap<String, ResourceLocation>();
    /**
     * URLs already queued or downloading, so repeated pronta calls don't start a second request.
     */
    private static final Set<String> pedidas = new HashSet<String>();
    private static final Set<String> falharam = new HashSet<String>();
    /**
     * Hands finished URLs from download threads to whichever thread calls carregarBaixadas.
     */
    private static final ConcurrentLinkedQueue<String> baixadas = new ConcurrentLinkedQueue<String>();
    private static int emAndamento = 0;

    private TexturaUrl() {
    }

    public static boolean ehUrl(String caminho) {
        return caminho != null && caminho.startsWith("url:");
    }

    /**
     * True se a imagem esta pronta pra desenhar agora; senao dispara o
     * download em background e devolve false. Falhar nao trava nada: quem
     * chamou desenha um placeholder.
     */
    public static boolean pronta(String caminho) {
        // Assumes the "url:" prefix is present (check with ehUrl first); a path shorter than the
        // prefix throws.
        String url = caminho.substring("url:".length());
        // Drained first, so a download that finished since the last call is reported ready right
        // away.
        carregarBaixadas();
        if (prontas.containsKey(url)) return true;
        if (falharam.contains(url)) return false;
        pedir(url);
        return false;
    }

    /** Textura ja carregada (null se ainda nao ficou pronta). */
    public static ResourceLocation obter(String caminho) {
        carregarBaixadas();
        return prontas.get(caminho.substring("url:".length()));
    }

    private static void pedir(final String url) {
        if (pedidas.contains(url)) return;
        // Anything other than http or https is marked failed without touching the network.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            falharam.add(url);
            return;
        }
        final File arquivo = arquivoDe(url);
        // With no config directory there is nowhere to cache the file, so the URL is marked
        // failed.
        if (arquivo == null) {
            falharam.add(url);
            return;
        }
        pedidas.add(url);

        // cache fresco no disco: nem sai na rede
        if (arquivo.isFile()
                && System.currentTimeMillis() - arquivo.lastModified() < VALIDADE_DIAS * 24L * 3600L * 1000L) {
            baixadas.add(url);
            return;
        }

        synchronized (TexturaUrl.class) {
            if (emAndamento >= THREADS) {
                // At the cap, the URL is taken out of pedidas so a later pronta call asks again.
                pedidas.remove(url); // tenta de novo numa vista futura
                return;
            }
            emAndamento++;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    baixar(url, arquivo);
                    baixadas.add(url);
                } catch (Throwable e) {
                    // uma linha por falha, com a causa
                    FMLLog.warning("[Crow] Imagem de link falhou (%s): %s", url, e);
                    falharam.add(url);
                } finally {
                    synchronized (TexturaUrl.class) {
                        emAndamento--;
                    }
                }
            }
        }, "Crow-ImagemUrl");
        // Daemon, so an unfinished download doesn't keep the JVM running at exit.
        t.setDaemon(true);
        t.start();
    }

    private static void baixar(String url, File destino) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(TIMEOUT_MS);
        con.setReadTimeout(TIMEOUT_MS);
        con.setInstanceFollowRedirects(true);
        con.setRequestProperty("User-Agent", "Mozilla/5.0 (compatible; CrowMod)");
        con.setRequestProperty("Accept", "image/png,image/jpeg,image/*;q=0.8,*/*;q=0.5");
        try {
            int codigo = con.getResponseCode();
            // Any status other than 200 fails, with a hint added for 404 and 403.
            if (codigo != 200) {
                throw new Exception("HTTP " + codigo
                        + (codigo == 404 ? " (link morto)" : codigo == 403 ? " (site bloqueou o download)" : ""));
            }
            String tipo = con.getContentType();
            // A missing Content-Type passes both checks, leaving non-images to fail later at
            // decoding.
            if (tipo != null && !tipo.startsWith("image/")) {
                throw new Exception("resposta nao e imagem (" + tipo + ")");
            }
            if (tipo != null && tipo.contains("webp")) {
                throw new Exception("webp nao e suportado; use png ou jpg");
            }
            InputStream in = new BufferedInputStream(con.getInputStream());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] parte = new byte[8192];
            int lido;
            // Reads in 8 KB chunks and aborts once the buffer passes 2,097,152 bytes, before
            // anything is written, so an oversized image leaves the disk untouched.
            while ((lido = in.read(parte)) > 0) {
                buf.write(parte, 0, lido);
                if (buf.size() > TAMANHO_MAX) {
                    throw new Exception("imagem maior que " + TAMANHO_MAX + " bytes");
                }
            }
            in.close();
            // The cache file is written only after the whole body has arrived.
            destino.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(destino);
            try {
                out.write(buf.toByteArray());
            } finally {
                out.close();
            }
        } finally {
            con.disconnect();
        }
    }

    /** Transforma downloads concluidos em DynamicTexture, na thread do jogo. */
    private static void carregarBaixadas() {
        String url;
        while ((url = baixadas.poll()) != null) {
            File arquivo = arquivoDe(url);
            try {
                // A file ImageIO can't decode fails here; it is then logged, marked failed and
                // deleted.
                DynamicTexture tex = new DynamicTexture(ImageIO.read(arquivo));
                ResourceLocation loc = Minecraft.func_71410_x().func_110434_K()
                        .func_110578_a("crow_url_" + nome(url), tex);
                prontas.put(url, loc);
            } catch (Throwable e) {
                FMLLog.warning("[Crow] Imagem de link invalida (%s): %s", url, e);
                falharam.add(url);
                if (arquivo != null) arquivo.delete(); // corrompido: apaga do cache
            }
        }
    }

    private static File arquivoDe(String url) {
        File base = mainRegistry.configDir;
        if (base == null) return null;
        return new File(new File(base, "crow/cache_img"), nome(url) + ".img");
    }

    private static String nome(String url) {
        try {
            // The first 8 bytes of the URL's SHA-1 become 16 hex characters, so the same URL maps
            // to the same cache file across sessions. If hashing throws, the hex of
            // String.hashCode is used instead.
            byte[] h = MessageDigest.getInstance("SHA-1").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", h[i]));
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
