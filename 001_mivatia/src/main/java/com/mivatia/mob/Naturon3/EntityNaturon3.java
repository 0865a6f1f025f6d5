/*
 * Hands EntityNaturon3Mob, the name "Naturon3" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.Naturon3;

import com.mivatia.boss.BossRegistro;

public class EntityNaturon3 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityNaturon3Mob.class, "Naturon3", 0x000000, 0xFFFFFF);
	}
}
