/*
 * Hands Entitygas_chifreMob, the name "gas_chifre" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gas_chifre;

import com.mivatia.boss.BossRegistro;

public class Entitygas_chifre {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygas_chifreMob.class, "gas_chifre", 0x000000, 0xFFFFFF);
	}
}
