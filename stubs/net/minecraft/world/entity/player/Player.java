// Stand-in for Minecraft's Player: the level it stands in.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

public record Player(Level m_9236_) {
}
