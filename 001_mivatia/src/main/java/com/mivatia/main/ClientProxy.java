/*
 * Client-side proxy that binds custom renderers to the mod's items and entities and sets up
 * client-only helpers. registerRenders gives every item from regItems its own CrowItemRenderer,
 * named by its list position. registerRenderThings first runs a one-time setup of Forge handlers
 * and helpers, then maps each entity class to a renderer. A static flag gates the one-time part,
 * so it runs once per class load no matter how many proxy instances exist or how often the method
 * is called. The entity mappings below the guard are not gated and run on every call.
 * registrarMenuV only forwards to MenuVCliente.
 */
package com.mivatia.main;

import com.mivatia.boss.EntityBolaRoxa;
import com.mivatia.boss.EntityCellMaxBoss;
import com.mivatia.boss.ModelCellMaxBoss;
import com.mivatia.boss.RenderCellMaxBoss;
import com.mivatia.items.BastaoRender;
import com.mivatia.items.CrowItemRenderer;
import com.mivatia.items.regItems;
import com.mivatia.jutsu.magn1Entity;
import com.mivatia.jutsu.magn1Render;
import com.mivatia.jutsu.magn2Entity;
import com.mivatia.jutsu.magn2Render;
import com.mivatia.jutsu.magn3Entity;
import com.mivatia.jutsu.magn3Render;
import com.mivatia.mob.Granola.EntityGranolaMob;
import com.mivatia.mob.Granola.Granola;
import com.mivatia.mob.Granola.RenderGranolaMob;
import com.mivatia.mob.Granola_2.EntityGranola_2Mob;
import com.mivatia.mob.Granola_2.Granola_2;
import com.mivatia.mob.Granola_2.RenderGranola_2Mob;
import com.mivatia.mob.Granola_haired.EntityGranola_hairedMob;
import com.mivatia.mob.Granola_haired.Granola_haired;
import com.mivatia.mob.Granola_haired.RenderGranola_hairedMob;
import com.mivatia.mob.Haze.EntityHazeMob;
import com.mivatia.mob.Haze.Haze;
import com.mivatia.mob.Haze.RenderHazeMob;
import com.mivatia.mob.Ice.EntityIceMob;
import com.mivatia.mob.Ice.Ice;
import com.mivatia.mob.Ice.RenderIceMob;
import com.mivatia.mob.ImperfectCell.EntityImperfectCellMob;
import com.mivatia.mob.ImperfectCell.ImperfectCell;
import com.mivatia.mob.ImperfectCell.RenderImperfectCellMob;
import com.mivatia.mob.Janemba.EntityJanembaMob;
import com.mivatia.mob.Janemba.Janemba;
import com.mivatia.mob.Janemba.RenderJanembaMob;
import com.mivatia.mob.MoroJovem.EntityMoroJovemMob;
import com.mivatia.mob.MoroJovem.MoroJovem;
import com.mivatia.mob.MoroJovem.RenderMoroJovemMob;
import com.mivatia.mob.MoroManto.EntityMoroMantoMob;
import com.mivatia.mob.MoroManto.MoroManto;
import com.mivatia.mob.MoroManto.RenderMoroMantoMob;
import com.mivatia.mob.MoroRejuv.EntityMoroRejuvMob;
import com.mivatia.mob.MoroRejuv.MoroRejuv;
import com.mivatia.mob.MoroRejuv.RenderMoroRejuvMob;
import com.mivatia.mob.MoroVelho.EntityMoroVelhoMob;
import com.mivatia.mob.MoroVelho.MoroVelho;
import com.mivatia.mob.MoroVelho.RenderMoroVelhoMob;
import com.mivatia.mob.Naturon1.EntityNaturon1Mob;
import com.mivatia.mob.Naturon1.Naturon1;
import com.mivatia.mob.Naturon1.RenderNaturon1Mob;
import com.mivatia.mob.Naturon2.EntityNaturon2Mob;
import com.mivatia.mob.Naturon2.Naturon2;
import com.mivatia.mob.Naturon2.RenderNaturon2Mob;
import com.mivatia.mob.Naturon3.EntityNaturon3Mob;
import com.mivatia.mob.Naturon3.Naturon3;
import com.mivatia.mob.Naturon3.RenderNaturon3Mob;
import com.mivatia.mob.Nuova.EntityNuovaMob;
import com.mivatia.mob.Nuova.Nuova;
import com.mivatia.mob.Nuova.RenderNuovaMob;
import com.mivatia.mob.OceanusShenron.EntityOceanusShenronMob;
import com.mivatia.mob.OceanusShenron.OceanusShenron;
import com.mivatia.mob.OceanusShenron.RenderOceanusShenronMob;
import com.mivatia.mob.OceanusShenron2.EntityOceanusShenron2Mob;
import com.mivatia.mob.OceanusShenron2.OceanusShenron2;
import com.mivatia.mob.OceanusShenron2.RenderOceanusShenron2Mob;
import com.mivatia.mob.OmegaShenron1.EntityOmegaShenron1Mob;
import com.mivatia.mob.OmegaShenron1.OmegaShenron1;
import com.mivatia.mob.OmegaShenron1.RenderOmegaShenron1Mob;
import com.mivatia.mob.OmegaShenron2.EntityOmegaShenron2Mob;
import com.mivatia.mob.OmegaShenron2.OmegaShenron2;
import com.mivatia.mob.OmegaShenron2.RenderOmegaShenron2Mob;
import com.mivatia.mob.Quadro.EntityQuadroMob;
import com.mivatia.mob.Quadro.Quadro;
import com.mivatia.mob.Quadro.RenderQuadroMob;
import com.mivatia.mob.Rage1.EntityRage1Mob;
import com.mivatia.mob.Rage1.Rage1;
import com.mivatia.mob.Rage1.RenderRage1Mob;
import com.mivatia.mob.Rage2.EntityRage2Mob;
import com.mivatia.mob.Rage2.Rage2;
import com.mivatia.mob.Rage2.RenderRage2Mob;
import com.mivatia.mob.SuperJanemba.EntitySuperJanembaMob;
import com.mivatia.mob.SuperJanemba.RenderSuperJanembaMob;
import com.mivatia.mob.SuperJanemba.SuperJanemba;
import com.mivatia.mob.VegetaOozaru1.EntityVegetaOozaru1Mob;
import com.mivatia.mob.VegetaOozaru1.RenderVegetaOozaru1Mob;
import com.mivatia.mob.VegetaOozaru1.VegetaOozaru1;
import com.mivatia.mob.VegetaOozaru2.EntityVegetaOozaru2Mob;
import com.mivatia.mob.VegetaOozaru2.RenderVegetaOozaru2Mob;
import com.mivatia.mob.VegetaOozaru2.VegetaOozaru2;
import com.mivatia.mob.carroFazenda.EntitycarroFazendaMob;
import com.mivatia.mob.carroFazenda.RendercarroFazendaMob;
import com.mivatia.mob.carroFazenda.carroFazenda;
import com.mivatia.mob.cellbomba.EntitycellbombaMob;
import com.mivatia.mob.cellbomba.RendercellbombaMob;
import com.mivatia.mob.cellbomba.cellbomba;
import com.mivatia.mob.cellmax.EntitycellmaxMob;
import com.mivatia.mob.cellmax.RendercellmaxMob;
import com.mivatia.mob.cellmax.cellmax;
import com.mivatia.mob.cellquaseperfeito.EntitycellquaseperfeitoMob;
import com.mivatia.mob.cellquaseperfeito.RendercellquaseperfeitoMob;
import com.mivatia.mob.cellquaseperfeito.cellquaseperfeito;
import com.mivatia.mob.dinossauro.EntitydinossauroMob;
import com.mivatia.mob.dinossauro.RenderdinossauroMob;
import com.mivatia.mob.dinossauro.dinossauro;
import com.mivatia.mob.freezaPod.EntityfreezaPodMob;
import com.mivatia.mob.freezaPod.RenderfreezaPodMob;
import com.mivatia.mob.freezaPod.freezaPod;
import com.mivatia.mob.gamma1.Entitygamma1Mob;
import com.mivatia.mob.gamma1.Rendergamma1Mob;
import com.mivatia.mob.gamma1.gamma1;
import com.mivatia.mob.gamma2.Entitygamma2Mob;
import com.mivatia.mob.gamma2.Rendergamma2Mob;
import com.mivatia.mob.gamma2.gamma2;
import com.mivatia.mob.gas_adult.Entitygas_adultMob;
import com.mivatia.mob.gas_adult.Rendergas_adultMob;
import com.mivatia.mob.gas_adult.gas_adult;
import com.mivatia.mob.gas_baby.Entitygas_babyMob;
import com.mivatia.mob.gas_baby.Rendergas_babyMob;
import com.mivatia.mob.gas_baby.gas_baby;
import com.mivatia.mob.gas_chifre.Entitygas_chifreMob;
import com.mivatia.mob.gas_chifre.Rendergas_chifreMob;
import com.mivatia.mob.gas_chifre.gas_chifre;
import com.mivatia.mob.gas_monstro.Entitygas_monstroMob;
import com.mivatia.mob.gas_monstro.Rendergas_monstroMob;
import com.mivatia.mob.gas_monstro.gas_monstro;
import com.mivatia.mob.gas_velho.Entitygas_velhoMob;
import com.mivatia.mob.gas_velho.Rendergas_velhoMob;
import com.mivatia.mob.gas_velho.gas_velho;
import com.mivatia.mob.gas_zumbi.Entitygas_zumbiMob;
import com.mivatia.mob.gas_zumbi.Rendergas_zumbiMob;
import com.mivatia.mob.gas_zumbi.gas_zumbi;
import com.mivatia.mob.gaskid.EntitygaskidMob;
import com.mivatia.mob.gaskid.RendergaskidMob;
import com.mivatia.mob.gaskid.gaskid;
import com.mivatia.mob.gohan_beast.Entitygohan_beastMob;
import com.mivatia.mob.gohan_beast.Rendergohan_beastMob;
import com.mivatia.mob.gohan_beast.gohan_beast;
import com.mivatia.mob.hirudegarn_form1.Entityhirudegarn_form1Mob;
import com.mivatia.mob.hirudegarn_form1.Renderhirudegarn_form1Mob;
import com.mivatia.mob.hirudegarn_form1.hirudegarn_form1;
import com.mivatia.mob.hirudegarn_form2.Entityhirudegarn_form2Mob;
import com.mivatia.mob.hirudegarn_form2.Renderhirudegarn_form2Mob;
import com.mivatia.mob.hirudegarn_form2.hirudegarn_form2;
import com.mivatia.mob.hirudegarn_leg.Entityhirudegarn_legMob;
import com.mivatia.mob.hirudegarn_leg.Renderhirudegarn_legMob;
import com.mivatia.mob.hirudegarn_leg.hirudegarn_leg;
import com.mivatia.mob.namekShip.EntitynamekShipMob;
import com.mivatia.mob.namekShip.RendernamekShipMob;
import com.mivatia.mob.namekShip.namekShip;
import com.mivatia.mob.naveBulma.EntitynaveBulmaMob;
import com.mivatia.mob.naveBulma.RendernaveBulmaMob;
import com.mivatia.mob.naveBulma.naveBulma;
import com.mivatia.mob.orangepiccolo.EntityorangepiccoloMob;
import com.mivatia.mob.orangepiccolo.RenderorangepiccoloMob;
import com.mivatia.mob.orangepiccolo.orangepiccolo;
import com.mivatia.mob.piranha.EntitypiranhaMob;
import com.mivatia.mob.piranha.RenderpiranhaMob;
import com.mivatia.mob.piranha.piranha;
import com.mivatia.mob.ptero.EntitypteroMob;
import com.mivatia.mob.ptero.RenderpteroMob;
import com.mivatia.mob.ptero.ptero;
import com.mivatia.mob.renault.EntityrenaultMob;
import com.mivatia.mob.renault.RenderrenaultMob;
import com.mivatia.mob.renault.renault;
import com.mivatia.mob.timeMachine.EntitytimeMachineMob;
import com.mivatia.mob.timeMachine.RendertimeMachineMob;
import com.mivatia.mob.timeMachine.timeMachine;
import com.mivatia.montaria.MontariaCliente;
import com.mivatia.nuvem.NuvemCliente;

import cpw.mods.fml.client.registry.RenderingRegistry;

import java.util.List;

import net.minecraft.item.Item;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;

/**
 * Overrides three ServerProxy hooks with client-only behaviour and keeps no per-instance state;
 * the only field is the static flag below.
 */
public class ClientProxy extends ServerProxy
{
	/**
	 * Static, so one value is shared by every ClientProxy instance. It stays false until the first
	 * registerRenderThings call enters the guarded block, and stays true for the rest of the run.
	 */
	private static boolean handlersRegistrados = false;
	
	
	/**
	 * Registers one item renderer for each entry of regItems.getAllItems, creating a new
	 * CrowItemRenderer for each item instead of sharing one.
	 */
	@Override
	public void registerRenders()
	{
		// The list is fetched once and indexed below. An empty list registers nothing, and the
		// names handed to the renderers follow this list's order.
		List<Item> items = regItems.getAllItems();
		
		// The loop index doubles as the name suffix: the first item gets a renderer named
		// crowItem0 and the third gets crowItem2. Inserting an item earlier in the list therefore
		// shifts the name of every item after it.
		for (int i = 0; i < items.size(); i++)
			MinecraftForgeClient.registerItemRenderer(items.get(i), new CrowItemRenderer("crowItem" + i));
	}
	
	/**
	 * Client setup in two stages. First comes a one-shot block for event-bus and helper
	 * registration. Then come the entity-to-renderer bindings, which are rebuilt and registered
	 * again each time this method is called.
	 */
	@Override
	public void registerRenderThings()
	{
		//***********************************
		// Handlers do Forge (registrados apenas uma vez)

		if (!handlersRegistrados)
		{
			// The flag is set before any of the registrations below. If one of them throws, later
			// calls still skip this whole block, and nothing in it is retried.
			handlersRegistrados = true;
			
			// Created inside the guard, so the code here makes only one BastaoRender instance for
			// the whole run.
			BastaoRender bastao = new BastaoRender();
			// Subscribing the object to the Forge event bus lets its event handlers receive
			// events. Because of the flag, this call is made once per run.
			MinecraftForge.EVENT_BUS.register(bastao);
			// The same object is also the item renderer for regItems.bastaoMagico. Any state it
			// keeps is therefore shared between its event handling and its item drawing.
			MinecraftForgeClient.registerItemRenderer(regItems.bastaoMagico, bastao);
			
			// NuvemCliente and MontariaCliente perform their own client registration. Inside the
			// guard, each is called once per run however often registerRenderThings is invoked.
			NuvemCliente.registrar();
			MontariaCliente.registrar();
		}
		//***********************************

		//// Mobs

		RenderingRegistry.registerEntityRenderingHandler(EntityOceanusShenronMob.class, new RenderOceanusShenronMob(new OceanusShenron(0.1f), 0.0f));
		// From here on nothing is guarded: every call builds a fresh model and renderer for each
		// entity class and registers it again. Most entries follow one shape: an entity class
		// bound to its Render class, which wraps a new model built with 0.1f, with 0.0f as the
		// renderer's second argument. A new entity class needs its own line here, or this method
		// registers no renderer for it.
		RenderingRegistry.registerEntityRenderingHandler(EntityHazeMob.class, new RenderHazeMob(new Haze(0.1f), 0.0f));
		// Each model instance goes to exactly one renderer. No model object is shared between
		// entity classes, so one mob's model state cannot affect another's.
		RenderingRegistry.registerEntityRenderingHandler(EntityIceMob.class, new RenderIceMob(new Ice(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityNaturon1Mob.class, new RenderNaturon1Mob(new Naturon1(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityNaturon2Mob.class, new RenderNaturon2Mob(new Naturon2(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityNaturon3Mob.class, new RenderNaturon3Mob(new Naturon3(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityNuovaMob.class, new RenderNuovaMob(new Nuova(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityOceanusShenron2Mob.class, new RenderOceanusShenron2Mob(new OceanusShenron2(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityRage1Mob.class, new RenderRage1Mob(new Rage1(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityRage2Mob.class, new RenderRage2Mob(new Rage2(0.1f), 0.0f));
		// All 56 entries key on distinct entity classes. Their order does not change which
		// renderer a class gets; VegetaOozaru1 and VegetaOozaru2, for example, keep separate
		// renderers and models.
		RenderingRegistry.registerEntityRenderingHandler(EntityVegetaOozaru1Mob.class, new RenderVegetaOozaru1Mob(new VegetaOozaru1(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityVegetaOozaru2Mob.class, new RenderVegetaOozaru2Mob(new VegetaOozaru2(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityJanembaMob.class, new RenderJanembaMob(new Janemba(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitySuperJanembaMob.class, new RenderSuperJanembaMob(new SuperJanemba(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityQuadroMob.class, new RenderQuadroMob(new Quadro(0.1f), 0.0f));
		// The numbered entries such as OmegaShenron1 and OmegaShenron2 are independent classes
		// with their own model types, not variants sharing one renderer.
		RenderingRegistry.registerEntityRenderingHandler(EntityOmegaShenron1Mob.class, new RenderOmegaShenron1Mob(new OmegaShenron1(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityOmegaShenron2Mob.class, new RenderOmegaShenron2Mob(new OmegaShenron2(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityMoroVelhoMob.class, new RenderMoroVelhoMob(new MoroVelho(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityMoroRejuvMob.class, new RenderMoroRejuvMob(new MoroRejuv(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityMoroJovemMob.class, new RenderMoroJovemMob(new MoroJovem(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityMoroMantoMob.class, new RenderMoroMantoMob(new MoroManto(0.1f), 0.0f));
		// Last of the first run of model-backed mob entries; the three entries after it use a
		// different constructor shape.
		RenderingRegistry.registerEntityRenderingHandler(EntityImperfectCellMob.class, new RenderImperfectCellMob(new ImperfectCell(0.1f), 0.0f));
		// The three magn entities use no-argument renderers, so unlike the mob entries no model or
		// numeric argument is passed here.
		RenderingRegistry.registerEntityRenderingHandler(magn1Entity.class, new magn1Render());
		RenderingRegistry.registerEntityRenderingHandler(magn2Entity.class, new magn2Render());
		RenderingRegistry.registerEntityRenderingHandler(magn3Entity.class, new magn3Render());
		// EntitycellmaxMob and EntityCellMaxBoss are separate classes with separate model classes,
		// cellmax and ModelCellMaxBoss. Changing one entry does not affect the other.
		RenderingRegistry.registerEntityRenderingHandler(EntitycellmaxMob.class, new RendercellmaxMob(new cellmax(0.1f), 0.0f));
		// The boss entry follows the same argument pattern as the mobs, passing 0.1f to its model
		// and 0.0f to its renderer.
		RenderingRegistry.registerEntityRenderingHandler(EntityCellMaxBoss.class, new RenderCellMaxBoss(new ModelCellMaxBoss(0.1f), 0.0f));
		// EntityBolaRoxa is bound to the nested Invisivel class of RenderCellMaxBoss rather than
		// to a model-backed renderer. Apart from the magn entries, it is the only binding built
		// without a model.
		RenderingRegistry.registerEntityRenderingHandler(EntityBolaRoxa.class, new RenderCellMaxBoss.Invisivel());
		// The three hirudegarn entries each register their own entity class, model and renderer.
		RenderingRegistry.registerEntityRenderingHandler(Entityhirudegarn_legMob.class, new Renderhirudegarn_legMob(new hirudegarn_leg(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entityhirudegarn_form1Mob.class, new Renderhirudegarn_form1Mob(new hirudegarn_form1(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entityhirudegarn_form2Mob.class, new Renderhirudegarn_form2Mob(new hirudegarn_form2(0.1f), 0.0f));
		// The gas entries are spread across several lines rather than grouped, but each still maps
		// one distinct class to its own renderer.
		RenderingRegistry.registerEntityRenderingHandler(Entitygas_babyMob.class, new Rendergas_babyMob(new gas_baby(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitygaskidMob.class, new RendergaskidMob(new gaskid(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitycellquaseperfeitoMob.class, new RendercellquaseperfeitoMob(new cellquaseperfeito(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitycellbombaMob.class, new RendercellbombaMob(new cellbomba(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygas_adultMob.class, new Rendergas_adultMob(new gas_adult(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygas_chifreMob.class, new Rendergas_chifreMob(new gas_chifre(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygas_monstroMob.class, new Rendergas_monstroMob(new gas_monstro(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygas_velhoMob.class, new Rendergas_velhoMob(new gas_velho(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygas_zumbiMob.class, new Rendergas_zumbiMob(new gas_zumbi(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygohan_beastMob.class, new Rendergohan_beastMob(new gohan_beast(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygamma1Mob.class, new Rendergamma1Mob(new gamma1(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(Entitygamma2Mob.class, new Rendergamma2Mob(new gamma2(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityorangepiccoloMob.class, new RenderorangepiccoloMob(new orangepiccolo(0.1f), 0.0f));
		// The three Granola variants are distinct entity classes with distinct models, so each
		// needs its own line here.
		RenderingRegistry.registerEntityRenderingHandler(EntityGranolaMob.class, new RenderGranolaMob(new Granola(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityGranola_2Mob.class, new RenderGranola_2Mob(new Granola_2(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityGranola_hairedMob.class, new RenderGranola_hairedMob(new Granola_haired(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitypiranhaMob.class, new RenderpiranhaMob(new piranha(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitydinossauroMob.class, new RenderdinossauroMob(new dinossauro(0.1f), 0.0f));
		// The entries from here to the end, like those above, use the same 0.1f and 0.0f
		// arguments.
		RenderingRegistry.registerEntityRenderingHandler(EntityfreezaPodMob.class, new RenderfreezaPodMob(new freezaPod(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitynamekShipMob.class, new RendernamekShipMob(new namekShip(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntityrenaultMob.class, new RenderrenaultMob(new renault(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitycarroFazendaMob.class, new RendercarroFazendaMob(new carroFazenda(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitypteroMob.class, new RenderpteroMob(new ptero(0.1f), 0.0f));
		RenderingRegistry.registerEntityRenderingHandler(EntitytimeMachineMob.class, new RendertimeMachineMob(new timeMachine(0.1f), 0.0f));
		// Last binding. An entry appended after it runs outside the guard like the rest, so it is
		// rebuilt and registered again on each call.
		RenderingRegistry.registerEntityRenderingHandler(EntitynaveBulmaMob.class, new RendernaveBulmaMob(new naveBulma(0.1f), 0.0f));
	}
	
	/**
	 * Client implementation of the registrarMenuV hook. The work is done by MenuVCliente, which
	 * has no import and so belongs to this same package.
	 */
	@Override
	public void registrarMenuV()
	{
		// Runs on every invocation with no flag here, so any protection against repeat calls rests
		// with MenuVCliente.registrar.
		MenuVCliente.registrar();
	}
}
