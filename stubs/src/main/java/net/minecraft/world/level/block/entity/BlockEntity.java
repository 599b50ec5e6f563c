// Stand-in for Minecraft's BlockEntity; Forge's getCapability gives what is attached.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    protected final BlockPos worldPosition;
    private final Map<Capability<?>, Object> attached = new HashMap<>();
    private Level level;

    public BlockEntity(final BlockPos pos) {
        this.worldPosition = pos;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(final Level level) {
        this.level = level;
    }

    public <T> void attach(final Capability<T> cap, final T value) {
        attached.put(cap, value);
    }

    /**
     * Side is ignored here, while Forge hands each capability provider the side, which may answer
     * differently per side.
     */
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final Direction side) {
        final T value = (T) attached.get(cap);
        return value == null ? LazyOptional.empty() : LazyOptional.of(() -> value);
    }
}
