// Stand-in for Minecraft's class_3324 (the player list): the players online, and broadcasts,
// printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {

    public final List<class_3222> players = new ArrayList<>();

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Ignores overlay, which in Minecraft puts the message on action bars.
     */
    public void method_43514(class_2561 message, boolean overlay) {
        System.out.println("[broadcast] " + message);
    }
}
