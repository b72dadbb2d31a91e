// Stand-in for Minecraft's class_1937 (a world). The stand-in server has one world, a server's.
package net.minecraft;

public class class_1937 {
    public boolean method_8608() {
        // Always false here; Minecraft's is true in a client world.
        return false;
    }
}
