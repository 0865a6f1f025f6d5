/*
 * Defines a small animal entity with a hitbox 0.2 wide and 0.4 tall, and base max health 16 and
 * speed 0.5 set when its attributes are applied. Breeding yields a new instance of the same class
 * in the same world.
 */
package com.mivatia.mob.timeMachine;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntitytimeMachineMob extends EntityAnimal {
	public EntitytimeMachineMob(World world) {
		super(world);
		// Uses the constants declared below; as compile-time constants they hold their values
		// before this constructor runs.
		this.func_70105_a(larguraHitBox, alturaHitBox); // largura, altura
	}

	public static final float alturaHitBox = 0.4F;
	public static final float larguraHitBox = 0.2F;

	@Override
	public boolean func_70650_aV() {
		return true;
	}

	@Override
	protected void func_110147_ax() {
		super.func_110147_ax(); // alterando atributo
		func_110148_a(SharedMonsterAttributes.field_111267_a).
				func_111128_a(16.0D); // max health
		func_110148_a(SharedMonsterAttributes.field_111263_d).
				func_111128_a(0.5D); // speed
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable entityageable) {
		// The partner argument is ignored, so the child never depends on the other parent.
		return new EntitytimeMachineMob(field_70170_p);
	}
}
