// Stand-in for Minecraft 1.7.10's net.minecraft.client.resources.data.IMetadataSerializer: only the members the mods call.
package net.minecraft.client.resources.data;

public class IMetadataSerializer {
}
