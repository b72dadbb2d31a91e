// Stand-in for Minecraft's class_8109 (an entity's damage sources); method_51847 is the generic
// kill, with no attacker.
package net.minecraft;

public class class_8109 {
    public class_1282 method_51847() {
        return new class_1282(null);
    }
}
