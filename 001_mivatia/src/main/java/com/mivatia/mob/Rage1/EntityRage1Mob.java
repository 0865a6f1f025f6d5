/*
 * Defines a mob entity on EntityAnimal that sets its hitbox size once in the constructor,
 * overrides func_70650_aV to always return true, fixes two shared attribute values and makes
 * func_90011_a produce a new instance of the same class.
 */
package com.mivatia.mob.Rage1;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityRage1Mob extends EntityAnimal
{
	/**
	 * Passed as the second argument to func_70105_a in the constructor, after larguraHitBox.
	 */
	public static final float alturaHitBox = 2.2F;
	public static final float larguraHitBox = 1.0F;
	
	public EntityRage1Mob(World worldIn)
	{
		super(worldIn);
		this.func_70105_a(larguraHitBox, alturaHitBox);
	}

	@Override
	public boolean func_70650_aV()
	{
		return true;
	}

	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		// This runs after super.func_110147_ax(), so the values set here, 16.0 and 0.5, are
		// applied after the parent's own setup.
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
	}

	@Override
	public EntityAgeable func_90011_a(EntityAgeable p_90011_1_)
	{
		// The argument is ignored, and the new instance is created in this entity's field_70170_p,
		// so it gets the same hitbox and attribute values as any other instance.
		return new EntityRage1Mob(this.field_70170_p);
	}
}
