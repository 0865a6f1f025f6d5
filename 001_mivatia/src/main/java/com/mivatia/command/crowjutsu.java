/*
 * Spawns jutsu entities for a named online player, chosen by argument count. With three arguments,
 * k1, k2 or k3 spawns the matching magn entity with a float value. With four arguments, "time"
 * spawns an EntityTime with an integer duration and a double range. Other counts or names do
 * nothing, and an offline player returns silently.
 */
package com.mivatia.command;

import com.mivatia.jutsu.EntityTime;
import com.mivatia.jutsu.magn1Entity;
import com.mivatia.jutsu.magn2Entity;
import com.mivatia.jutsu.magn3Entity;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class crowjutsu extends CommandBase {

	@Override
	public String func_71517_b() {
		return "crowjutsu";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "jutsu";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {

		// The form is <k1|k2|k3> <player> <value>.
		if (args.length == 3) {

			EntityPlayerMP player = MinecraftServer.func_71276_C()
				.func_71203_ab()
				.func_152612_a(args[1]);

			if (player == null) {
				return;
			}

			World world = player.func_130014_f_();

			final String jutsu = args[0];
			// This value is parsed only after the player is found, so a bad number throws
			// NumberFormatException only for an online player.
			final float dan = Float.parseFloat(args[2]);

			if (jutsu.equals("k1")) {

				world.func_72838_d(new magn1Entity(world, player, dan));

			} else if (jutsu.equals("k2")) {

				world.func_72838_d(new magn2Entity(world, player, dan));

			} else if (jutsu.equals("k3")) {

				world.func_72838_d(new magn3Entity(world, player, dan));

			}

		} else if (args.length == 4) {
			final String jutsu = args[0];
			EntityPlayerMP player = MinecraftServer.func_71276_C()
				.func_71203_ab()
				.func_152612_a(args[1]);
			if (player == null) {
				return;
			}
			// The duration is parsed before the jutsu name is checked. It is truncated when passed
			// to EntityTime, so "2.9" becomes 2.
			float duracao = Float.parseFloat(args[2]);
			World world = player.func_130014_f_();

			if (jutsu.equals("time")) {
				final double rang = Double.parseDouble(args[3]); // Alcance do jutsu

				// Cria a entidade do jutsu de tempo
				EntityTime stopWatch = new EntityTime(world, player, (int) duracao, rang);

				// The entity is added only when the world is not the client side.
				if (!world.field_72995_K) {
					world.func_72838_d(stopWatch);
				}

			}

		}
	}
}
