// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    /** getBlock */
    public Block m_60734_() {
        return owner;
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return (T) values.get(property);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        // Unlike Minecraft, a value outside the property's possible values is accepted, and each
        // call builds a new state instead of returning a shared one, so states match by equals,
        // not identity.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(owner, changed);
    }

    /** getOffset: no block is offset in the stand-in. */
    public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
        return Vec3.f_82478_;
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState other && other.owner == owner && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + values.hashCode();
    }
}
