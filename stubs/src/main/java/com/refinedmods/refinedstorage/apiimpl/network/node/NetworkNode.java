// Stand-in for Refined Storage's NetworkNode; plain objects stand in for its handlers.
package com.refinedmods.refinedstorage.apiimpl.network.node;

import com.refinedmods.refinedstorage.api.network.INetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class NetworkNode {
    public final Object itemHandler = new Object();
    public final Object fluidHandler = new Object();

    protected final Level level;
    protected final BlockPos pos;
    private INetwork network;

    public NetworkNode(final Level level, final BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public BlockPos getPos() {
        return pos;
    }

    public INetwork getNetwork() {
        return network;
    }

    public void setNetwork(final INetwork network) {
        this.network = network;
    }
}
