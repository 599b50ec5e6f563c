// Stand-in for Minecraft's FriendlyByteBuf: wraps a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(final ByteBuf source) {
        this.source = source;
    }

    public int writerIndex() {
        return source.writerIndex();
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public void writeInt(final int value) {
        source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public void writeBytes(final byte[] bytes) {
        source.writeBytes(bytes);
    }

    public void readBytes(final byte[] bytes) {
        source.readBytes(bytes);
    }

    public void writeUtf(final String value) {
        final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length goes as a four-byte int with no size limit, where Minecraft writes a VarInt
        // and rejects over-long strings.
        writeInt(bytes.length);
        writeBytes(bytes);
    }

    public String readUtf() {
        final byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean release() {
        return source.release();
    }
}
