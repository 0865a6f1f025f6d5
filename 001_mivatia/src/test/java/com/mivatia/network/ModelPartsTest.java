/*
 * Tests the /modelpartnpc command and how model parts are drawn, each in a full game started in a
 * temporary folder. The first test places an NPC at z=3 and runs the command through cumulative
 * list steps, checking the chat reply after each one. It then checks the NBT written to the NPC's
 * equipment slot 1, the error replies, the drawn texture, and a miss once the player turns away.
 * The second test checks that a part from the model registry is drawn on the player in third
 * person.
 */
package com.mivatia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivatia.events.ClientEvents;
import com.mivatia.main.Tela;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import noppes.npcs.entity.EntityCustomNpc;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelPartsTest {
    /**
     * A fresh root per test keeps config and world files from carrying over between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void modelpartnpcNasBotasDaEntidadeMirada() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        // The list keeps filling as later frames bind textures, so the same list is checked before
        // and after a part is applied.
        List<ResourceLocation> texturas = Tela.gravarTexturas(jogo);
        List<String> chat = jogo.player.chatLog;
        EntityCustomNpc npc = new EntityCustomNpc(jogo.world);
        npc.func_70107_b(0, 64, 3);
        // The NPC is added to the world and ticked once so that it exists before any command aims
        // at it.
        jogo.world.func_72838_d(npc);
        jogo.tick();
        assertFalse(texturas.contains(PARTE1));

        // Each pair is an argument and the list the reply must show. Add 2 3 on [1, 2] gives [1,
        // 2, 3], so the duplicate 2 is not stored twice. Set replaces the whole list, and clear
        // empties it.
        String[][] passos = {
            {"add 1 2", "[1, 2]"}, {"add 2 3", "[1, 2, 3]"}, {"remove 1", "[2, 3]"}, {"set 5 6", "[5, 6]"}, {"clear", "[]"}};
        for (String[] p : passos) {
            jogo.runLine("/modelpartnpc " + p[0]);
            assertEquals("ModelParts atualizados na entidade mirando: " + p[1], chat.get(chat.size() - 1));
        }
        // Only the reply to the last of these three commands is checked; the NBT asserts below
        // cover the set and item steps.
        jogo.runLine("/modelpartnpc set 4");
        jogo.runLine("/modelpartnpc item 7");
        jogo.runLine("/modelpartnpc scale on");
        assertEquals("FollowScale ATIVADO na entidade mirando.", chat.get(chat.size() - 1));
        // The data lives in the tag of the stack in equipment slot 1, with parts in a ModelParts
        // compound.
        NBTTagCompound botas = npc.func_71124_b(1).func_77978_p();
        // After set 4, part0 is 4, the only entry.
        assertEquals(4, botas.func_74775_l("ModelParts").func_74762_e("part0"));
        assertEquals(7, botas.func_74762_e("SheathItemID"));
        assertTrue(botas.func_74767_n("FollowScale"));

        // A bad number, a bad scale argument and an unknown action each get their own message.
        String[][] erros = {{"add x", "Valor inválido: x"}, {"scale talvez", "Uso: /modelpartnpc scale <on|off>"},
            {"pintar 1", "Ação inválida: pintar"}};
        for (String[] e : erros) {
            jogo.runLine("/modelpartnpc " + e[0]);
            assertEquals(e[1], chat.get(chat.size() - 1));
        }
        // o quadro desenha a peca 1 nas botas do NPC, no partial tick do render
        jogo.runLine("/modelpartnpc set 1");
        assertTrue(texturas.contains(PARTE1));
        // Zero tolerance: the recorded partial tick must be exactly 1.0.
        assertEquals(1.0F, ClientEvents.partialRenderTick, 0F);

        // At yaw 180 the NPC at z=3 is behind the player, so the aim finds nothing.
        jogo.player.func_70012_b(0, 64, 0, 180F, 0F);
        jogo.runLine("/modelpartnpc add 1");
        assertEquals("Nenhuma entidade encontrada na mira.", chat.get(chat.size() - 1));
        // Count is still 1 from set 1, so the failed add wrote nothing.
        assertEquals(1, botas.func_74775_l("ModelParts").func_74762_e("count"));
    }

    private static final ResourceLocation PARTE1 = new ResourceLocation("crow", "outros/models/parte1.png");

    @Test
    public void parteDoModelsPartConfigEDesenhada() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        // The first part of the first model under id 1 is named parte1, which matches the texture
        // path in PARTE1.
        assertEquals("parte1", ModelRegistry.get(1).get(0).parts.get(0).name);
        List<ResourceLocation> texturas = Tela.gravarTexturas(jogo);
        jogo.mc.field_71474_y.field_74320_O = 1; // terceira pessoa: o proprio jogador aparece
        jogo.runLine("/setcosmetico Player cabeca 1");
        assertTrue(texturas.toString(), texturas.contains(PARTE1));
    }
}
