package com.mivatia.lib;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class crowLib
{
	/**
	 * Mantem o efeito junto do usuario: a <distance> blocos dele, <angle> graus
	 * a partir da frente dele, na altura do peito, virado para o mesmo lado.
	 */
	public static void itemEffectFollowUser(Entity effect, EntityLivingBase user, double distance, int angle)
	{
		double rad = Math.toRadians(user.field_70177_z + angle);
		double x = user.field_70165_t - Math.sin(rad) * distance;
		double z = user.field_70161_v + Math.cos(rad) * distance;

		effect.func_70107_b(x, user.field_70163_u + user.field_70131_O / 2.0F, z);
		effect.field_70177_z = user.field_70177_z;
	}
}
