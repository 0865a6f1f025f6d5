package com.mivatia.client;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.ResourceLocation;

/**
 * Miniatura e prévia da roupa: o PNG inteiro da roupa é escalado, sem recorte.
 * Roupas que não carregam ficam marcadas e não são lidas de novo.
 */
@SideOnly(Side.CLIENT)
public final class MiniaturaRoupa {

    private MiniaturaRoupa() {}

    /** Tamanho da miniatura do seletor (2:1). */
    private static final int LARG = 64, ALT = 32;

    /** Tamanho da prévia do painel (2:1). */
    private static final int D_LARG = 512, D_ALT = 256;

    /**
     * One DynamicTexture per clothing name is kept for as long as the class lives. Names in RUINS
     * failed to read and are never read again.
     */
    private static final Map<String, ResourceLocation> MINIS = new HashMap<String, ResourceLocation>();
    private static final Set<String> RUINS = new HashSet<String>();

    private static DynamicTexture destaqueTex;
    private static ResourceLocation destaqueLoc;
    private static String destaqueNome;

    /** Lê, escala o PNG inteiro e guarda a miniatura em cache. Null garante fallback "Sem roupa". */
    public static ResourceLocation de(String nome) {
        // Null, empty and failed names return null without touching the assets.
        if (nome == null || nome.isEmpty() || RUINS.contains(nome)) return null;
        ResourceLocation pronta = MINIS.get(nome);
        if (pronta != null) return pronta;

        BufferedImage cheia = ler(nome);
        if (cheia == null) {
            RUINS.add(nome);
            return null;
        }
        // The whole image is scaled to 64x32 whatever its size, so a source that is not 2:1 is
        // stretched.
        ResourceLocation nova = Minecraft.func_71410_x().func_110434_K()
                .func_110578_a("crowroupa", new DynamicTexture(escalar(cheia, LARG, ALT)));
        MINIS.put(nome, nova);
        return nova;
    }

    /**
     * Prévia do painel: reescreve o PNG INTEIRO 512x256 num DynamicTexture ÚNICO (não
     * uma ResourceLocation por roupa) e devolve a mesma localização sempre.
     * Null garante fallback "Sem roupa".
     */
    public static ResourceLocation destaque(String nome) {
        if (nome == null || nome.isEmpty() || RUINS.contains(nome)) return null;
        // Only one preview exists at a time. Asking for the same name reuses it; a different name
        // overwrites the shared texture.
        if (nome.equals(destaqueNome) && destaqueLoc != null) return destaqueLoc;

        BufferedImage cheia = ler(nome);
        if (cheia == null) {
            RUINS.add(nome);
            return null;
        }
        try { // qualquer falha vira fallback, sem propagar
            // Created once, on the first successful read, and reused for every later preview.
            if (destaqueTex == null) {
                destaqueTex = new DynamicTexture(D_LARG, D_ALT);
                destaqueLoc = Minecraft.func_71410_x().func_110434_K().func_110578_a("crowroupadestaque", destaqueTex);
            }
            // Writes straight into the texture's pixel array with a row stride of D_LARG. This
            // matches because the texture was created at D_LARG by D_ALT.
            escalar(cheia, D_LARG, D_ALT).getRGB(0, 0, D_LARG, D_ALT, destaqueTex.func_110565_c(), 0, D_LARG);
            destaqueTex.func_110564_a();
            // Set only after the upload. If a step fails, the next call for the same name tries
            // again.
            destaqueNome = nome;
            return destaqueLoc;
        } catch (Throwable t) {
            // Unlike a read failure, this path does not add the name to RUINS.
            FMLLog.warning("[Crow] destaque de %s falhou: %s", nome, t);
            return null;
        }
    }

    /** Redimensionamento bilinear preservando o alfa. */
    private static BufferedImage escalar(BufferedImage origem, int larg, int alt) {
        BufferedImage destino = new BufferedImage(larg, alt, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = destino.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(origem, 0, 0, larg, alt, null);
        } finally {
            g.dispose();
        }
        return destino;
    }

    /** Lê dos assets o PNG cheio da roupa, tolerando PNG ilegível. */
    private static BufferedImage ler(String nome) {
        InputStream entrada = null;
        try {
            entrada = Minecraft.func_71410_x().func_110442_L()
                    .func_110536_a(GuiRoupaPicker.rl(nome)).func_110527_b();
            BufferedImage img = ImageIO.read(entrada);
            // ImageIO.read returns null for data it cannot decode. The callers then mark the name
            // as failed.
            if (img == null) FMLLog.warning("[Crow] roupa ilegivel, sera ignorada: %s", nome);
            return img;
        } catch (Throwable t) {
            FMLLog.warning("[Crow] roupa %s nao carregou: %s", nome, t);
            return null;
        } finally {
            // The stream is closed whether or not reading succeeded.
            if (entrada != null) try { entrada.close(); } catch (IOException ignored) {}
        }
    }
}
