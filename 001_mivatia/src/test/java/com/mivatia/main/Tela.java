package com.mivatia.main;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** O jogador na tela aberta: clica, digita e le o que ela mostra. */
public final class Tela {
    private Tela() {}

    /** Desenha a tela aberta e clica no ponto (x, y) dela (na escala da janela: 2 em 854x480), depois um tick. */
    public static void clicar(Main.Game jogo, int x, int y) {
        // Drawing first lets the screen lay out its widgets and hover state at (x, y) before the
        // click arrives.
        jogo.mc.field_71462_r.func_73863_a(x, y, 0);
        int escala = new ScaledResolution(jogo.mc, jogo.mc.field_71443_c, jogo.mc.field_71440_d).func_78325_e();
        // Mouse coordinates are in window pixels with their origin at the bottom, so y is scaled
        // and flipped. At scale 2 in a 480-high window, y=10 becomes 480 - 11*2 = 458.
        Mouse.setPosition(x * escala, jogo.mc.field_71440_d - (y + 1) * escala);
        // Press and release both happen before the tick, so the game sees a whole click within one
        // tick.
        Mouse.pressButton(0, true);
        Mouse.pressButton(0, false);
        jogo.tick();
    }

    /** Digita o texto, depois um tick. */
    public static void digitar(Main.Game jogo, String texto) {
        for (char c : texto.toCharArray()) {
            Keyboard.pressKey(0, c, true);
            Keyboard.pressKey(0, c, false);
        }
        jogo.tick();
    }

    /** Passa a gravar as texturas que o jogo liga, em ordem. */
    public static List<ResourceLocation> gravarTexturas(Main.Game jogo) {
        final List<ResourceLocation> texturas = new ArrayList<ResourceLocation>();
        // Textures are recorded instead of bound. The returned list keeps filling as later ticks
        // draw.
        jogo.mc.field_71446_o = new TextureManager(jogo.mc.func_110442_L()) {
            @Override
            public void func_110577_a(ResourceLocation loc) {
                texturas.add(loc);
            }
        };
        return texturas;
    }

    /** Estado privado da tela (o que ela desenha), campo por nome. */
    public static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        // setAccessible is needed for private fields. getDeclaredField finds only fields declared
        // on the object's own class, not inherited ones.
        f.setAccessible(true);
        return f.get(o);
    }
}
