// Stand-in for Minecraft 1.7.10's net.minecraft.network.play.server.S29PacketSoundEffect: only the members the mods call.
package net.minecraft.network.play.server;

/** A sound at a position; the stand-in plays no sound, so sending it does nothing. */
public class S29PacketSoundEffect {
    public S29PacketSoundEffect(String sound, double x, double y, double z, float volume, float pitch) {
    }
}
