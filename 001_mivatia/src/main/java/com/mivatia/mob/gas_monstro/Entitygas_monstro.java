/*
 * Hands Entitygas_monstroMob, the name "gas_monstro" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gas_monstro;

import com.mivatia.boss.BossRegistro;

public class Entitygas_monstro {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygas_monstroMob.class, "gas_monstro", 0x000000, 0xFFFFFF);
	}
}
