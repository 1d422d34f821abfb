// Stand-in for Minecraft's Holder: holds one registered value.
package net.minecraft.core;

public interface Holder<T> {
    /** value */
    T m_203334_();
}
