package cc.dot.rtc.utils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Builds or reads a UDP packet body field by field, in network byte order (big-endian).
 * Reading past the end throws {@link java.nio.BufferUnderflowException}.
 */
public class UdpByteBuffer {

    private final ByteArrayOutputStream out;
    private final ByteBuffer in;

    /** An empty buffer to write into. */
    public UdpByteBuffer() {
        out = new ByteArrayOutputStream();
        in = null;
    }

    /** A buffer reading the given packet from its start. */
    public UdpByteBuffer(byte[] data) {
        out = null;
        in = ByteBuffer.wrap(data == null ? new byte[0] : data);
    }

    public void writeByte(byte value) {
        out.write(value);
    }

    public void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write((value >>> shift) & 0xFF);
        }
    }

    public void writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (value >>> shift) & 0xFF);
        }
    }

    public byte readByte() {
        return in.get();
    }

    public int readInt() {
        return in.getInt();
    }

    public long readLong() {
        return in.getLong();
    }

    public byte[] toByteArray() {
        return out != null ? out.toByteArray() : in.array();
    }
}
