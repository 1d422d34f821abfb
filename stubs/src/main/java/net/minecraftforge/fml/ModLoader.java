// Stand-in for Forge's mod loading: what Forge does with a mod file as the game starts, with the
// stand-in running as the game's client. No world is generated: each biome keeps the features that
// it is given.
package net.minecraftforge.fml;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.tomlj.Toml;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class ModLoader {
    /** The registries, in the order that Forge posts their events. */
    public static final Map<String, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    static {
        REGISTRIES.put("blocks", ForgeRegistries.BLOCKS);
        REGISTRIES.put("items", ForgeRegistries.ITEMS);
        REGISTRIES.put("sound events", ForgeRegistries.SOUND_EVENTS);
        REGISTRIES.put("features", ForgeRegistries.FEATURES);
        REGISTRIES.put("block entity types", ForgeRegistries.BLOCK_ENTITIES);
    }

    /** The biomes that the stand-in world loads. */
    public static final List<ResourceLocation> BIOMES = Stream.of("plains", "forest", "dark_forest", "swamp", "jungle", "sparse_jungle",
            "bamboo_jungle", "desert").map(ResourceLocation::new).toList();

    public final String modId;
    public final IEventBus modBus = new EventBus();
    public final Map<ResourceLocation, BiomeGenerationSettingsBuilder> biomes = new LinkedHashMap<>();

    private ModLoader(String modId) {
        this.modId = modId;
    }

    /** Loads the mod in a jar, or in a folder laid out like one. */
    public static ModLoader load(Path modFile) throws Exception {
        ClassLoader classLoader = new URLClassLoader(new URL[] { modFile.toUri().toURL() }, ModLoader.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        String modId;
        try (FileSystem jar = Files.isDirectory(modFile) ? null : FileSystems.newFileSystem(modFile);
                Stream<Path> files = Files.walk(jar == null ? modFile : jar.getPath("/"))) {
            Path root = jar == null ? modFile : jar.getPath("/");
            // Only the first mods entry is read; Forge loads every mod the file lists.
            modId = Toml.parse(root.resolve("META-INF/mods.toml")).getArray("mods").getTable(0).getString("modId");
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class"))
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, classLoader));
            }
        }
        ModLoader loader = new ModLoader(modId);
        loader.construct(classes);
        // Only these five registries get events; Forge posts one for each of its registries.
        for (IForgeRegistry<?> registry : REGISTRIES.values())
            loader.modBus.post(new RegistryEvent.Register<>(registry));
        loader.modBus.post(new FMLCommonSetupEvent());
        // Forge follows with inter-mod enqueue, process and load-complete events, none of which
        // are posted here.
        loader.modBus.post(new FMLClientSetupEvent());
        for (ResourceLocation biome : BIOMES) {
            BiomeLoadingEvent event = new BiomeLoadingEvent(biome);
            MinecraftForge.EVENT_BUS.post(event);
            loader.biomes.put(biome, event.getGeneration());
        }
        return loader;
    }

    /** Registers the mod's event subscribers, then constructs its @Mod class. */
    private void construct(List<Class<?>> classes) throws Exception {
        Class<?> modClass = null;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId))
                modClass = type;
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)
                    && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        if (modClass == null)
            throw new IllegalStateException("No @Mod class for " + modId);
        FMLJavaModLoadingContext.begin(modBus);
        Constructor<?> constructor = modClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        constructor.newInstance();
    }
}
