package com.evrirex.lib.monitor;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IpUtilsTest {

    @After
    public void tearDown() {
        MonitorProperty.okHttpClient = null;
    }

    /** The lookup does not wait for the monitor config fetch to build the shared client. */
    @Test
    public void lookupBeforeThePropertyFetchBuildsTheSharedClient() {
        MonitorProperty.okHttpClient = null;
        IpUtils.getIpAndDnsBySync();
        assertNotNull(MonitorProperty.okHttpClient);
    }
}
