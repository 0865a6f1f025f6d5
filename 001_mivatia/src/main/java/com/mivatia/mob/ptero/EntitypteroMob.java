/*
 * Defines an animal entity with a hitbox 1.0 wide and 2.0 tall, and base max health 16 and speed
 * 0.5 set when its attributes are applied. Its child factory builds a fresh instance in the same
 * world.
 */
package com.mivatia.mob.ptero;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntitypteroMob extends EntityAnimal {
	public EntitypteroMob(World world) {
		super(world);
		// Uses the constants declared below; they are compile-time constants, so their place in
		// the file after the constructor does not matter.
		this.func_70105_a(larguraHitBox, alturaHitBox); // largura, altura
	}

	public static final float alturaHitBox = 2.0F;
	public static final float larguraHitBox = 1.0F;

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
		// The partner argument is ignored, and the offspring is always a new instance of this same
		// class.
		return new EntitypteroMob(field_70170_p);
	}
}
