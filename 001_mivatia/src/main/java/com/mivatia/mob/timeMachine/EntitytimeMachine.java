/*
 * Hands EntitytimeMachineMob, the name "timeMachine" and 0x000000/0xFFFFFF to BossRegistro.criar.
 */
package com.mivatia.mob.timeMachine;

import com.mivatia.boss.BossRegistro;

public class EntitytimeMachine {

	public static void mainRegistry() {
		BossRegistro.criar(EntitytimeMachineMob.class, "timeMachine", 0x000000, 0xFFFFFF);
	}
}
