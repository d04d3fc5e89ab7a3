// Stand-in for Minecraft's ServerLevel: its time moves one a tick, as the game's does.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(String dimension) {
        super(dimension, false);
    }

    public void m_8615_(long dayTime) {
        m_6106_().dayTime = dayTime;
    }

    public void tickTime() {
        m_6106_().gameTime++;
        m_8615_(m_46468_() + 1L);
    }
}
