/*
 * Checks the 51 names in MOBS. Each must be created by name, have class
 * com.mivatia.mob.<name>.Entity<name>Mob, stay alive after 40 ticks with field_70173_aa at 40,
 * have a renderer and render once. A Haze subclass then shows that rendering reads the entity.
 */
package com.mivatia.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivatia.mob.Haze.EntityHazeMob;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MobsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * One space-separated string split into the array, whose length the first test pins at 51.
     */
    static final String[] MOBS = ("OceanusShenron Haze Ice Naturon1 Naturon2 Naturon3 Nuova OceanusShenron2 Rage1 Rage2"
            + " VegetaOozaru1 VegetaOozaru2 Janemba SuperJanemba Quadro OmegaShenron1 OmegaShenron2 MoroVelho MoroRejuv"
            + " MoroJovem MoroManto ImperfectCell cellmax hirudegarn_leg hirudegarn_form1 hirudegarn_form2 gas_baby gaskid"
            + " cellquaseperfeito cellbomba gas_adult gas_chifre gas_monstro gas_velho gas_zumbi gohan_beast gamma1 gamma2"
            + " orangepiccolo Granola Granola_2 Granola_haired piranha dinossauro freezaPod namekShip renault carroFazenda"
            + " ptero timeMachine naveBulma").split(" ");

    @Test
    public void registraOs51MobsPeloNome() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        assertEquals(51, MOBS.length);
        for (String nome : MOBS) {
            Entity mob = EntityList.func_75620_a(nome, jogo.world);
            assertNotNull(nome, mob);
            // The expected class name is built from the registered name, so package and class
            // spelling must match it, case included.
            assertEquals("com.mivatia.mob." + nome + ".Entity" + nome + "Mob", mob.getClass().getName());
            mob.func_70107_b(3, 64, 3);
            jogo.world.func_72838_d(mob);
        }
        jogo.ticks(40);
        for (String nome : MOBS) {
            Entity vivo = null;
            // Looks for the entity by registered name; the last match wins, and no match leaves
            // null, which fails the check.
            for (Object o : jogo.world.field_72996_f) if (nome.equals(EntityList.func_75621_b((Entity) o))) vivo = (Entity) o;
            // field_70173_aa must be exactly 40 after the 40 ticks, for every mob.
            assertTrue(nome, vivo != null && vivo.func_70089_S() && vivo.field_70173_aa == 40);
        }
    }

    @Test
    public void modeloAnimaComEntidadeViva() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        for (String nome : MOBS) {
            Entity mob = EntityList.func_75620_a(nome, jogo.world);
            // Each mob needs a renderer, and rendering must not throw even though the mob was
            // never added to the world.
            assertNotNull(nome, RenderManager.field_78727_a.func_78713_a(mob));
            RenderManager.field_78727_a.func_147940_a(mob, 0, 0, 0, 0F, 0.5F);
        }
        final boolean[] consultada = {false};
        // The override records whether the renderer calls func_70090_H; the render must return
        // true and the flag must be set.
        EntityHazeMob haze = new EntityHazeMob(jogo.world) {
            @Override
            public boolean func_70090_H() {
                consultada[0] = true;
                return false;
            }
        };
        assertTrue(RenderManager.field_78727_a.func_147940_a(haze, 0, 0, 0, 0F, 0.5F));
        assertTrue("Haze.animatePart le a entidade", consultada[0]);
    }
}
