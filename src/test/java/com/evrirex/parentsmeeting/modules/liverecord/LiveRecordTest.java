package com.evrirex.parentsmeeting.modules.liverecord;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The recorded-class room with the room parameters the live framework reads ("liveParams"): the playback enter
 * request, which the stand-in server does not answer, ends in the retry view; retrying sends the request again.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveRecordTest {

    @Test
    public void failedEnterShowsRetryAndRetryRequestsAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRecordActivity.class)
                .putExtra("liveParams", "{\"planId\":\"1001\",\"stuCouId\":\"2002\",\"bizId\":3,\"courseId\":\"3003\"}");
        LiveRecordActivity<?> room = Robolectric.buildActivity(LiveRecordActivity.class, intent).setup().get();
        assertTrue(Ui.waitFor(() -> room.findViewById(R.id.btn_error_refresh) != null));
        room.findViewById(R.id.btn_error_refresh).performClick();
        assertNull(room.findViewById(R.id.btn_error_refresh));
        assertTrue(Ui.waitFor(() -> room.findViewById(R.id.btn_error_refresh) != null));
    }
}
