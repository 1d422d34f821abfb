/*
 * A block that reacts to neighbour updates: it reads the redstone signal at its own position and
 * passes the world and the integer block coordinates to the on procedure when there is signal, or
 * to the off procedure when there is none.
 */
package en.predator.horrorelementmod.block;

import en.predator.horrorelementmod.procedures.AtmosphereBlockRedstoneOffProcedure;
import en.predator.horrorelementmod.procedures.AtmosphereBlockRedstoneOnProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

/**
 * Powered by redstone it turns night and thunder on; unpowered it turns day and clear weather back.
 */
public class AtmosphereBlockBlock extends Block {
	public AtmosphereBlockBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f));
	}

	@Override
	public void m_6861_(BlockState blockstate, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.m_6861_(blockstate, world, pos, neighborBlock, fromPos, moving);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		// Any signal above 0 counts as on. Every neighbour update runs one of the two procedures,
		// even when the power level has not changed since the last update.
		if (world.m_46755_(pos) > 0) {
			AtmosphereBlockRedstoneOnProcedure.execute(world, x, y, z);
		} else {
			AtmosphereBlockRedstoneOffProcedure.execute(world, x, y, z);
		}
	}
}
