/*
 * Defines an EntityAnimal subclass that sets its box size from the two constants below, overrides
 * two attribute values during attribute setup, answers true from func_70650_aV and makes new
 * instances through func_90011_a.
 */
package com.mivatia.mob.Quadro;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityQuadroMob extends EntityAnimal
{
	/** The height of the hitbox of the mobs. */
    public static final float alturaHitBox=1f;
    
    /** The width of the hitbox of the mobs. */
    public static final float larguraHitBox=1f;

    public EntityQuadroMob(World par1World)
    {
        super(par1World);
        // Width is passed first and height second; both are 1 here.
        this.func_70105_a(larguraHitBox, alturaHitBox); 
    }

    public boolean func_70650_aV()
    {
        return true;
    }
    
    @Override
    protected void func_110147_ax()
    {
        // Parent setup runs first, and the two base values, 16.0 and 0.5, are then set on top of
        // it.
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    }


	public EntityAgeable func_90011_a(EntityAgeable p_90011_1_) {
		// The argument is not read; the new mob is built with the World held in field_70170_p, the
		// same one this mob refers to.
		return new EntityQuadroMob(field_70170_p);
	}
}
