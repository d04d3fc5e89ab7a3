/*
 * Drives the mod in two ways. The first two tests run the whole Launcher stub against a fresh
 * config folder, then read its console lines and the saved TOML file. The third builds the mod
 * directly and steps the time manager with hand-set game times around server start, player events
 * and server stop.
 */
package com.cytevia.extendeddaycycle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.extendeddaycycle.manager.SimpleTimeManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtendedDayCycleTest {
    /**
     * Each test gets its own game folder, so the config file is absent unless a test writes it.
     */
    @TempDir
    Path gameDir;
    /**
     * A server overworld whose gameTime the advance helper sets by hand; JUnit makes a new test
     * instance, and so a fresh level, for each test method.
     */
    ServerLevel overworld = new ServerLevel(Level.f_46428_);
    SimpleTimeManager manager;

    /**
     * Writes the given config under a "Day Night Cycle" section header; null writes nothing, so
     * the launch must create the file itself. It then runs 24000 ticks with stdout captured and
     * requires each expected text somewhere in the printout or the file.
     */
    void assertStartShows(String config, String... expected) throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("extendeddaycycle-common.toml");
        if (config != null) {
            Files.writeString(file, "[\"Day Night Cycle\"]\n" + config);
        }
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Launcher.main runs the game through the mixin-applying class loader, and the second
            // argument moves the config folder into the temp dir.
            Launcher.main(new String[] {"24000", gameDir.toString()});
        } finally {
            // Restoring in finally keeps a failing launch from leaving stdout redirected for later
            // tests.
            System.setOut(console);
        }
        // Output and file text are joined so that one contains-check covers both, and the whole
        // text becomes the failure message.
        String shown = printed + Files.readString(file);
        for (String text : expected) {
            assertTrue(shown.contains(text), shown);
        }
    }

    /**
     * Sets game time directly and returns the day time the manager wrote, so each assertion pins
     * one step to an exact game time.
     */
    long advance(long gameTime) {
        overworld.gameTime = gameTime;
        manager.advanceTime(overworld);
        return overworld.dayTime;
    }

    void post(Object event) throws Exception {
        MinecraftForge.EVENT_BUS.post(event);
    }

    @Test
    void startSlowsOnlyTheServerOverworldAndWritesTheDefaults() throws Exception {
        // Matches the last printout at tick 24000: the nether keeps pace with game time, while the
        // server overworld reaches only 1999 and the client overworld's day time stays 0. The new
        // file gets the defaults with their comments.
        assertStartShows(null, "overworld 1999/24000, nether 24000/24000; client overworld 0/24000",
                "#Length of day in hours\n\tdayLengthHours = 2.0");
    }

    @Test
    void startReadsUserValuesCorrectsOnesOutOfRangeAndWhenDisabledKeepsVanillaTime() throws Exception {
        // With the mod disabled, every day time equals the 24000 game ticks. The 99 hours is out
        // of range and is replaced by the 2.0 default, while 0.5 is kept as written.
        assertStartShows("enabled = false\ndayLengthHours = 99\nnightLengthHours = 0.5",
                "overworld 24000/24000, nether 24000/24000; client overworld 24000/", "dayLengthHours = 2.0", "nightLengthHours = 0.5");
    }

    @Test
    void advanceFollowsTheServerPlayersAndStopAndSkipsStepsOutsideOneTo99() throws Exception {
        // Builds the mod by hand rather than through Launcher, so advanceTime is called directly
        // instead of through tickTime.
        new ExtendedDayCycle();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        manager = ExtendedDayCycle.getInstance().getTimeManager();
        // Primes the manager at game time 0 before server start; 12 ticks later, day time is still
        // 0.
        advance(0);
        assertEquals(0, advance(12));
        post(new ServerStartingEvent());
        // After server start, 500 and 511 leave day time at 0 and 512 first moves it to 1.
        // Repeating 612 or going back to 600 keeps it at 1, and 624 gives 3.
        assertEquals(0, advance(500));
        assertEquals(0, advance(511));
        assertEquals(1, advance(512));
        assertEquals(1, advance(612));
        assertEquals(1, advance(612));
        assertEquals(1, advance(600));
        assertEquals(3, advance(624));
        // After a client-side player's login and dimension change, the step to 636 still moves day
        // time to 4.
        Player clientPlayer = new Player(new ClientLevel(Level.f_46428_));
        post(new PlayerEvent.PlayerLoggedInEvent(clientPlayer));
        post(new PlayerEvent.PlayerChangedDimensionEvent(clientPlayer));
        assertEquals(4, advance(636));
        // Once a player in the server overworld logs in, 648 leaves day time at 4, as does 660
        // after that player changes dimension; 672 then gives 5.
        post(new PlayerEvent.PlayerLoggedInEvent(new Player(overworld)));
        assertEquals(4, advance(648));
        post(new PlayerEvent.PlayerChangedDimensionEvent(new Player(overworld)));
        assertEquals(4, advance(660));
        assertEquals(5, advance(672));
        // After the server stops, 684 leaves day time at 5.
        post(new ServerStoppedEvent());
        assertEquals(5, advance(684));
    }
}
