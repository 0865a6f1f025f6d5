/*
 * Entry point that Forge Mod Loader drives through three lifecycle events for the mod with id
 * "crow". PreLoad gives the configuration directory to MenuV. It then registers items, a
 * BastaoEventos listener, the NuvemServidor and MontariaServidor hooks, the three magn spawn
 * setups, BossRegistro and every listed entity class, and finally calls the proxy's render hooks.
 * load runs MenuV.init and the proxy's menu and render setup, and serverStarting registers two
 * commands and passes the event to MenuV. The handlers share only the static fields, of which
 * proxy is the one they use; FML fills it before any handler runs.
 */
package com.mivatia.main;

import com.mivatia.boss.BossRegistro;
import com.mivatia.command.crowjutsu;
import com.mivatia.items.BastaoEventos;
import com.mivatia.items.regItems;
import com.mivatia.jutsu.magn1Spawn;
import com.mivatia.jutsu.magn2Spawn;
import com.mivatia.jutsu.magn3Spawn;
import com.mivatia.mob.Granola.EntityGranola;
import com.mivatia.mob.Granola_2.EntityGranola_2;
import com.mivatia.mob.Granola_haired.EntityGranola_haired;
import com.mivatia.mob.Haze.EntityHaze;
import com.mivatia.mob.Ice.EntityIce;
import com.mivatia.mob.ImperfectCell.EntityImperfectCell;
import com.mivatia.mob.Janemba.EntityJanemba;
import com.mivatia.mob.MoroJovem.EntityMoroJovem;
import com.mivatia.mob.MoroManto.EntityMoroManto;
import com.mivatia.mob.MoroRejuv.EntityMoroRejuv;
import com.mivatia.mob.MoroVelho.EntityMoroVelho;
import com.mivatia.mob.Naturon1.EntityNaturon1;
import com.mivatia.mob.Naturon2.EntityNaturon2;
import com.mivatia.mob.Naturon3.EntityNaturon3;
import com.mivatia.mob.Nuova.EntityNuova;
import com.mivatia.mob.OceanusShenron.EntityOceanusShenron;
import com.mivatia.mob.OceanusShenron2.EntityOceanusShenron2;
import com.mivatia.mob.OmegaShenron1.EntityOmegaShenron1;
import com.mivatia.mob.OmegaShenron2.EntityOmegaShenron2;
import com.mivatia.mob.Quadro.EntityQuadro;
import com.mivatia.mob.Rage1.EntityRage1;
import com.mivatia.mob.Rage2.EntityRage2;
import com.mivatia.mob.SuperJanemba.EntitySuperJanemba;
import com.mivatia.mob.VegetaOozaru1.EntityVegetaOozaru1;
import com.mivatia.mob.VegetaOozaru2.EntityVegetaOozaru2;
import com.mivatia.mob.carroFazenda.EntitycarroFazenda;
import com.mivatia.mob.cellbomba.Entitycellbomba;
import com.mivatia.mob.cellmax.Entitycellmax;
import com.mivatia.mob.cellquaseperfeito.Entitycellquaseperfeito;
import com.mivatia.mob.dinossauro.Entitydinossauro;
import com.mivatia.mob.freezaPod.EntityfreezaPod;
import com.mivatia.mob.gamma1.Entitygamma1;
import com.mivatia.mob.gamma2.Entitygamma2;
import com.mivatia.mob.gas_adult.Entitygas_adult;
import com.mivatia.mob.gas_baby.Entitygas_baby;
import com.mivatia.mob.gas_chifre.Entitygas_chifre;
import com.mivatia.mob.gas_monstro.Entitygas_monstro;
import com.mivatia.mob.gas_velho.Entitygas_velho;
import com.mivatia.mob.gas_zumbi.Entitygas_zumbi;
import com.mivatia.mob.gaskid.Entitygaskid;
import com.mivatia.mob.gohan_beast.Entitygohan_beast;
import com.mivatia.mob.hirudegarn_form1.Entityhirudegarn_form1;
import com.mivatia.mob.hirudegarn_form2.Entityhirudegarn_form2;
import com.mivatia.mob.hirudegarn_leg.Entityhirudegarn_leg;
import com.mivatia.mob.namekShip.EntitynamekShip;
import com.mivatia.mob.naveBulma.EntitynaveBulma;
import com.mivatia.mob.orangepiccolo.Entityorangepiccolo;
import com.mivatia.mob.piranha.Entitypiranha;
import com.mivatia.mob.ptero.Entityptero;
import com.mivatia.mob.renault.Entityrenault;
import com.mivatia.mob.timeMachine.EntitytimeMachine;
import com.mivatia.montaria.CommandMontaria;
import com.mivatia.montaria.MontariaServidor;
import com.mivatia.nuvem.NuvemServidor;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.io.File;

import net.minecraftforge.common.MinecraftForge;

@Mod(modid = "crow", name = "Crow's Models Mod", version = "1.24")
public class mainRegistry {

	/**
	 * FML creates the clientSide class on a client and the serverSide class on a dedicated server.
	 * Because the field is typed ServerProxy, ClientProxy has to be a subtype of ServerProxy or
	 * the injection fails.
	 */
	@SidedProxy(clientSide = "com.mivatia.main.ClientProxy", serverSide = "com.mivatia.main.ServerProxy")
	public static ServerProxy proxy;
	
	@Mod.Metadata
	public static ModMetadata meta;
	
	@Mod.Instance("crow")
	public static mainRegistry modInstance;
	
	public static SimpleNetworkWrapper network;
	public static File configDir;
	
	/**
	 * FML calls this after PreLoad, so every item and entity registered there already exists when
	 * MenuV.init and the proxy run.
	 */
	@Mod.EventHandler
	public void load(FMLInitializationEvent event){

		MenuV.init();
		proxy.registrarMenuV();
		proxy.registerRenders();
		proxy.registerRenderThings();

	}
	@Mod.EventHandler
	public void PreLoad(FMLPreInitializationEvent PreEvent) {
		//MY CONFIG FILE (Menu V)
		MenuV.preInit(PreEvent.getModConfigurationDirectory());
		//MAIN ITEM REGISTRY
		regItems.mainRegistry();
		// It is registered during pre-initialization, so the listener is on the Forge bus before
		// any world is loaded.
		MinecraftForge.EVENT_BUS.register(new BastaoEventos());
		//MAGIC

		NuvemServidor.registrar();
		MontariaServidor.registrar();

		magn1Spawn.mainRegistry();
		magn2Spawn.mainRegistry();
		magn3Spawn.mainRegistry();

		BossRegistro.registrar();

		//BOSSES AND MINIONS
		EntityOceanusShenron.mainRegistry();
		EntityHaze.mainRegistry();
		EntityIce.mainRegistry();
		EntityNaturon1.mainRegistry();
		EntityNaturon2.mainRegistry();
		EntityNaturon3.mainRegistry();
		EntityNuova.mainRegistry();
		EntityOceanusShenron2.mainRegistry();
		EntityRage1.mainRegistry();
		EntityRage2.mainRegistry();
		EntityVegetaOozaru1.mainRegistry();
		EntityVegetaOozaru2.mainRegistry();
		EntityJanemba.mainRegistry();
		EntitySuperJanemba.mainRegistry();
		EntityQuadro.mainRegistry();
		EntityOmegaShenron1.mainRegistry();
		EntityOmegaShenron2.mainRegistry();
		EntityMoroVelho.mainRegistry();
		EntityMoroRejuv.mainRegistry();
		EntityMoroJovem.mainRegistry();
		EntityMoroManto.mainRegistry();
		EntityImperfectCell.mainRegistry();
		Entitycellmax.mainRegistry();
		// Hirudegarn
		Entityhirudegarn_leg.mainRegistry();
		Entityhirudegarn_form1.mainRegistry();
		Entityhirudegarn_form2.mainRegistry();
		// Gas + Células
		Entitygas_baby.mainRegistry();
		Entitygaskid.mainRegistry();
		Entitycellquaseperfeito.mainRegistry();
		Entitycellbomba.mainRegistry();
		Entitygas_adult.mainRegistry();
		Entitygas_chifre.mainRegistry();
		Entitygas_monstro.mainRegistry();
		Entitygas_velho.mainRegistry();
		Entitygas_zumbi.mainRegistry();
		Entitygohan_beast.mainRegistry();
		Entitygamma1.mainRegistry();
		Entitygamma2.mainRegistry();
		Entityorangepiccolo.mainRegistry();
		EntityGranola.mainRegistry();
		EntityGranola_2.mainRegistry();
		EntityGranola_haired.mainRegistry();
		// Animais
		Entitypiranha.mainRegistry();
		Entitydinossauro.mainRegistry();
		// Veiculos
		EntityfreezaPod.mainRegistry();
		EntitynamekShip.mainRegistry();
		Entityrenault.mainRegistry();
		EntitycarroFazenda.mainRegistry();
		Entityptero.mainRegistry();
		// Máquina do Tempo
		EntitytimeMachine.mainRegistry();
		// Nave Bulma
		EntitynaveBulma.mainRegistry();
		
		// registerRenders is also called from load and serverStarting, and registerRenderThings
		// from load, so whatever the proxy does in these calls must cope with running more than
		// once.
		proxy.registerRenders();
		proxy.registerRenderThings();
	}
	/**
	 * FML fires this each time a server starts, including every single-player world opened in one
	 * client session, so both commands are registered again on each new server.
	 */
	@Mod.EventHandler
	public void serverStarting(FMLServerStartingEvent event){
		
		proxy.registerRenders();
		event.registerServerCommand(new crowjutsu());

		MenuV.serverStarting(event);
		// Montarias
		event.registerServerCommand(new CommandMontaria());
	}
	
}
