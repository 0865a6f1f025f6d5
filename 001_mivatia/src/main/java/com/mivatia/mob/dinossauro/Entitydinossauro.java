/*
 * Hands EntitydinossauroMob, the name "dinossauro" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.dinossauro;

import com.mivatia.boss.BossRegistro;

public class Entitydinossauro {

	public static void mainRegistry() {
		BossRegistro.criar(EntitydinossauroMob.class, "dinossauro", 0x000000, 0xFFFFFF);
	}
}
