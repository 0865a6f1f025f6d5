package com.mivatia.mob.Granola_2;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityGranola_2Mob extends EntityAnimal
{
    public static final float alturaHitBox = 2.5F;
    public static final float larguraHitBox = 1.0F;
    
    public EntityGranola_2Mob(World par1World)
    {
        super(par1World);
        // Sized after the super call, so these constants replace the parent's hitbox.
        this.func_70105_a(larguraHitBox, alturaHitBox);
    }
    
    public boolean func_70650_aV()
    {
        return true;
    }

    /**
     * Applies the entity attributes (follow range, damage, resistance, etc...) to the entity.  Subclasses should call
     * super() and then add their own attributes.
     */
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        // Set after super so these base values override the defaults the parent registered.
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    }

    public EntityAgeable func_90011_a(EntityAgeable par1EntityAgeable)
    {
        // Offspring is always a new EntityGranola_2Mob, whatever partner is passed.
        return new EntityGranola_2Mob(this.field_70170_p);
    }
}
