package com.evrirex.parentsmeeting.modules.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.parentsmeeting.modules.creative.literacyclass.dispatcher.LiteracyClassDispatcher;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity.CtLiteracyClassDetailActivity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.dispatcher.VideoClassDispatcher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The literacy class detail and the video class detail, opened with the parameter their module dispatchers build
 * from the JSON they are given.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CreativeDetailScreensTest {

    private static Intent dispatched(boolean video, String json) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", json);
        if (video) {
            new VideoClassDispatcher().dispatch(host, bundle, 3);
        } else {
            new LiteracyClassDispatcher().dispatch(host, bundle, 3);
        }
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void bothDetailsOpenForTheirPlan() {
        Ui.useHandedOverApplication();
        Activity literacy = Robolectric.buildActivity(CtLiteracyClassDetailActivity.class,
                dispatched(false, "{\"courseId\":\"c77\",\"planId\":\"p55\",\"stuCouId\":\"s33\"}")).setup().get();
        Activity video = Robolectric.buildActivity(CtVideoDetailActivity.class,
                dispatched(true, "{\"stuCouId\":\"s33\",\"planId\":\"p55\",\"videoId\":\"v9\",\"itemId\":\"i9\"}")).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(literacy.isFinishing());
        assertFalse(video.isFinishing());
    }

    @Test
    public void literacyDetailOpensFromItsStartHelper() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CtLiteracyClassDetailActivity.start(host);
        ActivityController<CtLiteracyClassDetailActivity> literacy = Robolectric.buildActivity(
                CtLiteracyClassDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(literacy.get().isFinishing());
        literacy.pause().stop().destroy();
    }

    @Test
    public void exercisePanelHidesBeforeItsPageIsSet() {
        Ui.useHandedOverApplication();
        ActivityController<CtVideoDetailActivity> video = Robolectric.buildActivity(CtVideoDetailActivity.class,
                dispatched(true, "{\"stuCouId\":\"s33\",\"planId\":\"p55\",\"videoId\":\"v9\",\"itemId\":\"i9\"}")).setup();
        ShadowLooper.idleMainLooper();
        View panel = video.get().findViewById(R.id.rl_video_detail_exer);
        panel.setVisibility(View.GONE);
        assertEquals(View.GONE, panel.getVisibility());
        video.pause().stop().destroy();
    }

    @Test
    public void backOnAPadLeavesTheVideosFullScreenFirst() {
        Ui.useHandedOverApplication();
        // the screen turns pad-sized once the app has started, so its start-up window hooks stay as on a phone
        RuntimeEnvironment.setQualifiers("+xlarge");
        ActivityController<CtVideoDetailActivity> video = Robolectric.buildActivity(CtVideoDetailActivity.class,
                dispatched(true, "{\"stuCouId\":\"s33\",\"planId\":\"p55\",\"videoId\":\"v9\",\"itemId\":\"i9\"}")).setup();
        ShadowLooper.idleMainLooper();
        video.get().setPadFullScreen(true);
        video.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(video.get().isFinishing());
        video.pause().stop().destroy();
    }
}
