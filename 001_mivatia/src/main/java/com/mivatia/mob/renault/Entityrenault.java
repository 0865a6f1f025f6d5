/*
 * Hands EntityrenaultMob, the name "renault" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.renault;

import com.mivatia.boss.BossRegistro;

public class Entityrenault {

	public static void mainRegistry() {
		BossRegistro.criar(EntityrenaultMob.class, "renault", 0x000000, 0xFFFFFF);
	}
}
