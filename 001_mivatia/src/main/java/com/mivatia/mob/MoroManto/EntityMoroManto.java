/*
 * Hands EntityMoroMantoMob, the name "MoroManto" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.MoroManto;

import com.mivatia.boss.BossRegistro;

public class EntityMoroManto {

	public static void mainRegistry() {
		BossRegistro.criar(EntityMoroMantoMob.class, "MoroManto", 0x000000, 0xFFFFFF);
	}
}
