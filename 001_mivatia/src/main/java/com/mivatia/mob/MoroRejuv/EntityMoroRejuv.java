/*
 * Hands EntityMoroRejuvMob, the name "MoroRejuv" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.MoroRejuv;

import com.mivatia.boss.BossRegistro;

public class EntityMoroRejuv {

	public static void mainRegistry() {
		BossRegistro.criar(EntityMoroRejuvMob.class, "MoroRejuv", 0x000000, 0xFFFFFF);
	}
}
