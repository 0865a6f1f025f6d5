/*
 * Hands Entitygas_adultMob, the name "gas_adult" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gas_adult;

import com.mivatia.boss.BossRegistro;

public class Entitygas_adult {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygas_adultMob.class, "gas_adult", 0x000000, 0xFFFFFF);
	}
}
