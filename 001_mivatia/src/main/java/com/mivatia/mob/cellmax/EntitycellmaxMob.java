/*
 * Defines an EntityAnimal creature. The constructor gives func_70105_a two hitbox constants,
 * func_110147_ax sets two attribute base values, and func_90011_a returns a fresh instance.
 */
package com.mivatia.mob.cellmax;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.world.World;

public class EntitycellmaxMob extends EntityAnimal
{
  public static final float alturaHitBox = 4.0f;
  public static final float larguraHitBox = 2.0f;
  
  public EntitycellmaxMob(World world)
  {
    super(world);
    // The order is larguraHitBox (2.0), then alturaHitBox (4.0).
    func_70105_a(larguraHitBox, alturaHitBox);
  }
  
  public boolean func_70650_aV()
  {
    return true;
  }
  
  protected void func_110147_ax()
  {
    super.func_110147_ax();
    func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
    func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
  }
  
  public EntityAgeable func_90011_a(EntityAgeable partner)
  {
    // The partner is not read; the new entity takes this one's field_70170_p.
    return new EntitycellmaxMob(field_70170_p);
  }
}
