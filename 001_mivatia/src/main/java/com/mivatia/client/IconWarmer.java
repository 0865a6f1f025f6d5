package com.mivatia.client;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/**
 * Aquece ícones aos poucos: cada textura local é carregada dentro de um orçamento
 * por tick e, enquanto não estiver pronta, desenha-se um placeholder.
 *
 * Aceita path de arquivo local ("domain:textures/...") e URL (tratada pelo TexturaUrl).
 */
@SideOnly(Side.CLIENT)
public final class IconWarmer {

    /** Placeholder enquanto o ícone ainda não esquentou. */
    public static final ResourceLocation PLACEHOLDER =
            new ResourceLocation("crow", "textures/gui/logo_loja.png");

    /**
     * Neither collection is ever cleared, so a path stays warm once marked.
     */
    private static final Set<String> warmed = new HashSet<String>();
    private static final ArrayDeque<String> queue = new ArrayDeque<String>();

    private IconWarmer() {}

    /** Diz se o ícone já pode ser desenhado; null conta como pronto. */
    public static boolean isWarm(String path) {
        if (path == null) return true;
        if (TexturaUrl.ehUrl(path)) return TexturaUrl.pronta(path);
        return warmed.contains(path);
    }

    /** Enfileira o aquecimento de um path local (idempotente, dedup). */
    public static void request(String path) {
        // URLs are never queued; TexturaUrl tracks their readiness.
        if (path == null || TexturaUrl.ehUrl(path) || warmed.contains(path) || queue.contains(path)) return;
        queue.add(path);
    }

    /** Aquecimento das LOCAIS (URL fica com o TexturaUrl/placeholder). */
    public static void tick(int budget) {
        if (queue.isEmpty()) return;
        Minecraft mc = Minecraft.func_71410_x();
        // At most budget paths are processed per call; a budget of 0 or less does nothing.
        while (budget-- > 0 && !queue.isEmpty()) {
            String path = queue.poll();
            try {
                // o bind carrega a textura se ainda não estiver carregada
                mc.func_110434_K().func_110577_a(toLocation(path));
            } catch (Throwable ignored) {
                // path ruim/asset ausente não derruba o frame
            }
            // Failed paths are marked warm too, so a bad asset is tried only once. Later draws
            // then use its ResourceLocation directly.
            warmed.add(path);
        }
    }

    /** Devolve a textura se pronta; senão pede o aquecimento e devolve o placeholder. */
    public static ResourceLocation paraDesenhar(String path) {
        if (!isWarm(path)) {
            request(path);
            return PLACEHOLDER;
        }
        // A null path counts as warm but still draws the placeholder.
        return path == null ? PLACEHOLDER : toLocation(path);
    }

    /** "domain:textures/..." (ou path simples) → ResourceLocation; URL → TexturaUrl (placeholder se não pronta). */
    public static ResourceLocation toLocation(String path) {
        if (TexturaUrl.ehUrl(path)) {
            ResourceLocation loc = TexturaUrl.obter(path);
            return loc != null ? loc : PLACEHOLDER;
        }
        // "crow:textures/a.png" splits at the first colon into domain "crow" and path
        // "textures/a.png". Without a colon, the single-argument constructor is used.
        int colon = path.indexOf(':');
        return colon >= 0
                ? new ResourceLocation(path.substring(0, colon), path.substring(colon + 1))
                : new ResourceLocation(path);
    }
}
