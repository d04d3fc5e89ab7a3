/*
 * Injects at the head of ClientLevel.tickTime. When the config is enabled and the level key equals
 * Level.f_46428_, it adds one to the value read by m_6793_ on the level data from m_6106_. It then
 * cancels, so the rest of tickTime does not run on that level.
 */
package com.cytevia.extendeddaycycle.mixin;

import com.cytevia.extendeddaycycle.config.SimpleExtendedDayConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public class SimpleClientLevelMixin {

    @Inject(method = "tickTime", at = @At("HEAD"), cancellable = true)
    private void preventClientDayTimeAdvancement(CallbackInfo ci) {
        if (SimpleExtendedDayConfig.ENABLED.get()) {
            // The cast through Object is needed because the mixin class is not a ClientLevel
            // subtype at compile time.
            ClientLevel level = (ClientLevel)(Object)this;

            if (level.m_46472_() == Level.f_46428_) {
                level.m_6106_().m_104849_(level.m_6106_().m_6793_() + 1L);
                // Cancelling skips the vanilla body, so only the one-step increment above happens
                // on this level.
                ci.cancel();
            }
        }
    }
}
