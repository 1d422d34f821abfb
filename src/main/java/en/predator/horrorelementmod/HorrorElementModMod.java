/*
 * Sets up the mod's entry object, which the loader builds from the @Mod annotation. The
 * constructor first calls HorrorElementModModTabs.load() and then attaches the block, item,
 * block-entity and feature registries to the mod event bus. The class also owns one network
 * channel, shared by the whole mod. addNetworkMessage hands out packet ids on it in call order.
 */
package en.predator.horrorelementmod;

import en.predator.horrorelementmod.init.HorrorElementModModBlockEntities;
import en.predator.horrorelementmod.init.HorrorElementModModBlocks;
import en.predator.horrorelementmod.init.HorrorElementModModFeatures;
import en.predator.horrorelementmod.init.HorrorElementModModItems;
import en.predator.horrorelementmod.init.HorrorElementModModTabs;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("horror_element_mod") //模组主类
public class HorrorElementModMod {
    public static final Logger LOGGER = LogManager.getLogger(HorrorElementModMod.class);
    public static final String MODID = "horror_element_mod";

    public HorrorElementModMod() {      //构造函数
        HorrorElementModModTabs.load();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        HorrorElementModModBlocks.REGISTRY.register(bus);        //注册方块至注册表
        HorrorElementModModItems.REGISTRY.register(bus);        //注册物品至注册表
        HorrorElementModModBlockEntities.REGISTRY.register(bus);    //注册方块实体至注册表
        HorrorElementModModFeatures.REGISTRY.register(bus);     //注册生物群系特性至注册表

    }

    //网络数据包通道
    private static final String PROTOCOL_VERSION = "1";     //给定版本号
    /**
     * The channel is named horror_element_mod:horror_element_mod, built from MODID twice. A peer
     * whose version string is anything other than exactly "1" fails both equality checks and is
     * refused.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(    //创建网络通道
            new ResourceLocation(MODID, MODID),             //定义资源路径链接
            () -> PROTOCOL_VERSION,                             //获取版本号
            PROTOCOL_VERSION::equals,                       //客户端接受的版本校验
            PROTOCOL_VERSION::equals                        //服务端接受的版本校验
    );
    private static int messageID = 0;   //消息标识
    /**
     * Registers the packet type under the current messageID and then advances it, so the first
     * call gets 0 and the second gets 1. Both sides must make these calls in the same order, or
     * the ids won't line up.
     */
    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);//按顺序注册数据包类型
        messageID++;    //标识递增
    }

}
