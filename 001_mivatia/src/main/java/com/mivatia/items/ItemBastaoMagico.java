package com.mivatia.items;

import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Bastão Mágico.
 * <ul>
 *   <li>Clique direito segurado: o cajado <b>estica</b> de {@value #TAMANHO_BASE} até
 *       {@value #ALCANCE_MAX} blocos em {@value #TICKS_ESTICAR} ticks
 *       (ver {@link #comprimento(float)}).</li>
 *   <li>Enquanto estica, acerta a primeira entidade viva no caminho, sem furar parede.
 *       Cada entidade toma dano no máximo uma vez por uso.</li>
 *   <li>Mirando para baixo (pitch de {@link #PITCH_SALTO} ou mais) com a ponta tocando um
 *       bloco, o cajado empurra o jogador para cima
 *       (ver {@link #onUsingTick(net.minecraft.item.ItemStack, net.minecraft.entity.player.EntityPlayer, int)}).</li>
 * </ul>
 */
public class ItemBastaoMagico extends Item {

	/** Comprimento máximo do cajado esticado. */
	public static final double ALCANCE_MAX = 20.0;
	/** Comprimento do cajado em repouso. */
	public static final double TAMANHO_BASE = 1.2;

	/** Folga lateral da checagem de acerto, crescendo com a distância ao longo do cajado. */
	private static final double TOLERANCIA_PERTO = 0.3;
	private static final double TOLERANCIA_POR_BLOCO = 0.05;

	/** Pitch a partir do qual o jogador está mirando para baixo o bastante para o salto. */
	private static final float PITCH_SALTO = 55f;
	/** Impulso ganho por bloco que o cajado avança num tick. */
	private static final double FORCA_SALTO = 0.9;
	/** Teto do impulso por tick. */
	private static final double FORCA_SALTO_MAX = 1.6;

	/** Ticks de proteção contra dano de queda após o salto do cajado. */
	public static final long PROTECAO_QUEDA_TICKS = 5 * 20L;
	/** World-time do último salto do cajado. */
	public static final String TAG_SALTO = "crowBastaoSalto";

	/** Chave de entidades já atingidas no uso atual (entity ids). */
	private static final String TAG_ACERTOS = "crowBastaoAcertos";

	/** Ticks de estocada para a carga (e o comprimento) atingir o máximo. */
	public static final int TICKS_ESTICAR = 15;

	/** Dano corpo a corpo (modificador de ataque do item). */
	private static final float DANO_CORPO_A_CORPO = 7f;

	/** Dano de cada acerto da estocada. */
	private static final float DANO_ESTOCADA = 14f;

	/** 0..1, curva quadrática que desacelera ao chegar em {@link #TICKS_ESTICAR}. */
	public static double carga(float ticksUsando) {
		// The clamp keeps the charge in 0..1. The first tick after a use starts, and any negative
		// tick count, give 0. From TICKS_ESTICAR on it gives 1. At 7.5 ticks, t = 0.5 and the
		// charge is 1 - 0.25 = 0.75.
		double t = min(1, max(0, ticksUsando / (float) TICKS_ESTICAR));
		return 1 - (1 - t) * (1 - t);
	}

	/** Comprimento do cajado no tick informado. */
	public static double comprimento(float ticksUsando) {
		// Length runs linearly with the charge, from 1.2 to 20. A charge of 0.75 gives 1.2 + 18.8
		// * 0.75 = 15.3 blocks.
		return TAMANHO_BASE + (ALCANCE_MAX - TAMANHO_BASE) * carga(ticksUsando);
	}

	public ItemBastaoMagico() {
		func_77625_d(1);
		func_77664_n();
		func_77655_b("bastaoMagico");
		func_111206_d("crow:bastaoMagico");
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		return "Bastão Mágico";
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack) {
		return EnumAction.bow;
	}

	@Override
	public int func_77626_a(ItemStack stack) {
		// The long use duration lets onUsingTick count elapsed ticks as 72000 minus the remaining
		// ticks.
		return 72000;
	}

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		// The hit list is emptied on every new use, so an entity can be damaged again on the next
		// use.
		player.func_71008_a(stack, func_77626_a(stack));
		if (!world.field_72995_K) {
			// zera os já-atingidos deste uso (lista de entity ids)
			player.getEntityData().func_74783_a(TAG_ACERTOS, new int[0]);
			world.func_72956_a(player, "random.bow", 0.8f, 0.5f); // arco esticando
		}
		return stack;
	}

	@Override
	public void onUsingTick(ItemStack stack, EntityPlayer player, int restante) {
		// Ticks since the use began. On the first tick this is 0.
		int usado = func_77626_a(stack) - restante;
		World world = player.field_70170_p;

		// estocada com dano: só no servidor
		if (!world.field_72995_K) {
			estocada(player, usado);
		}

		// salto: só mirando para baixo e com a ponta do cajado tocando um bloco
		if (player.field_70125_A < PITCH_SALTO) {
			return;
		}
		double agora = comprimento(usado);
		// At usado 0 this is comprimento(-1), which clamps to the base length. Once usado reaches
		// TICKS_ESTICAR, agora equals antes. So the push only happens while the staff is still
		// growing.
		double antes = comprimento(usado - 1);
		Vec3 olho = Vec3.func_72443_a(
			player.field_70165_t, pes(player, 1f) + 1.62, player.field_70161_v);
		Vec3 mira = player.func_70676_i(1f);
		Vec3 fim = olho.func_72441_c(
			mira.field_72450_a * agora, mira.field_72448_b * agora, mira.field_72449_c * agora);
		// Both ends are copied because the ray trace can change the vectors it receives.
		MovingObjectPosition chao = world.func_72933_a(copia(olho), copia(fim));
		if (chao == null || chao.field_72307_f == null) {
			return;
		}
		if (world.field_72995_K) {
			// o impulso é aplicado só pelo jogador controlado localmente
			if (!player.func_70613_aW()) {
				return;
			}
			// The push follows how far the tip moved this tick. At tick 1 it moved 18.8 * 0.129 =
			// 2.42 blocks, and 2.42 * 0.9 = 2.18 is capped to 1.6. At tick 10 it moved 0.92
			// blocks, which gives 0.83.
			double forca = min(FORCA_SALTO_MAX, (agora - antes) * FORCA_SALTO);
			if (forca <= 0) {
				return;
			}
			// empurra no sentido contrário à mira, com a metade da força na horizontal
			player.field_70159_w -= mira.field_72450_a * forca * 0.5;
			// -mira.y is positive when aiming down. The max keeps any upward speed the player
			// already has.
			player.field_70181_x = max(player.field_70181_x, -mira.field_72448_b * forca);
			player.field_70179_y -= mira.field_72449_c * forca * 0.5;
			// Fall distance is cleared on both sides so neither side applies landing damage from
			// before the push.
			player.field_70143_R = 0;
		} else {
			// servidor zera a queda e marca o momento do salto
			player.field_70143_R = 0;
			// The world time of the jump is kept in the player's entity data under TAG_SALTO.
			player.getEntityData().func_74772_a(TAG_SALTO, world.func_82737_E());
		}
	}

	/**
	 * Acerta o primeiro alvo ao longo do cajado no comprimento atual, sem furar parede.
	 * Cada entidade toma dano uma vez por uso: os ids atingidos ficam no NBT até o
	 * próximo uso.
	 */

	private static void estocada(EntityPlayer player, int usado) {
		// Tick 0 is skipped, so the thrust starts from the first stretched length.
		if (usado < 1) {
			return;
		}
		World world = player.field_70170_p;
		Vec3 mao = mao(player, 1f);
		Vec3 mira = mira(player, 1f);
		double agora = comprimento(usado);

		// The target search stops at the first block, so entities behind a wall are never hit.
		double trecho = alcanceLivre(world, mao, mira, agora);
		Acerto acerto = primeiroAlvo(world, player, mao, mira, trecho);
		if (acerto == null) {
			return;
		}

		// The id is stored before the damage attempt. An entity that refuses the damage is still
		// not tried again during this use.
		int[] antigos = player.getEntityData().func_74759_k(TAG_ACERTOS);
		int id = acerto.entidade.func_145782_y();
		for (int a : antigos) {
			if (a == id) {
				return;
			}
		}
		int[] novos = new int[antigos.length + 1];
		System.arraycopy(antigos, 0, novos, 0, antigos.length);
		novos[antigos.length] = id;
		player.getEntityData().func_74783_a(TAG_ACERTOS, novos);
		double carga = carga(usado);
		// Knockback is applied only when the damage was accepted.
		if (acerto.entidade.func_70097_a(DamageSource.func_76365_a(player), DANO_ESTOCADA)) {
			// empurrão na direção da mira, maior com a carga
			double empurrao = 0.4 + 1.2 * carga;
			acerto.entidade.func_70024_g(
				mira.field_72450_a * empurrao, 0.15 + 0.2 * carga, mira.field_72449_c * empurrao);
			// sincroniza o empurrão com os clientes
			acerto.entidade.field_70133_I = true;
		}
	}

	// ---------------------------------------------------------------------
	// Geometria do cajado.
	// ---------------------------------------------------------------------

	/** Altura dos pés interpolada pelo partialTicks. */
	public static double pes(EntityPlayer player, float partialTicks) {
		// Previous Y plus partialTicks of the move this tick, minus the entity's Y offset.
		return player.field_70137_T + (player.field_70163_u - player.field_70137_T) * partialTicks
			- player.field_70129_M;
	}

	/**
	 * Unit vector from the interpolated head yaw and pitch. A positive pitch gives a negative Y.
	 */
	public static Vec3 mira(EntityPlayer player, float partialTicks) {
		double yaw = toRadians(player.field_70758_at
			+ (player.field_70759_as - player.field_70758_at) * partialTicks);
		double pitch = toRadians(player.field_70127_C
			+ (player.field_70125_A - player.field_70127_C) * partialTicks);
		return Vec3.func_72443_a(
			-sin(yaw) * cos(pitch), -sin(pitch), cos(yaw) * cos(pitch));
	}
	/**
	 * Onde o bastão começa: perto do ombro, um pouco à frente na direção da mira.
	 */
	public static Vec3 mao(EntityPlayer player, float partialTicks) {
		Vec3 mira = mira(player, partialTicks);
		// The hand sits 0.37 blocks sideways from the body yaw and 0.45 blocks forward along the
		// aim. It is 1.38 above the feet, or 1.2 while sneaking.
		double x = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * partialTicks;
		double z = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * partialTicks;
		double corpo = toRadians(player.field_70760_ar
			+ (player.field_70761_aq - player.field_70760_ar) * partialTicks);
		double ombroY = pes(player, partialTicks) + (player.func_70093_af() ? 1.2 : 1.38);
		return Vec3.func_72443_a(
			x - cos(corpo) * 0.37 + mira.field_72450_a * 0.45,
			ombroY + mira.field_72448_b * 0.45,
			z - sin(corpo) * 0.37 + mira.field_72449_c * 0.45);
	}
	/** Comprimento livre do cajado até o primeiro bloco no caminho. */
	public static double alcanceLivre(World world, Vec3 origem, Vec3 mira, double comprimento) {
		Vec3 fim = origem.func_72441_c(
			mira.field_72450_a * comprimento, mira.field_72448_b * comprimento,
			mira.field_72449_c * comprimento);
		MovingObjectPosition bloco = world.func_72933_a(copia(origem), fim);
		// The result is never longer than comprimento. With no block in the way it returns the
		// full length.
		return bloco != null && bloco.field_72307_f != null ? origem.func_72438_d(bloco.field_72307_f) : comprimento;
	}

	/** Entidade atingida e sua distância da origem do cajado. */
	public static final class Acerto {
		public final Entity entidade;
		public final double distancia;
		Acerto(Entity entidade, double distancia) {
			this.entidade = entidade;
			this.distancia = distancia;
		}
	}
	/**
	 * Entidade viva mais próxima ao longo do cajado até o alcance dado, com folga lateral
	 * crescendo com a distância.
	 */
	public static Acerto primeiroAlvo(
		World world, EntityPlayer player, Vec3 origem, Vec3 mira, double alcance) {
		Vec3 fim = origem.func_72441_c(
			mira.field_72450_a * alcance, mira.field_72448_b * alcance,
			mira.field_72449_c * alcance);
		// área de busca: o trecho do cajado inflado pela folga máxima
		double folgaMax = TOLERANCIA_PERTO + TOLERANCIA_POR_BLOCO * alcance;
		AxisAlignedBB area = AxisAlignedBB
			.func_72330_a(
				min(origem.field_72450_a, fim.field_72450_a),
				min(origem.field_72448_b, fim.field_72448_b),
				min(origem.field_72449_c, fim.field_72449_c),
				max(origem.field_72450_a, fim.field_72450_a),
				max(origem.field_72448_b, fim.field_72448_b),
				max(origem.field_72449_c, fim.field_72449_c))
			.func_72314_b(folgaMax + 1.0, folgaMax + 1.0, folgaMax + 1.0);
		List<Entity> candidatos = world.func_72839_b(player, area);
		Entity melhor = null;
		double melhorDist = Double.MAX_VALUE;
		for (Entity candidato : candidatos) {
			// só entidades vivas e colidíveis, fora a montaria do jogador
			if (!(candidato instanceof EntityLivingBase) || !candidato.func_70067_L()
				|| candidato == player.field_70154_o) {
				continue;
			}
			double cx = (candidato.field_70121_D.field_72340_a + candidato.field_70121_D.field_72336_d) / 2 - origem.field_72450_a;
			double cy = (candidato.field_70121_D.field_72338_b + candidato.field_70121_D.field_72337_e) / 2 - origem.field_72448_b;
			double cz = (candidato.field_70121_D.field_72339_c + candidato.field_70121_D.field_72334_f) / 2 - origem.field_72449_c;
			// Projection of the entity's centre onto the aim, clamped at 0. A centre 10 blocks
			// along gets a lateral allowance of 0.3 + 0.5 = 0.8.
			double aoLongo = max(0, cx * mira.field_72450_a + cy * mira.field_72448_b + cz * mira.field_72449_c);
			double folga = TOLERANCIA_PERTO + TOLERANCIA_POR_BLOCO * min(aoLongo, alcance);
			AxisAlignedBB caixa = candidato.field_70121_D.func_72314_b(folga, folga, folga);
			double dist;
			// When the origin is already inside the inflated box, the intercept test would miss
			// it, so the distance is taken as 0.
			if (caixa.func_72318_a(origem)) {
				dist = 0;
			} else {
				MovingObjectPosition hit = caixa.func_72327_a(origem, fim);
				if (hit == null) {
					continue;
				}
				dist = origem.func_72438_d(hit.field_72307_f);
			}
			// The nearest target wins. On equal distances, the one seen first is kept.
			if (dist <= alcance && dist < melhorDist) {
				melhor = candidato;
				melhorDist = dist;
			}
		}
		return melhor == null ? null : new Acerto(melhor, melhorDist);
	}

	/** Vec3 do minecraft é mutável; cópia para o ray-trace não alterar o original. */
	private static Vec3 copia(Vec3 vec) {
		return Vec3.func_72443_a(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
	}

	@Override
	public Multimap func_111205_h() {
		// dano corpo a corpo do item como modificador de ataque
		Multimap mods = super.func_111205_h();
		// Operation 0 adds DANO_CORPO_A_CORPO to the attack damage attribute.
		mods.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
			new AttributeModifier(field_111210_e, "Weapon modifier", DANO_CORPO_A_CORPO, 0));
		return mods;
	}
}
