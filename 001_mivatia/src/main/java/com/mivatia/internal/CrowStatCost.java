package com.mivatia.internal;

/**
 * Custo de subir 1/10/100/1.000 pontos de atributo, usando as configurações
 * do JRMCore lidas em runtime por reflection:
 *
 *   atcm, AttributeUpgradeCost_StartMinus, AttributeUpgradeCost_Min e
 *   AttributeUpgradeCost_AttributeMulti (multiplicadores por atributo;
 *   só entram na conta os multiplicadores MAIORES que 0).
 *
 * Se essas configurações não existirem, usa uma fórmula simples de fallback.
 */
public final class CrowStatCost {

	private CrowStatCost() {}

	// cache (lê JRMCoreConfig só na 1ª chamada)
	private static boolean resolved = false;
	private static boolean haveConfig = false;
	private static double atcm = 1.0;
	private static int startMinus = 0;
	private static int costMin = 1;
	private static float[] attrMulti = new float[] {1f, 1f, 1f, 1f, 1f, 1f};

	private static final int[] MULT = {1, 10, 100, 1000};
	private static final long MAX_TP = 2000000000L;

	private static void resolve() {
		if (resolved) return;
		// Marked first so the read is attempted once. If a later field fails, haveConfig stays
		// false and the fallback formula is used, even though earlier fields were already
		// overwritten.
		resolved = true;
		try {
			Class<?> c = Class.forName("JinRyuu.JRMCore.JRMCoreConfig");
			atcm = ((Number) c.getField("atcm").get(null)).doubleValue();
			startMinus = ((Number) c.getField("AttributeUpgradeCost_StartMinus").get(null)).intValue();
			costMin = ((Number) c.getField("AttributeUpgradeCost_Min").get(null)).intValue();
			Object am = c.getField("AttributeUpgradeCost_AttributeMulti").get(null);
			// A missing or shorter array keeps the all-1 defaults, because aboveLimit reads
			// indices 0..5.
			if (am instanceof float[] && ((float[]) am).length >= 6) attrMulti = (float[]) am;
			haveConfig = true;
		} catch (Throwable t) {
			haveConfig = false; // configs ausentes: fallback
		}
	}

	/**
	 * Soma ponderada dos 6 atributos pelos AttributeUpgradeCost_AttributeMulti
	 * (só os com multi>0). Sem as configs, os multiplicadores são 1 (soma simples).
	 */
	private static int aboveLimit(int[] attrs) {
		resolve();
		float result = 0;
		// attrs needs at least 6 entries. Attributes with a multiplier of 0 or less are skipped.
		// Example: six attributes of 10 with all multipliers 1 gives 60.
		for (int i = 0; i < 6; i++) if (attrMulti[i] > 0) result += attrs[i] * attrMulti[i];
		// A negative sum becomes 0. A float above the int range saturates at Integer.MAX_VALUE on
		// the cast.
		if (result < 0) return 0;
		return (int) result;
	}

	/** Custo DE UM ponto estando em "att" pontos. */
	private static long costPoint(int att) {
		resolve();
		if (haveConfig) {
			// Example: att 10, atcm 1.0, startMinus 20 gives 10 - 10 = 0, raised to costMin. At
			// att 50 with atcm 1.5 the cost is 75.
			long am = (long) (att * atcm);
			long dec = (startMinus - att) < 0 ? 0 : (startMinus - att);
			long c = am - dec;        // o StartMinus desconta do custo enquanto att está abaixo dele
			if (c < costMin) c = costMin;
			if (c > MAX_TP) c = MAX_TP;
			return c;
		}
		// fallback sem as configs: +1 a cada 10 pontos
		return Math.max(1, att / 10 + 1);
	}

	/**
	 * CUSTO TOTAL de subir {@code steps} pontos começando no valor atual,
	 * limitado a MAX_TP.
	 */
	public static long costSteps(int[] attrs, int steps) {
		int att = aboveLimit(attrs);
		long total = 0;
		// Zero or negative steps cost 0. The loop stops as soon as the running total reaches
		// MAX_TP.
		for (int j = 0; j < steps; j++) {
			total += costPoint(att + j);
			if (total >= MAX_TP) return MAX_TP;
		}
		return total;
	}

	/** Preço do índice de coluna (0..3 -> x1/x10/x100/x1000). */
	public static long costForMultiplier(int[] attrs, int multIdx) {
		// An out-of-range column index is priced at 0, matching multiplierAmount.
		if (multIdx < 0 || multIdx >= MULT.length) return 0;
		return costSteps(attrs, MULT[multIdx]);
	}

	/** Quantidade de pontos de um índice (0..3 -> 1/10/100/1000). */
	public static int multiplierAmount(int multIdx) {
		if (multIdx < 0 || multIdx >= MULT.length) return 0;
		return MULT[multIdx];
	}
}
