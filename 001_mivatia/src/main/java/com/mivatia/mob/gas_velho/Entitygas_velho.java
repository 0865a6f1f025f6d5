/*
 * Hands Entitygas_velhoMob, the name "gas_velho" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gas_velho;

import com.mivatia.boss.BossRegistro;

public class Entitygas_velho {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygas_velhoMob.class, "gas_velho", 0x000000, 0xFFFFFF);
	}
}
