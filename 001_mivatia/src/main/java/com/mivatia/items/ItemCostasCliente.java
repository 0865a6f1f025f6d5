package com.mivatia.items;

import com.mivatia.config.CrowClientConfig;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.lwjgl.opengl.GL11;

/** Renderização no cliente da {@link ItemCostas}. */
@SideOnly(Side.CLIENT)
public final class ItemCostasCliente {
	/** entityId -> itemId (-1 = nada). */
	private static final Map<Integer, Integer> OUTROS = new HashMap<>();

	/**
	 * Called from the packet handler while rendering reads the same map, hence the lock.
	 */
	static void receber(int entidade, int item) {
		synchronized (OUTROS) {
			OUTROS.put(entidade, item);
		}
	}

	@SubscribeEvent
	public void onRender(RenderPlayerEvent.Specials.Post event) {
		// opção do cliente para desligar a arma nas costas
		if (!CrowClientConfig.backItem) {
			return;
		}
		EntityPlayer p = event.entityPlayer;
		Minecraft mc = Minecraft.func_71410_x();
		ItemStack costas;
		// o jogador local lê a própria hotbar; os outros vêm do pacote do servidor,
		// e nada é pendurado se o mesmo item estiver na mão
		if (p == mc.field_71439_g) {
			costas = ItemCostas.nasCostas(p);
		} else {
			Integer id;
			synchronized (OUTROS) {
				id = OUTROS.get(p.func_145782_y());
			}
			// A negative id, or a player no packet has arrived for, shows nothing.
			Item item = id == null || id < 0 ? null : Item.func_150899_d(id);
			ItemStack mao = p.func_70694_bm();
			// If the same item type is held in the hand, nothing hangs on the back.
			costas = item == null || mao != null && mao.func_77973_b() == item
				? null : new ItemStack(item);
		}
		if (costas == null) {
			return;
		}
		if (costas.func_77973_b() == regItems.bastaoMagico) {
			bastao(event);
		} else {
			arma(event, p, costas);
		}
	}

	/**
	 * Item comum pendurado nas costas, com a pose fixa definida em {@link ItemCostas}.
	 */
	private static void arma(
	RenderPlayerEvent.Specials.Post event, EntityPlayer player, ItemStack stack) {
		GL11.glPushMatrix();
		// Moves and rotates with the model's body part, at 1/16 block per model unit.
		event.renderer.field_77109_a.field_78115_e.func_78794_c(0.0625F); // posiciona no corpo do modelo
		GL11.glScalef(ItemCostas.ESCALA, ItemCostas.ESCALA, ItemCostas.ESCALA);
		GL11.glTranslatef(ItemCostas.OX, ItemCostas.OY, ItemCostas.OZ);
		GL11.glRotatef(ItemCostas.RX, 1F, 0F, 0F);
		GL11.glRotatef(ItemCostas.RY, 0F, 1F, 0F);
		GL11.glRotatef(ItemCostas.RZ, 0F, 0F, 1F);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		Minecraft.func_71410_x().field_71460_t.field_78516_c.func_78443_a(player, stack, 0);
		GL11.glPopMatrix();

	}

	/**
	 * O cajado descansa nas costas na diagonal, como um cilindro liso sem textura
	 * (ver {@link BastaoRender}).
	 */
	private static void bastao(RenderPlayerEvent.Specials.Post event) {
		GL11.glPushMatrix();
		event.renderer.field_77109_a.field_78115_e.func_78794_c(0.0625F); // posiciona no corpo do modelo
		// Saves the enable flags changed below. The pop must come before glPopMatrix so the state
		// matches what was there before.
		GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
		// cor lisa: sem textura, sem culling e sem luz
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		// meio do cajado atrás das costas, inclinado na diagonal
		Vec3 meio = Vec3.func_72443_a(0.0, 0.36, 0.2);
		// The direction is normalized. Half-length 0.6 gives a total length of 1.2.
		Vec3 dir = Vec3.func_72443_a(-0.55, -0.83, 0.0).func_72432_b();
		double metade = 0.6;
		BastaoRender.cilindro(
			meio, dir, -metade, metade, 0.055);
		GL11.glPopAttrib();
		GL11.glPopMatrix();
	}
}
