// Stand-in for Minecraft's Entity. The stand-in world holds no entities.
package net.minecraft.world.entity;

public class Entity {
}
