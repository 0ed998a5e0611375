package com.evrirex.base.live.rtc.core.wrapper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrirex.base.live.rtc.listener.RtcEventListenerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The engine wrapper hands engine events to the room's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineWrapperTest {

    @Test
    public void aListenerSetAfterConstructionReceivesTheEngineEvents() {
        List<String> errors = new ArrayList<>();
        EngineWrapper wrapper = new EngineWrapper(RuntimeEnvironment.getApplication(), null);
        wrapper.setRtcEngineEventListener(new RtcEventListenerAdapter() {
            @Override
            public void onEngineCreateError(int request, String error) {
                errors.add(error);
            }
        });
        wrapper.initWithToken("not a token");
        assertEquals(1, errors.size());
    }
}
