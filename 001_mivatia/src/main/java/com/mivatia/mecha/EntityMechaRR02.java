/*
 * Flamethrower mecha built on EntityMecha. Action slot 0 starts a claw swing whose hit lands
 * IMPACTO_GARRA ticks later, and slot 1 keeps the flamethrower lit for a short window that
 * repeated calls must refresh. Armour, fuel, speeds, damage, range and burn time are read from
 * MechaConfig each time they are used. While the flame is lit, bit 4 of the flags is set. The tick
 * then burns living targets in a cone in front of the shoulder nozzle every fourth tick, and
 * efeitoPropulsao draws jet, exhaust and flame particles from the same nozzle and aim.
 */
package com.mivatia.mecha;

import com.mivatia.montaria.MontariaServidor;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

// RR-02: hitbox 2,0 x 3,1.
public class EntityMechaRR02 extends EntityMecha {

	/**
	 * A claw swing lasts 12 ticks and lands its hit 5 ticks in. acao refuses a new swing until
	 * fimGolpe has passed.
	 */
	public static final int DURACAO_GARRA = 12;
	public static final int IMPACTO_GARRA = 5;
	/**
	 * cos 28° ≈ 0.883. A target whose direction from the nozzle has a cosine against the aim at or
	 * above this value is inside the cone.
	 */
	private static final double COS_CONE = Math.cos(Math.toRadians(28)); // cone do lança-chamas

	/**
	 * This is the tick until which the flame counts as held. The initial -1 keeps it off until
	 * acao(1) is first called.
	 */
	private int fogoAte = -1;

	public EntityMechaRR02(World mundo) { super(mundo); func_70105_a(2.0F, 3.1F); }

	public EntityMechaRR02(World mundo, EntityPlayer piloto) {
		super(mundo, piloto);
		func_70105_a(2F, 3.1F);
		func_70107_b(field_70165_t, field_70163_u, field_70161_v);
	}

	@Override public String idMontaria() { return "rr02"; }
	@Override public String nome() { return "RR-02"; }
	@Override public String nomeCompleto() { return "RR-02 LANÇA-CHAMAS"; }

	@Override public int blindagemMax() { return MechaConfig.get().blindagemRR02; }
	@Override public int combustivelMax() { return MechaConfig.get().combustivelRR02; }

	@Override protected double velAndar() { return MechaConfig.get().velocidadeAndarRR02; }
	@Override protected double velCorrer() { return MechaConfig.get().velocidadeCorrerRR02; }
	@Override protected boolean podePular() { return true; }

	@Override public double func_70042_X() { return 2.22D; }

	/**
	 * All three conditions must hold: the tick is still below fogoAte, more than 0.5 fuel is left,
	 * and a player is riding. Running dry or losing the pilot puts the flame out at once, even
	 * inside the 6-tick window.
	 */
	private boolean fogoAtivo() { return field_70173_aa < fogoAte && combustivel > 0.5 && field_70153_n instanceof EntityPlayer; }

	// flag 4 = lança-chamas aceso
	public boolean fogoLigado() { return (getFlags() & 4) != 0; }

	/**
	 * fogoLigado tests this same bit 4, so the tick and the particle code follow the flag instead
	 * of reading fogoAte.
	 */
	@Override protected int flagsExtras() { return fogoAtivo() ? 4 : 0; }

	@Override protected double gastoExtras() { return fogoAtivo() ? MechaConfig.get().gastoFogoPorTick : 0; }

	// 0 = garrada; 1 = lança-chamas, segura pra manter
	@Override
	public void acao(int slot) {
		if (field_70170_p.field_72995_K || !(field_70153_n instanceof EntityPlayer)) return;
		// Each call pushes the end 6 ticks ahead. A call at tick 100 keeps the flame on through
		// tick 105, so holding the key must resend slot 1 at least every 6 ticks.
		if (slot == 1) { fogoAte = field_70173_aa + 6; return; } // 6 ticks ~ 300 ms
		// A swing starts only after the previous one has ended. W_SERIE is bumped on every swing,
		// so its watched value changes even though W_GOLPE is always written as 0 here.
		if (slot == 0 && field_70173_aa >= fimGolpe) {
			golpe = 0; fimGolpe = field_70173_aa + DURACAO_GARRA; impactoEm = field_70173_aa + IMPACTO_GARRA; impactoGolpe = 0;
			field_70180_af.func_75692_b(W_GOLPE, 0);
			field_70180_af.func_75692_b(W_SERIE, field_70180_af.func_75679_c(W_SERIE) + 1);
			field_70170_p.func_72956_a(this, "mob.irongolem.throw", 1.0F, 1.1F);
		}
	}

	@Override
	protected void impacto(int sequencia) {
		if (!(field_70153_n instanceof EntityPlayer)) return;
		EntityPlayer piloto = (EntityPlayer) field_70153_n;
		Vec3 centro = local(1.05, 2.20, 2.1); // garra na ponta da sweep
		double raio = 1.8;
		MechaConfig.Config c = MechaConfig.get();
		// With escalarComDBC on, the pilot's jrmcStrI attribute scaled by fatorForcaGarra is added
		// to the base. For example, danoGarra 10, an attribute of 40 and a factor of 0.1 give 14.
		float dano = c.danoGarra + (c.escalarComDBC ? atributo(piloto, "jrmcStrI") * c.fatorForcaGarra : 0);
		double rad = Math.toRadians(field_70177_z);
		double fx = -Math.sin(rad), fz = Math.cos(rad);
		// Targets are everything in a cube of side 3.6 around the claw point, with no distance
		// check, so entities near the corners up to about 3.1 away are also struck.
		List<Entity> alvos = field_70170_p.func_72839_b(this, AxisAlignedBB.func_72330_a(
			centro.field_72450_a - raio, centro.field_72448_b - raio, centro.field_72449_c - raio,
			centro.field_72450_a + raio, centro.field_72448_b + raio, centro.field_72449_c + raio));
		boolean acertou = false;
		for (Entity e : alvos) {
			if (!(e instanceof EntityLivingBase) || e == piloto || e.field_70128_L) continue;
			if (e instanceof EntityPlayer && !c.pvp) continue;
			e.func_70097_a(fonteDano(piloto, this), dano);
			// The knockback of 1.4 follows the horizontal facing (fx, fz) taken from the yaw, with
			// a lift of 0.7.
			e.func_70024_g(fx * 1.4, 0.7, fz * 1.4);
			acertou = true;
		}
		field_70170_p.func_72908_a(centro.field_72450_a, centro.field_72448_b, centro.field_72449_c, acertou ? "mob.irongolem.hit" : "mob.zombie.wood", 0.9F, 0.8F);
	}

	// ----------------------------------------------------------------------------------------------------
	// LANÇA-CHAMAS: enquanto está aceso, queima quem está no cone entre o bocal e a mira.
	// ----------------------------------------------------------------------------------------------------

	// ponto de disparo do lança-chamas (bico do ombro)
	public Vec3 bocal(EntityPlayer piloto) {
		Vec3 ombro = local(-1.02, 2.46, 0.10);
		Vec3 mira = piloto.func_70676_i(1.0F);
		// The nozzle is the shoulder offset pushed 1.5 along the pilot's look vector, so the fire
		// follows where the pilot looks.
		return ombro.func_72441_c(mira.field_72450_a * 1.5, mira.field_72448_b * 1.5, mira.field_72449_c * 1.5);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Burning runs on every fourth tick, which is five bursts per second at 20 ticks per
		// second, and only when field_72995_K is false, the mecha is alive and bit 4 is set.
		if (field_70170_p.field_72995_K || field_70128_L || !fogoLigado() || field_70173_aa % 4 != 0) return;
		queimar();
	}

	private void queimar() {
		if (!(field_70153_n instanceof EntityPlayer)) return;
		EntityPlayer piloto = (EntityPlayer) field_70153_n;
		MechaConfig.Config c = MechaConfig.get();
		Vec3 boca = bocal(piloto);
		Vec3 mira = piloto.func_70676_i(1.0F);
		double alcance = c.alcanceFogo;
		float dano = c.danoFogo + (c.escalarComDBC ? atributo(piloto, "jrmcWilI") * c.fatorVontadeFogo : 0);
		// This cube of half-side alcance only narrows the search; the exact range test comes after
		// it.
		List<Entity> perto = field_70170_p.func_72839_b(this, AxisAlignedBB.func_72330_a(
			boca.field_72450_a - alcance, boca.field_72448_b - alcance, boca.field_72449_c - alcance,
			boca.field_72450_a + alcance, boca.field_72448_b + alcance, boca.field_72449_c + alcance));
		for (Entity e : perto) {
			if (!(e instanceof EntityLivingBase) || e == piloto || e.field_70128_L) continue;
			if (e instanceof EntityPlayer && !c.pvp) continue;
			Vec3 centro = Vec3.func_72443_a(e.field_70165_t, e.field_70121_D.field_72338_b + e.field_70131_O * 0.5, e.field_70161_v);
			Vec3 ate = boca.func_72444_a(centro);
			double dist = ate.func_72433_c();
			// Half the target's width is added to the range, so a wide entity is hit once its side
			// is within reach of its centre point.
			if (dist > alcance + e.field_70130_N * 0.5) continue;
			// dentro do cone do lança-chamas (ângulo entre a mira e o bicho)
			double dx = centro.field_72450_a - boca.field_72450_a, dy = centro.field_72448_b - boca.field_72448_b, dz = centro.field_72449_c - boca.field_72449_c;
			// The dot product is divided only by dist, so mira is treated as a unit vector. A
			// target almost at the nozzle counts as dead ahead, which avoids dividing by zero.
			double cos = dist < 0.001D ? 1 : (dx * mira.field_72450_a + dy * mira.field_72448_b + dz * mira.field_72449_c) / dist;
			// lateral is the distance from the aim line: dist² minus the squared projection,
			// clamped at 0 against rounding.
			double lateral = Math.sqrt(Math.max(0, dist * dist - Math.pow(dx * mira.field_72450_a + dy * mira.field_72448_b + dz * mira.field_72449_c, 2)));
			// A target outside the 28° cone still burns if it is in front and its edge is within 1
			// block of the aim line. For example, 2 ahead and 1.2 aside with width 0.6 gives cos ≈
			// 0.858, but lateral 1.2 < 1.3, so it is hit.
			if (cos < COS_CONE && !(cos > 0 && lateral < 1.0 + e.field_70130_N * 0.5)) continue;
			// uma parede tapa a labareda
			if (field_70170_p.func_147447_a(Vec3.func_72443_a(boca.field_72450_a, boca.field_72448_b, boca.field_72449_c),
				Vec3.func_72443_a(centro.field_72450_a, centro.field_72448_b, centro.field_72449_c), false, true, false) != null) continue;
			((EntityLivingBase) e).field_70172_ad = 0; // deixa a labareda machucar de novo a cada rajada
			e.func_70097_a(fonteDano(piloto, this), dano);
			// The burn lasts at least 1 second, and the mark lasts 40 ticks longer. For example, 3
			// seconds gives 3 seconds of fire and a 100-tick mark.
			e.func_70015_d(Math.max(1, c.segundosQueimando));
			// marca quem foi queimado pelo piloto
			MontariaServidor.marcarQueimado(e, piloto, Math.max(1, c.segundosQueimando) * 20 + 40);
		}
	}

	@Override
	protected void efeitoImpacto() {
		// Particles fire only on the tick IMPACTO_GARRA after inicioGolpe, which matches when the
		// claw damage lands; the point sits 0.2 further forward than the hit centre.
		if (field_70173_aa - inicioGolpe != IMPACTO_GARRA) return;
		Vec3 c = local(1.05, 2.20, 2.3);
		for (int i = 0; i < 12; i++)
			field_70170_p.func_72869_a("crit", c.field_72450_a, c.field_72448_b, c.field_72449_c,
				(field_70146_Z.nextDouble() - 0.5) * 1.2, (field_70146_Z.nextDouble() - 0.2) * 0.8, (field_70146_Z.nextDouble() - 0.5) * 1.2);
	}

	@Override
	protected void efeitoPropulsao(boolean correndo) {
		// jato nas costas
		if (jatoLigado()) {
			Vec3 b = local(0, 1.75, -1.05);
			for (int i = 0; i < 3; i++)
				field_70170_p.func_72869_a("flame", b.field_72450_a + (field_70146_Z.nextDouble() - 0.5) * 0.15, b.field_72448_b,
					b.field_72449_c + (field_70146_Z.nextDouble() - 0.5) * 0.15, field_70159_w * 0.5, -0.3, field_70179_y * 0.5);
			if (field_70146_Z.nextInt(2) == 0)
				field_70170_p.func_72869_a("smoke", b.field_72450_a, b.field_72448_b - 0.3, b.field_72449_c, 0, -0.08, 0);
			if (field_70173_aa % 6 == 0)
				field_70170_p.func_72980_b(field_70165_t, field_70163_u + 1.5, field_70161_v, "fire.fire", 0.8F, 1.6F, false);
		}
		// Top exhaust puffs every tick while running, every 3 ticks when veloc exceeds 0.05, and
		// every 9 ticks when nearly still.
		int intervalo = correndo ? 1 : (veloc > 0.05F ? 3 : 9);
		if (field_70173_aa % intervalo == 0) {
			Vec3 topo = local(0, 3.55, -1.05);
			field_70170_p.func_72869_a(correndo ? "largesmoke" : "smoke", topo.field_72450_a, topo.field_72448_b, topo.field_72449_c,
				(field_70146_Z.nextDouble() - 0.5) * 0.05, 0.10, -0.05);
		}
		if (!fogoLigado() || !(field_70153_n instanceof EntityPlayer)) return;
		EntityPlayer piloto = (EntityPlayer) field_70153_n;
		Vec3 boca = bocal(piloto);
		Vec3 mira = piloto.func_70676_i(1.0F);
		for (int i = 0; i < 8; i++) {
			// Each of the 8 flames leaves at 0.55 to 0.9 times the aim vector, plus up to ±0.07
			// jitter per axis.
			double z = 0.55 + field_70146_Z.nextDouble() * 0.35;
			field_70170_p.func_72869_a("flame", boca.field_72450_a, boca.field_72448_b, boca.field_72449_c,
				mira.field_72450_a * z + (field_70146_Z.nextDouble() - 0.5) * 0.14,
				mira.field_72448_b * z + (field_70146_Z.nextDouble() - 0.5) * 0.14,
				mira.field_72449_c * z + (field_70146_Z.nextDouble() - 0.5) * 0.14);
		}
		// fumaça e brasa no meio da labareda
		if (field_70146_Z.nextInt(2) == 0) {
			// On about half the ticks, smoke is placed 2 to 5 blocks down the aim line and 0.3
			// higher.
			double d = 2.0 + field_70146_Z.nextDouble() * 3;
			field_70170_p.func_72869_a("largesmoke", boca.field_72450_a + mira.field_72450_a * d, boca.field_72448_b + mira.field_72448_b * d + 0.3,
				boca.field_72449_c + mira.field_72449_c * d, 0, 0.05, 0);
		}
		if (field_70146_Z.nextInt(5) == 0)
			field_70170_p.func_72869_a("lava", boca.field_72450_a, boca.field_72448_b, boca.field_72449_c, 0, 0, 0);
		if (field_70173_aa % 4 == 0)
			field_70170_p.func_72980_b(boca.field_72450_a, boca.field_72448_b, boca.field_72449_c, "fire.fire", 1.6F, 0.6F + field_70146_Z.nextFloat() * 0.2F, false);
	}
}
