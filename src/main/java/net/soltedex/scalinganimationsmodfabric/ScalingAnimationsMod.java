/*
 * Forge entry point that, when constructed, registers the mod's config spec as its client config
 * and a config-screen factory that opens an AnimationConfigScreen with the screen that was showing
 * as its parent.
 */
package net.soltedex.scalinganimationsmodfabric;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

@Mod("scalinganimationsmodnew")
public class ScalingAnimationsMod {
    public ScalingAnimationsMod() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT, ModConfig.SPEC);
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new AnimationConfigScreen(parent)));
    }
}
