// Stand-in for Minecraft's class_1282 (a damage source): its attacker (method_5529), or null.
package net.minecraft;

public record class_1282(class_1297 method_5529) {
}
