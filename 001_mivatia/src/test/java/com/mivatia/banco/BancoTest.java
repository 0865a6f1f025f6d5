package com.mivatia.banco;

import static org.junit.Assert.assertEquals;

import com.mivatia.main.Tela;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BancoTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Os tres numeros que a GuiBanco aberta mostra. */
    static String numeros(Main.Game jogo) throws Exception {
        PacketBanco.Dados d = (PacketBanco.Dados) Tela.campo((GuiBanco) jogo.mc.field_71462_r, "dados");
        return (long) d.saldo + " " + d.noInventario + " " + d.saqueMaximo;
    }

    @Test
    public void depositarESacar() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/crowcurrency give Player Ryous 100"); // carteira do banco.json padrao
        jogo.runLine("/bancoabrir");
        assertEquals("0 100 100000", numeros(jogo));

        Tela.digitar(jogo, "40");
        Tela.clicar(jogo, 150, 145); // Depositar
        assertEquals("40 60 100000", numeros(jogo));
        Tela.clicar(jogo, 150, 124); // campo do valor
        Tela.digitar(jogo, "10");
        Tela.clicar(jogo, 250, 145); // Sacar
        assertEquals("30 70 100000", numeros(jogo));

        NBTTagCompound p = jogo.player.getEntityData().func_74775_l("PlayerPersisted");
        assertEquals(30, p.func_74762_e("RyousBanco"));
        assertEquals(70, p.func_74762_e("Ryous"));
        assertEquals("§aSacado R$10 do banco.", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
    }

    @Test
    public void recusas() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        List<String> chat = jogo.player.chatLog;
        jogo.runLine("/crowcurrency give Player Ryous 100");
        jogo.runLine("/bancoabrir");

        Tela.clicar(jogo, 150, 145); // Depositar sem valor
        assertEquals("§cValor inválido!", chat.get(chat.size() - 1));
        Tela.clicar(jogo, 150, 124);
        Tela.digitar(jogo, "500");
        Tela.clicar(jogo, 150, 145);
        assertEquals("§cVocê não tem R$500 para depositar.", chat.get(chat.size() - 1));
        Tela.clicar(jogo, 150, 124);
        Tela.digitar(jogo, "100001");
        Tela.clicar(jogo, 250, 145); // Sacar acima do maximo
        assertEquals("§cO saque máximo é R$100000.", chat.get(chat.size() - 1));
        Tela.clicar(jogo, 150, 124);
        Tela.digitar(jogo, "5");
        Tela.clicar(jogo, 250, 145); // Sacar com a conta vazia
        assertEquals("§cSaldo insuficiente no banco.", chat.get(chat.size() - 1));
        assertEquals("0 100 100000", numeros(jogo));
    }
}
