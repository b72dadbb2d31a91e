// Stand-in for Minecraft's class_1309 (a living entity): health that damage lowers. At 0 it dies and
// comes back with full health.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {

    private static final float MAX_HEALTH = 20;

    private float health = MAX_HEALTH;

    public class_1309(String name) {
        super(name);
    }

    public boolean method_64397(class_1937 world, class_1282 source, float amount) {
        // Full damage every hit; Minecraft has armour and a hurt cooldown.
        health = Math.max(0, health - amount);
        if (health > 0) {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, amount, false);
        } else {
            System.out.println("[console] " + method_5477().getString() + " died");
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            health = MAX_HEALTH;
        }
        return true;
    }
}
