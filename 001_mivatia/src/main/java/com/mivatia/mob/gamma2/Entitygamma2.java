/*
 * Hands Entitygamma2Mob, the name "gamma2" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.gamma2;

import com.mivatia.boss.BossRegistro;

public class Entitygamma2 {

	public static void mainRegistry() {
		BossRegistro.criar(Entitygamma2Mob.class, "gamma2", 0x000000, 0xFFFFFF);
	}
}
