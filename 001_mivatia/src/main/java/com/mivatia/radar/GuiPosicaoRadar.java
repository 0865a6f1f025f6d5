/*
 * Lets the player move and resize the radar by editing the static `radarX`, `radarY` and
 * `radarTamanho` in `CrowClientConfig` directly, so every change shows at once. The constructor
 * copies those three values. Cancel and ESC restore the copies, and only Salvar calls
 * `CrowClientConfig.save()`. Each frame, `RadarHud.posicao` turns the config into pixels as [x, y,
 * side], which is used for both drawing and the drag hit test.
 */
package com.mivatia.radar;

import com.mivatia.config.CrowClientConfig;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Ajuste de posição/tamanho do radar: arraste o radar pra qualquer canto e
 * use a roda do mouse (ou -/+) pra ajustar o tamanho. Salvar grava, Cancelar
 * ou ESC desfazem. O jogo não pausa enquanto a tela está aberta.
 */
@SideOnly(Side.CLIENT)
public class GuiPosicaoRadar extends GuiScreen {

    /** Tela para onde volta ao fechar. */
    private final GuiScreen anterior;
    /** Instantâneo pra o ESC/Cancelar DESFAZER a sessão. */
    private final double xAntes;
    private final double yAntes;
    private final int tamAntes;
    /**
     * Set only by a left press inside the radar square and cleared on left release; dragging does
     * nothing while it is false.
     */
    private boolean arrastando = false;
    /**
     * The cursor's offset inside the radar when it was grabbed, so the square does not jump to put
     * its corner under the cursor.
     */
    private int pegaX;
    private int pegaY;

    public GuiPosicaoRadar(GuiScreen anterior) {
        this.anterior = anterior;
        this.xAntes = CrowClientConfig.radarX;
        this.yAntes = CrowClientConfig.radarY;
        this.tamAntes = CrowClientConfig.radarTamanho;
    }

    @Override public boolean func_73868_f() { return false; } // jogo segue atrás

    @Override
    public void func_73866_w_() {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        field_146292_n.clear();
        int cy = field_146295_m / 2 + 30;
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 104, cy, 20, 20, "-"));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 80, cy, 20, 20, "+"));
        field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 56, cy, 56, 20, "Padrão"));
        field_146292_n.add(new GuiButton(3, field_146294_l / 2 + 4, cy, 50, 20, "Salvar"));
        field_146292_n.add(new GuiButton(4, field_146294_l / 2 + 58, cy, 50, 20, "Cancelar"));
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        switch (b.field_146127_k) {
            case 0: tamanho(-10); break;
            case 1: tamanho(10); break;
            // Padrão only sets the default values live; without Salvar they are not written, and
            // Cancel still restores the opening values.
            case 2:
                CrowClientConfig.radarX = 1.0;
                CrowClientConfig.radarY = 0.0;
                CrowClientConfig.radarTamanho = 110;
                break;
            case 3: // Salvar: mantém o estado atual (já está ao vivo na CrowClientConfig).
                CrowClientConfig.save();
                field_146297_k.func_147108_a(anterior);
                break;
            case 4: // Cancelar: volta ao estado que a sessão abriu.
                desfazer();
                field_146297_k.func_147108_a(anterior);
                break;
        }
    }

    private void desfazer() {
        CrowClientConfig.radarX = xAntes;
        CrowClientConfig.radarY = yAntes;
        CrowClientConfig.radarTamanho = tamAntes;
    }

    /** ESC cancela a sessão (o mesmo de Cancelar). */
    @Override
    protected void func_73869_a(char c, int key) {
        // Key code 1 is Escape; every other key is ignored.
        if (key == 1) {
            desfazer();
            field_146297_k.func_147108_a(anterior);
        }
    }

    private void tamanho(int delta) {
        // The size stays between 50 and 320: 315 + 10 gives 320, and 55 - 10 gives 50.
        CrowClientConfig.radarTamanho = Math.max(50, Math.min(320, CrowClientConfig.radarTamanho + delta));
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each wheel event moves the size by 6 whatever the scroll amount, while the buttons move
        // it by 10.
        int d = Mouse.getEventDWheel();
        if (d != 0) tamanho(d > 0 ? 6 : -6);
    }

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        super.func_73864_a(mx, my, botao);
        int[] p = RadarHud.posicao(field_146294_l, field_146295_m);
        // The third value is used as both width and height, so the hit area is the square
        // including its edge pixels.
        if (botao == 0 && mx >= p[0] && mx <= p[0] + p[2] && my >= p[1] && my <= p[1] + p[2]) {
            arrastando = true;
            pegaX = mx - p[0];
            pegaY = my - p[1];
        }
    }

    @Override
    protected void func_146273_a(int mx, int my, int botao, long tempo) {
        if (!arrastando) return;
        int lado = CrowClientConfig.radarTamanho;
        // The position is kept as a fraction of the free space: width 427 with side 110 gives 317,
        // so a left edge at 158 stores about 0.498. The minimum of 1 prevents division by zero
        // when the radar is as wide as the screen.
        int livreX = Math.max(1, field_146294_l - lado);
        int livreY = Math.max(1, field_146295_m - lado - 10); // -10: folga embaixo
        CrowClientConfig.radarX = Math.max(0, Math.min(1, (mx - pegaX) / (double) livreX));
        CrowClientConfig.radarY = Math.max(0, Math.min(1, (my - pegaY) / (double) livreY));
    }

    @Override
    protected void func_146286_b(int mx, int my, int estado) {
        super.func_146286_b(mx, my, estado);
        // Only a release of the left button (0) ends the drag.
        if (estado == 0) arrastando = false;
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0x55000000); // véu leve: dá pra ver o jogo
        // The position is read again each frame because dragging and resizing change it between
        // frames.
        int[] p = RadarHud.posicao(field_146294_l, field_146295_m);
        RadarHud.desenhar(field_146297_k, p[0], p[1], p[2], true);
        // moldura = "isto é arrastável"
        func_73734_a(p[0], p[1], p[0] + p[2], p[1] + 1, 0x88FFFF55);
        func_73734_a(p[0], p[1] + p[2] - 1, p[0] + p[2], p[1] + p[2], 0x88FFFF55);
        func_73734_a(p[0], p[1], p[0] + 1, p[1] + p[2], 0x88FFFF55);
        func_73734_a(p[0] + p[2] - 1, p[1], p[0] + p[2], p[1] + p[2], 0x88FFFF55);
        func_73732_a(field_146289_q, "§eRadar do Dragão", field_146294_l / 2, field_146295_m / 2 - 6, 0xFFFFFF);
        func_73732_a(field_146289_q, "§7Arraste o radar; roda do mouse ou - / + mudam o tamanho ("
                + CrowClientConfig.radarTamanho + ")", field_146294_l / 2, field_146295_m / 2 + 8, 0xFFFFFF);
        super.func_73863_a(mx, my, pt);
    }
}
