/*
 * Registers EntityIceMob with BossRegistro under the name "Ice".
 */
package com.mivatia.mob.Ice;

import com.mivatia.boss.BossRegistro;

public class EntityIce {

	public static void mainRegistry() {
		BossRegistro.criar(EntityIceMob.class, "Ice", 0x000000, 0xFFFFFF);
	}
}
