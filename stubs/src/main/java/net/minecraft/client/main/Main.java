// Stand-in for Minecraft 1.7.10's net.minecraft.client.main.Main: only the members the mods call.
package net.minecraft.client.main;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The stand-in's start: single player with the mods named on the command line.
 * {@code main}: [--gameDir DIR] [--width W] [--height H] modClass...; then each stdin line is the player's
 * command ("/...") or chat, followed by 20 ticks. Tests call {@link #start(File, String...)} and drive the
 * returned {@link Game}.
 */
public class Main {
    /**
     * Unlike the game's own Main, which parses its options with joptsimple and runs the windowed
     * client loop, this one takes mod class names as bare arguments and turns each line of
     * standard input into player input until input ends.
     */
    public static void main(String[] args) throws IOException {
        File gameDir = new File("run");
        List<String> startArgs = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir") && i + 1 < args.length) gameDir = new File(args[++i]);
            else startArgs.add(args[i]);
        }
        Game game = start(gameDir, startArgs.toArray(new String[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) game.runLine(line);
        game.stop();
        System.exit(0);
    }

    /**
     * Boots server, client (a display of 854x480 unless --width/--height say otherwise) and the mods named,
     * logs in the player "Player" (an op); returns the running game.
     */
    public static Game start(File gameDir, String... args) {
        File configDir = new File(gameDir, "config");
        configDir.mkdirs();
        MinecraftServer server = new MinecraftServer(gameDir);
        Minecraft mc = new Minecraft(gameDir);
        // Mods come only from the class names given on the command line, while FML finds every
        // @Mod class in the mods folder and on the classpath.
        Loader.clearLoadedMods();
        List<Object> mods = new ArrayList<Object>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--width")) mc.field_71443_c = Integer.parseInt(args[++i]);
            else if (args[i].equals("--height")) mc.field_71440_d = Integer.parseInt(args[++i]);
            else mods.add(loadMod(args[i]));
        }
        // Only these three lifecycle events are posted, so handlers for FML's construction,
        // post-initialization, load-complete, server-about-to-start and server-started events
        // never run.
        lifecycle(mods, new FMLPreInitializationEvent(configDir));
        lifecycle(mods, new FMLInitializationEvent());
        lifecycle(mods, new FMLServerStartingEvent(server));

        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(server, world, "Player");
        player.func_70107_b(0.0D, 64.0D, 0.0D); // on the flat ground
        server.func_71203_ab().func_152605_a(player.func_146103_bH());
        server.func_71203_ab().field_72404_b.add(player);
        world.func_72838_d(player);
        WorldClient worldClient = new WorldClient(world);
        mc.field_71441_e = worldClient;
        mc.field_71439_g = new EntityClientPlayerMP(mc, worldClient, "Player");
        mc.field_71439_g.func_145769_d(player.func_145782_y()); // the client knows its player by the server's entity id
        mc.field_71451_h = mc.field_71439_g;
        Game game = new Game(server, world, player, mc);
        game.syncClientPlayer();
        SimpleNetworkWrapper.flushPending();
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        return game;
    }

    /** Creates the mod and fills its static @Mod.Instance, @Mod.Metadata and @SidedProxy (client side) fields. */
    private static Object loadMod(String className) {
        try {
            Class<?> c = Class.forName(className);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) throw new IllegalArgumentException(className + " has no @Mod");
            Loader.addLoadedMod(mod.modid());
            Loader.setCurrentModId(mod.modid());
            Object instance = newInstance(c);
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                // An @Mod.Instance that names another mod leaves the field unset, while FML fills
                // it with that mod's instance.
                if (inst != null && (inst.value().isEmpty() || inst.value().equals(mod.modid()))) f.set(null, instance);
                if (f.isAnnotationPresent(Mod.Metadata.class)) {
                    ModMetadata meta = new ModMetadata();
                    meta.modId = mod.modid();
                    meta.name = mod.name();
                    meta.version = mod.version();
                    f.set(null, meta);
                }
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null) f.set(null, newInstance(Class.forName(proxy.clientSide())));
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Loading mod " + className + " failed", e);
        } finally {
            Loader.setCurrentModId(null);
        }
    }

    /** Calls every mod's @Mod.EventHandler methods that take this event's type. */
    private static void lifecycle(List<Object> mods, Object event) {
        for (Object mod : mods) {
            Loader.setCurrentModId(mod.getClass().getAnnotation(Mod.class).modid());
            try {
                for (Method m : mod.getClass().getDeclaredMethods()) {
                    Class<?>[] params = m.getParameterTypes();
                    if (!m.isAnnotationPresent(Mod.EventHandler.class) || params.length != 1 || params[0] != event.getClass()) continue;
                    m.setAccessible(true);
                    m.invoke(mod, event);
                }
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } finally {
                Loader.setCurrentModId(null);
            }
        }
    }

    private static Object newInstance(Class<?> c) throws ReflectiveOperationException {
        Constructor<?> ctor = c.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }

    /** The running single-player game. */
    public static class Game {
        public final MinecraftServer server;
        public final WorldServer world;
        public final EntityPlayerMP player;
        public final Minecraft mc;

        Game(MinecraftServer server, WorldServer world, EntityPlayerMP player, Minecraft mc) {
            this.server = server;
            this.world = world;
            this.player = player;
            this.mc = mc;
        }

        /** One game tick: input, then client/server/player tick events around the world tick; then one frame. */
        public void tick() {
            EventBus fml = FMLCommonHandler.instance().bus();
            SimpleNetworkWrapper.holdForClient(true);
            try {
                input(fml);
            } finally {
                SimpleNetworkWrapper.holdForClient(false);
            }
            SimpleNetworkWrapper.flushPending();
            riderKeys();
            fml.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            fml.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            world.tickEntities();
            // Both phases follow each other with no player update between them, and only server
            // players get them; the game posts the two phases around each player's own update, on
            // the client player too.
            for (EntityPlayerMP p : players()) {
                fml.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                fml.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
            fml.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            fml.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            syncClientPlayer();
            // The game renders frames apart from its 20 ticks a second, with a partial tick
            // between 0 and 1, while here each tick renders exactly one frame with a partial tick
            // of 1.0.
            fml.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1.0F));
            mc.field_71460_t.func_78480_b(1.0F);
            fml.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 1.0F));
        }

        public void ticks(int n) {
            for (int i = 0; i < n; i++) tick();
        }

        /** An open screen takes the queued input and is updated; else mouse and keys reach the bindings and handlers. */
        private void input(EventBus fml) {
            GuiScreen screen = mc.field_71462_r;
            if (screen != null) {
                screen.func_146269_k();
                if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
                return;
            }
            while (Mouse.next()) {
                if (!MinecraftForge.EVENT_BUS.post(new MouseEvent()) && Mouse.getEventButton() >= 0) {
                    KeyBinding.setKeyState(Mouse.getEventButton() - 100, Mouse.getEventButtonState());
                    // A right mouse press always counts as a use in the air, while the game goes
                    // by the use key binding and by what the crosshair hits: an entity, a block or
                    // air.
                    if (Mouse.getEventButton() == 1 && Mouse.getEventButtonState()) useItem();
                    else if (Mouse.getEventButton() == 1) player.func_71034_by();
                }
            }
            while (Keyboard.next()) {
                KeyBinding.setKeyState(Keyboard.getEventKey(), Keyboard.getEventKeyState());
                fml.post(new InputEvent.KeyInputEvent());
            }
        }

        /** The use key: PlayerInteractEvent in the air, then (unless cancelled) the held item's right click. */
        private void useItem() {
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player, PlayerInteractEvent.Action.RIGHT_CLICK_AIR, 0, 0, 0, -1, world))) return;
            ItemStack held = player.func_70694_bm();
            if (held == null) return;
            ItemStack result = held.func_77973_b().func_77659_a(held, world, player);
            if (result != held) player.func_70062_b(0, result == null || result.field_77994_a <= 0 ? null : result);
        }

        /** While the client player rides, its movement keys reach the server player, as the game's input packet does. */
        private void riderKeys() {
            if (mc.field_71439_g.field_70154_o == null) return;
            GameSettings keys = mc.field_71474_y;
            float forward = (down(keys.field_74351_w) ? 1.0F : 0.0F) - (down(keys.field_74368_y) ? 1.0F : 0.0F);
            float strafe = (down(keys.field_74370_x) ? 1.0F : 0.0F) - (down(keys.field_74366_z) ? 1.0F : 0.0F);
            player.func_110430_a(strafe, forward, down(keys.field_74314_A));
            player.func_70031_b(down(keys.field_151444_V));
        }

        private boolean down(KeyBinding key) {
            return mc.field_71462_r == null && Keyboard.isKeyDown(key.func_151463_i());
        }

        /** A "/command" or a chat line from the player, then 20 ticks. */
        public void runLine(String line) {
            if (line.startsWith("/")) {
                server.func_71187_D().func_71556_a(player, line);
            } else {
                ServerChatEvent event = new ServerChatEvent(player, line,
                        new ChatComponentText("<" + player.func_70005_c_() + "> " + line));
                if (!MinecraftForge.EVENT_BUS.post(event)) {
                    for (EntityPlayerMP p : players()) p.func_145747_a(event.component);
                }
            }
            ticks(20);
        }

        /** The player logs out and the client disconnects. */
        public void stop() {
            FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
            FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
            System.out.println("[stop]");
        }

        @SuppressWarnings("unchecked")
        private List<EntityPlayerMP> players() {
            return new ArrayList<EntityPlayerMP>((List<EntityPlayerMP>) server.func_71203_ab().field_72404_b);
        }

        /** The client player follows the server player (position, dimension, what it rides, inventory and held slot). */
        void syncClientPlayer() {
            EntityClientPlayerMP c = mc.field_71439_g;
            c.field_70169_q = c.field_70165_t;
            c.field_70167_r = c.field_70163_u;
            c.field_70166_s = c.field_70161_v;
            c.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
            c.field_71093_bK = player.field_71093_bK;
            c.field_70154_o = player.field_70154_o;
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                c.field_71071_by.func_70299_a(i, stack == null ? null : stack.func_77946_l());
            }
            c.field_71071_by.field_70461_c = player.field_71071_by.field_70461_c;
        }
    }
}
