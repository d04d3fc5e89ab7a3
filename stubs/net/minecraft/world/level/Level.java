// Stand-in for Minecraft's Level, which is also its own level data.
package net.minecraft.world.level;

public class Level {
    public static final String f_46428_ = "minecraft:overworld";

    public final boolean f_46443_;
    private final String dimension;
    /**
     * The game keeps these times in separate level data, not in public fields on Level.
     */
    public long gameTime;
    public long dayTime;

    public Level(String dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public String m_46472_() {
        return dimension;
    }

    public Level m_6106_() {
        return this;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public long m_6793_() {
        return gameTime;
    }

    public void m_104849_(long gameTime) {
        this.gameTime = gameTime;
    }
}
