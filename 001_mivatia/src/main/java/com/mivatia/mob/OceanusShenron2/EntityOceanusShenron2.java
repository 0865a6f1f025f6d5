/*
 * Hands EntityOceanusShenron2Mob, the name "OceanusShenron2" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.OceanusShenron2;

import com.mivatia.boss.BossRegistro;

public class EntityOceanusShenron2 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityOceanusShenron2Mob.class, "OceanusShenron2", 0x000000, 0xFFFFFF);
	}
}
