// Stand-in for Minecraft's class_3222 (a player on the server): its command source, and the
// messages it gets, printed.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {

    private final MinecraftServer server;
    private final int permissionLevel;

    public class_3222(MinecraftServer server, String name, int permissionLevel) {
        super(name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public class_2168 method_64396() {
        return new class_2168(server, this, permissionLevel);
    }

    /**
     * Prints a message to this player's chat, or to its action bar where actionBar is true.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println("[" + method_5477().getString() + (actionBar ? " action bar] " : " chat] ") + message);
    }
}
