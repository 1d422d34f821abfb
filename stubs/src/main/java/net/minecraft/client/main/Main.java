// Stand-in for the game's client entry point: starts the stand-in host on one mod file and prints
// what the mod loaded.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.IForgeRegistry;

public class Main {
    public static void main(String[] args) throws Exception {
        // Unlike the game's entry point, which starts the game, this reads args[0] as the mod's
        // path and only prints what loaded.
        ModLoader loaded = ModLoader.load(Path.of(args[0]));
        System.out.println("mod " + loaded.modId);
        for (Map.Entry<String, IForgeRegistry<?>> registry : ModLoader.REGISTRIES.entrySet()) {
            long count = registry.getValue().getKeys().stream().filter(key -> key.getNamespace().equals(loaded.modId)).count();
            System.out.println(registry.getKey() + ": " + count);
        }
        for (CreativeModeTab tab : CreativeModeTab.TABS)
            System.out.println("tab " + tab.getLabel() + ", icon " + tab.m_6976_().m_41720_().getRegistryName());
        for (Map.Entry<ResourceLocation, BiomeGenerationSettingsBuilder> biome : loaded.biomes.entrySet())
            System.out.println(biome.getKey() + ": " + biome.getValue().getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES).size()
                    + " placed features");
    }
}
