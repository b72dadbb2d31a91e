package com.example.combatlogpearlmod.cooldown;

import com.example.combatlogpearlmod.config.ConfigManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Combat timers in ticks, keyed by player UUID. The timers are stored in a plain HashMap, so they
 * are touched from the server thread's events and tick.
 */
public class CooldownManager {

    private static final Map<UUID, Integer> COMBAT_TIMERS = new HashMap<>();

    /**
     * Puts a player in combat mode for the fixed duration defined in config.
     * Sends a chat message to the player if they were not in combat.
     */
    public static void enterCombat(class_3222 player) {
        double seconds = ConfigManager.getConfig().combatCooldownSeconds;
        // Converts seconds to ticks at 20 ticks per second and truncates, so 10.0 seconds becomes
        // 200 ticks and 0.04 seconds becomes 0 ticks.
        int ticks = (int) (seconds * 20.0);

        UUID uuid = player.method_5667();
        
        // Only send the initial message if they just entered combat (not already in it)
        if (!COMBAT_TIMERS.containsKey(uuid)) {
            player.method_7353(class_2561.method_43470("You have entered combat!")
                    .method_27692(class_124.field_1061), false); // Red message in chat
        }

        // Re-entering combat resets the timer to the full duration rather than adding to what
        // remains.
        COMBAT_TIMERS.put(uuid, ticks);
    }

    public static boolean isInCombat(class_3222 player) {
        return COMBAT_TIMERS.containsKey(player.method_5667());
    }

    public static void removeCombat(class_3222 player) {
        COMBAT_TIMERS.remove(player.method_5667());
    }

    /**
     * Ticks combat cooldowns for all active players.
     * Runs every server tick (20 times a second).
     */
    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iterator = COMBAT_TIMERS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            UUID uuid = entry.getKey();
            // Each entry loses one tick per call. An entry stored as 0 still reaches the removal
            // branch on the next tick.
            int remainingTicks = entry.getValue() - 1;

            // This lookup can return null when the player is offline. The timer still counts down,
            // but no message is sent.
            class_3222 player = server.method_3760().method_14602(uuid);

            if (remainingTicks <= 0) {
                // Entries must be removed through the iterator. Calling COMBAT_TIMERS.remove here
                // would throw ConcurrentModificationException.
                iterator.remove();
                if (player != null) {
                    // Replace the countdown bar and send Out of Combat message
                    player.method_7353(class_2561.method_43470("Out of Combat")
                            .method_27692(class_124.field_1060), true); // action bar
                    player.method_7353(class_2561.method_43470("You are no longer in combat.")
                            .method_27692(class_124.field_1060), false); // green chat message
                }
            } else {
                entry.setValue(remainingTicks);
                if (player != null) {
                    // Display the countdown in the action bar!
                    double seconds = remainingTicks / 20.0;
                    // For example, 199 ticks shows as "9.9s" and 1 tick shows as "0.1s".
                    String formattedTime = String.format("%.1f", seconds);
                    player.method_7353(class_2561.method_43470("In Combat: " + formattedTime + "s")
                            .method_27692(class_124.field_1061), true); // action bar countdown (true = above hotbar)
                }
            }
        }
    }

    public static void clear() {
        COMBAT_TIMERS.clear();
    }
}
