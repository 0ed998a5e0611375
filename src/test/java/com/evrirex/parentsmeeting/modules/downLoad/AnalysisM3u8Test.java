package com.evrirex.parentsmeeting.modules.downLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.AnalysisM3u8;
import com.evrirex.parentsmeeting.modules.downLoad.business.remote.AnalysisM3u8Callback;
import com.evrirex.parentsmeeting.modules.downLoad.entity.Segment;
import com.evrirex.parentsmeeting.modules.downLoad.entity.SegmentSetM3u8;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A lecture playback's playlist as its download reads it, before any sign-in. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AnalysisM3u8Test {

    @Test
    public void aPlaylistKeyFollowedByItsIvNamesTheKeyFileAlone() throws Exception {
        Ui.useHandedOverApplication();
        SegmentSetM3u8 set = new SegmentSetM3u8("701-1-2",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "playback-key").getPath());
        set.m3u8Name = "evrirex";
        AnalysisM3u8[] analysis = new AnalysisM3u8[1];
        analysis[0] = new AnalysisM3u8(set, new Analysis() {
            @Override
            public void onGetFile(SegmentSetM3u8 segmentSet, AbstractBusinessDataCallBack callBack) {
                callBack.onDataSucess("#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"k.key\",IV=0x00000000000000000000000000000001\n"
                        + "#EXTINF:10.0,\n0.ts\n#EXT-X-ENDLIST\n");
            }

            @Override
            public void onSegment(Segment segment) {
                // the key itself is not fetched
                analysis[0].cancle();
            }
        });
        analysis[0].start(System.currentTimeMillis());
        assertTrue(Ui.waitFor(() -> !set.key.isEmpty()));
        assertEquals("k.key", set.key);
    }

    @Test
    public void aPlaylistRequestThatFindsNoServerFails() throws Exception {
        Ui.useHandedOverApplication();
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        SegmentSetM3u8 set = new SegmentSetM3u8("701-1-2",
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "playback-none").getPath());
        set.m3u8Name = "evrirex";
        set.m3u8url = "http://127.0.0.1:" + port + "/playback/701/index.m3u8";
        boolean[] failed = new boolean[1];
        new AnalysisM3u8(set, new Analysis() {
            @Override
            public void onFail() {
                failed[0] = true;
            }
        }).start(System.currentTimeMillis());
        assertTrue(Ui.waitFor(() -> failed[0]));
    }

    /** A playlist analysis's callback that takes each result and gives nothing. */
    private static class Analysis implements AnalysisM3u8Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFail() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onGetFile(SegmentSetM3u8 segmentSet, AbstractBusinessDataCallBack callBack) {
        }

        @Override
        public void onGetValue(SegmentSetM3u8 segmentSet, AbstractBusinessDataCallBack callBack) {
        }

        @Override
        public void onSegment(Segment segment) {
        }
    }
}
