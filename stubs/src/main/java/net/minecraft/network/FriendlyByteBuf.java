package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/** Stand-in for the game's network buffer: writes and reads real bytes on a Netty buffer. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public void writeFloat(float value) {
        source.writeFloat(value);
    }

    public void writeByte(int value) {
        source.writeByte(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public float readFloat() {
        return source.readFloat();
    }

    public byte readByte() {
        return source.readByte();
    }

    /** A string as a VarInt byte count and its UTF-8 bytes, refused past maxLength characters. */
    public void m_130072_(String value, int maxLength) {
        // This stub throws IllegalArgumentException on a failed write or read, unlike the game,
        // which throws Netty's EncoderException when writing and DecoderException when reading.
        if (value.length() > maxLength) throw new IllegalArgumentException("String too big: " + value.length() + " > " + maxLength);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        while ((n & ~0x7F) != 0) {
            source.writeByte(n & 0x7F | 0x80);
            n >>>= 7;
        }
        source.writeByte(n);
        source.writeBytes(bytes);
    }

    public void m_130070_(String value) {
        m_130072_(value, Short.MAX_VALUE);
    }

    public String m_130136_(int maxLength) {
        int n = 0;
        // This stub reads length bytes with no limit, unlike the game's VarInt read, which fails
        // once a length runs past five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            n |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        if (n > maxLength * 4) throw new IllegalArgumentException("String too long: " + n + " bytes");
        String value = source.readCharSequence(n, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength) throw new IllegalArgumentException("String too long: " + value.length() + " > " + maxLength);
        return value;
    }

    public String m_130277_() {
        return m_130136_(Short.MAX_VALUE);
    }
}
