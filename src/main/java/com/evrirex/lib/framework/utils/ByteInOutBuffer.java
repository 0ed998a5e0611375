/*
 * Keeps a fixed-capacity rolling window of bytes in a direct ByteBuffer that alternates between
 * write mode for pushData and read mode for pullData, tracked by isReading. When new data does not
 * fit, the oldest bytes are dropped, so the most recent data survives. Static helpers read, write
 * and mix 16-bit little-endian samples.
 */
package com.evrirex.lib.framework.utils;

import com.evrirex.lib.log.XesLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * byte in out 数据流保存
 */
public class ByteInOutBuffer {
    static String TAG = "ByteInOutBuffer";
    private final ByteBuffer mByteBuffer;
    private boolean isReading;

    public ByteInOutBuffer(int cap) {
        mByteBuffer = ByteBuffer.allocateDirect(cap);
    }

    public synchronized void pushData(byte[] d) {
        try {
            byte[] data = d;
            if (data.length > mByteBuffer.capacity()) {
                int capacity = mByteBuffer.capacity();
                data = new byte[capacity];
                // Only the last capacity bytes are kept: 12 bytes pushed into a capacity of 10
                // keep bytes 2 to 11.
                System.arraycopy(d, d.length - capacity, data, 0, capacity);
            }
            if (isReading) {// 切换缓存
                isReading = false;
                // compact moves the unread bytes to the front and reopens the buffer for writing.
                mByteBuffer.compact();
            }
            // 如果空间不足，则指针后移
            if (mByteBuffer.remaining() < data.length) {
                adjustData(data);
            }
            // 最后从后部追加数据
            int length = data.length;
            if (length > mByteBuffer.remaining()) {
                length = mByteBuffer.remaining();
            }
            mByteBuffer.put(data, 0, length);
        } catch (Exception e) {
            XesLog.it(TAG, e.toString());
        }
    }

    public synchronized byte[] pullData(int length) {
        byte[] a = new byte[length];
        try {
            if (!isReading) {// 切换缓存
                isReading = true;
                ((Buffer) mByteBuffer).flip();
            }
            // 数据足够时才读取
            if (mByteBuffer.remaining() >= length) {
                // If fewer than length bytes are unread, nothing is consumed and the all-zero
                // array is returned.
                mByteBuffer.get(a);
            }
        } catch (Exception e) {
            XesLog.it(TAG, e.toString());
        }
        return a;
    }

    public static void mixBuffer(byte[] aa, int aLen, byte[] bb) {
        for (int i = 0; i < (aLen / 2); i++) {
            // Samples are summed and clamped: 30000 plus 5000 gives 32767. An odd trailing byte is
            // left unmixed.
            int temp = getShort(bb, i * 2) + getShort(aa, i * 2);
            if (temp > 32767) {
                temp = 32767;
            } else {
                if (temp < -32768) {
                    temp = -32768;
                }
            }
            short s = (short) temp;
            putShort(aa, s, i * 2);
        }
    }

    private void adjustData(byte[] data) {
        ((Buffer) mByteBuffer).flip();
        // Drops the min oldest unread bytes: with capacity 10 holding 8, pushing 5 discards 5 and
        // keeps 3, which leaves room for all 5.
        int min = Math.min(data.length, mByteBuffer.remaining());
        // 判断是否能容下新数据
        if (mByteBuffer.limit() < min) {
            ((Buffer) mByteBuffer).limit(min);
        }
        ((Buffer) mByteBuffer).position(min);
        mByteBuffer.compact();
    }

    public void clear() {
        ((Buffer) mByteBuffer).clear();
        isReading = false;
    }

    public int position() {
        return mByteBuffer.position();
    }

    public static void putShort(byte b[], short s, int index) {
        b[index + 1] = (byte) (s >> 8);
        b[index + 0] = (byte) (s >> 0);
    }

    public static short getShort(byte[] b, int index) {
        // The low byte is masked to unsigned, while the high byte keeps its sign.
        return (short) (((b[index + 1] << 8) | b[index + 0] & 0xff));
    }
}
