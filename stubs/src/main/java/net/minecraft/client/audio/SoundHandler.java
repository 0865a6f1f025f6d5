// Stand-in for Minecraft 1.7.10's net.minecraft.client.audio.SoundHandler: only the members the mods call.
package net.minecraft.client.audio;

public class SoundHandler {
    /** playSound: silent */
    public void func_147682_a(PositionedSoundRecord sound) {}
}
