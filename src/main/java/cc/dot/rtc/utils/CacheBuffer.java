/*
 * Keeps bytes in a fixed array with live data always in cache[0, end): write appends at end, while
 * read and skip drop bytes from the front by shifting the rest down.
 */
package cc.dot.rtc.utils;

/**
 * 缓冲区
 */
public class CacheBuffer {

    private final byte[] cache;
    private int end = 0;
    private int maxCapacity = 100 * 1024; // 100kb

    public CacheBuffer(int capacity) {
        maxCapacity = capacity;
        cache = new byte[capacity];
    }

    /**
     * All or nothing: returns 0 without copying if data is null, too short for pos+count, or the
     * new bytes would pass maxCapacity; otherwise copies and returns count.
     */
    public int write(byte[] data, int pos, int count) {
        if (data == null || data.length < (pos + count)) {
            return 0;
        }

        if (end + count > maxCapacity) {
            return 0;
        }

        int capacity = cache.length;

        System.arraycopy(data, pos, cache, end, count);
        end += count;
        return count;
    }

    /**
     * Also all or nothing, so count bytes must be buffered. Example: with end 10, read 4 copies
     * bytes 0-3 out, moves 4-9 down to 0-5, and end becomes 6.
     */
    public int read(byte[] buffer, int count) {
        if (buffer == null || buffer.length < count) {
            return 0;
        }

        if (end < count) {
            return 0;
        }

        System.arraycopy(cache, 0, buffer, 0, count);

        int newEnd = end - count;
        if (newEnd > 0) {
            System.arraycopy(cache, count, cache, 0, end - count);
        }
        end = newEnd;
        return count;
    }


    public int skip(int count) {
        if (end < count) {
            return 0;
        }

        int newEnd = end - count;
        if (newEnd > 0) {
            System.arraycopy(cache, count, cache, 0, end - count);
        }
        end = newEnd;
        return count;

    }

    public int getRemainCapacity() {
        return cache.length - end;
    }

    public int getCacheSize() {
        return end;
    }

    public void clear() {
        end = 0;
    }

    /**
     * Can only shrink the buffered size by cutting the tail; a larger size leaves end unchanged,
     * and the resulting size is returned.
     */
    public int setSize(int size) {
        if (end > size) {
            end = size;
        }
        return end;
    }
}
