package com.example.combatlogpearlmod;

import com.example.combatlogpearlmod.command.ConfigCommand;
import com.example.combatlogpearlmod.config.ConfigManager;
import com.example.combatlogpearlmod.listener.ModListeners;
import com.example.combatlogpearlmod.setup.SetupWizard;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric entry point: loads config, then registers the setup wizard, the config command and the
 * combat listeners.
 */
public class CombatMod implements ModInitializer {

    @Override
    public void onInitialize() {
        System.out.println("[CombatLogPearlMod] Initializing...");

        // Config must be loaded before registering commands and listeners, since their callbacks
        // read ConfigManager.getConfig() as soon as they run.
        ConfigManager.load(); // Load or create the configuration

        SetupWizard.register(); // Setup interactive chat commands
        ConfigCommand.register(); // Manage variables later
        ModListeners.register(); // Tick combat, log exit penalties
    }
}
