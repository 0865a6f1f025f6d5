/*
 * Registers EntityImperfectCellMob with BossRegistro under the name "ImperfectCell".
 */
package com.mivatia.mob.ImperfectCell;

import com.mivatia.boss.BossRegistro;

public class EntityImperfectCell {

	public static void mainRegistry() {
		BossRegistro.criar(EntityImperfectCellMob.class, "ImperfectCell", 0x000000, 0xFFFFFF);
	}
}
