// Stand-in for Forge's ModLoadingContext.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ForgeConfigSpec commonConfig;

    public static ModLoadingContext get() {
        return new ModLoadingContext();
    }

    /**
     * The type is ignored and only the last spec is kept; Forge keeps each registration as a
     * separate config of the calling mod.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        commonConfig = spec;
    }
}
