package com.evrirex.base.live.rtc.core.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A change of a user's device flags is told on the rtc status event. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserRTCStatusImplTest {

    @Test
    public void aMicOccupyChangeIsToldAsAMicEventWithTheNewState() {
        List<PluginEventData> events = new ArrayList<>();
        Observer<PluginEventData> observer = events::add;
        PluginEventBus.registerForEver("rtcStatusChange", observer);
        try {
            new UserRTCStatusImpl().setDeviceOccupyMike(true);
            assertEquals(1, events.size());
            assertEquals(IRtcStatusEvent.DEVICE_OCCUPY_MIKE_CHANGE, events.get(0).getOperation());
            assertEquals(1, events.get(0).getInt("newStatus"));
        } finally {
            PluginEventBus.unregister("rtcStatusChange", observer);
        }
    }
}
