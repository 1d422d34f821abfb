// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;

public class Registry<T> {
    /** RULE_TEST */
    public static final Registry<RuleTestType<?>> f_122861_ = new Registry<>();

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /** register */
    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.entries.put(id, value);
        return value;
    }

    /** get */
    public T m_7745_(ResourceLocation id) {
        return entries.get(id);
    }
}
