// Stand-in for Minecraft's Level: a dimension with its game time and day time.
package net.minecraft.world.level;

public class Level {
    public static final String f_46428_ = "minecraft:overworld";

    public final boolean f_46443_;
    private final String dimension;
    private final LevelData levelData = new LevelData();

    public Level(String dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public String m_46472_() {
        return dimension;
    }

    public LevelData m_6106_() {
        return levelData;
    }

    public long m_46467_() {
        return levelData.gameTime;
    }

    public long m_46468_() {
        return levelData.dayTime;
    }

    public static class LevelData {
        public long gameTime;
        public long dayTime;

        public long m_6793_() {
            return gameTime;
        }

        public void m_104849_(long gameTime) {
            this.gameTime = gameTime;
        }
    }
}
