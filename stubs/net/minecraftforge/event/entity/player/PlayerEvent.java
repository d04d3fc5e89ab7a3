// Stand-in for Forge's two player events that the mod takes.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEvent {
    public record PlayerLoggedInEvent(Player getEntity) {
    }

    public record PlayerChangedDimensionEvent(Player getEntity) {
    }
}
