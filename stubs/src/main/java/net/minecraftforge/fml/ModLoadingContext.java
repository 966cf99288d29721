// Stand-in for Forge's mod loading context.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static final ModLoadingContext INSTANCE = new ModLoadingContext();
	String modId;
	final Map<String, ForgeConfigSpec> configsByFile = new HashMap<>();
	private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

	public static ModLoadingContext get() { return INSTANCE; }

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configsByFile.put(modId + "-" + type.name().toLowerCase() + ".toml", spec);
	}

	public <T> void registerExtensionPoint(Class<T> point, Supplier<T> factory) { extensionPoints.put(point, factory); }

	/**
	 * A point that was never registered throws here, whereas Forge's container lookup returns an
	 * empty Optional.
	 */
	public <T> T getExtensionPoint(Class<T> point) { return point.cast(extensionPoints.get(point).get()); }
}
