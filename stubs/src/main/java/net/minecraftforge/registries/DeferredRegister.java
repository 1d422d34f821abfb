// Stand-in for Forge's DeferredRegister: keeps a mod's entries and registers them on their
// registry's event.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name));
        // A repeated name adds a second entry; Forge throws on duplicates and on entries added
        // after the event.
        entries.put((RegistryObject<T>) entry, supplier);
        return entry;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegistryEvent.Register.class, event -> {
            if (event.getRegistry() == registry)
                entries.forEach((entry, supplier) -> {
                    T value = supplier.get();
                    ((ForgeRegistryEntry<?>) value).setRegistryName(entry.getId());
                    registry.register(value);
                    entry.value = value;
                });
        });
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}
