/*
 * Holds the mod identifier, display name and version as shared string constants.
 */
package com.mivatia.lib;

public class Strings 
{
	public static final String
		MODID	 = "crow",
		name	 = "Crow's Models Mod",
		version = "1.24";
}
