// Stand-in for Minecraft's class_2168 (a command source): the server (method_9211), the player or
// null for the console (method_44023) and the permission level (method_75037).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, class_3222 method_44023, int method_75037) {

    public class_1937 method_9225() {
        return method_9211.world;
    }

    /**
     * Sends feedback to the player's chat, or prints it on the console.
     */
    public void method_45068(class_2561 message) {
        if (method_44023 != null) {
            method_44023.method_7353(message, false);
        } else {
            System.out.println("[console] " + message);
        }
    }
}
