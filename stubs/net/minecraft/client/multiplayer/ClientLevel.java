// Stand-in for Minecraft's ClientLevel: the client's copy of a level's time, moving one a tick.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(String dimension) {
        super(dimension, true);
    }

    public void tickTime() {
        m_6106_().gameTime++;
        m_6106_().dayTime++;
    }
}
