/*
 * An EntityAnimal subclass that fixes its hitbox in the constructor, sets two shared attributes
 * after the parent's attribute setup, and breeds by returning a fresh instance of itself.
 */
package com.mivatia.mob.Nuova;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntityNuovaMob extends EntityAnimal {

    /**
     * Both constants go to func_70105_a in the constructor, larguraHitBox first, so every
     * instance, bred children included, gets the same 1.0 and 2.0 box.
     */
    public static final float alturaHitBox = 2.0F, larguraHitBox = 1.0f;
    public EntityNuovaMob(World world) {
        super(world);
        func_70105_a(larguraHitBox, alturaHitBox);
    }

    public boolean func_70650_aV()
    {
        return true;
    }

    @Override
    protected void func_110147_ax()//applyEntityAttributes
    {
        // super runs first so the two values below are written after the parent's setup and are
        // not replaced by it.
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);//generic.maxHealth
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);//generic.movementSpeed
    }

    public EntityAgeable func_90011_a(EntityAgeable mate)//createChild
    {
        // The mate is ignored; the child is a new instance in this entity's world, sized only by
        // the constructor.
        return new EntityNuovaMob(this.field_70170_p);
    }
}
