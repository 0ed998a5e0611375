package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveUIStateListener;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live rooms' bottom control bars. The big-class bar (the "ps" skin, which has the class clock): the length of
 * the class from the room's times, the time since the start while shown, a class that has not begun yet keeps its
 * clock still; it tells its listener when it shows and hides. The half-body bar swaps its layout on each mode change
 * (one root at a time, listeners told once each), and while its hiding is intercepted it stays up. The top bar's
 * back button stops the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveControlBarsTest {

    @Test
    public void showsTheClassLengthAndTheTimeSinceTheStart() {
        long now = System.currentTimeMillis() / 1000;
        LiveMediaControllerBottom bar = bar(now - 120, now);
        List<Boolean> heard = new ArrayList<>();
        bar.setOnShowListener(heard::add);
        assertEquals("01:00:00", text(bar, R.id.live_business_media_bottom_time_tv_2));

        bar.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(text(bar, R.id.live_business_media_bottom_time_tv).startsWith("00:02:0"));
        bar.onHide();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(List.of(true, false), heard);
        bar.onDestroy();
    }

    @Test
    public void clockStaysStillBeforeTheClassBegins() {
        long now = System.currentTimeMillis() / 1000;
        LiveMediaControllerBottom bar = bar(now + 60, now);
        bar.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(bar, R.id.live_business_media_bottom_time_tv));
        bar.onDestroy();
    }

    @Test
    public void halfBodyBarSwapsItsLayoutByModeAndCanBeKeptUp() {
        long now = System.currentTimeMillis() / 1000;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveHalfBodyMediaCtrBottom bar = new LiveHalfBodyMediaCtrBottom(activity, null, null);
        List<String> heard = new ArrayList<>();
        LiveUIStateListener changes = view -> heard.add("change");
        bar.addLiveUIStateListener(changes);
        bar.addLiveUIStateListener(changes);
        bar.setControllerStateListener(new LiveHalfBodyMediaCtrBottom.ControllerStateListener() {
            @Override
            public void onSHow() {
                heard.add("show");
            }

            @Override
            public void onHide() {
                heard.add("hide");
            }
        });

        bar.onModeChange("in-training", info(now - 600, now));
        assertEquals(1, bar.getChildCount());
        assertEquals("01:00:00", text(bar, R.id.live_business_media_bottom_time_tv_2));
        bar.onShow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(bar, R.id.live_business_media_bottom_time_tv).startsWith("00:10:0"));
        bar.interceptHideBtmMediaCtr(true);
        bar.onHide();
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.onModeChange("in-class", info(now - 600, now));
        assertEquals(1, bar.getChildCount());
        assertEquals(List.of("change", "show", "hide", "change"), heard);
        bar.onDestroy();
    }

    @Test
    public void topBarBackStopsThePlayer() {
        List<String> calls = new ArrayList<>();
        LiveMediaController.MediaPlayerControl player = (LiveMediaController.MediaPlayerControl) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LiveMediaController.MediaPlayerControl.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveMediaControllerlTop top = new LiveMediaControllerlTop(activity, null, player);
        top.findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.iv_video_mediacontroller_back).performClick();
        assertEquals(List.of("stop"), calls);
    }

    /** The bar of a room (skinType 1) whose class runs an hour from sTime, the server's clock at now (seconds). */
    private static LiveMediaControllerBottom bar(long sTime, long now) {
        Intent room = new Intent().putExtra("skinType", 1);
        Activity activity = Robolectric.buildActivity(Activity.class, room).setup().get();
        LiveMediaControllerBottom bar = new LiveMediaControllerBottom(activity, null, null);
        bar.setGetInfo(info(sTime, now));
        return bar;
    }

    private static LiveGetInfo info(long sTime, long now) {
        LiveGetInfo info = new LiveGetInfo();
        info.setsTime(sTime);
        info.seteTime(sTime + 3600);
        info.setNowTime(now);
        return info;
    }

    private static String text(View bar, int id) {
        return ((TextView) bar.findViewById(id)).getText().toString();
    }
}
