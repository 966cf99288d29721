// Stand-in for Forge's mod loader: finds mods by their annotations.
package net.minecraftforge.fml;

import java.net.*;
import java.nio.file.*;
import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.Launcher;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
	public static void loadMods(Path gameDir) throws Exception {
		ModLoadingContext context = ModLoadingContext.get();
		for (URL modsToml : Launcher.modsTomls()) {
			URL root = new URL(modsToml, "..");
			Path top = root.getProtocol().equals("jar")
					? FileSystems.newFileSystem(URI.create(root.toString()), Map.of()).getPath("/") : Path.of(root.toURI());
			for (Path file : Files.walk(top).filter(path -> path.toString().endsWith(".class")).toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if (node.visibleAnnotations == null || node.visibleAnnotations.stream()
						.noneMatch(annotation -> annotation.desc.startsWith("Lnet/minecraftforge/fml/common/Mod"))) continue;
				Class<?> type = Class.forName(node.name.replace('/', '.'), true, ModLoader.class.getClassLoader());
				if (type.isAnnotationPresent(Mod.class)) {
					context.modId = type.getAnnotation(Mod.class).value();
					type.getConstructor().newInstance();
				}
				// Registers the class on the single bus whatever its dist or bus, both of which
				// Forge checks.
				if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
			}
		}
		for (var config : context.configsByFile.entrySet()) config.getValue().load(gameDir.resolve("config").resolve(config.getKey()));
	}
}
