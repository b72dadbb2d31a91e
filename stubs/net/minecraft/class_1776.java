// Stand-in for Minecraft's class_1776 (the ender pearl item). Its use does vanilla's part, then runs
// the mixin handlers that inject at its return.
package net.minecraft;

import net.fabricmc.loader.api.FabricLoader;

public class class_1776 {

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Vanilla's part: the usual 20-tick cooldown, then success. No pearl is thrown here.
        user.method_7357().method_62835(new class_1799(this), 20);
        FabricLoader.getInstance().afterReturn(this, "method_7836", class_1269.SUCCESS, world, user, hand);
        return class_1269.SUCCESS;
    }
}
