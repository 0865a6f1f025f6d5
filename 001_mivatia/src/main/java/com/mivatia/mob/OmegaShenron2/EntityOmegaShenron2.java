/*
 * Hands EntityOmegaShenron2Mob, the name "OmegaShenron2" and 0x000000/0xFFFFFF to
 * BossRegistro.criar.
 */
package com.mivatia.mob.OmegaShenron2;

import com.mivatia.boss.BossRegistro;

public class EntityOmegaShenron2 {

	public static void mainRegistry() {
		BossRegistro.criar(EntityOmegaShenron2Mob.class, "OmegaShenron2", 0x000000, 0xFFFFFF);
	}
}
