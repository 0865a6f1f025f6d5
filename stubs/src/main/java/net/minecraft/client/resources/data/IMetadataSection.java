// Stand-in for net.minecraft.client.resources.data.IMetadataSection: only the members the mods call.
package net.minecraft.client.resources.data;

public interface IMetadataSection {
}
