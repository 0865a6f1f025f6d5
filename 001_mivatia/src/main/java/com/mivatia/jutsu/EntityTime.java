/*
 * Creates a small effect entity that cannot be pushed or collided with, follows its user, and on
 * each server tick holds every other entity within rang blocks of it in place by undoing its last
 * step. It lives for temp seconds. It removes itself sooner when the user is null or hurt, when no
 * player is in range, or when it meets another instance, which it also removes. count drives only
 * the sound cue, and it is the only value written to NBT.
 */
package com.mivatia.jutsu;

import com.mivatia.lib.crowLib;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class EntityTime extends Entity {

	/**
	 * Set only by the four-argument constructor; while it is null the entity removes itself on its
	 * next server tick.
	 */
	public EntityLivingBase user;
	private int count;
	private float watchRotation;
	/**
	 * Lifetime in seconds, compared against age as temp * 20 ticks, so 5 gives 100 ticks.
	 */
	private int temp;
	/**
	 * Added to each side of the 0.2 bounding box, so a range of 4 scans a cube 8.2 blocks across.
	 */
	private double rang;

	public EntityTime(World world) {
		super(world);

		field_70158_ak = true;
		field_70156_m = true;
		func_70105_a(.2f, .2f);
		field_70129_M = 0f;
		shouldRenderInPass(-2);
	}

	public EntityTime(World world, EntityLivingBase userLiving, int tempo, double range) {
		this(world);

		this.user = userLiving;
		// Places this relative to the user with the same offsets that are reapplied every tick
		// below.
		crowLib.itemEffectFollowUser(this, userLiving, 1.2, -30);
		this.temp = tempo;
		this.rang = range;
	}

	protected void func_70088_a() {

	}

	public boolean func_70104_M() {
		return false;
	}

	public boolean func_70067_L() {
		return false;
	}
	
	public void func_70071_h_() {
		
		super.func_70071_h_();
		// On the client each removal check returns without removing, so the rest of the tick is
		// skipped there and removal is left to the server copy.
		if(field_70173_aa > temp * 20) {
			
			if(field_70170_p.field_72995_K)return;
			func_70106_y();
			return;
		}
		if(user == null) {
			if(field_70170_p.field_72995_K)return;
			func_70106_y();
			return;
		}
		// Any hurt time on the user ends the effect on the tick they are hit.
		if(user.field_70737_aN > 0) {
			
			if(field_70170_p.field_72995_K)return;
			func_70106_y();
			return;
		}
		
		crowLib.itemEffectFollowUser(this, user, 1.2, -30);
		
		int playerCount = 0;
		MovingObjectPosition movingObjectPosition = new MovingObjectPosition(this);
		Entity entity = null;
		boolean dubbleWatch = false, pass = false;
		
		AxisAlignedBB axisalignedbb = this.field_70121_D.func_72314_b(rang, rang, rang);
		// Every entity overlapping the expanded box, except this one.
		List list = this.field_70170_p.func_72839_b(this, axisalignedbb);
		if(list != null && list.size() > 0) {

			for(int i = 0; i < list.size(); i++) {
				entity = ((Entity)list.get(i));
				if(entity != null) {
					movingObjectPosition = new MovingObjectPosition(entity);
				} if(entity instanceof EntityPlayer) {
					playerCount++;
				} if(movingObjectPosition != null && movingObjectPosition.field_72308_g != this.user && movingObjectPosition.field_72308_g.field_70153_n != this.user && !(movingObjectPosition.field_72308_g instanceof EntityItemFrame) && !(movingObjectPosition.field_72308_g instanceof EntityPainting)){
					pass = false;

					// Two overlapping instances cancel out: the other is removed here and this one
					// after the scan.
					if(movingObjectPosition.field_72308_g instanceof EntityTime) {
						EntityTime otherWatch = (EntityTime)movingObjectPosition.field_72308_g;

						if(!otherWatch.field_70170_p.field_72995_K) {
							otherWatch.func_70106_y();
						}
						dubbleWatch = true;
					}

					if(!pass) this.inPrivateSquare(movingObjectPosition);
				}
			}
		}
		
		// Needs at least one player in range, the user included, or the effect ends.
		if(playerCount == 0) {
			if(this.field_70170_p.field_72995_K)return;
			this.func_70106_y();
			return;
		}
		
		if(dubbleWatch) {
			if(this.field_70170_p.field_72995_K)return;
			this.func_70106_y();
			return;
		}

		this.count++;

		// With count starting at 0, the cue plays at counts 19, 39, 59 and so on, once every 20
		// ticks.
		if(this.count % 20 == 19) {

			this.field_70170_p.func_72956_a(this, "random.orb", .5F, 6f);
			this.field_70170_p.func_72956_a(this, "random.click", .5F, 4f);
		}
	}

	protected void func_70014_b(NBTTagCompound nbtTagCompound) {

		// Stored as a short, so values above 32767 wrap. user, temp and rang are not saved, so an
		// instance restored from NBT has no user and removes itself.
		nbtTagCompound.func_74777_a("count", (short)this.count);
	}

	protected void func_70037_a(NBTTagCompound nbtTagCompound) {

		this.count = nbtTagCompound.func_74765_d("count");
	}

	public float func_70053_R() {

		return 0.5F;
	}
	
	// holds the entity frozen at its previous position and rotation
	protected void inPrivateSquare(MovingObjectPosition movingObjectPosition) {

		Entity hitEntity = movingObjectPosition.field_72308_g;

		// Entities younger than 2 ticks are left alone.
		if(hitEntity.field_70173_aa >= 2) {

			// Moves the entity back to its previous position and rotation, undoing any step it
			// took this tick.
			hitEntity.func_70107_b(hitEntity.field_70169_q, hitEntity.field_70167_r, hitEntity.field_70166_s);
			hitEntity.field_70177_z = hitEntity.field_70126_B;
			hitEntity.field_70125_A = hitEntity.field_70127_C;
			hitEntity.field_70159_w = 0.0D;
			if(!hitEntity.field_70122_E) {
				if(this.field_70170_p.field_72995_K) {

					hitEntity.field_70181_x = -0.0;

				} else {

					hitEntity.field_70181_x = -0.0;
				}
			}

			hitEntity.field_70179_y = 0.0D;
			hitEntity.func_70050_g(0);
			// Cancels the age increment so the frozen entity's tick counter stays put.
			--hitEntity.field_70173_aa;
			// Lowers fall distance by a fixed amount on each frozen tick.
			hitEntity.field_70143_R -= 0.076865F;

			if(hitEntity instanceof EntityLivingBase) {

				EntityLivingBase living = (EntityLivingBase)hitEntity;
				// Head yaw is held at its previous value along with the body rotation.
				living.field_70759_as = living.field_70758_at;

				++living.field_70724_aR;

				if(living instanceof EntityCreeper) {

					EntityCreeper entityCreeper = (EntityCreeper)living;

					// Sets the creeper state to -1 on every frozen tick.
					entityCreeper.func_70829_a(-1);

				} else if(living instanceof EntityGhast) {

					((EntityGhast)living).field_70791_f--;
				}

				if(living instanceof EntityTameable) {

					living.field_70181_x -= 0.000001D;
				}

				// Server-side players also get their previous position and rotation resent through
				// their connection, so their client snaps back.
				if(living instanceof EntityPlayerMP) {

					((EntityPlayerMP)living).field_71135_a.func_147364_a(((EntityPlayerMP)living).field_70169_q, ((EntityPlayerMP)living).field_70167_r, ((EntityPlayerMP)living).field_70166_s, ((EntityPlayerMP)living).field_70177_z, ((EntityPlayerMP)living).field_70125_A);
				}
			}
		}
	}
}
