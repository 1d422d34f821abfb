// Stand-in for Forge's FMLJavaModLoadingContext: what a mod's constructor may ask for.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    /** Host side: set while the loader constructs a mod. */
    public static void begin(IEventBus modEventBus) {
        current = new FMLJavaModLoadingContext(modEventBus);
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
