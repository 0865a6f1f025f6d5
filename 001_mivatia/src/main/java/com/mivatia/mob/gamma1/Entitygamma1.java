/*
 * Hands Entitygamma1Mob, the name "gamma1" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gamma1;

import com.mivatia.boss.BossRegistro;

public class Entitygamma1 {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygamma1Mob.class, "gamma1", 0x000000, 0xFFFFFF);
	}
}
