/*
 * Loads an RSA private key and an asset key from Base64 text files in config/crow, then signs
 * client nonces with SHA256withRSA. isReady requires the loaded flag and both fields, and other
 * code checks it before using getAssetKey or sign. load must run first.
 */
package com.mivatia.network;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

/** Guardiao assimetrico do servidor: assina o desafio do cliente com a chave privada. */
public final class CrowAuthServer {

    private static PrivateKey privateKey;
    private static byte[] assetKey; // chave de ativacao entregue ao cliente
    private static boolean loaded;

    private CrowAuthServer() {}

    /** Carrega auth_private.key e asset.key (Base64) de config/crow/. */
    public static void load(File configDir) {
        try {
            File dir = new File(configDir, "crow");
            File pk = new File(dir, "auth_private.key");
            File ak = new File(dir, "asset.key");
            // Both files are required; if either is missing, the server stays not ready.
            if(!pk.isFile() || !ak.isFile()) {
                // Sem as chaves nao ha handshake neste servidor.
                FMLLog.warning("[Crow] auth_private.key/asset.key ausentes; handshake de ativacao desabilitado neste servidor.");
                loaded = false;
                return;
            }

            // trim drops surrounding whitespace and newlines before decoding; the decoded bytes
            // are parsed as PKCS#8 DER.
            byte[] pkDer = Base64.getDecoder().decode(new String(Files.readAllBytes(pk.toPath()), "UTF-8").trim());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkDer));
            assetKey = Base64.getDecoder().decode(new String(Files.readAllBytes(ak.toPath()), "UTF-8").trim());
            loaded = true;
            FMLLog.info("[Crow] Chaves de ativacao carregadas; servidor autorizado.");
        } catch(Exception e) {
            loaded = false;
            FMLLog.warning("[Crow] Falha ao carregar chaves de ativacao: " + e);
        }
    }

    public static boolean isReady() { return loaded && privateKey != null && assetKey != null; }

    public static byte[] getAssetKey() { return assetKey; }

    /**
     * Uses privateKey, so it depends on load having succeeded first.
     */
    public static byte[] sign(byte[] nonce) throws Exception {
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(privateKey);
        sig.update(nonce);
        return sig.sign();
    }
}
