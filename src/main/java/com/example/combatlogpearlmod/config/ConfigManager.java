package com.example.combatlogpearlmod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the live ModConfig and stores it as JSON in Fabric's config folder.
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, so the folder is fixed from then on.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("combatlogpearlmod.json");

    private static ModConfig config = new ModConfig();

    /**
     * Reads the file into the config or, where there is none yet, writes the defaults to it.
     */
    public static void load() {
        if (Files.exists(FILE)) {
            try {
                config = GSON.fromJson(Files.readString(FILE), ModConfig.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else {
            config = new ModConfig();
            // Writes the defaults at once, so the file exists after the first start.
            save();
        }
    }

    /**
     * The live config: commands write into it, the listeners and the mixin read it.
     */
    public static ModConfig getConfig() {
        return config;
    }

    /**
     * Writes the live config back to the file.
     */
    public static void save() {
        try {
            // Creates the config folder first, so the first save also works on a fresh setup.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
