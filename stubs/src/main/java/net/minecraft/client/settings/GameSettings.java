// Stand-in for Minecraft 1.7.10's net.minecraft.client.settings.GameSettings: only the members the mods call.
package net.minecraft.client.settings;

public class GameSettings {
    /** keyBindForward (W) */
    public KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement");
    /** keyBindLeft (A) */
    public KeyBinding field_74370_x = new KeyBinding("key.left", 30, "key.categories.movement");
    /** keyBindBack (S) */
    public KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement");
    /** keyBindRight (D) */
    public KeyBinding field_74366_z = new KeyBinding("key.right", 32, "key.categories.movement");
    /** keyBindJump (space) */
    public KeyBinding field_74314_A = new KeyBinding("key.jump", 57, "key.categories.movement");
    /** keyBindSprint (left control) */
    public KeyBinding field_151444_V = new KeyBinding("key.sprint", 29, "key.categories.movement");
    /** thirdPersonView: 0 first person */
    public int field_74320_O;
    /** showDebugInfo */
    public boolean field_74330_P;
    /** gammaSetting */
    public float field_74333_Y;
    /** renderDistanceChunks */
    public int field_151451_c = 12;
}
