// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(String dimension) {
        super(dimension, false);
    }

    public void m_8615_(long dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Always steps both times; the game's server skips the day step while the daylight cycle rule
     * is off.
     */
    public void tickTime() {
        gameTime++;
        m_8615_(dayTime + 1L);
    }
}
