package com.evrirex.parentsmeeting.module.videoplayer.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** The bar at the bottom of the video page's controller, in landscape, where it holds the speed picker. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv", qualifiers = "land")
public class MediaControllerBottomTest {

    @Test
    public void aSpeedIsPickedWhileThePlayerRunsAtAnUnlistedSpeed() {
        Ui.useHandedOverApplication();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        final float[] speed = {0.75f};
        BackMediaPlayerControl player = (BackMediaPlayerControl) Proxy.newProxyInstance(
                BackMediaPlayerControl.class.getClassLoader(), new Class<?>[]{BackMediaPlayerControl.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getSpeed")) {
                        return speed[0];
                    } else if (method.getName().equals("setSpeed")) {
                        speed[0] = (float) args[0];
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    } else if (type == int.class) {
                        return 0;
                    } else if (type == long.class) {
                        return 0L;
                    } else if (type == float.class) {
                        return 0f;
                    }
                    return null;
                });
        MediaController controller = new MediaController(screen.get(), player);
        ViewGroup speeds = controller.findViewById(R.id.ll_video_mediacontroller_speeds_content);
        TextView fast = (TextView) speeds.getChildAt(2);
        assertEquals("1.25×", fast.getText().toString());

        fast.performClick();

        assertEquals(1.25f, speed[0], 0f);
        assertEquals("1.25×", ((TextView) controller.findViewById(R.id.tv_video_mediacontroller_controls_speed)).getText().toString());
        controller.release();
        screen.pause().stop().destroy();
    }
}
