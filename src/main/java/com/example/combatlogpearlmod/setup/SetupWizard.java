/*
 * Drives a two-step chat setup. The combatpearl-setup command prints a panel of clickable
 * combat-cooldown choices. Clicking one runs the combat subcommand, which saves that value and
 * prints the pearl-cooldown panel, and a pearl choice then runs the pearl subcommand to save the
 * second value. Every choice is only a prefilled command built by createClickableOption, so typing
 * the same command works identically. Both saving subcommands set isConfigured and save through
 * ConfigManager, which stops ModListeners from reopening the wizard on later joins.
 */
package com.example.combatlogpearlmod.setup;

import com.example.combatlogpearlmod.config.ConfigManager;
import com.example.combatlogpearlmod.config.ModConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class SetupWizard {

    /**
     * Registers the interactive Chat Commands.
     */
    public static void register() {
        // The dispatcher only exists once the command event fires, so the tree is built inside the
        // callback.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    private static void registerCommands(CommandDispatcher<net.minecraft.class_2168> dispatcher) {
        dispatcher.register(net.minecraft.class_2170.method_9247("combatpearl-setup")
                .requires(net.minecraft.class_2170.method_71774(net.minecraft.class_2170.field_31840)) // Operator only
                .executes(context -> {
                    // Default to showing the first command panel
                    net.minecraft.class_3222 player = context.getSource().method_44023();
                    // The null check skips the panel when the source has no player, but the
                    // command still returns 1.
                    if (player != null) {
                        startWizard(player);
                    }
                    return 1;
                })
                .then(net.minecraft.class_2170.method_9247("combat")
                        .then(net.minecraft.class_2170.method_9244("seconds", DoubleArgumentType.doubleArg(0.1, 3600.0))
                                .executes(context -> {
                                    double sec = DoubleArgumentType.getDouble(context, "seconds");

                                    // Save partially so the mod registers as configured
                                    ModConfig config = ConfigManager.getConfig();
                                    config.combatCooldownSeconds = sec;
                                    config.isConfigured = true;
                                    // The save happens before any messaging, so the value is
                                    // stored even when no player is attached to the source.
                                    ConfigManager.save();

                                    // Confirm to the player and ask for the pearl cooldown
                                    net.minecraft.class_3222 player = context.getSource().method_44023();
                                    if (player != null) {
                                        player.method_7353(net.minecraft.class_2561.method_43470("[CombatPearl] Combat cooldown set to: " + sec + "s")
                                                .method_27692(net.minecraft.class_124.field_1054), false);
                                        // Step two appears only for a player source; otherwise the
                                        // pearl value has to be set with the pearl subcommand
                                        // directly.
                                        askPearl(player);
                                    }

                                    // This message goes to every connected player through the
                                    // player list, not just to the caller.
                                    context.getSource().method_9211().method_3760().method_43514(
                                            net.minecraft.class_2561.method_43470("[CombatLog] Setup complete! Combat cooldown = " + sec + "s")
                                                    .method_27692(net.minecraft.class_124.field_1060), false);
                                    return 1;
                                }))
                )
                .then(net.minecraft.class_2170.method_9247("pearl")
                        .then(net.minecraft.class_2170.method_9244("seconds", DoubleArgumentType.doubleArg(0.1, 3600.0))
                                .executes(context -> {
                                    // The pearl step does not depend on the combat step having
                                    // run. If it has not, the broadcast shows whatever combat
                                    // value is already in the config, such as the default 10.0.
                                    double sec = DoubleArgumentType.getDouble(context, "seconds");

                                    // Save full configuration
                                    ModConfig config = ConfigManager.getConfig();
                                    config.pearlCooldownSeconds = sec;
                                    config.isConfigured = true;
                                    ConfigManager.save();

                                    context.getSource().method_9211().method_3760().method_43514(
                                            net.minecraft.class_2561.method_43470("[CombatPearl] Setup complete! Combat=" + config.combatCooldownSeconds + "s, Pearl=" + sec + "s")
                                                    .method_27692(net.minecraft.class_124.field_1060), false);
                                    return 1;
                                }))
                )
                .then(net.minecraft.class_2170.method_9247("show")
                        .executes(context -> {
                            // Behaves the same as the bare command.
                            net.minecraft.class_3222 player = context.getSource().method_44023();
                            if (player != null) {
                                startWizard(player);
                            }
                            return 1;
                        })
                )
        );
    }

    /**
     * Public because ModListeners calls it on join. It only reads the config and sends chat lines,
     * so calling it again changes nothing.
     */
    public static void startWizard(net.minecraft.class_3222 player) {
        // Setup wizard panel for the operator
        player.method_7353(net.minecraft.class_2561.method_43470("----------------------------------------")
                .method_27692(net.minecraft.class_124.field_1065), false);
        player.method_7353(net.minecraft.class_2561.method_43470("[Combat Log + Pearl Mod] Setup Wizard")
                .method_27695(net.minecraft.class_124.field_1054, net.minecraft.class_124.field_1067), false);
        // Shows the values currently in effect, so rerunning the wizard displays the result of
        // earlier choices.
        player.method_7353(net.minecraft.class_2561.method_43470("Combat: " + ConfigManager.getConfig().combatCooldownSeconds + "s | Pearl: " + ConfigManager.getConfig().pearlCooldownSeconds + "s")
                .method_27692(net.minecraft.class_124.field_1068), false);

        // Combat duration selector
        player.method_7353(net.minecraft.class_2561.method_43470("\n1. Select combat cooldown duration:")
                .method_27692(net.minecraft.class_124.field_1054), false);

        // Selection options
        net.minecraft.class_5250 options = net.minecraft.class_2561.method_43473();
        // The four choices are appended to one empty parent text so they appear together on a
        // single chat line.
        options.method_10852(createClickableOption(" [5s] ", "/combatpearl-setup combat 5.0", "5 seconds"));
        options.method_10852(createClickableOption(" [10s] ", "/combatpearl-setup combat 10.0", "10 seconds"));
        options.method_10852(createClickableOption(" [15s] ", "/combatpearl-setup combat 15.0", "15 seconds"));
        options.method_10852(createClickableOption(" [30s] ", "/combatpearl-setup combat 30.0", "30 seconds"));

        player.method_7353(options, false);

        // Manual hint
        player.method_7353(net.minecraft.class_2561.method_43470("Or type /combatpearl-setup combat <seconds>")
                .method_27692(net.minecraft.class_124.field_1080), false);
        player.method_7353(net.minecraft.class_2561.method_43470("----------------------------------------")
                .method_27692(net.minecraft.class_124.field_1065), false);
    }

    /**
     * The second panel, reached only from the combat subcommand; its choices run the pearl
     * subcommand, which completes setup.
     */
    private static void askPearl(net.minecraft.class_3222 player) {
        player.method_7353(net.minecraft.class_2561.method_43470("----------------------------------------")
                .method_27692(net.minecraft.class_124.field_1065), false);
        player.method_7353(net.minecraft.class_2561.method_43470("2. Select pearl cooldown (in combat):")
                .method_27692(net.minecraft.class_124.field_1054), false);

        net.minecraft.class_5250 options = net.minecraft.class_2561.method_43473();
        options.method_10852(createClickableOption(" [3s] ", "/combatpearl-setup pearl 3.0", "3 seconds"));
        options.method_10852(createClickableOption(" [5s] ", "/combatpearl-setup pearl 5.0", "5 seconds"));
        options.method_10852(createClickableOption(" [10s] ", "/combatpearl-setup pearl 10.0", "10 seconds"));
        options.method_10852(createClickableOption(" [15s] ", "/combatpearl-setup pearl 15.0", "15 seconds"));

        player.method_7353(options, false);
        player.method_7353(net.minecraft.class_2561.method_43470("Or type /combatpearl-setup pearl <seconds>  (this will save config!)")
                .method_27692(net.minecraft.class_124.field_1080), false);
        player.method_7353(net.minecraft.class_2561.method_43470("----------------------------------------")
                .method_27692(net.minecraft.class_124.field_1065), false);
    }

    /**
     * Builds one chat option from the shared field_24360 style, adding command as its click action
     * and hoverText as its hover text, then applies a color. The command string must match a
     * registered path, such as combatpearl-setup combat 5.0, for the click to reach the wizard's
     * handlers.
     */
    private static net.minecraft.class_5250 createClickableOption(String text, String command, String hoverText) {
        net.minecraft.class_2583 style = net.minecraft.class_2583.field_24360
                .method_10958(new net.minecraft.class_2558.class_10609(command))
                .method_10949(new net.minecraft.class_2568.class_10613(net.minecraft.class_2561.method_43470(hoverText)));

        return net.minecraft.class_2561.method_43470(text)
                .method_10862(style)
                .method_27692(net.minecraft.class_124.field_1075);
    }
}
