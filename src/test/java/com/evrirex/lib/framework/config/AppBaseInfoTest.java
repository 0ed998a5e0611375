package com.evrirex.lib.framework.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shared page's address gets the business-line parameter before its hash route, which stays whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppBaseInfoTest {

    @Test
    public void shareUrlKeepsItsWholeHashRoute() {
        String ua = AppBaseInfo.getShareUa();
        assertEquals("https://m.example/course?" + ua + "#/detail#/teacher",
                AppBaseInfo.uaCheck("https://m.example/course#/detail#/teacher"));
        assertEquals("https://m.example/course?" + ua + "#/", AppBaseInfo.uaCheck("https://m.example/course#/"));
    }
}
