package net.minecraftforge.fml.loading;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

/**
 * Stand-in for Forge's mod loading: scans each folder that holds a META-INF/mods.toml for classes
 * marked {@link Mod} and constructs them, as the game does at start.
 */
public final class ModLoader {
    private ModLoader() {
    }

    public static List<Object> loadMods() throws Exception {
        List<Object> mods = new ArrayList<>();
        String mod = Type.getDescriptor(Mod.class);
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            List<Path> classes;
            // The mods.toml file is never read: every class marked with Mod under the folder above
            // META-INF is built by its no-argument constructor, whatever its value, while Forge
            // matches each Mod value to a mod id listed in that file.
            try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent().getParent())) {
                classes = files.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(mod))) {
                    mods.add(Class.forName(node.name.replace('/', '.')).getConstructor().newInstance());
                }
            }
        }
        return mods;
    }
}
