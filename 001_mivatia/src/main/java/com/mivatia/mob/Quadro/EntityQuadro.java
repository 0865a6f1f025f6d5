/*
 * Hands EntityQuadroMob, the name "Quadro" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Quadro;

import com.mivatia.boss.BossRegistro;

public class EntityQuadro {

	public static void mainRegistry() {
		BossRegistro.criar(EntityQuadroMob.class, "Quadro", 0x000000, 0xFFFFFF);
	}
}
