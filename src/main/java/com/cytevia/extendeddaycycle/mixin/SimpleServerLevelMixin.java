/*
 * Each time ServerLevel.tickTime calls m_8615_ for the day step, the call is rerouted here. If the
 * mod's time manager claims the level, its advanceTime sets the time and the proposed dayTime is
 * dropped. Otherwise the original call goes through unchanged.
 */
package com.cytevia.extendeddaycycle.mixin;

import com.cytevia.extendeddaycycle.ExtendedDayCycle;
import com.cytevia.extendeddaycycle.manager.SimpleTimeManager;

import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ServerLevel.class)
public class SimpleServerLevelMixin {

    /**
     * The day time step goes to the time manager when it controls this level.
     */
    @Redirect(method = "tickTime", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;m_8615_(J)V"))
    private void advanceServerDayTime(ServerLevel level, long dayTime) {
        SimpleTimeManager timeManager = ExtendedDayCycle.getInstance().getTimeManager();

        // A missing manager, for whatever reason, falls back to the unchanged call, so the level
        // then keeps the game's own day step.
        if (timeManager != null && timeManager.shouldControlTime(level)) {
            timeManager.advanceTime(level);
        } else {
            level.m_8615_(dayTime);
        }
    }
}
