// Stand-in for Fabric API's living entity events: after damage that did not kill, and after death.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {

    public static final Event<AfterDamage> AFTER_DAMAGE = new Event<>(listeners -> (entity, source, amount, taken, blocked) ->
            listeners.forEach(listener -> listener.afterDamage(entity, source, amount, taken, blocked)));

    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(listeners -> (entity, source) ->
            listeners.forEach(listener -> listener.afterDeath(entity, source)));

    public interface AfterDamage {
        void afterDamage(class_1309 entity, class_1282 source, float amount, float taken, boolean blocked);
    }

    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 source);
    }
}
