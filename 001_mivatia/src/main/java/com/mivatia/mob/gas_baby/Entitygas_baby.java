/*
 * Hands Entitygas_babyMob, the name "gas_baby" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gas_baby;

import com.mivatia.boss.BossRegistro;

public class Entitygas_baby {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygas_babyMob.class, "gas_baby", 0x000000, 0xFFFFFF);
	}
}
