/*
 * Hands EntityMoroJovemMob, the name "MoroJovem" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.MoroJovem;

import com.mivatia.boss.BossRegistro;

public class EntityMoroJovem {

	public static void mainRegistry() {
		BossRegistro.criar(EntityMoroJovemMob.class, "MoroJovem", 0x000000, 0xFFFFFF);
	}
}
