/*
 * Connects the mod to Forge. The constructor registers the common config, adds a common-setup
 * listener and subscribes this instance to the game event bus. Common setup creates the
 * SimpleTimeManager that the event handlers below drive. Each server start gives the manager a new
 * random server id. A player joining, or changing dimension, on a level whose f_46443_ flag is
 * false resets the manager's baseline, and server stop clears all of its state.
 */
package com.cytevia.extendeddaycycle;

import com.cytevia.extendeddaycycle.config.SimpleExtendedDayConfig;
import com.cytevia.extendeddaycycle.manager.SimpleTimeManager;

import java.util.UUID;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ExtendedDayCycle.MODID)
public class ExtendedDayCycle {
    public static final String MODID = "extendeddaycycle";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Set in the constructor and returned by getInstance, so it holds the single instance that the
     * mod loader builds.
     */
    private static ExtendedDayCycle instance;
    private SimpleTimeManager timeManager;

    public ExtendedDayCycle() {
        instance = this;

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SimpleExtendedDayConfig.SPEC);

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Until this runs, timeManager is null, which is why the player and stop handlers check
        // for null.
        timeManager = new SimpleTimeManager();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // A new UUID each start means setCurrentServer always finds no entry and creates fresh
        // tracking data.
        UUID serverId = UUID.randomUUID();

        timeManager.setCurrentServer(serverId);

        double cycleHours = SimpleExtendedDayConfig.getTotalCycleHours();
        LOGGER.info("Extended Day Cycle mod starting - Day/Night cycle will be {} hours instead of 20 minutes",
                String.format("%.1f", cycleHours));
    }

    @SubscribeEvent
    public void onPlayerJoinWorld(PlayerEvent.PlayerLoggedInEvent event) {
        // Skips the reset when the entity's level has f_46443_ set, so only levels without that
        // flag re-baseline.
        if (timeManager != null && !event.getEntity().m_9236_().f_46443_) {
            timeManager.initializeForWorld();
        }
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (timeManager != null && !event.getEntity().m_9236_().f_46443_) {
            timeManager.initializeForWorld();
        }
    }

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        if (timeManager != null) {
            // Clearing both the map and the id makes initializeForWorld and advanceTime do nothing
            // until the next server start sets an id again.
            timeManager.reset();
        }
    }

    public static ExtendedDayCycle getInstance() {
        return instance;
    }

    public SimpleTimeManager getTimeManager() {
        return timeManager;
    }
}
