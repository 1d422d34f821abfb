// Stand-in for Minecraft's RuleTestType: the type of a rule test, giving its codec.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

public interface RuleTestType<P extends RuleTest> {
    Codec<P> codec();
}
