// Stand-in for Minecraft 1.7.10's net.minecraft.client.resources.data.IMetadataSection: only the members the mods call.
package net.minecraft.client.resources.data;

public interface IMetadataSection {
}
