package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Projetil do ARSENAL do mecha (canhao e similares): viaja pela mira do piloto, da
 * dano direto no 1o ser vivo ATINGIDO e explode em area (tambem ao bater num BLOCO),
 * poupando o mecha e o piloto; se nao acertar nada, some. Subclasses trocam
 * velocidade(), raioArea(), fracaoArea(), somImpacto() e rastro() para derivar uma
 * NOVA arma em poucas linhas. Fisica/dano so no servidor; rastro so no cliente.
 */
public class EntityTiroMecha extends Entity {

	protected Entity mecha;
	protected EntityPlayer piloto;
	/** Dano do impacto em alvo direto; o padrao vem da config. */
	public float dano = MechaConfig.get().danoCanhao;

	// canhao "bala pesada": rapida e curta, com explosao de area.
	private static final double VELOCIDADE = 2.2;
	/**
	 * Ticks of life. At speed 2.2 the shot moves on ticks 1 to 30, about 66 blocks, then vanishes
	 * without exploding.
	 */
	private static final int VIDA = 30;

	/* ===== CONST da familia de tiro: derive uma nova arma sobrescrevendo estes
	 * trechinhos. */
	/** Velocidade do projetil (blocos/tick). */
	protected double velocidade() { return VELOCIDADE; }
	/** Raio da explosao de area (0 = so dano direto). Configuravel. */
	protected double raioArea() { return MechaConfig.get().raioAreaTiro; }
	/** Fracao do dano que causa na area (0..1). Configuravel. */
	protected float fracaoArea() { return MechaConfig.get().fracaoDanoArea; }
	/** Som do impacto (vanilla). */
	protected String somImpacto() { return "random.explode"; }
	/** Rastro visual de cada tick. Padrao: faisca. */
	protected void rastro() { field_70170_p.func_72869_a("fireworksSpark", field_70165_t, field_70163_u, field_70161_v, 0, 0, 0); }

	public EntityTiroMecha(World world) {
		super(world);
		func_70105_a(0.4f, 0.4f); // hitbox para o raycast de acerto
	}

	/**
	 * The aim vector must be non-zero, and only its direction counts. Example: (3, 0, 4) has
	 * length 5, so at speed 2.2 the motion is (1.32, 0, 1.76).
	 */
	public EntityTiroMecha(World world, Entity mecha, EntityPlayer piloto, double x, double y, double z, double dx, double dy, double dz) {
		this(world);
		this.mecha = mecha;
		this.piloto = piloto;
		func_70107_b(x, y, z);
		// a mira do piloto escolhe a direcao; aplica a velocidade do tiro.
		double m = Math.sqrt(dx * dx + dy * dy + dz * dz);
		field_70159_w = dx / m * velocidade();
		field_70181_x = dy / m * velocidade();
		field_70179_y = dz / m * velocidade();
	}

	@Override protected void func_70088_a() {}

	protected void func_70037_a(NBTTagCompound tag) {}

	protected void func_70014_b(NBTTagCompound tag) {}

	/**
	 * Returning false keeps the shot out of chunk saves, so the empty NBT methods never need to
	 * restore mecha or piloto.
	 */
	public boolean func_70039_c(NBTTagCompound tag) { return false; }

	/**
	 * 0xF000F0 is full block and sky light, so the shot renders lit even in darkness.
	 */
	@SideOnly(Side.CLIENT)
	public int func_70070_b(float partialTicks) { return 0xF000F0; }

	public float func_70013_c(float p_70013_1_) { return 1.0F; }

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70173_aa > VIDA) {
			func_70106_y();
			return;
		}

		// Segmento do tick: para colisao e para poder parar antes de um bloco.
		Vec3 de = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
		Vec3 ate = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);

		if (!field_70170_p.field_72995_K) {
			// bloco? So o segmento ANTES dele e varrido.
			MovingObjectPosition bloco = field_70170_p.func_147447_a(
					Vec3.func_72443_a(de.field_72450_a, de.field_72448_b, de.field_72449_c),
					Vec3.func_72443_a(ate.field_72450_a, ate.field_72448_b, ate.field_72449_c), false, true, false);
			// Clipping the segment at the block keeps entities behind the wall from being hit.
			if (bloco != null) ate = Vec3.func_72443_a(bloco.field_72307_f.field_72450_a, bloco.field_72307_f.field_72448_b, bloco.field_72307_f.field_72449_c);

			// entidade mais proxima no trecho (o mecha e o proprio piloto sao poupados).
			Entity alvo = null;
			double melhor = Double.MAX_VALUE;
			// Candidates come from the box swept by this tick's motion, grown by 1. Each
			// candidate's own box is grown by 0.8 before the segment test, so near misses still
			// count.
			List perto = field_70170_p.func_72839_b(this, field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1, 1, 1));
			for (int i = 0; i < perto.size(); i++) {
				Entity e = (Entity) perto.get(i);
				if (!e.func_70067_L() || e == mecha || e == piloto || !(e instanceof EntityLivingBase)) continue;
				if (e instanceof EntityPlayer && !MechaConfig.get().pvp) continue; // PvP off
				MovingObjectPosition hit = e.field_70121_D.func_72314_b(0.8, 0.8, 0.8).func_72327_a(de, ate);
				if (hit == null) continue;
				// The nearest intercept along the segment wins, so only one entity takes direct
				// damage per shot.
				double d = de.func_72438_d(hit.field_72307_f);
				if (d < melhor) { melhor = d; alvo = e; }
			}

			if (alvo != null) {
				// DANO SO NO 1o ALVO ATINGIDO; depois vem a explosao de area, que PULA ele
				// (o acerto direto ja deu o dano pleno — sem bonus duplicado).
				alvo.func_70097_a(fonte(), dano);
				// Centres the blast at half the target's height and passes the target in, so the
				// area pass skips it.
				explodir(alvo.field_70165_t, alvo.field_70163_u + alvo.field_70131_O * 0.5, alvo.field_70161_v, alvo);
				return;
			}
			if (bloco != null) {
				// explode NA SUPERFICIE do bloco (sem afundar a explosao dentro da parede).
				explodir(bloco.field_72307_f.field_72450_a, bloco.field_72307_f.field_72448_b, bloco.field_72307_f.field_72449_c, null);
				return;
			}
		} else {
			rastro(); // visual no cliente (constante por tipo de arma)
		}
		// On the server this is reached only when nothing was hit. The client moves the shot the
		// same way every tick.
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
	}

	/** Fonte comum do dano deste tiro (direto e de area), marcada como projetil. */
	private DamageSource fonte() {
		return EntityMecha.fonteDano(piloto, this).func_76349_b();
	}

	/** Explosao de AREA: dano reduzido em quem estiver no raio (poupando o alvo direto,
	 *  o mecha e o piloto), sem consequencia pra blocos. */
	private void explodir(double x, double y, double z, Entity atingido) {
		// Moves the shot to the impact point before the status-3 effect is sent.
		func_70107_b(x, y, z);
		double r = raioArea();
		// With the defaults, 12 × 0.5 = 6 area damage.
		float danoArea = dano * fracaoArea();
		// A radius or fraction of 0 skips the area pass, but the effects still play and the shot
		// is still removed.
		if (r > 0 && danoArea > 0) {
			List perto = field_70170_p.func_72839_b(this, AxisAlignedBB.func_72330_a(x - r, y - r, z - r, x + r, y + r, z + r));
			for (int i = 0; i < perto.size(); i++) {
				Entity e = (Entity) perto.get(i);
				if (e == atingido || e == mecha || e == piloto || !(e instanceof EntityLivingBase) || e.field_70128_L) continue;
				if (e instanceof EntityPlayer && !MechaConfig.get().pvp) continue; // PvP off
				// Reach is measured to the entity's position plus half its width. With r = 2.5 and
				// width 0.6 the reach is 2.8.
				if (e.func_70011_f(x, y, z) <= r + e.field_70130_N * 0.5) e.func_70097_a(fonte(), danoArea);
			}
		}
		// efeitos no cliente (chama pelo status 3) + morre no servidor.
		field_70170_p.func_72960_a(this, (byte) 3);
		field_70170_p.func_72908_a(x, y, z, somImpacto(), 0.6f, 1.6f);
		func_70106_y();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_70103_a(byte estado) {
		// Status 3 is the byte explodir sends. Any other value goes to the default handling.
		if (estado == 3) {
			field_70170_p.func_72869_a("largeexplode", field_70165_t, field_70163_u, field_70161_v, 0.5D, 0, 0);
			for (int i = 0; i < 8; i++) field_70170_p.func_72869_a("flame",
					field_70165_t, field_70163_u, field_70161_v,
					(field_70146_Z.nextDouble() - 0.5D) * 0.3D, field_70146_Z.nextDouble() * 0.2D, (field_70146_Z.nextDouble() - 0.5D) * 0.3D);
		} else {
			super.func_70103_a(estado);
		}
	}

	/**
	 * The argument is a squared distance, so 16384 renders the shot up to 128 blocks away.
	 */
	@SideOnly(Side.CLIENT)
	public boolean func_70112_a(double distance) { return distance < 16384.0D; }
}
