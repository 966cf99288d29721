/*
 * Scales container screens around their centre while an animation runs. The HEAD injection pushes
 * a pose and applies the scale from AnimationHandler, and the RETURN injection pops it. Everything
 * render draws in between is scaled, and later drawing is not.
 */
package net.soltedex.scalinganimationsmodfabric.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.soltedex.scalinganimationsmodfabric.AnimationHandler;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {

    // Remembers whether the HEAD injection pushed a pose, so RETURN pops exactly once
    @Unique
    private boolean pushedPose;

    @Inject(method = "render", at = @At("HEAD"))
    private void onContainerRenderStart(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) (Object) this;

        // Cleared first so RETURN pops only when this frame pushed.
        pushedPose = false;
        if (AnimationHandler.isAnimating(screen)) {
            PoseStack poseStack = guiGraphics.pose();
            poseStack.pushPose();
            pushedPose = true;

            // If the duration has just ended, getScale returns 1 and drops the entry, but the push
            // still pairs with the pop.
            float scale = AnimationHandler.getScale(screen);
            int width = screen.width;
            int height = screen.height;

            // Translate, scale, then translate back scales about the centre: on a 400×300 screen
            // at 0.3, the corner (0,0) lands at (140,105).
            poseStack.translate(width / 2.0f, height / 2.0f, 0.0f);
            poseStack.scale(scale, scale, 1.0f);
            poseStack.translate(-width / 2.0f, -height / 2.0f, 0.0f);
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void onContainerRenderEnd(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        if (pushedPose) {
            pushedPose = false;
            guiGraphics.pose().popPose();
        }
    }
}
