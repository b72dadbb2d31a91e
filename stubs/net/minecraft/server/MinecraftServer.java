// Stand-in for Minecraft's dedicated server with Fabric: it starts the mods as Fabric Loader does,
// fires the command registration once, then takes lines from standard input until it ends (see the
// README) and prints every message as a line that says who gets it and where.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

public class MinecraftServer {

    public final class_1937 world = new class_1937();
    private final class_3324 playerList = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_3324 method_3760() {
        return playerList;
    }

    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().loadMods();
        MinecraftServer server = new MinecraftServer();
        // Fabric API passes a registry access and a registration environment to command
        // registration, but this stub passes null for both.
        CommandRegistrationCallback.EVENT.invoker().register(server.dispatcher, null, null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.handle(line.trim());
            } catch (RuntimeException e) {
                System.out.println("[console] Can't run '" + line + "': " + e.getMessage());
            }
        }
    }

    private void handle(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "join" -> {
                class_3222 player = new class_3222(this, words[1], words.length > 2 && words[2].equals("op") ? 4 : 0);
                playerList.players.add(player);
                // Fabric API hands join listeners a packet sender, but this stub gives null in its
                // place.
                ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, this);
            }
            case "quit" -> {
                class_3222 player = player(words[1]);
                ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), this);
                playerList.players.remove(player);
            }
            case "hit" -> player(words[2]).method_64397(world, new class_1282(player(words[1])),
                    words.length > 3 ? Float.parseFloat(words[3]) : 1);
            case "pearl" -> {
                class_3222 player = player(words[1]);
                class_1802.field_8634.method_7836(world, player, class_1268.MAIN_HAND);
                System.out.println("[console] " + words[1] + " ender pearl cooldown: "
                        + player.method_7357().ticks.get(class_1802.field_8634) + " ticks");
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    // Each tick here fires only START_SERVER_TICK, whereas a real server also
                    // fires END_SERVER_TICK after the tick.
                    ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
                }
            }
            default -> {
                // "/COMMAND" comes from the console, "NAME /COMMAND" from that player.
                class_2168 source = line.startsWith("/") ? new class_2168(this, null, 4) : player(words[0]).method_64396();
                try {
                    dispatcher.execute(line.substring(line.indexOf('/') + 1), source);
                } catch (CommandSyntaxException e) {
                    source.method_45068(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061));
                }
            }
        }
    }

    private class_3222 player(String name) {
        return playerList.players.stream().filter(player -> player.method_5477().getString().equals(name))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }
}
