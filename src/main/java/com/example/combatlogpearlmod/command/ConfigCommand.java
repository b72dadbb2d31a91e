/*
 * Registers a combatpearl config command tree whose two subcommands each overwrite one cooldown
 * field on the shared ModConfig from ConfigManager. Each subcommand then saves the config with
 * ConfigManager.save and echoes the new value back to the caller. The tree is built inside the
 * CommandRegistrationCallback handler, so it is created whenever that event fires rather than when
 * register is called. Unlike the setup wizard's subcommands, these leave isConfigured untouched.
 */
package com.example.combatlogpearlmod.command;

import com.example.combatlogpearlmod.config.ConfigManager;
import com.example.combatlogpearlmod.config.ModConfig;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class ConfigCommand {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The path is combatpearl config <field> <value>. doubleArg(0.0) rejects negative
            // values but sets no upper bound, so 0 is accepted.
            dispatcher.register(net.minecraft.class_2170.method_9247("combatpearl")
                    .requires(net.minecraft.class_2170.method_71774(net.minecraft.class_2170.field_31840)) // Operator only
                    .then(net.minecraft.class_2170.method_9247("config")
                            .then(net.minecraft.class_2170.method_9247("combatCooldownSeconds")
                                    .then(net.minecraft.class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0))
                                            .executes(context -> {
                                                double val = DoubleArgumentType.getDouble(context, "value");
                                                ModConfig config = ConfigManager.getConfig();
                                                // The new value applies from the next enterCombat
                                                // call, while running timers keep their current
                                                // count. For example, 2.55 becomes (int)(2.55*20)=51
                                                // ticks, and 0 becomes 0 ticks, which tick() removes
                                                // on its first pass.
                                                config.combatCooldownSeconds = val;
                                                ConfigManager.save();
                                                context.getSource()
                                                        .method_45068(
                                                                net.minecraft.class_2561.method_43470("Combat cooldown set to " + val + "s")
                                                                        .method_27692(net.minecraft.class_124.field_1060));
                                                return 1;
                                            })))
                            .then(net.minecraft.class_2170.method_9247("pearlCooldownSeconds")
                                    .then(net.minecraft.class_2170.method_9244("value", DoubleArgumentType.doubleArg(0.0))
                                            .executes(context -> {
                                                double val = DoubleArgumentType.getDouble(context, "value");
                                                ModConfig config = ConfigManager.getConfig();
                                                // The pearl hook reads this value on each in-combat
                                                // use, so the change needs no restart.
                                                config.pearlCooldownSeconds = val;
                                                ConfigManager.save();
                                                context.getSource()
                                                        .method_45068(net.minecraft.class_2561
                                                                .method_43470("Pearl cooldown set to " + val + "s")
                                                                .method_27692(net.minecraft.class_124.field_1060));
                                                return 1;
                                            }))))
            );
        });
    }
}
