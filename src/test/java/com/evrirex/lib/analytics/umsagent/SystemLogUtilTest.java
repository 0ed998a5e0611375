package com.evrirex.lib.analytics.umsagent;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.util.Arrays;

/** decompress gives back what compress made, and returns cut-off zlib data as it came instead of hanging. */
public class SystemLogUtilTest {

    @Test(timeout = 5000)
    public void truncatedDataIsReturnedAsGiven() {
        byte[] text = "page=home&event=click&page=home&event=show".getBytes();
        byte[] packed = SystemLogUtil.compress(text);
        assertArrayEquals(text, SystemLogUtil.decompress(packed));
        byte[] cut = Arrays.copyOf(packed, packed.length / 2);
        assertArrayEquals(cut, SystemLogUtil.decompress(cut));
    }
}
