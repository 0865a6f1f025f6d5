/*
 * Hands Entitygas_zumbiMob, the name "gas_zumbi" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gas_zumbi;

import com.mivatia.boss.BossRegistro;

public class Entitygas_zumbi {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygas_zumbiMob.class, "gas_zumbi", 0x000000, 0xFFFFFF);
	}
}
