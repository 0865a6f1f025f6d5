package com.mivatia.montaria;

import com.mivatia.mecha.EntityBalaMecha;
import com.mivatia.mecha.EntityMecha;
import com.mivatia.mecha.EntityMechaRR02;
import com.mivatia.mecha.EntityMechaRR03;
import com.mivatia.mecha.EntityMissilMecha;
import com.mivatia.mecha.EntityTiroMecha;
import com.mivatia.mecha.RenderMecha;
import com.mivatia.mecha.RenderMechaRR02;
import com.mivatia.mecha.RenderMechaRR03;
import com.mivatia.mecha.RenderMissilMecha;
import com.mivatia.mecha.RenderTiroMecha;
import com.mivatia.nuvem.NuvemCliente;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * Lado cliente: abre a roda de montarias ao segurar a tecla, ajusta a camera
 * enquanto pilota o mecha, converte cliques em acoes do mecha e desenha o HUD.
 */
@SideOnly(Side.CLIENT)
public class MontariaCliente
{
    // segurar >= 4 ticks abre a roda; menos que isso e um toque
    private static final int TICKS_RODA = 4;

    private boolean segurando = false;      // tecla da roda esta pressionada
    private boolean abriu = false;          // GUI ja foi aberta por segurar
    private int inicio = 0;                 // tick que a tecla foi apertada
    private int tick = 0;
    private boolean noMecha = false;
    private int vistaAntes = 0;             // F5 antes de embarcar (restaura ao sair)
    private boolean frenteAntes = false;    // duplo toque de W = correr livre
    private int soltouFrente = -100;
    private boolean correndoDuplo = false;
    private static int vistaMecha = 1;      // terceira pessoa ao embarcar (lembra a escolha)

    public static void registrar()
    {
        RenderingRegistry.registerEntityRenderingHandler(EntityMecha.class, new RenderMecha());
        RenderingRegistry.registerEntityRenderingHandler(EntityTiroMecha.class, new RenderTiroMecha());
        RenderingRegistry.registerEntityRenderingHandler(EntityMechaRR02.class, new RenderMechaRR02());
        RenderingRegistry.registerEntityRenderingHandler(EntityMechaRR03.class, new RenderMechaRR03());
        RenderingRegistry.registerEntityRenderingHandler(EntityMissilMecha.class, new RenderMissilMecha(false));
        RenderingRegistry.registerEntityRenderingHandler(EntityBalaMecha.class, new RenderMissilMecha(true));
        MontariaCliente c = new MontariaCliente();
        FMLCommonHandler.instance().bus().register(c);
        MinecraftForge.EVENT_BUS.register(c);
    }

    /** keybind do MC: POSITIVO = tecla, NEGATIVO = botao do mouse (-100+botao),
     * 0 = vazio (nunca aperta). */
    private static boolean apertada(int codigo)
    {
        if (codigo == 0) return false;
        return codigo < 0 ? Mouse.isButtonDown(codigo + 100) : Keyboard.isKeyDown(codigo);
    }

    // ================= tick do lado cliente =================

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Only the END phase is handled, so this body runs once per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer p = mc.field_71439_g;
        // Without a player the hold state is cleared, so a key held during a menu or world load
        // cannot later count as a tap.
        if (p == null) { segurando = false; abriu = false; return; }
        tick++;

        int codigo = NuvemCliente.TECLA.func_151463_i();
        if (mc.field_71462_r == null)
        {
            boolean down = apertada(codigo);
            if (down)
            {
                // The first tick with the key down records the start. Pressed at tick 10 and still
                // held at tick 14, the wheel opens.
                if (!segurando) { segurando = true; abriu = false; inicio = tick; }
                else if (!abriu && tick - inicio >= TICKS_RODA)
                {
                    abriu = true;
                    mc.func_147108_a(new GuiRodaMontarias(codigo));
                }
            }
            else if (segurando)
            {
                // soltou sem abrir a roda: foi um toque
                if (!abriu) MontariaRede.pedir("");
                segurando = false;
                abriu = false;
            }
        }
        else if (!(mc.field_71462_r instanceof GuiRodaMontarias))
        {
            // When another screen takes over, the hold is dropped so that closing it is not read
            // as a tap. While the wheel itself is open the state is kept, so releasing the key
            // after it does not send a tap too.
            segurando = false;
            abriu = false; // outra GUI tomou a tela
        }

        // Terceira pessoa so enquanto esta pilotando; ao sair do mecha a vista
        // volta como estava antes. A distancia da camera sobe para 7 no mecha.
        boolean agora = p.field_70154_o instanceof EntityMecha;
        // This acts only when the riding state changes, so F5 presses during the ride are not
        // overwritten every tick.
        if (agora != noMecha)
        {
            noMecha = agora;
            if (agora)
            {
                vistaAntes = mc.field_71474_y.field_74320_O;
                mc.field_71474_y.field_74320_O = vistaMecha; // F5 manteve a escolha
                distancia(mc, 7F);
            }
            else
            {
                // The view used on the mecha is saved before restoring the old one, so the next
                // boarding reuses it.
                vistaMecha = mc.field_71474_y.field_74320_O; // lembra a escolha
                mc.field_71474_y.field_74320_O = vistaAntes;
                distancia(mc, 4F);
                // The local run flag is cleared on leaving, so it never stays set without a mecha.
                EntityMecha.correndoLocal = false;
            }
        }

        if (agora)
        {
            // With a screen open, W counts as released.
            boolean frente = mc.field_71462_r == null && apertada(mc.field_71474_y.field_74351_w.func_151463_i());
            // duplo toque de W = correr livre: aperta-solta-aperta em poucos ticks
            if (frente && !frenteAntes && tick - soltouFrente <= 7) correndoDuplo = true;
            if (!frente && frenteAntes) soltouFrente = tick;
            // Any release of W ends the double-tap run.
            if (!frente) correndoDuplo = false;
            frenteAntes = frente;
            // a tecla de correr tambem faz a mecha correr
            boolean teclaCorrer = mc.field_71462_r == null && apertada(mc.field_71474_y.field_151444_V.func_151463_i());
            EntityMecha.correndoLocal = correndoDuplo || teclaCorrer;

            // segurar o clique direito repete a acao a cada 3 ticks
            if (mc.field_71462_r == null && Mouse.isButtonDown(1) && tick % 3 == 0)
                enviarAcao(1);
            // atualiza o alvo do HUD
            HudMecha.atualizarAlvo(mc, (EntityMecha) p.field_70154_o);
        }
    }

    /** Envia a acao com o ponto mirado no HUD, se houver. */
    private static void enviarAcao(int tipo)
    {
        net.minecraft.util.Vec3 p = HudMecha.ponto();
        if (p == null) MontariaRede.acao(tipo);
        else MontariaRede.acao(tipo, HudMecha.idAlvo(), p.field_72450_a, p.field_72448_b, p.field_72449_c);
    }

    /** Afastamento da camera: ajusta por reflexao `thirdPersonDistance` e
     * `thirdPersonDistanceTemp` do EntityRenderer. */
    private static void distancia(Minecraft mc, float d)
    {
        try
        {
            // Each name is tried in turn, first the readable one and then the runtime field name.
            // If neither is found the exception is swallowed and the distance stays as it was.
            cpw.mods.fml.relauncher.ReflectionHelper.setPrivateValue(
                net.minecraft.client.renderer.EntityRenderer.class, mc.field_71460_t, d,
                "thirdPersonDistance", "field_78490_B");
            cpw.mods.fml.relauncher.ReflectionHelper.setPrivateValue(
                net.minecraft.client.renderer.EntityRenderer.class, mc.field_71460_t, d,
                "thirdPersonDistanceTemp", "field_78491_C");
        }
        catch (Exception e) {}
    }

    @SubscribeEvent
    public void onMouse(MouseEvent event)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || !(mc.field_71439_g.field_70154_o instanceof EntityMecha)) return;
        // With a screen open, clicks go to the screen unchanged.
        if (mc.field_71462_r != null) return;
        // cliques esquerdo/direito viram acoes do mecha e nao chegam ao vanilla
        if (event.button == 0 || event.button == 1)
        {
            if (event.buttonstate) enviarAcao(event.button == 0 ? 0 : 1);
            // Both press and release are cancelled so vanilla never attacks or uses items. Only
            // the press sends an action.
            event.setCanceled(true);
        }
    }

    // ================= piloto acompanha o tronco do mecha =================

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerPre(RenderPlayerEvent.Pre event)
    {
        // The flag is reset every frame so onPlayerPost pops only a matrix pushed by this frame's
        // Pre.
        empurrou = false;
        // LOWEST priority runs after other handlers. A cancelled render skips this, and no push
        // happens without its Post.
        if (!(event.entityPlayer.field_70154_o instanceof EntityMecha)) return;
        EntityMecha m = (EntityMecha) event.entityPlayer.field_70154_o;
        float pt = event.partialRenderTick;
        // posicao interpolada do mecha, relativa a camera
        double x = m.field_70142_S + (m.field_70165_t - m.field_70142_S) * pt - RenderManager.field_78725_b;
        double y = m.field_70137_T + (m.field_70163_u - m.field_70137_T) * pt - RenderManager.field_78726_c;
        double z = m.field_70136_U + (m.field_70161_v - m.field_70136_U) * pt - RenderManager.field_78723_d;
        GL11.glPushMatrix();
        empurrou = true;
        // cada modelo aplica a transformacao do proprio tronco
        if (m instanceof EntityMechaRR03) RenderMechaRR03.aplicarTronco((EntityMechaRR03) m, pt, x, y, z);
        else if (m instanceof EntityMechaRR02) RenderMechaRR02.aplicarTronco((EntityMechaRR02) m, pt, x, y, z);
        else RenderMecha.aplicarTronco(m, pt, x, y, z);
    }

    @SubscribeEvent
    public void onPlayerPost(RenderPlayerEvent.Post event)
    {
        if (!empurrou) return;
        empurrou = false;
        GL11.glPopMatrix();
    }

    private boolean empurrou = false;

    // ================= HUD do piloto =================
    // A mira vanilla some enquanto o HUD do mecha esta ativo.
    @SubscribeEvent
    public void onHudPre(RenderGameOverlayEvent.Pre event)
    {
        // The vanilla crosshair is hidden only while the mecha HUD is active.
        if (event.type == RenderGameOverlayEvent.ElementType.CROSSHAIRS
            && HudMecha.ativo(Minecraft.func_71410_x()))
            event.setCanceled(true);
    }

    @SubscribeEvent
    public void onHud(RenderGameOverlayEvent.Post event)
    {
        if (event.type != RenderGameOverlayEvent.ElementType.HOTBAR) return;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || !(mc.field_71439_g.field_70154_o instanceof EntityMecha)) return;
        EntityMecha m = (EntityMecha) mc.field_71439_g.field_70154_o;
        // The target is refreshed every frame with partial ticks, on top of the per-tick update.
        HudMecha.atualizarAlvo(mc, m, event.partialTicks);
        if (HudMecha.ativo(mc))
        {
            HudMecha.desenhar(mc, m, event.resolution, event.partialTicks);
            return;
        }
        ScaledResolution sr = event.resolution;
        int cx = sr.func_78326_a() / 2;
        int y = sr.func_78328_b() - 62; // acima da hotbar

        // blindagem (segmentos) e barra de combustivel
        int total = m.getBlindagemMax();
        int bl = m.getBlindagem();
        // The vanilla hotbar is 182 wide, so cx - 91 is its left edge.
        int x0 = cx - 91;
        mc.field_71466_p.func_78261_a(m.nome(), x0, y - 10, 0xFFFFFF);
        for (int i = 0; i < total; i++)
        {
            // Segments are 5 wide on a 7 pitch. The low-armour colour uses integer division: with
            // a total of 12, it shows at 3 or fewer.
            int cor = i < bl ? (bl <= total / 4 ? 0xFFE0463C : 0xFFD9DDE2) : 0xFF3A3F47;
            net.minecraft.client.gui.Gui.func_73734_a(x0 + i * 7, y, x0 + i * 7 + 5, y + 5, cor);
        }
        float comb = m.getCombustivel() / m.getCombustivelMax();
        // The fuel bar is 80 wide, right-aligned to the hotbar's right edge.
        int bx = cx + 91 - 80;
        mc.field_71466_p.func_78261_a(m.temJato() ? "jato" : "combustível", bx, y - 10, 0xFFFFFF);
        net.minecraft.client.gui.Gui.func_73734_a(bx, y, bx + 80, y + 5, 0xFF3A3F47);
        // The fraction is clamped to [0, 1]. At 0.5 the filled part is 40 wide.
        net.minecraft.client.gui.Gui.func_73734_a(bx, y, bx + (int) (80F * Math.max(0F, Math.min(1F, comb))), y + 5, 0xFF7FD4FF);
    }
}
