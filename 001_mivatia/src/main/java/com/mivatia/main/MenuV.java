/*
 * Sets up the mod on both sides. preInit loads every config from the given directory, creates the
 * "CrowChannel" network channel and registers each message type under a fixed discriminator.
 * Client-to-server messages get their server handler directly. Server-to-client messages go
 * through regClientMsg: on the client it loads the handler class by name, and on a dedicated
 * server it only adds the discriminator to the channel codec by reflection, so the server can
 * still encode those messages without loading client handler classes. init registers event
 * handlers on the FML and Forge buses, and serverStarting registers commands, two of which read
 * the directory stored by preInit.
 */
package com.mivatia.main;

import com.mivatia.banco.BancoConfig;
import com.mivatia.banco.BancoServidor;
import com.mivatia.banco.CommandBancoAbrir;
import com.mivatia.banco.PacketBanco;
import com.mivatia.boss.CommandBoss;
import com.mivatia.chat.ChatBubbleMessage;
import com.mivatia.chat.ChatEventHandler;
import com.mivatia.command.CommandCosmeticosAdmin;
import com.mivatia.command.CommandCrowReload;
import com.mivatia.command.CommandCurrency;
import com.mivatia.command.CommandGamepass;
import com.mivatia.command.CommandGiveCosmetico;
import com.mivatia.command.CommandRevokeCosmetico;
import com.mivatia.command.CommandSetBg;
import com.mivatia.command.CommandSetCosmetico;
import com.mivatia.command.CommandShop;
import com.mivatia.command.CommandShopAdmin;
import com.mivatia.config.CrowClientConfig;
import com.mivatia.config.CrowGuiStatusConfig;
import com.mivatia.config.CrowStatLimits;
import com.mivatia.cosmetic.CosmeticConfigLoader;
import com.mivatia.cosmetic.CosmeticServerEventHandler;
import com.mivatia.events.StatLimitServerHandler;
import com.mivatia.gamepass.GamepassManager;
import com.mivatia.gamepass.GamepassServerHandler;
import com.mivatia.items.ItemCostas;
import com.mivatia.network.CommandAddModelParts;
import com.mivatia.network.CrowAuthLoginHandler;
import com.mivatia.network.CrowAuthServer;
import com.mivatia.network.ModelPartsMessage;
import com.mivatia.network.PacketAuthChallenge;
import com.mivatia.network.PacketAuthChallengeHandler;
import com.mivatia.network.PacketAuthGrant;
import com.mivatia.network.PacketAuthRequest;
import com.mivatia.network.PacketCosmeticosAdmin;
import com.mivatia.network.PacketGamepassClaim;
import com.mivatia.network.PacketGamepassClaimHandler;
import com.mivatia.network.PacketGamepassOpen;
import com.mivatia.network.PacketGamepassOpenHandler;
import com.mivatia.network.PacketGamepassSync;
import com.mivatia.network.PacketGuiStatusConfig;
import com.mivatia.network.PacketHelper;
import com.mivatia.network.PacketLojaAdminAction;
import com.mivatia.network.PacketLojaAdminActionHandler;
import com.mivatia.network.PacketLojaAdminEdit;
import com.mivatia.network.PacketLojaAdminList;
import com.mivatia.network.PacketRequestCosmetics;
import com.mivatia.network.PacketRequestCosmeticsHandler;
import com.mivatia.network.PacketRequestInitialSync;
import com.mivatia.network.PacketRequestInitialSyncHandler;
import com.mivatia.network.PacketRequestStatusSync;
import com.mivatia.network.PacketRequestStatusSyncHandler;
import com.mivatia.network.PacketSaveCosmetics;
import com.mivatia.network.PacketSaveCosmeticsHandler;
import com.mivatia.network.PacketShopBalance;
import com.mivatia.network.PacketShopBuy;
import com.mivatia.network.PacketShopBuyHandler;
import com.mivatia.network.PacketShopOpen;
import com.mivatia.network.PacketStatLimit;
import com.mivatia.network.PacketStatUpgrade;
import com.mivatia.network.PacketStatUpgradeHandler;
import com.mivatia.network.PacketSyncCosmeticConfig;
import com.mivatia.network.PacketSyncUnlocked;
import com.mivatia.network.ServerTickHandler;
import com.mivatia.phone.CommandPhone;
import com.mivatia.phone.HunterServidor;
import com.mivatia.phone.PacketPhone;
import com.mivatia.phone.PhoneConfig;
import com.mivatia.phone.PhoneServidor;
import com.mivatia.radar.CommandEsferas;
import com.mivatia.radar.EsferasConfig;
import com.mivatia.radar.PacketRadarSync;
import com.mivatia.radar.RadarServidor;
import com.mivatia.shop.PontosOnline;
import com.mivatia.shop.ShopRegistry;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Field;

import net.minecraftforge.common.MinecraftForge;

/** Bootstrap comum (cliente + servidor). Registra canais, handlers, comandos e managers. */
public final class MenuV {
    private MenuV() {
    }
    
    /** preInit: canais de rede, packets, discriminadores e configuração. */
    public static void preInit(File configDir) {
        // Stored before anything else because serverStarting later passes this same directory to
        // CommandCrowReload and CommandCosmeticosAdmin, so preInit has to run before the server
        // starts.
        mainRegistry.configDir = configDir;
        CrowClientConfig.load(configDir);
        CosmeticConfigLoader.load(configDir);
        CrowAuthServer.load(configDir);
        CrowStatLimits.load(configDir);
        CrowGuiStatusConfig.load(configDir);
        GamepassManager.load(configDir);
        ShopRegistry.getInstance().load(configDir);
        PontosOnline.load(configDir);
        EsferasConfig.load(configDir);
        PhoneConfig.load(configDir);
        BancoConfig.load(configDir);

        // Every registerMessage below needs this channel, so it is created after the configs load
        // and before any registration. Each discriminator from 0 to 31 except 1 is used exactly
        // once across both sides. Both sides register the same numbers, so a packet tagged 25
        // decodes as PacketPhone.Acao on either side.
        SimpleNetworkWrapper net = NetworkRegistry.INSTANCE.newSimpleChannel("CrowChannel");
        mainRegistry.network = net;
        PacketHelper.init(net);

        // --- packets client->server (handler no servidor) ---
        net.registerMessage(PacketSaveCosmeticsHandler.class, PacketSaveCosmetics.class, 2, Side.SERVER);
        // The number, not the call order, decides which class a packet maps to. That is why 15 can
        // be registered between 6 and 8 without shifting anything.
        net.registerMessage(PacketAuthChallengeHandler.class, PacketAuthChallenge.class, 4, Side.SERVER);
        net.registerMessage(PacketStatUpgradeHandler.class, PacketStatUpgrade.class, 6, Side.SERVER);
        net.registerMessage(PacketRequestStatusSyncHandler.class, PacketRequestStatusSync.class, 15, Side.SERVER);
        net.registerMessage(PacketGamepassClaimHandler.class, PacketGamepassClaim.class, 8, Side.SERVER);
        net.registerMessage(PacketGamepassOpenHandler.class, PacketGamepassOpen.class, 10, Side.SERVER);
        net.registerMessage(PacketShopBuyHandler.class, PacketShopBuy.class, 12, Side.SERVER);
        net.registerMessage(PacketLojaAdminActionHandler.class, PacketLojaAdminAction.class, 18, Side.SERVER);
        net.registerMessage(PacketRequestCosmeticsHandler.class, PacketRequestCosmetics.class, 20, Side.SERVER);
        net.registerMessage(PacketRequestInitialSyncHandler.class, PacketRequestInitialSync.class, 21, Side.SERVER);
        // Nested message classes carry their own nested Handler, so the handler is passed as
        // PacketPhone.Acao.Handler.
        net.registerMessage(PacketPhone.Acao.Handler.class, PacketPhone.Acao.class, 25, Side.SERVER);
        net.registerMessage(PacketBanco.Acao.Handler.class, PacketBanco.Acao.class, 27, Side.SERVER);
        net.registerMessage(PacketCosmeticosAdmin.Salvar.Handler.class, PacketCosmeticosAdmin.Salvar.class, 31, Side.SERVER);

        // --- packets server->client (handler no cliente; no servidor so o discriminador, via reflexão) ---
        regClientMsg(net, "com.mivatia.network.ModelPartsMessageHandler$ClientHandler", ModelPartsMessage.class, 0);
        // Handler names are plain strings so this class never references client handler types
        // directly. They are resolved only when regClientMsg runs on the client side.
        regClientMsg(net, "com.mivatia.network.PacketSyncUnlockedHandler", PacketSyncUnlocked.class, 3);
        regClientMsg(net, "com.mivatia.network.PacketAuthGrantHandler", PacketAuthGrant.class, 5);
        regClientMsg(net, "com.mivatia.network.PacketStatLimitHandler", PacketStatLimit.class, 7);
        regClientMsg(net, "com.mivatia.network.PacketGamepassSyncHandler", PacketGamepassSync.class, 9);
        regClientMsg(net, "com.mivatia.network.PacketShopOpenHandler", PacketShopOpen.class, 11);
        regClientMsg(net, "com.mivatia.network.PacketShopBalanceHandler", PacketShopBalance.class, 13);
        regClientMsg(net, "com.mivatia.network.PacketGuiStatusConfigHandler", PacketGuiStatusConfig.class, 14);
        regClientMsg(net, "com.mivatia.network.PacketLojaAdminListHandler", PacketLojaAdminList.class, 16);
        regClientMsg(net, "com.mivatia.network.PacketLojaAdminEditHandler", PacketLojaAdminEdit.class, 17);
        regClientMsg(net, "com.mivatia.network.PacketSyncCosmeticConfigHandler", PacketSyncCosmeticConfig.class, 19);
        regClientMsg(net, "com.mivatia.network.PacketAuthRequestHandler", PacketAuthRequest.class, 22);
        // Nested handlers must be written in binary form with "$" (PacketRadarSync$Handler),
        // because that is the form Class.forName resolves.
        regClientMsg(net, "com.mivatia.radar.PacketRadarSync$Handler", PacketRadarSync.class, 23);
        regClientMsg(net, "com.mivatia.phone.PacketPhone$Dados$Handler", PacketPhone.Dados.class, 24);
        regClientMsg(net, "com.mivatia.banco.PacketBanco$Dados$Handler", PacketBanco.Dados.class, 26);
        regClientMsg(net, "com.mivatia.items.ItemCostas$Pacote$Handler", ItemCostas.Pacote.class, 28);
        regClientMsg(net, "com.mivatia.chat.ChatBubbleMessage$Handler", ChatBubbleMessage.class, 29);
        regClientMsg(net, "com.mivatia.network.PacketCosmeticosAdmin$Abrir$Handler", PacketCosmeticosAdmin.Abrir.class, 30);
    }
    
    /** init: registra event handlers no EVENT_BUS e no barramento do FML. */
    public static void init() {
        FMLCommonHandler.instance().bus().register(new CosmeticServerEventHandler());
        FMLCommonHandler.instance().bus().register(new StatLimitServerHandler());
        FMLCommonHandler.instance().bus().register(new CrowAuthLoginHandler());
        // A single GamepassServerHandler instance is registered on both the Forge EVENT_BUS and
        // the FML bus, so both streams of events reach the same object and share its state.
        GamepassServerHandler gamepass = new GamepassServerHandler();
        MinecraftForge.EVENT_BUS.register(gamepass);
        FMLCommonHandler.instance().bus().register(gamepass);
        FMLCommonHandler.instance().bus().register(new ServerTickHandler());
        PontosOnline.registrar();
        RadarServidor.registrar();
        PhoneServidor.registrar();
        HunterServidor.registrar();
        BancoServidor.registrar();
        // ItemCostas.Servidor listens on the FML bus, while ChatEventHandler below uses the Forge
        // EVENT_BUS.
        FMLCommonHandler.instance().bus().register(new ItemCostas.Servidor());
        MinecraftForge.EVENT_BUS.register(new ChatEventHandler());
    }
    
    /**
     * Registers the server commands when the server starts. The two commands that take
     * mainRegistry.configDir receive whatever preInit stored there.
     */
    public static void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandAddModelParts());
        event.registerServerCommand(new CommandBoss());
        event.registerServerCommand(new CommandGiveCosmetico());
        event.registerServerCommand(new CommandRevokeCosmetico());
        event.registerServerCommand(new CommandSetCosmetico());
        event.registerServerCommand(new CommandSetBg());
        event.registerServerCommand(new CommandCrowReload(mainRegistry.configDir));
        event.registerServerCommand(new CommandCosmeticosAdmin(mainRegistry.configDir));
        event.registerServerCommand(new CommandGamepass());
        event.registerServerCommand(new CommandShop());
        event.registerServerCommand(new CommandShopAdmin());
        event.registerServerCommand(new CommandCurrency());
        event.registerServerCommand(new CommandEsferas());
        event.registerServerCommand(new CommandPhone());
        event.registerServerCommand(new CommandBancoAbrir());
    }
    
    /** registra um packet server->client: no cliente com o handler (por nome), no servidor so o discriminador. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void regClientMsg(SimpleNetworkWrapper channel, String clientHandlerName, Class messageType, int disc) {
        // A missing handler class becomes a RuntimeException, which stops startup instead of
        // leaving a message with no handler.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            Class clientHandler;
            try {
                clientHandler = Class.forName(clientHandlerName);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("[Crow] Handler client nao encontrado: " + clientHandlerName, e);
            }
            channel.registerMessage(clientHandler, messageType, disc, Side.CLIENT);
        } else {
            // A dedicated server takes this path for every server-to-client message, and no
            // handler class is ever loaded.
            addServerDiscriminator(channel, messageType, disc);
        }
    }
    
    /** adiciona o discriminador ao codec do canal sem registrar handler (acha o codec por reflexão). */
    private static void addServerDiscriminator(SimpleNetworkWrapper channel, Class<?> messageType, int disc) {
        // Finds the channel's codec object and calls its addDiscriminator(int, Class) by
        // reflection, because registering without a handler is not done through registerMessage
        // here. It first looks for a field named packetCodec. If that field does not exist, it
        // scans the declared fields and takes the first non-null value whose class has such a
        // method. Any failure along the way, such as a missing codec, a refused access or a
        // throwing invocation, is rethrown as one RuntimeException naming the message type.
        try {
            Object codec = null;
            try {
                // getDeclaredField sees only fields declared on SimpleNetworkWrapper itself, which
                // is where the codec is looked for.
                Field f = SimpleNetworkWrapper.class.getDeclaredField("packetCodec");
                f.setAccessible(true);
                codec = f.get(channel);
            } catch (NoSuchFieldException semNome) {
                // This fallback applies only when the field name differs. It takes the first
                // field, in declaration order, that passes temAddDiscriminator.
                for (Field f : SimpleNetworkWrapper.class.getDeclaredFields()) {
                    f.setAccessible(true);
                    Object v = f.get(channel);
                    if (v != null && temAddDiscriminator(v.getClass())) {
                        codec = v;
                        break;
                    }
                }
            }
            // Reached when neither lookup found a codec. The outer catch wraps this exception
            // together with the message type.
            if (codec == null) throw new IllegalStateException("codec do canal nao encontrado");
            // getMethod finds public methods, including inherited ones. The call passes arguments
            // in the order (discriminator, class), for example (23, PacketRadarSync.class).
            codec.getClass().getMethod("addDiscriminator", int.class, Class.class)
                 .invoke(codec, disc, messageType);
        } catch (Exception e) {
            throw new RuntimeException("[Crow] Falha ao registrar discriminador no servidor: " + messageType, e);
        }
    }
    
    /**
     * Returns true when the class or one of its supertypes has a public addDiscriminator(int,
     * Class). Non-public methods are not seen by getMethod, so they count as absent.
     */
    private static boolean temAddDiscriminator(Class<?> c) {
        try {
            c.getMethod("addDiscriminator", int.class, Class.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
