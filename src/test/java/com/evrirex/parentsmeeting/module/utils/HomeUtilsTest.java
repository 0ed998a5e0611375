package com.evrirex.parentsmeeting.module.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeUtilsTest {

    /** The output is longer than a pipe holds, so the command ends only while it is read. */
    @Test(timeout = 60000)
    public void aCommandWithLongOutputReturnsAllOfIt() throws Exception {
        String out = HomeUtils.executeCmd("seq 1 30000");
        assertTrue(out.startsWith("1;2;3;"));
        assertTrue(out.endsWith(";30000;"));
    }
}
