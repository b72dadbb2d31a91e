/*
 * Hooks the return of the targeted use method. When method_8608 is false and the user is a
 * class_3222 that CooldownManager currently has in combat, it applies an item cooldown of
 * pearlCooldownSeconds. Players who are not in combat are unaffected.
 */
package com.example.combatlogpearlmod.mixin;

import com.example.combatlogpearlmod.config.ConfigManager;
import com.example.combatlogpearlmod.cooldown.CooldownManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1776;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1776.class)
public class EnderPearlMixin {

    @Inject(method = "method_7836", at = @At("RETURN"))
    private void onUse(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        // Hook at return so it runs after the vanilla use logic
        if (!world.method_8608() && user instanceof class_3222 serverPlayer) {
            if (CooldownManager.isInCombat(serverPlayer)) {
                double pearlSec = ConfigManager.getConfig().pearlCooldownSeconds;
                // Seconds become whole ticks by truncation: the default 5.0 gives 100 ticks, and
                // 0.12 gives 2 (2.4 truncated).
                int pearlTicks = (int) (pearlSec * 20.0);

                // Apply the in-combat pearl cooldown
                serverPlayer.method_7357().method_62835(new net.minecraft.class_1799(net.minecraft.class_1802.field_8634), pearlTicks);
            }
        }
    }
}
