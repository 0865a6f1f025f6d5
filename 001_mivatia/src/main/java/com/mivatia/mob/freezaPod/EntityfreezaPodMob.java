/*
 * Defines a passive animal mob with a 0.2 by 0.4 hitbox. The constructor applies that size, the
 * attribute setup overrides two base values, and the child factory returns a new instance in the
 * parent's world.
 */
package com.mivatia.mob.freezaPod;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityfreezaPodMob extends EntityAnimal
{
   // Classe que dita o comportamento básico deste mob, além de defini-lo como um mob

    
    public static final float larguraHitBox = 0.2f;
    public static final float alturaHitBox = 0.4f;

    
    public EntityfreezaPodMob(World par1World)
    {
        super(par1World);
        this.func_70105_a(larguraHitBox, alturaHitBox);
        
    }

    public boolean func_70650_aV()
    {
        return true;
    }

    @Override
    protected void func_110147_ax()
    {
    	super.func_110147_ax();
    	// The superclass call comes first so the inherited attribute entries exist before these
    	// two are looked up and set to 16.0 and 0.5.
    	this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    }        
    
	@Override
	public EntityAgeable func_90011_a(EntityAgeable ageable) {
		return new EntityfreezaPodMob(this.field_70170_p);
	}	
}
