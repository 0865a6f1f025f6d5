package com.mivatia.client;

import com.mivatia.internal.CrowAssetCrypto;
import com.mivatia.internal.CrowAuth;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.IMetadataSerializer;
import net.minecraft.util.ResourceLocation;

/**
 * Resource pack que fornece, sob demanda, apenas os assets do Crow que estao
 * CIFRADOS (.crowenc) na jar. O asset original so existe em memoria para ser
 * lido pelo jogo.
 *
 * A chave vem de CrowAuth.getAssetKey(). Se ainda nao ha chave, entrega um
 * PNG placeholder em vez do asset, e a textura e recarregada depois por
 * invalidatePlaceholders().
 */
public class CrowEncryptedResourcePack implements IResourcePack {

    private static final String ENC_SUFFIX = ".crowenc";

    /**
     * Example: crow:textures/cellmax.png maps to /assets/crow/textures/cellmax.png.crowenc on the
     * classpath.
     */
    private String encPath(ResourceLocation loc) {
        return "/assets/" + loc.func_110624_b() + "/" + loc.func_110623_a() + ENC_SUFFIX;
    }

    private boolean encExists(ResourceLocation loc) {
        // Other domains always report absent, so other packs keep serving them.
        if (!"crow".equals(loc.func_110624_b())) return false;
        return CrowEncryptedResourcePack.class.getResource(encPath(loc)) != null;
    }

    // PNG placeholder usado enquanto nao ha chave. Lazy: le logo_loja.png da
    // propria jar (plaintext); se faltar, gera um 2x2 magenta/preto.
    private static volatile byte[] placeholderPng = null;

    // texturas que receberam o placeholder, para recarregar quando a chave existir
    private static final Set<ResourceLocation> placeholderServed =
            Collections.synchronizedSet(new HashSet<ResourceLocation>());

    private static final String PLACEHOLDER_PATH = "/assets/crow/textures/gui/logo_loja.png";

    /**
     * Recarrega em memoria apenas as texturas que ja foram servidas com o
     * placeholder, agora decifradas com a chave.
     */
    public static void invalidatePlaceholders() {
        List<ResourceLocation> locs;
        // Copy and clear under one lock, so a texture added during the reload lands in the emptied
        // set for the next call.
        synchronized (placeholderServed) {
            locs = new ArrayList<ResourceLocation>(placeholderServed);
            placeholderServed.clear();
        }
        if (locs.isEmpty()) return;
        Minecraft mc = Minecraft.func_71410_x();
        TextureManager tm = mc.func_110434_K();
        IResourceManager rm = mc.func_110442_L();
        int reloaded = 0;
        for (ResourceLocation loc : locs) {
            try {
                ITextureObject obj = tm.func_110581_b(loc);
                // A null result is skipped and not counted in the reloaded total.
                if (obj != null) {
                    obj.func_110551_a(rm);
                    reloaded++;
                }
            } catch (Throwable ignored) {
                // se falhar, mantem o placeholder
            }
        }
        System.out.println("[Crow] " + reloaded + "/" + locs.size()
                + " textura(s) placeholder recarregada(s) in-place (decifradas).");
    }

    /**
     * Concurrent first calls may each build the bytes; whichever write lands last is kept.
     */
    private static byte[] getPlaceholderPng() {
        if (placeholderPng != null) return placeholderPng;
        try {
            InputStream in = CrowEncryptedResourcePack.class.getResourceAsStream(PLACEHOLDER_PATH);
            if (in != null) {
                try {
                    placeholderPng = CrowAssetCrypto.readAll(in);
                    // An empty file falls through to the generated image, which overwrites the
                    // cached empty array.
                    if (placeholderPng.length > 0) return placeholderPng;
                } finally {
                    in.close();
                }
            }
        } catch (Exception ignored) {}
        // fallback: gera um PNG 2x2 magenta/preto na hora mesmo, se o
        // placeholder plaintext estiver faltando
        try {
            BufferedImage img = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
            img.setRGB(0, 0, 0xFFFF00FF);
            img.setRGB(1, 1, 0xFFFF00FF);
            img.setRGB(1, 0, 0xFF000000);
            img.setRGB(0, 1, 0xFF000000);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(img, "PNG", baos);
            placeholderPng = baos.toByteArray();
        } catch (Exception e) {
            // The empty array is cached too, so later calls return it without retrying.
            placeholderPng = new byte[0];
        }
        return placeholderPng;
    }

    @Override
    public boolean func_110589_b(ResourceLocation loc) {
        // Existence depends only on the encrypted file, not on whether a key exists yet.
        return encExists(loc);
    }

    @Override
    public InputStream func_110590_a(ResourceLocation loc) throws IOException {
        byte[] key = CrowAuth.getAssetKey();
        // Every keyless request gets the same placeholder bytes, and the location is recorded for
        // invalidatePlaceholders.
        if (key == null) {
            // sem chave ainda: entrega o placeholder e lembra da textura
            // para recarregar depois
            placeholderServed.add(loc);
            return new ByteArrayInputStream(getPlaceholderPng());
        }
        InputStream raw = CrowEncryptedResourcePack.class.getResourceAsStream(encPath(loc));
        if (raw == null) throw new IOException("Crow: asset cifrado ausente");
        try {
            byte[] enc = CrowAssetCrypto.readAll(raw);
            byte[] plain = CrowAssetCrypto.decrypt(enc, key);
            return new ByteArrayInputStream(plain);
        } catch (Exception e) {
            throw new IOException("Crow: falha ao decifrar asset", e);
        } finally {
            // Closed on success and on failure; the returned stream holds only the decrypted bytes
            // in memory.
            raw.close();
        }
    }

    @Override
    public Set<String> func_110587_b() {
        Set<String> domains = new HashSet<String>();
        domains.add("crow");
        return domains;
    }

    @Override
    public IMetadataSection func_135058_a(
            IMetadataSerializer ser,
            String section) throws IOException {
        // No metadata sections are offered for these assets.
        return null;
    }

    @Override
    public BufferedImage func_110586_a() throws IOException {
        return null; // sem icone de pack
    }

    @Override
    public String func_130077_b() {
        return "Crow Encrypted Assets";
    }
}
