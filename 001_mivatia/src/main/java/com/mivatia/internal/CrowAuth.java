package com.mivatia.internal;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * CONTROLE DE ACESSO DO CROW COM ASSINATURA RSA.
 *
 * Fluxo:
 *   1) servidor gera nonce aleatório (newNonce);
 *   2) o outro lado assina o nonce com a chave PRIVADA e manda a
 *      assinatura;
 *   3) servidor verifica com a chave PÚBLICA embutida (só confere: sem a
 *      privada não dá pra forjar assinatura).
 * Sem grant válido a sessão não ativa e a chave dos assets não é entregue.
 * Se a chave pública for inválida, a verificação falha (ninguém ativa).
 */
public final class CrowAuth {

	/**
	 * Chave PÚBLICA RSA (X.509, base64) pra verificar o grant.
	 * Pública: pode ficar no jar; sem a privada não dá pra assinar.
	 */
	public static final String PUBLIC_KEY_B64 =
			"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArSe6Zz3HmvKEKI3cle9iAGYM8DCA0D1aKqRAAMk8KmtuEYtqaUwJbQxnQtJZQj4/LIEHTXWG+zVapk+M4ZC3KnIP95wERF7nO2WdIh3XSSTkQ8eq30IHLFF/ADHp+vV+FBZWmwrsB0aDXY9v7USxOEomlIE5MX8ZPQBxi57jtz0nzTu45/RUS4k+slrAyrxvvE7EMZxniCZUl6jM+/40sPfcnNPFnqQWQobd"
			+"Yf+/WxaIJqoiZDIdrnPMJ31YvoFmWQ1nsXHJnyIy1lz/+Ml22LLEvpuxK2cthNnTs9TH/E9CIjvCSehN8kaY+rNDhIBgMwt4FtCvSlj3GGJ/lAAFMwIDAQAB";

	private CrowAuth() {}

	private static final SecureRandom RNG = new SecureRandom();
	private static volatile boolean activated = false;
	private static byte[] lastNonce = null;   // nonce pendente de concessão
	private static byte[] assetKey = null;    // chave dos assets pra esta sessão

	/** Este servidor está autorizado (recebeu grant válido) NESTA sessão? */
	public static boolean isActivated() { return activated; }

	/** Chave de crypto (assets) entregue no grant; null se não ativado. */
	public static byte[] getAssetKey() { return activated ? assetKey : null; }

	/** Gera e guarda um nonce novo (desafio pra assinar); zera ativação. */
	public static byte[] newNonce() {
		byte[] n = new byte[32];
		RNG.nextBytes(n);
		// Keep the challenge so verifyGrant checks the signature against exactly this nonce. Each
		// call replaces it, so a grant signed for an earlier nonce fails.
		lastNonce = n;
		// A new challenge drops any earlier activation and asset key, so the session stays
		// inactive until this nonce is signed.
		activated = false;
		assetKey = null;
		return n;
	}

	/**
	 * Verifica a assinatura do grant contra o último nonce com a chave
	 * pública embutida. Se válida, ATIVA a sessão e guarda uma cópia da
	 * assetKey que veio no grant.
	 */
	public static boolean verifyGrant(byte[] signature, byte[] grantedAssetKey) {
		// With no pending nonce (before newNonce or after reset), nothing can be verified. Returns
		// false and leaves state untouched.
		if (lastNonce == null || signature == null) return false;
		try {
			byte[] der = base64Decode(PUBLIC_KEY_B64);
			PublicKey pub = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(der));
			Signature sig = Signature.getInstance("SHA256withRSA");
			sig.initVerify(pub);
			sig.update(lastNonce);
			boolean ok = sig.verify(signature);
			if (ok) {
				activated = true;
				// Copied so later writes to the caller's array don't change the stored key. A null
				// key still activates, and getAssetKey then returns null.
				assetKey = grantedAssetKey != null
						? java.util.Arrays.copyOf(grantedAssetKey, grantedAssetKey.length)
						: null;
			}
			return ok;
		} catch (Exception e) {
			return false;
		}
	}

	/** Ativa a sessão direto com a chave dada, sem verificar assinatura. */
	public static void activateWithKey(byte[] key) {
		activated = true;
		assetKey = key != null ? java.util.Arrays.copyOf(key, key.length) : null;
	}

	public static void clearAssetKey() {
		if (assetKey != null) {
			// Zero the bytes before dropping the reference. activated is left as is, so
			// getAssetKey returns null while isActivated may stay true.
			java.util.Arrays.fill(assetKey, (byte) 0);
			assetKey = null;
		}
	}

	/** Desconecta / zera tudo de volta a "não ativado". */
	public static void reset() {
		activated = false;
		if (assetKey != null) {
			java.util.Arrays.fill(assetKey, (byte) 0);
			assetKey = null;
		}
		// Without a nonce, verifyGrant returns false until newNonce is called again.
		lastNonce = null;
	}

	private static byte[] base64Decode(String s) {
		return Base64.getDecoder().decode(s);
	}
}
