/*
 * Defines a light block with a fixed level of 15 that drops a separate broken light item. Both the
 * client-side display tick and the server-side random tick first run the inherited behaviour, then
 * pass the world and integer coordinates to the same procedure.
 */
package en.predator.horrorelementmod.block;

import en.predator.horrorelementmod.init.HorrorElementModModBlocks;
import en.predator.horrorelementmod.procedures.LightOnClientDisplayRandomTickProcedure;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class LightOnBlock extends Block {
	public LightOnBlock() {
		// The function given to m_60953_ returns 15 for every state, matching the constant from
		// m_7753_.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f)
				.m_60953_(s -> 15).m_60977_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// The inherited drops are kept when there are any. Otherwise one BROKEN_LIGHT item drops
		// instead of this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(HorrorElementModModBlocks.BROKEN_LIGHT.get()));
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void m_7100_(BlockState blockstate, Level world, BlockPos pos, Random random) {
		// Runs on the client only. It calls the inherited method before the procedure, then passes
		// the position's x, y and z as ints.
		super.m_7100_(blockstate, world, pos, random);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		LightOnClientDisplayRandomTickProcedure.execute(world, x, y, z);
	}

	@Override
	public void m_7458_(BlockState blockstate, ServerLevel world, BlockPos pos, Random random) {
		// Runs with a ServerLevel and hands the same procedure the same world and coordinates as
		// the client tick does.
		super.m_7458_(blockstate, world, pos, random);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		LightOnClientDisplayRandomTickProcedure.execute(world, x, y, z);
	}
}
