// Stand-in for Forge's RegistryObject: a registry entry that exists once its registry event has run.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceLocation name;
    T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }
}
