/*
 * Hands EntityMoroVelhoMob, the name "MoroVelho" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.MoroVelho;

import com.mivatia.boss.BossRegistro;

public class EntityMoroVelho {

	public static void mainRegistry() {
		BossRegistro.criar(EntityMoroVelhoMob.class, "MoroVelho", 0x000000, 0xFFFFFF);
	}
}
