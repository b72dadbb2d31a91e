// Stand-in for Fabric Loader: the config folder, and starting the mods on the classpath. It reads
// fabric.mod.json, applies the mixins configs it lists and calls each main entrypoint. No bytecode
// is woven: a stand-in method that a mixin targets calls afterReturn where it returns.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    /** An {@code @Inject(at = @At("RETURN"))} handler and what it targets. */
    private record Injection(Class<?> target, String method, Object mixin, Method handler) {
    }

    private final List<Injection> injections = new ArrayList<>();
    private final ClassLoader loader = FabricLoader.class.getClassLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config");
    }

    public void loadMods() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(configName.getAsString());
            for (JsonElement mixinName : config.getAsJsonArray("mixins")) {
                addMixin(config.get("package").getAsString() + "." + mixinName.getAsString());
            }
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString(), true, loader)
                    .getDeclaredConstructor().newInstance()).onInitialize();
        }
    }

    private JsonObject read(String resource) throws Exception {
        try (InputStreamReader in = new InputStreamReader(loader.getResourceAsStream(resource))) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private void addMixin(String className) throws Exception {
        // @Mixin is kept in the class file only, so its target is read from the bytecode.
        ClassNode node = new ClassNode();
        new ClassReader(loader.getResourceAsStream(className.replace('.', '/') + ".class")).accept(node, 0);
        List<Object> values = node.invisibleAnnotations.stream()
                .filter(annotation -> annotation.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().get().values;
        // Only the first class in value is used; Mixin also applies every other listed target and
        // those in targets.
        Class<?> target = Class.forName(((Type) ((List<?>) values.get(values.indexOf("value") + 1)).get(0)).getClassName(), false, loader);
        Class<?> mixinClass = Class.forName(className, true, loader);
        Object mixin = mixinClass.getDeclaredConstructor().newInstance();
        for (Method handler : mixinClass.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            // Other injection points and other mixin annotations are ignored here, unlike Mixin.
            if (inject != null && inject.at()[0].value().equals("RETURN")) {
                handler.setAccessible(true);
                for (String method : inject.method()) {
                    injections.add(new Injection(target, method, mixin, handler));
                }
            }
        }
    }

    /**
     * Runs the RETURN handlers of a target's method with its arguments and its result.
     */
    public void afterReturn(Object target, String method, Object result, Object... arguments) {
        for (Injection injection : injections) {
            if (injection.method().equals(method) && injection.target().isInstance(target)) {
                Object[] all = Arrays.copyOf(arguments, arguments.length + 1);
                // Never cancellable here, whatever the @Inject says.
                all[arguments.length] = new CallbackInfoReturnable<>(method, false, result);
                try {
                    injection.handler().invoke(injection.mixin(), all);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
