package com.mivatia.nuvem;

import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * A Nuvem Voadora: nasce sob o jogador, monta-o após alguns ticks e some
 * quando ele desce. O piloto a dirige no próprio cliente e envia a posição
 * ao servidor, que a segue.
 */
public class EntityNuvem extends Entity {

	/**
	 * Target speed in blocks per tick. Strafing uses 60% of it.
	 */
	private static final double VELOCIDADE = 0.85;
	private static final double SUBIDA = 0.45;
	/**
	 * Fraction of the gap to the target speed closed each tick. From rest toward 0.85 the first
	 * tick gives 0.153, the next about 0.278.
	 */
	private static final double SUAVIDADE = 0.18;
	/** ticks até montar o dono. */
	private static final int TICKS_MONTAR = 2;

	/**
	 * Stays -1 when built by the world-only constructor, so no owner is found to mount.
	 */
	private int donoId = -1;
	private boolean jaMontou = false;

	/**
	 * Interpolation steps left. Each server update sets this to 3.
	 */
	private int passos;
	private double alvoX, alvoY, alvoZ;
	private float alvoYaw;

	// ponto que a nuvem persegue, vindo do cliente do piloto (server-side)
	static final String TAG_X = "crowNuvemX";
	static final String TAG_Y = "crowNuvemY";
	static final String TAG_Z = "crowNuvemZ";
	/** distância máxima em que o ponto enviado pelo cliente é aceito direto. */
	private static final double LIMITE_CLIENTE = 32.0;
	/** ticks sem ponto aceito (ou pontos longes seguidos) tolerados. */
	private static final int SEM_PACOTE_TICKS = 20;

	public EntityNuvem(World world) {
		super(world);
		// 1.6 wide and 0.6 tall.
		this.func_70105_a(1.6F, 0.6F);
		this.field_70156_m = true;
		this.field_70145_X = false;
	}

	public EntityNuvem(World world, EntityPlayer dono) {
		this(world);
		this.donoId = dono.func_145782_y();
		this.func_70107_b(dono.field_70165_t, dono.field_70121_D.field_72338_b, dono.field_70161_v);
		this.field_70177_z = dono.field_70177_z;
	}

	@Override
	protected void func_70088_a() {}

	@Override
	protected void func_70037_a(NBTTagCompound nbt) {}

	@Override
	protected void func_70014_b(NBTTagCompound nbt) {}

	// nunca é salva em disco
	@Override
	public boolean func_70039_c(NBTTagCompound nbt) {
		return false;
	}

	@Override
	public boolean func_98035_c(NBTTagCompound nbt) {
		return false;
	}

	@Override
	public double func_70042_X() {
		return 0.65;
	}

	@Override
	public boolean func_70104_M() {
		return false;
	}

	@Override
	public boolean func_70067_L() {
		return false;
	}

	/** O piloto dirige no cliente dele; só lá interpolação fica calada. */
	private boolean pilotadaAqui() {
		return this.field_70170_p.field_72995_K && this.field_70153_n instanceof EntityPlayer
				&& ((EntityPlayer) this.field_70153_n).func_70613_aW();
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();

		if (!this.field_70170_p.field_72995_K) {
			// monta o dono após alguns ticks; quando ele desce, marca a saída
			// e remove a nuvem.
			if (!jaMontou) {
				if (this.field_70173_aa >= TICKS_MONTAR) {
					Entity dono = this.field_70170_p.func_73045_a(donoId);
					// If the owner already rides something, no mount happens. jaMontou still turns
					// true, so the next server tick finds no rider and removes the cloud.
					if (dono instanceof EntityPlayer && dono.field_70154_o == null)
						dono.func_70078_a(this);
					jaMontou = true;
				}
			} else if (this.field_70153_n == null || this.field_70153_n.field_70128_L) {
				Entity dono = this.field_70170_p.func_73045_a(donoId);
				if (dono instanceof EntityPlayer)
					NuvemServidor.marcarSaida((EntityPlayer) dono);
				this.func_70106_y();
				return;
			}
		}

		// Only the rider's own client simulates input, and it sends the result every tick.
		if (this.field_70153_n instanceof EntityPlayer && pilotadaAqui()) {
			EntityPlayer piloto = (EntityPlayer) this.field_70153_n;
			pilotar(piloto);
			// avisa o servidor da posição calculada aqui
			NuvemServidor.CANAL.sendToServer(
					new NuvemServidor.PosicaoNuvem(this.field_70165_t, this.field_70163_u, this.field_70161_v));
		} else if (this.field_70153_n instanceof EntityPlayer && !this.field_70170_p.field_72995_K) {
			// servidor segue o ponto enviado pelo piloto; sem pontos recentes,
			// simula ele mesmo o movimento.
			EntityPlayer p = (EntityPlayer) this.field_70153_n;
			if (!seguirPiloto(p))
				pilotar(p);
		} else if (this.field_70170_p.field_72995_K) {
			// demais clientes: interpola até a posição recebida
			interpolar();
		} else {
			// Without a rider, speed decays by 20% per tick.
			this.field_70159_w *= 0.8;
			this.field_70181_x *= 0.8;
			this.field_70179_y *= 0.8;
			this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		}

		if (this.field_70170_p.field_72995_K)
			trilha();
	}

	/** tick em que o último ponto do piloto foi aceito. */
	private int ultimoPacote = 0;
	/** pontos seguidos recusados por estarem longe demais. */
	private int seguidosLonge = 0;

	public static final String TAG_TRAVADA = "crowNuvemTravada";

	/**
	 * Move a nuvem até o ponto enviado pelo piloto. Retorna false se nenhum
	 * ponto foi aceito nos últimos ticks.
	 */
	private boolean seguirPiloto(EntityPlayer p) {
		NBTTagCompound d = p.getEntityData();
		if (d.func_74764_b(TAG_X)) {
			double x = d.func_74769_h(TAG_X), y = d.func_74769_h(TAG_Y), z = d.func_74769_h(TAG_Z);
			// Only X is removed. Its absence marks the point as consumed, so each point is used
			// once.
			d.func_82580_o(TAG_X);
			double dist = Math.sqrt((x - this.field_70165_t) * (x - this.field_70165_t)
					+ (y - this.field_70163_u) * (y - this.field_70163_u)
					+ (z - this.field_70161_v) * (z - this.field_70161_v));
			// ponto perto é aceito; longe, só depois de vários seguidos
			if (dist < LIMITE_CLIENTE || seguidosLonge >= SEM_PACOTE_TICKS) {
				seguidosLonge = 0;
				this.field_70126_B = this.field_70177_z;
				this.field_70177_z = p.field_70177_z;
				// Motion is set to the jump just made, so a later pilotar call starts from that
				// speed.
				this.field_70159_w = x - this.field_70165_t;
				this.field_70181_x = y - this.field_70163_u;
				this.field_70179_y = z - this.field_70161_v;
				this.func_70107_b(x, y, z);
				ultimoPacote = this.field_70173_aa;
				p.field_70143_R = 0;
				return true;
			}
			seguidosLonge++;
		}
		// Within 20 ticks of the last accepted point, the server holds position rather than
		// simulating. ultimoPacote starts at 0, so the cloud's first 20 ticks count as recent.
		if (this.field_70173_aa - ultimoPacote <= SEM_PACOTE_TICKS) {
			p.field_70143_R = 0;
			return true;
		}
		return false;
	}

	/** Move a nuvem na direção da mira conforme o input do piloto. */
	private void pilotar(EntityPlayer p) {
		this.field_70126_B = this.field_70177_z;
		this.field_70177_z = p.field_70177_z; // yaw segue o do piloto

		// (-sin, 0, cos) of the yaw is the facing direction. (cos, sin) on x/z is perpendicular to
		// it and is used for strafing.
		double yaw = Math.toRadians(p.field_70177_z);
		// altura travada: o vetor de mira do jogador é segurado na horizontal,
		// pitch ignorado — olhar pro céu não sobe, pra terra não desce.
		Vec3 mira = alturaTravada(p)
				? Vec3.func_72443_a(-Math.sin(yaw), 0, Math.cos(yaw))
				: p.func_70676_i(1.0F);
		double frente = p.field_70701_bs;
		double lado = p.field_70702_br;
		double vx = mira.field_72450_a * frente * VELOCIDADE + Math.cos(yaw) * lado * VELOCIDADE * 0.6;
		double vy = mira.field_72448_b * frente * VELOCIDADE;
		double vz = mira.field_72449_c * frente * VELOCIDADE + Math.sin(yaw) * lado * VELOCIDADE * 0.6;

		// The jump adds 0.45 to the vertical target, on top of any pitch component.
		if (pulando(p))
			vy += SUBIDA; // pular sobe

		this.field_70159_w += (vx - this.field_70159_w) * SUAVIDADE;
		this.field_70181_x += (vy - this.field_70181_x) * SUAVIDADE;
		this.field_70179_y += (vz - this.field_70179_y) * SUAVIDADE;

		this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);
		// evita dano de queda do piloto
		p.field_70143_R = 0;
	}

	/** Se o piloto está segurando a trava de altura. */
	static boolean alturaTravada(EntityPlayer p) {
		return p.getEntityData().func_74767_n(TAG_TRAVADA);
	}

	private static boolean pulando(EntityPlayer p) {
		try {
			// Reads the private jump flag under both field names. Any reflection failure counts as
			// not jumping.
			return (Boolean) ReflectionHelper.getPrivateValue(
					EntityLivingBase.class, p, "isJumping", "field_70703_bu");
		} catch (Exception e) {
			return false;
		}
	}

	// --- interpolação suave no cliente ---

	@SideOnly(Side.CLIENT)
	@Override
	public void func_70056_a(double x, double y, double z, float yaw, float pitch, int incremento) {
		// On the piloting client, server position packets are ignored so they don't pull back the
		// locally driven cloud.
		if (pilotadaAqui())
			return;
		this.alvoX = x;
		this.alvoY = y;
		this.alvoZ = z;
		this.alvoYaw = yaw;
		this.passos = 3;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void func_70016_h(double x, double y, double z) {
		if (pilotadaAqui())
			return;
		super.func_70016_h(x, y, z);
	}

	private void interpolar() {
		if (this.passos <= 0)
			return;
		// With 3 steps it covers 1/3 of the gap, then 1/2, then the rest, landing on the target in
		// three ticks.
		double t = 1.0 / this.passos;
		this.field_70126_B = this.field_70177_z;
		double x = this.field_70165_t + (alvoX - this.field_70165_t) * t;
		double y = this.field_70163_u + (alvoY - this.field_70163_u) * t;
		double z = this.field_70161_v + (alvoZ - this.field_70161_v) * t;

		// Wraps the difference into [-180, 180) so it turns the short way. From 350 to 10 gives
		// -340, which becomes +20.
		double dYaw = alvoYaw - this.field_70177_z;
		while (dYaw < -180.0)
			dYaw += 360.0;
		while (dYaw >= 180.0)
			dYaw -= 360.0;
		this.field_70177_z = (float) (this.field_70177_z + dYaw * t);

		this.func_70107_b(x, y, z);
		this.passos--;
	}

	private void trilha() {
		double dx = this.field_70165_t - this.field_70169_q;
		double dy = this.field_70163_u - this.field_70167_r;
		double dz = this.field_70161_v - this.field_70166_s;
		double vel = Math.sqrt(dx * dx + dy * dy + dz * dz);
		// Under 0.05 blocks per tick, no trail is drawn.
		if (vel < 0.05)
			return;
		// 2 plus 8 per block of speed, capped at 8. At 0.5 blocks per tick this gives 6.
		int quantidade = Math.min(8, 2 + (int) (vel * 8));
		for (int i = 0; i < quantidade; i++) {
			// f spreads the particles along the segment from the previous position to the current
			// one.
			double f = this.field_70146_Z.nextDouble();
			double x = this.field_70169_q + dx * f + (this.field_70146_Z.nextDouble() - 0.5) * 0.6;
			double y = this.field_70167_r + dy * f + 0.15 + (this.field_70146_Z.nextDouble() - 0.5) * 0.25;
			double z = this.field_70166_s + dz * f + (this.field_70146_Z.nextDouble() - 0.5) * 0.6;
			// em "reddust" os três últimos valores são a cor RGB
			this.field_70170_p.func_72869_a("reddust", x, y, z,
					1.0, 0.82 + this.field_70146_Z.nextDouble() * 0.12, 0.15);
		}
	}
}
