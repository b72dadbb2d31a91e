/*
 * Runs the mod end to end. run feeds scripted lines to MinecraftServer.main through System.in and
 * collects what it prints from System.out. Each test asserts on those lines and on the saved JSON.
 * Deleting the config file before each test makes every test start from the defaults, unless the
 * test writes its own file first. Printed text carries its formatting as enum names in
 * parentheses, and RED and GREEN hold the two that the tests check.
 */
package com.example.combatlogpearlmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Types lines into the stand-in server and reads what it prints. Each run loads the mod afresh in
 * its own class loader, so runs share nothing but the config file (under target/, where tests run).
 */
class CombatModTest {

    /**
     * Relative to the working directory, matching the "config" folder that
     * FabricLoader.getConfigDir returns and the file name that ConfigManager resolves in it.
     */
    private static final Path CONFIG = Path.of("config", "combatlogpearlmod.json");
    private static final String INIT = "[CombatLogPearlMod] Initializing...";
    private static final String RED = " (field_1061)";
    private static final String GREEN = " (field_1060)";

    @BeforeEach
    void removeConfig() throws Exception {
        // The folder must exist before a test writes its own file with Files.writeString, which
        // does not create parent folders.
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
    }

    private static List<String> run(String... lines) throws Exception {
        List<URL> classPath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(Path.of(entry).toUri().toURL());
        }
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // With the platform loader as parent, the mod's classes are loaded anew each run instead
        // of coming from the test's loader, so statics such as the live config and the event
        // listener lists start fresh.
        try (URLClassLoader loader = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
            System.setOut(new PrintStream(printed, true));
            // Casting the empty array to Object passes it as main's single String[] argument
            // instead of spreading it as zero varargs.
            loader.loadClass("net.minecraft.server.MinecraftServer").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[0]);
        } finally {
            // Restored in finally so that a run that throws still leaves JUnit's own streams in
            // place for later tests.
            System.setOut(out);
            System.setIn(in);
        }
        return printed.toString().lines().toList();
    }

    private static String last(List<String> out) {
        return out.get(out.size() - 1);
    }

    /** The saved combat and pearl values and isConfigured. */
    private static String config() throws Exception {
        // Drops every character that is not a digit, point, comma or lowercase letter, and every
        // key together with its closing quote and colon. For example {"combatCooldownSeconds": 12,
        // "pearlCooldownSeconds": 4, "isConfigured": true} becomes 12,4,true, and pretty-printed
        // newlines and spaces vanish the same way.
        return Files.readString(CONFIG).replaceAll("[^0-9.,a-z]|[a-zA-Z]+\":", "");
    }

    @Test
    void startWritesDefaultConfigAndRegistersBothCommands() throws Exception {
        // A literal that has no command of its own gives Incomplete command, and a word that no
        // permitted child accepts gives Unknown command.
        assertEquals(List.of(INIT, "[console] Incomplete command" + RED, "[console] Unknown command" + RED),
                run("/combatpearl config", "/combatpearl-setup show", "/nothing"));
        // Neither failed line saves, so the file holds what load wrote when no file existed, and
        // Gson prints the doubles as 10.0 and 5.0.
        assertEquals("10.0,5.0,false", config());
    }

    @Test
    void configCommandSetsAndSavesBothValues() throws Exception {
        assertEquals(List.of(INIT, "[console] Combat cooldown set to 30.0s" + GREEN, "[console] Pearl cooldown set to 2.5s" + GREEN),
                run("/combatpearl config combatCooldownSeconds 30", "/combatpearl config pearlCooldownSeconds 2.5"));
        assertEquals("30.0,2.5,false", config());
    }

    @Test
    void setupPanelShowsTheValuesOfAnExistingFileAndLeavesIt() throws Exception {
        // Written with whole numbers: any save through Gson would write 12.0 and 4.0, so the final
        // 12,4,true shows the file was never rewritten.
        Files.writeString(CONFIG, "{\"combatCooldownSeconds\": 12, \"pearlCooldownSeconds\": 4, \"isConfigured\": true}");
        List<String> out = run("join Alice op", "Alice /combatpearl-setup", "Alice /combatpearl-setup show");
        // Configured, so no panel at join: one from each command.
        assertEquals(2, Collections.frequency(out, "[Alice chat] Combat: 12.0s | Pearl: 4.0s (field_1068)"));
        assertTrue(out.get(6).contains(" [30s]  (field_1075, runs /combatpearl-setup combat 30.0)"));
        assertEquals("12,4,true", config());
    }

    @Test
    void wizardCombatStepSavesAndAsksForThePearlValue() throws Exception {
        List<String> out = run("join Alice op", "Alice /combatpearl-setup combat 15");
        assertTrue(out.contains("[Alice chat] [CombatPearl] Combat cooldown set to: 15.0s (field_1054)"));
        // The fourth line from the end is the pearl-step option that runs /combatpearl-setup pearl
        // 3.0, showing the combat step moves on to the pearl step.
        assertTrue(out.get(out.size() - 4).contains(" [3s]  (field_1075, runs /combatpearl-setup pearl 3.0)"));
        assertEquals("[broadcast] [CombatLog] Setup complete! Combat cooldown = 15.0s" + GREEN, last(out));
        assertEquals("15.0,5.0,true", config());
    }

    @Test
    void wizardPearlStepSavesThePearlValueAndKeepsTheCombatValue() throws Exception {
        List<String> out = run("/combatpearl config combatCooldownSeconds 30", "/combatpearl-setup pearl 3");
        assertEquals("[broadcast] [CombatPearl] Setup complete! Combat=30.0s, Pearl=3.0s" + GREEN, last(out));
        assertEquals("30.0,3.0,true", config());
    }

    @Test
    void operatorJoiningWhileNotConfiguredGetsThePanel() throws Exception {
        assertTrue(run("join Alice op").contains("[Alice chat] Combat: 10.0s | Pearl: 5.0s (field_1068)"));
    }

    @Test
    void hurtingAPlayerPutsBothInCombatWithOneRedMessageEach() throws Exception {
        assertEquals(List.of(INIT, "[Bob chat] You have entered combat!" + RED, "[Alice chat] You have entered combat!" + RED),
                run("join Alice", "join Bob", "hit Alice Bob"));
    }

    @Test
    void actionBarCountsDownThenCombatEnds() throws Exception {
        // At 20 ticks a second, a 1-second cooldown lasts 20 ticks, so "tick 20" prints 20 bar
        // lines: a countdown up to index 18, then Out of Combat at index 19.
        List<String> out = run("/combatpearl config combatCooldownSeconds 1", "join Alice", "join Bob", "hit Alice Bob", "tick 20");
        List<String> bar = out.stream().filter(line -> line.startsWith("[Bob action bar]")).toList();
        assertEquals(20, bar.size());
        assertEquals("[Bob action bar] In Combat: 0.9s" + RED, bar.get(1));
        assertEquals("[Bob action bar] In Combat: 0.1s" + RED, bar.get(18));
        assertEquals("[Bob action bar] Out of Combat" + GREEN, bar.get(19));
        assertTrue(out.contains("[Bob chat] You are no longer in combat." + GREEN));
    }

    /**
     * A hit of 20 takes Bob from full health 20 to 0, so the second hit raises a death rather than
     * a damage event.
     */
    @Test
    void deathClearsCombatForTheVictimAndThePlayerKiller() throws Exception {
        // The tick shows no countdown and the killer's logout is no combat logging.
        assertEquals("[console] Bob died", last(run("join Alice", "join Bob", "hit Alice Bob", "hit Alice Bob 20", "tick", "quit Alice")));
    }

    @Test
    void loggingOutInCombatKillsAndBroadcasts() throws Exception {
        List<String> out = run("join Alice", "join Bob", "hit Alice Bob", "quit Bob");
        // Index 0 is INIT and indexes 1 and 2 hold the two combat messages, so the logout's kill
        // and its broadcast are at indexes 3 and 4.
        assertEquals(List.of("[console] Bob died", "[broadcast] Bob died by combat logging! (field_1061, field_1067)"), out.subList(3, 5));
    }

    @Test
    void enderPearlInCombatGetsThePearlCooldown() throws Exception {
        // 2.5 seconds times 20 ticks gives 50, which replaces the 20 ticks that the pearl use sets
        // first.
        assertEquals("[console] Bob ender pearl cooldown: 50 ticks",
                last(run("/combatpearl config pearlCooldownSeconds 2.5", "join Alice", "join Bob", "hit Alice Bob", "pearl Bob")));
    }

    @Test
    void nonOperatorsGetNoPromptAndCannotRunEitherCommand() throws Exception {
        // A child whose requirement fails is skipped as if absent, so a non-operator gets Unknown
        // command rather than a permission error.
        assertEquals(List.of(INIT, "[Bob chat] Unknown command" + RED, "[Bob chat] Unknown command" + RED),
                run("join Bob", "Bob /combatpearl config combatCooldownSeconds 1", "Bob /combatpearl-setup combat 5"));
    }

    @Test
    void valuesOutsideTheBoundsAreRefused() throws Exception {
        // Each command has its own bounds: the config combat value has a minimum of 0.0, and the
        // config pearl value accepts 0. The wizard's combat step has a minimum of 0.1, and its
        // pearl step a maximum of 3600.
        assertEquals(List.of(INIT, "[console] Number must not be less than 0.0, found -0.5" + RED,
                        "[console] Pearl cooldown set to 0.0s" + GREEN,
                        "[console] Number must not be less than 0.1, found 0.05" + RED,
                        "[console] Number must not be more than 3600.0, found 3601.0" + RED),
                run("/combatpearl config combatCooldownSeconds -0.5", "/combatpearl config pearlCooldownSeconds 0",
                        "/combatpearl-setup combat 0.05", "/combatpearl-setup pearl 3601"));
    }

    @Test
    void zeroSecondCombatCooldownEndsAtTheNextTick() throws Exception {
        List<String> out = run("/combatpearl config combatCooldownSeconds 0", "join Alice", "join Bob", "hit Alice Bob", "tick");
        // With a zero cooldown, the first tick already ends combat, so no countdown appears before
        // Out of Combat.
        assertEquals(List.of("[Bob action bar] Out of Combat" + GREEN, "[Bob chat] You are no longer in combat." + GREEN), out.subList(4, 6));
    }

    @Test
    void beingHitAgainRestartsTheTimerWithoutASecondMessage() throws Exception {
        // The second hit, 10 ticks in, restarts the 20-tick timer, so 19 more ticks leave 0.1s
        // instead of combat having ended.
        List<String> out = run("/combatpearl config combatCooldownSeconds 1", "join Alice", "join Bob",
                "hit Alice Bob", "tick 10", "hit Alice Bob", "tick 19");
        assertEquals(1, Collections.frequency(out, "[Bob chat] You have entered combat!" + RED));
        assertEquals("[Alice action bar] In Combat: 0.1s" + RED, last(out));
    }

    @Test
    void outOfCombatThereIsNoKillAndNoLongerPearlCooldown() throws Exception {
        // Out of combat the pearl keeps its 20 ticks, and quitting prints no kill.
        assertEquals(List.of(INIT, "[console] Bob ender pearl cooldown: 20 ticks"), run("join Bob", "pearl Bob", "quit Bob"));
    }
}
