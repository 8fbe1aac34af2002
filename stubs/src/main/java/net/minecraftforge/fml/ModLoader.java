// Stand-in for Forge's mod loading (FML's ModLoader): finds mods on the class path, scans them with ASM, constructs them and runs the MOD-bus lifecycle.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.*;

public class ModLoader {
    private static final List<ModLoadingContext> MODS = new ArrayList<>();
    private static Path configDir;

    /** Loads the mods once per process; a later call (a new game directory) only reads the configs from there again. */
    public static synchronized void loadMods(Path gameDir) {
        configDir = gameDir.resolve("config");
        boolean first = MODS.isEmpty();
        try {
            if (first) {
                Bootstrap.m_135870_();
                ClassLoader cl = ModLoader.class.getClassLoader();
                Map<String, Path> roots = new LinkedHashMap<>();
                Map<String, List<String>> deps = new HashMap<>();
                for (URL url : Collections.list(cl.getResources("META-INF/mods.toml"))) {
                    URI uri = url.toURI();
                    if (uri.getScheme().equals("jar")) {
                        try {
                            FileSystems.newFileSystem(uri, Map.of());
                        } catch (FileSystemAlreadyExistsException ignored) {
                        }
                    }
                    Path toml = Path.of(uri);
                    Config cfg = new TomlParser().parse(Files.readString(toml));
                    for (Config mod : cfg.<List<Config>>get("mods")) {
                        String id = mod.get("modId");
                        List<Config> d = cfg.get(List.of("dependencies", id));
                        roots.put(id, toml.getParent().getParent());
                        deps.put(id, d == null ? List.of() : d.stream().map(c -> c.<String>get("modId")).toList());
                    }
                }
                List<String> order = new ArrayList<>();
                for (String id : roots.keySet()) sort(id, roots, deps, order);
                for (String id : order) construct(id, roots.get(id), cl);
                for (ForgeRegistry<?> registry : ForgeRegistry.all())
                    for (ModLoadingContext mod : MODS) mod.bus.post(new RegisterEvent(registry));
            }
            loadConfigs(false);
            if (first) {
                for (ModLoadingContext mod : MODS) {
                    FMLClientSetupEvent setup = new FMLClientSetupEvent();
                    mod.bus.post(setup);
                    // Runs this mod's queued work right after its own event, whereas FML first
                    // sends the setup event to every mod and then runs all queued work.
                    setup.runWork();
                }
                for (ModLoadingContext mod : MODS) mod.bus.post(new RegisterKeyMappingsEvent());
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Mod loading failed", e);
        }
    }

    /** Stands in for Forge's config file watcher: re-reads every config file and posts ModConfigEvent.Reloading. */
    public static synchronized void reloadConfigs() {
        loadConfigs(true);
    }

    private static void loadConfigs(boolean reload) {
        for (ModLoadingContext mod : MODS)
            for (ModConfig config : mod.configs) {
                // Loads every config type from the one config directory, whereas Forge reads
                // SERVER configs from the world's serverconfig folder when a server starts.
                config.spec().load(configDir.resolve(config.fileName()));
                // Posts the event without its ModConfig, so a mod with several configs cannot tell
                // which one loaded, whereas Forge's event carries the config.
                mod.bus.post(reload ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
            }
    }

    private static void sort(String id, Map<String, Path> roots, Map<String, List<String>> deps, List<String> order) {
        if (order.contains(id) || !roots.containsKey(id)) return;
        for (String dep : deps.get(id)) sort(dep, roots, deps, order);
        order.add(id);
    }

    private static void construct(String modId, Path root, ClassLoader cl) throws Exception {
        String[] modClass = new String[1];
        List<String[]> subscribers = new ArrayList<>(); // class, modid, bus, client
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator)
                new ClassReader(Files.readAllBytes(f)).accept(new ClassVisitor(Opcodes.ASM9) {
                    String name;

                    @Override
                    public void visit(int version, int access, String name, String sig, String sup, String[] itfs) {
                        this.name = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (desc.equals("Lnet/minecraftforge/fml/common/Mod;"))
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    if (modId.equals(value)) modClass[0] = name;
                                }
                            };
                        if (!desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) return null;
                        String[] sub = {name, modId, "FORGE", "true"};
                        subscribers.add(sub);
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String key, Object value) {
                                if (key.equals("modid")) sub[1] = (String) value;
                            }

                            @Override
                            public void visitEnum(String key, String d, String value) {
                                sub[2] = value;
                            }

                            @Override
                            public AnnotationVisitor visitArray(String key) {
                                sub[3] = "false";
                                return new AnnotationVisitor(Opcodes.ASM9) {
                                    @Override
                                    public void visitEnum(String k, String d, String value) {
                                        if (value.equals("CLIENT")) sub[3] = "true";
                                    }
                                };
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
        if (modClass[0] == null) throw new IllegalStateException("No @Mod class for " + modId + " in " + root);
        ModLoadingContext ctx = new FMLJavaModLoadingContext(modId);
        // One static current context for the whole process, whereas FML keeps the active mod in a
        // ThreadLocal.
        ModLoadingContext.current = ctx;
        MODS.add(ctx);
        var ctor = Class.forName(modClass[0], true, cl).getDeclaredConstructor();
        ctor.setAccessible(true);
        // A failing constructor stops loading at once, whereas FML collects such failures as
        // ModLoadingExceptions and fails after the stage.
        try {
            ctor.newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            throw e;
        }
        // Registers only subscribers whose dist list includes CLIENT or that give none, because
        // this loader always acts as the client, whereas FML checks the list against the side that
        // is running.
        for (String[] sub : subscribers)
            if (sub[1].equals(modId) && sub[3].equals("true"))
                (sub[2].equals("MOD") ? ctx.bus : MinecraftForge.EVENT_BUS).register(Class.forName(sub[0], true, cl));
    }
}
