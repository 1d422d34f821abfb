/*
 * Builds a fixed map of six sound events in the horror_element_mod namespace when the class loads.
 * When Forge fires the sound registry event on the mod bus, registerSounds names each event after
 * its map key and hands it to the game registry, so the map must be complete before that event
 * arrives.
 */
package en.predator.horrorelementmod.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HorrorElementModModSounds {
	/**
	 * Each key is the same ResourceLocation the SoundEvent was built with, so the registry name
	 * set later matches the event's own location. Being a HashMap, it registers entries in no
	 * fixed order.
	 */
	public static Map<ResourceLocation, SoundEvent> REGISTRY = new HashMap<>();
	static {
		REGISTRY.put(new ResourceLocation("horror_element_mod", "kids_laughing"), new SoundEvent(new ResourceLocation("horror_element_mod", "kids_laughing")));
		REGISTRY.put(new ResourceLocation("horror_element_mod", "breaking_glass"), new SoundEvent(new ResourceLocation("horror_element_mod", "breaking_glass")));
		REGISTRY.put(new ResourceLocation("horror_element_mod", "laboratory_alarm"), new SoundEvent(new ResourceLocation("horror_element_mod", "laboratory_alarm")));
		REGISTRY.put(new ResourceLocation("horror_element_mod", "heart_beating"), new SoundEvent(new ResourceLocation("horror_element_mod", "heart_beating")));
		REGISTRY.put(new ResourceLocation("horror_element_mod", "acouphene"), new SoundEvent(new ResourceLocation("horror_element_mod", "acouphene")));
		REGISTRY.put(new ResourceLocation("horror_element_mod", "predator_clicking_noise"),
				new SoundEvent(new ResourceLocation("horror_element_mod", "predator_clicking_noise")));
	}

	@SubscribeEvent
	public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		for (Map.Entry<ResourceLocation, SoundEvent> sound : REGISTRY.entrySet()) {
			// setRegistryName returns the same event, which lets the name be attached and the
			// event registered in one expression.
			event.getRegistry().register(sound.getValue().setRegistryName(sound.getKey()));
		}
	}
}
