// Stand-in for Minecraft 1.7.10's net.minecraft.client.resources.IResource: only the members the mods call.
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource {
    /** getInputStream */
    InputStream func_110527_b();
}
