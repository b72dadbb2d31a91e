/*
 * Mutable cooldown settings in seconds, plus a first-run setup flag.
 */
package com.example.combatlogpearlmod.config;

public class ModConfig {
    public double combatCooldownSeconds = 10.0;
    public double pearlCooldownSeconds = 5.0;
    public boolean isConfigured = false;
}
