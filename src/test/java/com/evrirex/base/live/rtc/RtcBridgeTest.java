package com.evrirex.base.live.rtc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrirex.base.live.rtc.core.room.IRtcRoom;
import com.evrirex.base.live.rtc.core.user.StatusCenter;
import com.evrirex.base.live.rtc.data.GroupClassUserRtcStatus;
import com.evrirex.base.live.rtc.data.MonitorRole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The teacher's video switch for a user reaches that user's remote video stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcBridgeTest {

    @Test
    public void allowingAUsersVideoAgainReEnablesTheirRemoteStream() {
        StatusCenter statusCenter = new StatusCenter();
        statusCenter.getUserStatus("", 7L, GroupClassUserRtcStatus.class);
        RtcBridge<GroupClassUserRtcStatus> bridge = new RtcBridge<>(RuntimeEnvironment.getApplication(), null, statusCenter);
        List<String> streams = new ArrayList<>();
        bridge.setCurrentEngineRoom((IRtcRoom) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRtcRoom.class}, (proxy, method, args) -> {
                    if (method.getName().equals("enableVideoNetStream")) {
                        streams.add(args[0] + ":" + args[args.length - 1]);
                    }
                    return null;
                }));
        bridge.disableUserVideo(MonitorRole.TEACHER, 7L, true);
        bridge.disableUserVideo(MonitorRole.TEACHER, 7L, false);
        assertEquals(Arrays.asList("7:false", "7:true"), streams);
    }
}
