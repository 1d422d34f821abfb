/*
 * Defines a head block that keeps one horizontal FACING property and derives its outline from it.
 * The constructor fixes the properties and a north default, and m_7926_ makes FACING part of every
 * state. The placement, rotation and mirror hooks rewrite only FACING, and m_5940_ reads it to
 * choose among four two-box shapes. Drops fall back to one block item when the loot result is
 * empty, and a client-only method limits the block to one render type.
 */
package en.predator.horrorelementmod.block;

import en.predator.horrorelementmod.init.HorrorElementModModBlocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DesertMarineHeadBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DesertMarineHeadBlock() {    //构造函数
        // The last property is a predicate that returns false for every state, getter and
        // position.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)//定义材质
                .m_60918_(SoundType.f_56736_)//定义方块声音
                .m_60913_(1f, 10f)//定义硬度为1 定义爆炸抗性为10
                .m_60955_()//定义为无遮挡
                .m_60924_((bs, br, bp) -> false));
        // The north default relies on FACING having been registered through m_7926_.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));//默认方块朝北
    }

    /**
     * Ignores its arguments and always answers true.
     */
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {//天空光是否向下穿透
        return true;
    }

    /**
     * Ignores its arguments and always answers 0.
     */
    public int m_7753_(BlockState iblockstate, BlockGetter iblockaccess, BlockPos pos) {//获取光照阻挡等级
        return 0;//不阻挡光照
    }
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {//获取方块形状
        // Applied to every branch, so the whole outline moves by the same amount.
        Vec3 offset = state.m_60824_(world, pos);//获取偏移量
        // NORTH, EAST and WEST are matched explicitly, and every other value uses the default
        // shape.
        switch (state.m_61143_(FACING)) {
            case NORTH -> {//方块朝北
                // Both boxes have the same layout on the second axis: the lower box runs 0 to 19
                // and the upper box 20 to 27. For NORTH, the lower box is 4 by 5 (6 to 10, 5 to
                // 10) and the upper box is 6 by 6 (4 to 10, 4 to 10).
                return Shapes.m_83110_(m_49796_(6, 0, 5, 10, 19, 10),
                                m_49796_(4, 20, 4, 10, 27, 10))
                        .m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);//方块形状
            }
            // The lower box is 5 by 4 here (6 to 11, 6 to 10), and the upper box moves to 6 to 12
            // on the first axis.
            case EAST -> {//方块朝东
                return Shapes.m_83110_(m_49796_(6, 0, 6, 11, 19, 10),
                                m_49796_(6, 20, 4, 12, 27, 10))
                        .m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);//方块形状
            }
            // The lower box is at 5 to 10 and 6 to 10, and the upper box at 4 to 10 and 6 to 12.
            case WEST -> {//方块朝西
                return Shapes.m_83110_(m_49796_(5, 0, 6, 10, 19, 10),
                                m_49796_(4, 20, 6, 10, 27, 12))
                        .m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);//方块形状
            }
            // The lower box is 4 by 5 (6 to 10, 6 to 11), and the upper box covers 6 to 12 on both
            // axes.
            default -> {//其余情况即方块朝南
                return Shapes.m_83110_(m_49796_(6, 0, 6, 10, 19, 11),
                                m_49796_(6, 20, 6, 12, 27, 12))
                        .m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);//方块形状
            }
        }
    }

    /**
     * FACING is the only property added, which is why rotation and mirroring touch nothing else.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {//导入方块状态
        builder.m_61104_(FACING);//添加朝向属性
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {//设置旋转
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));//返回旋转状态
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {//设置镜像
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));//返回镜像状态
    }

    /**
     * Starts from the north default and overwrites FACING with the context direction passed
     * through m_122424_.
     */
    public BlockState m_5573_(BlockPlaceContext context) {//获取放置状态
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());//返回放置朝向
    }
    @Override
    public List<ItemStack> m_7381_(BlockState blockState, LootContext.Builder builder) {
        //优先使用战利品表的掉落物，为空时掉落方块自身
        List<ItemStack> dropsOriginal = super.m_7381_(blockState, builder);

        // A non-empty list from the loot table is returned as it is.
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        // The fallback is an immutable single-entry list with one item of this block.
        return Collections.singletonList(new ItemStack(this, 1));
    }
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {//渲染层注册
        // Only the very instance that m_110466_ returns passes this identity check.
        ItemBlockRenderTypes.setRenderLayer(HorrorElementModModBlocks.DESERT_MARINE_HEAD.get(), renderType -> renderType == RenderType.m_110466_());
    }
}
