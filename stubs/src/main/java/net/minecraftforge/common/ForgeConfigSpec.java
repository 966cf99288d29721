// Stand-in for Forge's config spec, on night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ForgeConfigSpec {
	private final ConfigSpec checks = new ConfigSpec();
	private FileConfig config;

	/**
	 * Loads, corrects and saves the file in one call, whereas in Forge the config tracker does the
	 * loading and hands the file to the spec.
	 */
	public void load(Path file) throws IOException {
		Files.createDirectories(file.getParent());
		config = FileConfig.builder(file).sync().build();
		config.load();
		checks.correct(config);
		config.save();
	}

	public static class ConfigValue<T> {
		ForgeConfigSpec spec;
		List<String> path;

		public T get() { return spec.config.get(path); }

		public void set(T value) { spec.config.set(path, value); }

		public void save() { spec.config.save(); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {}

	public static class IntValue extends ConfigValue<Integer> {}

	public static class DoubleValue extends ConfigValue<Double> {}

	public static class Builder {
		private final ForgeConfigSpec spec = new ForgeConfigSpec();
		private final List<String> section = new ArrayList<>();

		public Builder push(String name) {
			section.add(name);
			return this;
		}

		public Builder pop() {
			section.remove(section.size() - 1);
			return this;
		}

		/**
		 * The text is dropped, so no comments reach the file, unlike Forge's builder.
		 */
		public Builder comment(String comment) { return this; }

		public BooleanValue define(String name, boolean defaultValue) {
			spec.checks.defineOfClass(path(name), defaultValue, Boolean.class);
			return value(new BooleanValue(), name);
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			spec.checks.defineInRange(path(name), defaultValue, min, max);
			return value(new IntValue(), name);
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			spec.checks.defineInRange(path(name), defaultValue, min, max);
			return value(new DoubleValue(), name);
		}

		public ForgeConfigSpec build() { return spec; }

		private List<String> path(String name) {
			List<String> path = new ArrayList<>(section);
			path.add(name);
			return path;
		}

		private <V extends ConfigValue<?>> V value(V value, String name) {
			value.spec = spec;
			value.path = path(name);
			return value;
		}
	}
}
