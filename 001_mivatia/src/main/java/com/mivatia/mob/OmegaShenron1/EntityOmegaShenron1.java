/*
 * Hands EntityOmegaShenron1Mob, the name "OmegaShenron1" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.OmegaShenron1;

import com.mivatia.boss.BossRegistro;

public class EntityOmegaShenron1 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityOmegaShenron1Mob.class, "OmegaShenron1", 0x000000, 0xFFFFFF);
	}
}
