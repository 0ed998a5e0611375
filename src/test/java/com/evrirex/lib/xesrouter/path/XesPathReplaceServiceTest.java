package com.evrirex.lib.xesrouter.path;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrirex.lib.xesrouter.path.business.HappyExploreRoute;
import com.evrirex.lib.xesrouter.path.business.StudyCenterRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The router's path rewrite: old paths lead to their new pages after init, everything else passes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XesPathReplaceServiceTest {

    @Test
    public void rewritesMappedPathsOnlyAfterInit() {
        XesPathReplaceService service = new XesPathReplaceService();
        assertEquals(StudyCenterRoute.CHANGE_COURSE, service.forString(StudyCenterRoute.CHANGE_COURSE));

        service.init(RuntimeEnvironment.getApplication());

        assertEquals("/xesmall/changeCourse/xrsmodule", service.forString(StudyCenterRoute.CHANGE_COURSE));
        assertEquals(HappyExploreRoute.EXPLORE_NEW_RECORD_UPLOAD, service.forString(StudyCenterRoute.EXPLORE_SRC_UPLOAD));
        assertEquals("/mall/shoppingCartPromotion/xrsmodule", service.forString("/shoppingCart/exchange/xrsmodule"));
    }

    @Test
    public void leavesUnknownAndPartlyMatchingPathsAlone() {
        XesPathReplaceService service = new XesPathReplaceService();
        service.init(RuntimeEnvironment.getApplication());

        assertEquals("/home/main/xrsmodule", service.forString("/home/main/xrsmodule"));
        assertEquals(StudyCenterRoute.CHANGE_COURSE + "?id=1", service.forString(StudyCenterRoute.CHANGE_COURSE + "?id=1"));
    }
}
