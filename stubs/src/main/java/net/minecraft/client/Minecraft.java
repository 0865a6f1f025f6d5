// Stand-in for Minecraft 1.7.10's net.minecraft.client.Minecraft: only the members the mods call.
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;

/** The client: player, world, screen, font, textures and resources. The display is 854x480 unless the start says otherwise. */
public class Minecraft {
    private static Minecraft instance;

    /** displayWidth */
    public int field_71443_c = 854;
    /** displayHeight */
    public int field_71440_d = 480;
    /** playerController */
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    /** theWorld (set by the start) */
    public WorldClient field_71441_e;
    /** thePlayer (set by the start) */
    public EntityClientPlayerMP field_71439_g;
    /** renderViewEntity */
    public EntityLivingBase field_71451_h;
    /** entityRenderer */
    public EntityRenderer field_71460_t = new EntityRenderer();
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** fontRenderer */
    public FontRenderer field_71466_p = new FontRenderer();
    /** gameSettings */
    public GameSettings field_71474_y = new GameSettings();
    /** objectMouseOver */
    public MovingObjectPosition field_71476_x;
    /** mcDataDir */
    public final File field_71412_D;
    /** defaultResourcePacks: read before the classpath, the last added first */
    private final List<IResourcePack> field_110449_ao = new ArrayList<IResourcePack>();
    private final IResourceManager resourceManager = new SimpleReloadableResourceManager(field_110449_ao);
    /** renderEngine */
    public TextureManager field_71446_o = new TextureManager(resourceManager);
    private final SoundHandler soundHandler = new SoundHandler();

    public Minecraft(File gameDir) {
        field_71412_D = gameDir;
        instance = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * displayGuiScreen: closes the current screen (onGuiClosed), prints "[screen] <class>" (or null),
     * then sets the new one up at the scaled size and calls its initGui.
     */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) old.func_146281_b();
        System.out.println("[screen] " + (screen == null ? "null" : screen.getClass().getName()));
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** isSingleplayer */
    public boolean func_71356_B() {
        return true;
    }

    /** addScheduledTask: runs the task at once */
    public void func_152344_a(Runnable task) {
        task.run();
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /** getResourceManager */
    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /** refreshResources: resources are read when asked for, so nothing to do */
    public void func_110436_a() {}

    /** getSoundHandler */
    public SoundHandler func_147118_V() {
        return soundHandler;
    }
}
