/*
 * Hands EntityOceanusShenronMob, the name "OceanusShenron" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.OceanusShenron;

import com.mivatia.boss.BossRegistro;

public class EntityOceanusShenron {

	public static void mainRegistry() {
		BossRegistro.criar(EntityOceanusShenronMob.class, "OceanusShenron", 0x000000, 0xFFFFFF);
	}
}
