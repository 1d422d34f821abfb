package en.predator.horrorelementmod.procedures;

import en.predator.horrorelementmod.init.HorrorElementModModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class LightOnClientDisplayRandomTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// The light breaks: the block at (x, y, z) becomes a broken light.
		world.m_7731_(new BlockPos(x, y, z), HorrorElementModModBlocks.BROKEN_LIGHT.get().m_49966_(), 3);
	}
}
