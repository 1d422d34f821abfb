// Stand-in for Forge's ForgeRegistry: entries by name, in registration order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Class<V> superType;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    ForgeRegistry(Class<?> superType) {
        this.superType = (Class<V>) superType;
    }

    @Override
    public void register(V value) {
        entries.put(((ForgeRegistryEntry<?>) value).getRegistryName(), value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        // A live, modifiable view here; Forge returns an unmodifiable set.
        return entries.keySet();
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }
}
