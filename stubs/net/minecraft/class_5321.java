// Stand-in for Minecraft's RegistryKey: one key per dimension, equal by id.
package net.minecraft;

public record class_5321<T>(String id) {}
