/*
 * Client-side drawing and attacking for the magic staff. Each frame, onRenderWorldLast works out a
 * stretched length for every player holding the staff. Length grows at once but shrinks at a
 * capped speed, and the result is drawn as a red cylinder from hand to aim point, cut short at
 * blocks or the first entity. The shared map exibido also tells renderItem to hide the folded
 * staff while the stretched one is showing. onMouse turns a left click into a 5-block reach attack
 * when vanilla targeting found no entity.
 */
package com.mivatia.items;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class BastaoRender implements IItemRenderer {

    /**
     * Cylinder radius in blocks, shared by the stretched and folded drawings.
     */
    static final double RAIO = 0.055D;
    /**
     * Packed RGB colour; cilindro splits it into its red, green and blue bytes.
     */
    static final int COR = 0xB3151B;
    static final double ALCANCE_GOLPE = 5.0D;
    private static final double VELOCIDADE_RECOLHER = 60.0D; /* blocos/seg */
    /**
     * Maps a player entity id to the length last drawn. An entry exists only while the stretched
     * staff is visible, and renderItem reads it to skip the folded model.
     */
    private static final Map<Integer, Double> exibido = new HashMap();
    /**
     * Time of the previous frame in nanoseconds, used to find the frame time for retraction.
     */
    private long ultimoFrame = System.nanoTime();

    // --- apenas o esticamento visivel ---

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;
        long agora = System.nanoTime();
        // Frame time in seconds, capped at 0.1 so that a long pause removes at most 6 blocks in
        // one step.
        double dt = Math.min(0.1, (agora - ultimoFrame) / 1_000_000_000.0);
        ultimoFrame = agora;
        float pt = event.partialTicks;
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        // Shifts the origin by the render camera position, so the world coordinates built below
        // can be passed straight to the tessellator.
        GL11.glTranslated(-RenderManager.field_78725_b, -RenderManager.field_78726_c, -RenderManager.field_78723_d);
        for (Object obj : mc.field_71441_e.field_73010_i) {
            EntityPlayer p = (EntityPlayer) obj;
            Integer id = p.func_145782_y();
            // A player who stops holding the staff loses their entry at once, so the folded model
            // comes back.
            if (!segurandoBastao(p)) { exibido.remove(id); continue; }
            double alvo = comprimentoAlvo(p, pt);
            double atual = exibido.containsKey(id) ? exibido.get(id) : 0.0D;
            // Growth jumps straight to the target, while shrinking is limited to 60 blocks per
            // second. Example: showing 5.0, target 0, dt 0.016 gives max(0, 5.0 - 0.96) = 4.04.
            atual = alvo >= atual ? alvo : Math.max(alvo, atual - VELOCIDADE_RECOLHER * dt);
            // Short lengths are not drawn. The entry is removed so the folded model shows again.
            if (atual <= 1.25) { exibido.remove(id); continue; }
            exibido.put(id, atual);
            desenharEsticado(mc, p, pt, atual);
        }
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    private static boolean segurandoBastao(EntityPlayer p) {
        ItemStack mao = p.func_70694_bm();
        return mao != null && mao.func_77973_b() instanceof ItemBastaoMagico;
    }

    /** O comprimento alvo do bastao neste frame para este jogador. */
    private static double comprimentoAlvo(EntityPlayer p, float pt) {
        // While the staff is being used, the length comes from the use time plus the partial tick.
        ItemStack uso = p.func_71011_bu();
        if (uso != null && uso.func_77973_b() instanceof ItemBastaoMagico)
            return ItemBastaoMagico.comprimento(p.func_71057_bx() + pt);
        float golpe = p.func_70678_g(pt);
        // During a swing the length follows a sine arc. Swing 0.5 gives 1.2 + 3.8 = 5.0, and swing
        // 0.01 gives about 1.32, just over the 1.25 drawing threshold.
        if (golpe > 0) return 1.2 + 3.8 * Math.sin(Math.PI * golpe);
        return 0.0D;
    }

    private static double lerp(double a, double b, float t) { return a + (b - a) * t; }

    private static void desenharEsticado(Minecraft mc, EntityPlayer p, float pt, double comprimento) {
        Vec3 maoReal = ItemBastaoMagico.mao(p, pt);
        Vec3 mira = ItemBastaoMagico.mira(p, pt);
        // The free length stops at the first block hit. An entity hit along that segment shortens
        // it again, down to no less than 0.6.
        double alcance = ItemBastaoMagico.alcanceLivre(mc.field_71441_e, maoReal, mira, comprimento);
        ItemBastaoMagico.Acerto acerto = ItemBastaoMagico.primeiroAlvo(mc.field_71441_e, p, maoReal, mira, alcance);
        if (acerto != null) alcance = Math.max(0.6, acerto.distancia);
        Vec3 ponta = maoReal.func_72441_c(mira.field_72450_a * alcance, mira.field_72448_b * alcance,
                mira.field_72449_c * alcance);
        Vec3 inicio;
        // For the viewing player in first person, the start point moves 0.32 to the side and 0.32
        // below eye height, then 0.25 along the aim. This keeps the rod coming from the visible
        // hand and not from the camera.
        if (p == mc.field_71451_h && mc.field_71474_y.field_74320_O == 0) {
            double yaw = Math.toRadians(p.field_70758_at + (p.field_70759_as - p.field_70758_at) * pt);
            double x = p.field_70142_S + (p.field_70165_t - p.field_70142_S) * pt;
            double z = p.field_70136_U + (p.field_70161_v - p.field_70136_U) * pt;
            double olhoY = ItemBastaoMagico.pes(p, pt) + 1.62D;
            inicio = Vec3.func_72443_a(x - Math.cos(yaw) * 0.32 + mira.field_72450_a * 0.25,
                    olhoY - 0.32 + mira.field_72448_b * 0.25, z - Math.sin(yaw) * 0.32 + mira.field_72449_c * 0.25);
        } else inicio = maoReal;
        Vec3 eixo = inicio.func_72444_a(ponta);
        double tamanho = eixo.func_72433_c();
        // A segment of 0.1 or less is skipped.
        if (tamanho <= 0.1D) return;
        // Starting at -0.25 lets the rod reach a little behind the start point.
        cilindro(inicio, eixo.func_72432_b(), -0.25, tamanho, RAIO);
    }

    private static Vec3 copia(Vec3 v) {
        return Vec3.func_72443_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    /** Cilindro de 8 lados entre distInicio e distFim ao longo de dir a partir de origem. */
    static void cilindro(Vec3 origem, Vec3 dir, double distInicio, double distFim, double raio) {
        // The reference axis is up, unless dir is almost vertical, in which case it is x. This
        // keeps the cross product from collapsing toward zero.
        Vec3 ref = Math.abs(dir.field_72448_b) < 0.9 ? Vec3.func_72443_a(0, 1, 0)
                : Vec3.func_72443_a(1, 0, 0);
        // u and v are unit vectors at right angles to dir and to each other, so they span the
        // cylinder's cross-section.
        Vec3 u = dir.func_72431_c(ref).func_72432_b();
        Vec3 v = dir.func_72431_c(u).func_72432_b();
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        final int lados = 8;
        for (int i = 0; i < lados; i++) {
            double ang0 = 2 * Math.PI * i / lados, ang1 = 2 * Math.PI * (i + 1) / lados;
            // Side shade runs from 0.65 to 1.0, brightest for faces whose middle angle points
            // along +v.
            double luz = 0.65 + 0.35 * Math.max(0, Math.sin((ang0 + ang1) / 2));
            t.func_78376_a((int) (((COR >> 16) & 255) * luz),
                    (int) (((COR >> 8) & 255) * luz), (int) ((COR & 255) * luz));
            // Four corners of one side quad: start and end rings at ang0, then end and start at
            // ang1.
            vertice(t, origem, dir, u, v, distInicio, ang0, raio);
            vertice(t, origem, dir, u, v, distFim, ang0, raio);
            vertice(t, origem, dir, u, v, distFim, ang1, raio);
            vertice(t, origem, dir, u, v, distInicio, ang1, raio);
        }
        // End caps use one flat colour at 80% brightness.
        t.func_78376_a((int) (((COR >> 16) & 255) * 0.8),
                (int) (((COR >> 8) & 255) * 0.8), (int) ((COR & 255) * 0.8));
        for (double d : new double[]{distInicio, distFim}) {
            for (int i = 0; i < lados; i += 2) {
                // Each pass sends a quad whose last vertex is repeated, which makes a triangle
                // over vertices i, i+1 and i+2. Four passes cover the cap's outer corners.
                vertice(t, origem, dir, u, v, d, 2 * Math.PI * i / lados, raio);
                vertice(t, origem, dir, u, v, d, 2 * Math.PI * (i + 1) / lados, raio);
                vertice(t, origem, dir, u, v, d, 2 * Math.PI * (i + 2) / lados, raio);
                vertice(t, origem, dir, u, v, d, 2 * Math.PI * (i + 2) / lados, raio);
            }
            // The four even-numbered vertices form one inner quad, which fills the rest of the
            // octagon.
            for (int i = 0; i < lados; i += 2)
                vertice(t, origem, dir, u, v, d, 2 * Math.PI * i / lados, raio);
        }
        t.func_78381_a();
    }

    /**
     * Vertex position is o + d*dist + u*cos(ang)*raio + v*sin(ang)*raio.
     */
    private static void vertice(Tessellator t, Vec3 o, Vec3 d, Vec3 u, Vec3 v,
                                double dist, double ang, double raio) {
        double cu = Math.cos(ang) * raio, sv = Math.sin(ang) * raio;
        t.func_78377_a(o.field_72450_a + d.field_72450_a * dist + u.field_72450_a * cu + v.field_72450_a * sv,
                o.field_72448_b + d.field_72448_b * dist + u.field_72448_b * cu + v.field_72448_b * sv,
                o.field_72449_c + d.field_72449_c * dist + u.field_72449_c * cu + v.field_72449_c * sv);
    }

    @SubscribeEvent
    public void onMouse(MouseEvent event) {
        // Only a left-button press continues; a release or any other button is ignored.
        if (event.button != 0 || !event.buttonstate) return;
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer p = mc.field_71439_g;
        if (p == null || mc.field_71462_r != null) return;
        // Ignored while the staff is in use (drawing the stretch) or not held.
        if (!segurandoBastao(p) || p.func_71039_bw()) return;
        MovingObjectPosition atual = mc.field_71476_x;
        // When vanilla targeting already points at an entity, the normal attack handles it.
        if (atual != null && atual.field_72313_a == MovingObjectPosition.MovingObjectType.ENTITY) return;
        Vec3 mao = ItemBastaoMagico.mao(p, 1.0F);
        Vec3 mira = ItemBastaoMagico.mira(p, 1.0F);
        // The reach test matches the drawing: free length up to ALCANCE_GOLPE, then the first
        // entity along it.
        double alcance = ItemBastaoMagico.alcanceLivre(mc.field_71441_e, mao, mira, ALCANCE_GOLPE);
        ItemBastaoMagico.Acerto acerto = ItemBastaoMagico.primeiroAlvo(mc.field_71441_e, p, mao, mira, alcance);
        if (acerto == null) return;
        p.func_71038_i();
        // Swings, sends the attack through the player controller, and cancels the click so it is
        // not processed again.
        mc.field_71442_b.func_78764_a(p, acerto.entidade);
        event.setCanceled(true);
    }

    // --- bastao recolhido (na mao e no chao) ---

    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        // The inventory icon is left to the default renderer.
        return type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON
                || type == ItemRenderType.ENTITY;
    }

    public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item,
                                         ItemRendererHelper helper) {
        // Only the dropped item uses the entity bobbing helper.
        return type == ItemRenderType.ENTITY && helper == ItemRendererHelper.ENTITY_BOBBING;
    }

    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        // For held types data[1] is the holder. While that holder has a stretched rod drawn, the
        // folded staff is skipped.
        if (type != ItemRenderType.ENTITY && data.length > 1 && data[1] instanceof EntityLivingBase
                && exibido.containsKey(((EntityLivingBase) data[1]).func_145782_y())) return;
        GL11.glPushMatrix();
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        double unidade = 1.6D;
        Vec3 dir = Vec3.func_72443_a(-1, 1, 0).func_72432_b();
        Vec3 cabo;
        if (type == ItemRenderType.ENTITY) {
            cabo = Vec3.func_72443_a(0.45, -0.45, 0.0);
        } else {
            cabo = Vec3.func_72443_a(0.80, 0.20, -0.03125);
        }
        // The diagonal rod runs from -0.4 to 1.52 along dir, with radius 0.055 * 1.6 = 0.088. The
        // grip point moves depending on whether the staff is on the ground or in the hand.
        cilindro(cabo, dir, -0.4, unidade - 0.08, RAIO * unidade);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }
}
