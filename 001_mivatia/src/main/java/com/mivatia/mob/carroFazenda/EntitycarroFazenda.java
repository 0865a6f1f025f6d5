/*
 * Hands EntitycarroFazendaMob, the name "carroFazenda" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.carroFazenda;

import com.mivatia.boss.BossRegistro;

public class EntitycarroFazenda {

	public static void mainRegistry() {
		BossRegistro.criar(EntitycarroFazendaMob.class, "carroFazenda", 0x000000, 0xFFFFFF);
	}
}
