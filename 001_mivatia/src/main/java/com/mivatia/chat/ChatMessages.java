package com.mivatia.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;

/**
 * Mensagens recentes de cada jogador (lado cliente), desenhadas como bolhas
 * acima da cabeca. Guarda as 3 ultimas; cada uma dura 100 ticks (5 s) + 1 tick
 * por caractere, no relogio do mundo (uma de 256 caracteres, o corte do
 * ChatEventHandler, fica ~18 s).
 * A bolha quebra o texto em linhas de ate LARGURA px.
 */
public class ChatMessages {

    private static final int MAX_MENSAGENS = 3;
    private static final long DURACAO_BASE_TICKS = 100L;
    private static final long DURACAO_POR_CHAR_TICKS = 1L;
    private static final int LARGURA = 150;

    private static final Map<String, ChatMessages> porJogador = new HashMap<String, ChatMessages>();

    private static final class Mensagem {
        final List<String> linhas;
        final long expira;

        Mensagem(List<String> linhas, long expira) {
            this.linhas = linhas;
            this.expira = expira;
        }
    }

    private final List<Mensagem> mensagens = new ArrayList<Mensagem>();

    private ChatMessages() {}

    public static ChatMessages getChatMessages(String playerName) {
        ChatMessages m = porJogador.get(playerName);
        if (m == null) {
            m = new ChatMessages();
            porJogador.put(playerName, m);
        }
        return m;
    }

    public void addMessage(String text) {
        if (text == null || text.isEmpty()) return;
        long expira = agora() + DURACAO_BASE_TICKS + DURACAO_POR_CHAR_TICKS * text.length();
        mensagens.add(new Mensagem(quebrar(text), expira));
        while (mensagens.size() > MAX_MENSAGENS) mensagens.remove(0);
    }

    /** Tick do mundo do cliente (0 fora do mundo). */
    private static long agora() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.field_71441_e != null ? mc.field_71441_e.func_82737_E() : 0L;
    }

    /** Tira as expiradas; devolve true se sobrou alguma. */
    private boolean limpar() {
        long agora = agora();
        for (Iterator<Mensagem> it = mensagens.iterator(); it.hasNext();) {
            if (it.next().expira <= agora) it.remove();
        }
        return !mensagens.isEmpty();
    }

    /** Quebra o texto por palavras em linhas de ate LARGURA px (palavra maior e' cortada). */
    private static List<String> quebrar(String text) {
        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        List<String> linhas = new ArrayList<String>();
        String atual = "";
        for (String palavra : text.split(" ")) {
            while (fr.func_78256_a(palavra) > LARGURA) {
                if (!atual.isEmpty()) { linhas.add(atual); atual = ""; }
                int n = palavra.length() - 1;
                while (n > 1 && fr.func_78256_a(palavra.substring(0, n)) > LARGURA) n--;
                linhas.add(palavra.substring(0, n));
                palavra = palavra.substring(n);
            }
            String teste = atual.isEmpty() ? palavra : atual + " " + palavra;
            if (fr.func_78256_a(teste) > LARGURA && !atual.isEmpty()) {
                linhas.add(atual);
                atual = palavra;
            } else {
                atual = teste;
            }
        }
        if (!atual.isEmpty()) linhas.add(atual);
        return linhas;
    }

    /** Desenha as bolhas do jogador em (x, y, z) relativos a camera, viradas pra ela. */
    public static void renderPlayerBubbles(EntityPlayer player, double x, double y, double z) {
        ChatMessages m = porJogador.get(player.func_70005_c_());
        if (m == null || !m.limpar()) return;

        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        float escala = 0.016666668F * 1.6F;

        GL11.glPushMatrix();
        GL11.glTranslated(x, y + player.field_70131_O + 0.6D, z);
        GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0F, 1F, 0F);
        GL11.glRotatef(RenderManager.field_78727_a.field_78732_j, 1F, 0F, 0F);
        GL11.glScalef(-escala, -escala, escala);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // de baixo pra cima: a mais nova fica mais perto da cabeca
        int base = 0;
        for (int i = m.mensagens.size() - 1; i >= 0; i--) {
            List<String> linhas = m.mensagens.get(i).linhas;
            int larg = 0;
            for (String l : linhas) larg = Math.max(larg, fr.func_78256_a(l));
            int alt = linhas.size() * 9;
            int topo = base - alt;
            int meia = larg / 2;

            Tessellator t = Tessellator.field_78398_a;
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            t.func_78382_b();
            t.func_78369_a(0F, 0F, 0F, 0.5F);
            t.func_78377_a(-meia - 3, topo - 2, 0.0D);
            t.func_78377_a(-meia - 3, base + 1, 0.0D);
            t.func_78377_a(meia + 3, base + 1, 0.0D);
            t.func_78377_a(meia + 3, topo - 2, 0.0D);
            t.func_78381_a();
            GL11.glEnable(GL11.GL_TEXTURE_2D);

            for (int k = 0; k < linhas.size(); k++) {
                String l = linhas.get(k);
                fr.func_78276_b(l, -fr.func_78256_a(l) / 2, topo + k * 9, 0xFFFFFF);
            }
            base = topo - 5;
        }

        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        GL11.glPopMatrix();
    }
}
