/*
 * Slows day time on the level whose key equals Level.f_46428_. It turns game-time deltas into
 * smaller day-time steps and keeps per-server data keyed by a UUID. setCurrentServer must run
 * first, because without a current id both initializeForWorld and advanceTime do nothing. After
 * each initialization, the first advanceTime call only records a baseline. Later calls add
 * fractional progress to an accumulator and write whole ticks to the level.
 */
package com.cytevia.extendeddaycycle.manager;

import com.cytevia.extendeddaycycle.config.SimpleExtendedDayConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class SimpleTimeManager {
    /**
     * Holds the previous game time, the carried fraction of a day-time tick, and whether the next
     * call should only set the baseline.
     */
    private static class WorldTimeData {
        long lastGameTime = 0;
        double accumulatedTime = 0.0;
        boolean needsInitialization = true;
    }

    private final Map<UUID, WorldTimeData> worldData = new HashMap<>();
    private UUID currentServerId = null;

    public void reset() {
        worldData.clear();
        currentServerId = null;
    }

    public void setCurrentServer(UUID serverId) {
        this.currentServerId = serverId;
        // If the id already has an entry, that entry is kept as it is rather than replaced.
        if (!worldData.containsKey(serverId)) {
            worldData.put(serverId, new WorldTimeData());
        }
    }

    public void initializeForWorld() {
        if (currentServerId != null) {
            WorldTimeData data = worldData.get(currentServerId);
            if (data != null) {
                data.needsInitialization = true;
                // Drops any carried fraction so that progress made before the reset does not spill
                // over.
                data.accumulatedTime = 0.0;
            }
        }
    }

    public boolean shouldControlTime(ServerLevel level) {
        return SimpleExtendedDayConfig.ENABLED.get() &&
                level.m_46472_() == Level.f_46428_;
    }

    public void advanceTime(ServerLevel level) {
        if (!shouldControlTime(level)) return;
        if (currentServerId == null) return;

        WorldTimeData data = worldData.get(currentServerId);
        if (data == null) return;

        long currentGameTime = level.m_46467_();

        if (data.needsInitialization) {
            data.lastGameTime = currentGameTime;
            data.needsInitialization = false;
            // Returning here keeps the gap since the last baseline from being counted as elapsed
            // time.
            return;
        }

        long deltaGameTime = currentGameTime - data.lastGameTime;

        // A delta outside 1 to 99 ticks adds nothing, but the rebaseline below still runs, so a pause
        // or a step back never causes a large jump.
        if (deltaGameTime > 0 && deltaGameTime < 100) {
            double slowdownFactor = getSlowdownFactor();

            // Collect fractional ticks and apply only whole ones to the day time
            data.accumulatedTime += deltaGameTime / slowdownFactor;

            if (data.accumulatedTime >= 1.0) {
                // The cast truncates, so 1.4 adds 1 and the remaining 0.4 carries over.
                long timeToAdd = (long) data.accumulatedTime;
                data.accumulatedTime -= timeToAdd;

                long currentDayTime = level.m_46468_();
                // Writes the day time read from m_46468_ plus the whole ticks back through
                // m_8615_.
                level.m_8615_(currentDayTime + timeToAdd);
            }
        }

        data.lastGameTime = currentGameTime;
    }

    private double getSlowdownFactor() {

        double targetDayLengthSeconds = SimpleExtendedDayConfig.getDayLengthTicks() / 20.0;
        double targetNightLengthSeconds = SimpleExtendedDayConfig.getNightLengthTicks() / 20.0;
        double totalTargetSeconds = targetDayLengthSeconds + targetNightLengthSeconds;
        double vanillaDayLengthSeconds = 1200.0;

        // With the defaults, each half is 144000 / 20 = 7200 seconds, so 14400 / 1200 = 12. Like
        // the config's factor, but built from truncated tick counts.
        return totalTargetSeconds / vanillaDayLengthSeconds;
    }
}
