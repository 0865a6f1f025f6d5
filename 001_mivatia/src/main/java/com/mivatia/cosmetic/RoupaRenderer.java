/*
 * Attaches extra textured boxes for a player's chosen clothing models to the bones of the player's
 * biped model, but only for the span of that player's render. The Pre handler reads the chosen
 * ids, gets the boxes for each id from a per-biped cache (building them on first use), hangs each
 * box that is not already there as a child of its bone, and records what it hung under the entity
 * id. The Post handler takes exactly those boxes off again. Each box binds its own texture and
 * restores the GL state afterwards; registrar must run once before any of this happens.
 */
package com.mivatia.cosmetic;

import com.mivatia.network.ClientModelPartsStorage;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RoupaRenderer {

    /**
     * Growth of body, arm and leg boxes, growth of the hat box, and the extra growth added for
     * each further texture of the same model.
     */
    private static final float INFLA       = 0.25F;
    private static final float INFLA_CABECA = 0.5F;
    private static final float CAMADA      = 0.06F;

    /**
     * A bone of the biped paired with the box that gets hung on it.
     */
    private static final class Peca {
        final ModelRenderer osso;
        final ModelRenderer caixa;
        Peca(ModelRenderer osso, ModelRenderer caixa) {
            this.osso = osso;
            this.caixa = caixa;
        }
    }

    // cada ModelBiped guarda, por id de modelo, as suas proprias pecas
    private final Map<ModelBiped, Map<Integer, List<Peca>>> pecas =
            new WeakHashMap<ModelBiped, Map<Integer, List<Peca>>>();

    // entityId -> caixas injetadas no render corrente; tira no POST do mesmo ator
    private final Map<Integer, List<Peca>> penduradas = new HashMap<Integer, List<Peca>>();

    private static RoupaRenderer instancia;

    public static void registrar() {
        instancia = new RoupaRenderer();
        MinecraftForge.EVENT_BUS.register(instancia);
    }

    /**
     * Only the built boxes are dropped; boxes already recorded in penduradas still come off in
     * Post because the list holds them directly.
     */
    public static void limparCache() {
        if (instancia != null) instancia.pecas.clear();
    }

    @SubscribeEvent
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        EntityPlayer player = event.entityPlayer;
        if (player == null || player.func_82150_aj()) return; // invisivel

        ModelBiped model = event.renderer.field_77109_a;
        if (model == null) return;

        int[] escolhidos = ClientModelPartsStorage.getModelParts(player);
        if (escolhidos == null || escolhidos.length == 0) return;

        // Created lazily, so a render that hangs nothing leaves no entry and Post returns at once.
        List<Peca> aRemover = null;
        for (int id : escolhidos) {
            for (Peca p : pecasDe(model, id)) {
                // ja esta pendurada -> nao duplica
                if (p.osso.field_78805_m != null && p.osso.field_78805_m.contains(p.caixa)) continue;
                p.osso.func_78792_a(p.caixa);
                if (aRemover == null) aRemover = new ArrayList<Peca>(6);
                aRemover.add(p);
            }
        }
        // If nothing was hung, no entry is written, and boxes that were already attached are left
        // for whoever recorded them.
        if (aRemover != null) penduradas.put(player.func_145782_y(), aRemover);
    }

    @SubscribeEvent
    public void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        // Removing the entry means each list is detached at most once.
        List<Peca> aRemover = penduradas.remove(event.entityPlayer.func_145782_y());
        if (aRemover == null) return;
        for (Peca p : aRemover) {
            // The bone's child list is null until something has been added to it.
            if (p.osso.field_78805_m != null) p.osso.field_78805_m.remove(p.caixa);
        }
    }

    // as pecas de um modelo neste biped, montadas sob demanda
    private List<Peca> pecasDe(ModelBiped model, int id) {
        // Weak keys let a biped's boxes be dropped once the biped itself is gone.
        Map<Integer, List<Peca>> doModelo = pecas.get(model);
        if (doModelo == null) {
            doModelo = new HashMap<Integer, List<Peca>>();
            pecas.put(model, doModelo);
        }
        List<Peca> lista = doModelo.get(Integer.valueOf(id));
        if (lista != null) return lista;
        lista = montar(model, id);
        doModelo.put(Integer.valueOf(id), lista);
        return lista;
    }

    private static List<Peca> montar(ModelBiped model, int id) {
        // Id 0 and models without a texture get an empty list, which is cached so they are not
        // looked up again.
        if (id == 0) return Collections.emptyList();
        CosmeticDefinition def = CosmeticRegistry.getById(id);
        if (def == null || !def.temTextura()) return Collections.emptyList();

        List<Peca> lista = new ArrayList<Peca>(6 * def.texturas.size());
        float camada = 0F;
        for (String nome : def.texturas) {
            // Each texture name becomes the file textures/roupas/<name>.png in the crow domain.
            ResourceLocation tex = new ResourceLocation("crow", "textures/roupas/" + nome + ".png");
            // cada textura seguinte fica um pouco mais inflada que a anterior
            float infla = INFLA + camada;
            // Worked example: for the second texture camada is 0.06, so body boxes grow by 0.31
            // and the hat by 0.56.
            float inflaCabeca = INFLA_CABECA + camada;
            // UV offsets and sizes follow the 64x32 biped layout: body at 16,16 (8x12x4), arms at
            // 40,16, legs at 0,16, head at 0,0 and hat at 32,0. The second arm and leg are
            // mirrored.
            if (def.veste("corpo"))  lista.add(new Peca(model.field_78115_e,  caixa(model, tex, 16, 16, -4F, 0F, -2F, 8, 12, 4, false, infla)));
            if (def.veste("bracos")) {
                lista.add(new Peca(model.field_78112_f, caixa(model, tex, 40, 16, -3F, -2F, -2F, 4, 12, 4, false, infla)));
                lista.add(new Peca(model.field_78113_g, caixa(model, tex, 40, 16, -1F, -2F, -2F, 4, 12, 4, true,  infla)));
            }
            if (def.veste("pernas")) {
                lista.add(new Peca(model.field_78123_h, caixa(model, tex, 0, 16, -2F, 0F, -2F, 4, 12, 4, false, infla)));
                lista.add(new Peca(model.field_78124_i, caixa(model, tex, 0, 16, -2F, 0F, -2F, 4, 12, 4, true,  infla)));
            }
            if (def.veste("cabeca")) lista.add(new Peca(model.field_78116_c, caixa(model, tex, 0,  0, -4F, -8F, -4F, 8, 8, 8, false, infla)));
            // Head and hat both hang on the head bone; the hat uses the larger inflation so it
            // sits outside the head box.
            if (def.veste("chapeu")) lista.add(new Peca(model.field_78116_c, caixa(model, tex, 32, 0, -4F, -8F, -4F, 8, 8, 8, false, inflaCabeca)));
            camada += CAMADA;
        }
        return lista;
    }

    private static RoupaChild caixa(ModelBiped model, ResourceLocation tex, int u, int v,
            float x, float y, float z, int larg, int alt, int prof, boolean espelho, float infla) {
        RoupaChild r = new RoupaChild(model, tex);
        // Texture size and offset must be set before the box is built, because the box takes its
        // UVs from them at that moment.
        r.func_78787_b(64, 32);
        r.func_78784_a(u, v);
        r.field_78809_i = espelho;
        r.func_78790_a(x, y, z, larg, alt, prof, infla);
        // Mirror is only read while the box is being built, so it is cleared right after to leave
        // the renderer in its default state.
        r.field_78809_i = false;
        return r;
    }

    // ModelRenderer com textura propria
    @SideOnly(Side.CLIENT)
    private static final class RoupaChild extends ModelRenderer {

        /**
         * Shared by all boxes and only ever added to, so a texture that failed once stays skipped
         * until the game restarts.
         */
        private static final Set<ResourceLocation> RUINS = new HashSet<ResourceLocation>();

        private final ResourceLocation textura;

        RoupaChild(ModelBase base, ResourceLocation textura) {
            super(base);
            this.textura = textura;
            // Visible and not hidden from the start; the render method checks both before drawing.
            this.field_78806_j = true;
            this.field_78807_k = false;
        }

        @Override
        public void func_78785_a(float escala) {
            if (this.field_78807_k || !this.field_78806_j) return;
            // textura que ja falhou nao e tentada de novo
            if (RUINS.contains(textura)) return;

            // guarda cor, enables e textura para nao vazar para o proximo render
            GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_ENABLE_BIT
                    | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_TEXTURE_BIT);
            // The outer finally pops the attributes even when the catch returns early, so each
            // push is always matched.
            try {
                try {
                    Minecraft.func_71410_x().func_110434_K().func_110577_a(textura);
                } catch (Throwable t) {
                    RUINS.add(textura);
                    FMLLog.warning("[Crow] roupa %s nao carregou: %s", textura, t);
                    return;
                }
                // png com borda transparencia serrilhada
                GL11.glEnable(GL11.GL_ALPHA_TEST);
                // Pixels with alpha at or below 0.1 are discarded.
                GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
                // cor limpa
                GL11.glColor4f(1F, 1F, 1F, 1F);
                // The parent draws the box with the texture just bound.
                super.func_78785_a(escala);
            } finally {
                GL11.glPopAttrib();
            }
        }
    }
}
