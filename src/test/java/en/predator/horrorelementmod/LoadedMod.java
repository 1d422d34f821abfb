package en.predator.horrorelementmod;

import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

/**
 * The mod, loaded once per test run by the stand-in host as the game loads it at start.
 */
final class LoadedMod {
	private static ModLoader loaded;

	static synchronized ModLoader get() throws Exception {
		if (loaded == null)
			loaded = ModLoader.load(Path.of("target/classes"));
		return loaded;
	}
}
