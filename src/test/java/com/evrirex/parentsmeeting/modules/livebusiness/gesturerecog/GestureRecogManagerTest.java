package com.evrirex.parentsmeeting.modules.livebusiness.gesturerecog;

import static org.junit.Assert.assertEquals;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Without the mediapipe config the SenseTime engine is chosen, and it needs its licence file. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GestureRecogManagerTest {

    @Test
    public void initWithoutLicenceFails() {
        GestureRecogManager.useMediapipe = true;
        List<String> fails = new ArrayList<>();
        GestureRecogManager.getInstance().init(new GestureRecogManager.Listener() {
            @Override
            public void onSuccess(int recogtype) {
                fails.add("success " + recogtype);
            }

            @Override
            public void onFail(int code, String msg) {
                fails.add(code + " " + msg);
            }
        });
        assertEquals(1, fails.size());
        assertEquals("0 鉴权失败", fails.get(0));
        GestureRecogManager.getInstance().release();
    }
}
