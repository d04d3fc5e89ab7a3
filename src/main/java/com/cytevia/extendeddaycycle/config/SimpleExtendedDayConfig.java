/*
 * Defines the common config: an enable switch and separate day and night lengths in hours, each
 * limited to 0.1 to 24. It also derives totals, tick counts and a slowdown factor against the
 * 20-minute vanilla cycle. With the defaults of 2 and 2 hours, the cycle is 4 hours.
 */
package com.cytevia.extendeddaycycle.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class SimpleExtendedDayConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.DoubleValue DAY_LENGTH_HOURS;
    public static final ForgeConfigSpec.DoubleValue NIGHT_LENGTH_HOURS;

    static {
        // Entries between push and pop are grouped under this section name in the config file.
        BUILDER.push("Day Night Cycle");

        ENABLED = BUILDER.comment("Enable extended day/night cycle timing")
                .define("enabled", true);

        DAY_LENGTH_HOURS = BUILDER.comment("Length of day in hours")
                .defineInRange("dayLengthHours", 2.0, 0.1, 24.0);

        NIGHT_LENGTH_HOURS = BUILDER.comment("Length of night in hours")
                .defineInRange("nightLengthHours", 2.0, 0.1, 24.0);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    public static double getTotalCycleHours() {
        return DAY_LENGTH_HOURS.get() + NIGHT_LENGTH_HOURS.get();
    }

    public static double getSlowdownFactor() {
        // Vanilla cycle is 20 minutes
        double vanillaCycleHours = 20.0 / 60.0;
        // With the defaults, 4 / (1/3) = 12, so time runs twelve times slower than vanilla.
        return getTotalCycleHours() / vanillaCycleHours;
    }

    // 72000 ticks per hour at 20 ticks per second
    public static int getDayLengthTicks() {
        // The cast drops any fraction. The 24-hour maximum gives 1,728,000 ticks, well inside int
        // range.
        return (int) (DAY_LENGTH_HOURS.get() * 72000.0);
    }

    public static int getNightLengthTicks() {
        return (int) (NIGHT_LENGTH_HOURS.get() * 72000.0);
    }

    public static int getTotalCycleTicks() {
        return getDayLengthTicks() + getNightLengthTicks();
    }
}
