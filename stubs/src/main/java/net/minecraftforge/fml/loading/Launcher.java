// Stand-in for the game's launcher and its Mixin service.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Launcher extends URLClassLoader {
	private static IMixinTransformer transformer;

	public Launcher(URL... extraRoots) throws IOException {
		super(extraRoots, getPlatformClassLoader());
		addURL(Launcher.class.getProtectionDomain().getCodeSource().getLocation());
		List<URL> modsTomls = modsTomls();
		for (URL modsToml : modsTomls) addURL(new URL(modsToml, ".."));
		// Only the first Launcher in a JVM bootstraps Mixin and builds the transformer, and every
		// later one reuses it.
		if (transformer != null) return;
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (URL modsToml : modsTomls) {
			String configs = new Manifest(new URL(modsToml, "MANIFEST.MF").openStream()).getMainAttributes().getValue("MixinConfigs");
			if (configs != null) Mixins.addConfigurations(configs.split(","));
		}
		transformer = ((Service) MixinService.getService()).createTransformer();
	}

	public static List<URL> modsTomls() throws IOException { return Collections.list(Launcher.class.getClassLoader().getResources("META-INF/mods.toml")); }

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		URL url = findResource(name.replace('.', '/') + ".class");
		// Classes in this package, and any class not found under these roots, come from the app
		// loader untransformed, so Launcher and its Service are shared by all instances.
		if (url == null || name.startsWith(Launcher.class.getPackageName())) return Launcher.class.getClassLoader().loadClass(name);
		try (InputStream in = url.openStream()) {
			// Every other class found here passes through Mixin before it is defined.
			byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
		private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

		IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

		/** With no pre-init phase, Mixin goes to DEFAULT at once. */
		@Override
		public void wire(Phase phase, IConsumer<Phase> gotoPhase) { gotoPhase.accept(Phase.DEFAULT); }

		@Override
		public String getName() { return "Launcher"; }

		@Override
		public boolean isValid() { return true; }

		@Override
		public IClassProvider getClassProvider() { return null; }

		@Override
		public IClassBytecodeProvider getBytecodeProvider() { return this; }

		@Override
		public ITransformerProvider getTransformerProvider() { return null; }

		@Override
		public IClassTracker getClassTracker() { return null; }

		@Override
		public IMixinAuditTrail getAuditTrail() { return null; }

		@Override
		public Collection<String> getPlatformAgents() { return List.of(); }

		@Override
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

		@Override
		public InputStream getResourceAsStream(String name) { return Service.class.getClassLoader().getResourceAsStream(name); }

		@Override
		public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }

		@Override
		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) throw new ClassNotFoundException(name);
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, ClassReader.EXPAND_FRAMES);
				return node;
			}
		}

		@Override
		public IPropertyKey resolveKey(String name) { return new IPropertyKey() {}; }

		@Override
		public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

		@Override
		public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(getProperty(key), defaultValue); }
	}
}
