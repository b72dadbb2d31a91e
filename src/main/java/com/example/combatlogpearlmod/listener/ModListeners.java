/*
 * Wires the combat-tag system into server events through CooldownManager, whose UUID-keyed timer
 * map holds all the state. Player-on-player damage tags both sides. A player's death clears that
 * player's tag and a player killer's tag. Each server tick counts the timers down. A join by a
 * permitted player before setup opens the wizard, and disconnecting while tagged kills the player
 * and broadcasts it.
 */
package com.example.combatlogpearlmod.listener;

import com.example.combatlogpearlmod.config.ConfigManager;
import com.example.combatlogpearlmod.cooldown.CooldownManager;
import com.example.combatlogpearlmod.setup.SetupWizard;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModListeners {

    public static void register() {
        // 1. Trigger Combat!
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, amount, damageResult, state) -> {
            if (entity instanceof class_3222 victim) {
                class_1297 attackerEntity = source.method_5529();
                if (attackerEntity instanceof class_3222 attacker) {
                    // Player damaged or was damaged by another player
                    CooldownManager.enterCombat(victim);
                    // Each call restarts the full configured timer, so every further hit resets
                    // the countdown. The entered-combat message goes only to a side that was not
                    // already tagged.
                    CooldownManager.enterCombat(attacker);
                }
            }
        });

        // 2. Clear combat on death
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                CooldownManager.removeCombat(player);
                class_1297 attackerEntity = source.method_5529();
                if (attackerEntity instanceof class_3222 attacker) {
                    // removeCombat sends no message, so the killer leaves combat silently instead
                    // of getting the countdown's out-of-combat notices.
                    CooldownManager.removeCombat(attacker);
                }
            }
        });

        // 3. Tick timers
        ServerTickEvents.START_SERVER_TICK.register(CooldownManager::tick);

        // 4. Operator Login Config Check
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            // Check if player is operator and mod is not configured
            if (!ConfigManager.getConfig().isConfigured && 
                net.minecraft.class_2170.field_31840.method_75022(player.method_64396().method_75037())) {
                // Once either setup subcommand has saved isConfigured as true, later joins skip
                // this.
                SetupWizard.startWizard(player);
            }
        });

        // 5. Combat Logging Logout Penalty!
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            if (CooldownManager.isInCombat(player)) {
                // Clearing the timer here stops the UUID's countdown from running on while the
                // player is offline, so a quick rejoin does not start out in combat.
                CooldownManager.removeCombat(player);
                
                if (player.method_64396().method_9225() != null) {
                    // Kill the player with maximum damage
                    player.method_64397(player.method_64396().method_9225(), player.method_48923().method_51847(), Float.MAX_VALUE);
                }

                // Broadcast death message: "Player died by combat logging!"
                class_2561 msg = class_2561.method_43470(player.method_5477().getString() + " died by combat logging!")
                        .method_27695(class_124.field_1061, class_124.field_1067);
                // The broadcast is sent even when the null check above skipped the damage.
                server.method_3760().method_43514(msg, false);
            }
        });
    }
}
