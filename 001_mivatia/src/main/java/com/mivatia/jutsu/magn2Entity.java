/*
 * A thrown projectile with no gravity that lasts at most 200 ticks. On the server, when it hits a
 * living entity other than its summoner, it damages that entity and then explodes and removes
 * itself. A block hit also explodes it. The blast applies the stored damage to every living entity
 * nearby except the summoner. It ignores all damage and cannot be collided with.
 */
package com.mivatia.jutsu;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class magn2Entity extends EntityThrowable
{
	// explode as a bomb
	private static final String __OBFID = "CL_00001728";
	
	/**
	 * Explosion strength; plus one, it is also how far the damage box reaches on each side.
	 */
	private int explosionRadius = 2; // size of the explosion
	/**
	 * Damage for each hit, set by the three-argument constructor.
	 */
	public float daninho;
	private int ticksInGround;
	/**
	 * explosao does nothing while this is null, so an instance built with only a world never
	 * explodes.
	 */
	public EntityLivingBase summoner;
	
	//for mob spawning

	public magn2Entity(World world)
	{
		super(world);
		
        // Cuts whatever velocity the base constructor set to 70 percent.
        this.field_70159_w *= 0.7D;
        this.field_70181_x *= 0.7D;
        this.field_70179_y *= 0.7D;
		
        float i = .4f;
		
        this.func_70105_a(1.3125F, 1.3125F);

	}

	public magn2Entity(World world, EntityLivingBase em, float dano)
	{
		super(world, em);
		
		 this.field_70159_w *= 0.7D;
	        this.field_70181_x *= 0.7D;
	        this.field_70179_y *= 0.7D;

		daninho = dano;
		summoner = em;
		
	}

	/**
	 * Zero gravity, so it flies in a straight line.
	 */
	protected float func_70185_h()
	{
		return 0.0F;
	}
	
	@Override
	 public void func_70071_h_() {
		
		super.func_70071_h_();
		
		// 20 * 10 ticks is ten seconds at 20 ticks per second.
		if(this.field_70173_aa >= (20 * 10)) this.func_70106_y();
	}

	@Override
	protected void func_70184_a(MovingObjectPosition mop) {
		
		if (!this.field_70170_p.field_72995_K) {

			if(mop.field_72308_g != null && mop.field_72308_g instanceof EntityLivingBase){
					
					float d = this.daninho;
					
					// All three velocity components must be nonzero, so a throw with any component
					// exactly zero sets nothing off here.
					if(Math.abs(this.field_70159_w) > 0 && Math.abs(this.field_70181_x) > 0 && Math.abs(this.field_70179_y) > 0){
						if(summoner != (EntityLivingBase)mop.field_72308_g){
							
							if (func_85052_h() instanceof EntityPlayer) {	
								
								// The damage source names this as the direct cause and the thrower
								// as the attacker.
								mop.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, this.func_85052_h()), d);
								
							} else {
								
								mop.field_72308_g.func_70097_a(DamageSource.func_76356_a(this, this.func_85052_h()), d);

							}
							this.explosao();
							this.func_70106_y();
						}
					}
			}
					
			// A hit with no entity, such as a block, explodes in the same way; hits on non-living
			// entities pass both checks without effect.
			if(Math.abs(this.field_70159_w) > 0 && Math.abs(this.field_70181_x) > 0 && Math.abs(this.field_70179_y) > 0) if(mop.field_72308_g == null){
				
				this.explosao();
				this.func_70106_y();
			}
		}
	}
	
	protected void explosao() {
		
		if(!this.field_70170_p.field_72995_K && this.summoner != null) {
			
			field_70170_p.func_72885_a(this.func_85052_h(), field_70165_t, field_70163_u, field_70161_v, this.explosionRadius, false, false);
			
			float d = this.daninho;
			
			// Example: explosionRadius 2 grows the box by 3 on each side, so a 1.3125-wide box
			// becomes 7.3125 across.
			final double boxSize = this.explosionRadius + 1;

			AxisAlignedBB box = field_70121_D.func_72314_b(boxSize, boxSize, boxSize);

			List<EntityLivingBase> targets = field_70170_p.func_72872_a(EntityLivingBase.class, box);

			for(EntityLivingBase entity : targets){
				
				// The cast to Object lets Java compare an EntityLivingBase with this unrelated
				// projectile type. A directly hit target is also inside the box and gets this
				// damage call again.
				if((Object)entity != this && entity != summoner){
				
						entity.func_70097_a(DamageSource.func_76356_a(this, this.func_85052_h()), d);
				}
			}
		}
	}

	

	protected void func_70088_a() {
		
	}
	
	public boolean isInvulnerable(){
		return true;
	}
	public boolean func_70067_L() {
		return false;
	}
	public void setInvulnerable(boolean invulnerable) {	}
	
	/**
	 * Returning false ignores every damage source, including its own blast.
	 */
	public boolean func_70097_a(DamageSource p_70097_1_, float p_70097_2_) {
		return false;
	}
}
