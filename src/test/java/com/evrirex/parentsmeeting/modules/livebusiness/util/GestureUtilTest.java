package com.evrirex.parentsmeeting.modules.livebusiness.util;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.garrora.ai.algo.gesture.AlgoGesture;
import com.garrora.ai.algo.gesture.interfaces.TalGestureInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The gesture SDK is started with the app's access keys (GestureConfig, empty in this app): without them init fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GestureUtilTest {

    @Test
    public void initWithoutAccessKeysFails() {
        List<Integer> codes = new ArrayList<>();
        GestureUtil.init(RuntimeEnvironment.getApplication(), "/no/det.model", "/no/cls.model",
                new TalGestureInitCallback() {
                    @Override
                    public void onSuccess() {
                        codes.add(0);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        codes.add(code);
                    }
                });
        assertEquals(1, codes.size());
        assertEquals(AlgoGesture.ERROR_PARAMS, (int) codes.get(0));
    }
}
