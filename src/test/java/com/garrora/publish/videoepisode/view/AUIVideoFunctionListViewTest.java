package com.garrora.publish.videoepisode.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.publish.videoepisode.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The function video list: hiding the titles while a page plays leaves that page playing, rather
 * than recycling it, which takes the player off the page and stops it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AUIVideoFunctionListViewTest {

    @Test
    public void hidingTitlesKeepsThePlayingPage() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = controller.get();
            AUIVideoFunctionListView view = new AUIVideoFunctionListView(activity);
            activity.setContentView(view);
            List<VideoInfo> videos = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                VideoInfo info = new VideoInfo();
                info.title = "第" + i + "课";
                info.url = "https://example.com/video" + i + ".mp4";
                videos.add(info);
            }
            view.loadSources(videos);
            layout(view);
            assertEquals(0, view.getCurrentPosition());

            view.showPlayTitleContent(false, true);
            layout(view);

            assertEquals(0, view.getCurrentPosition());
            assertEquals(view.mRecyclerView.getChildAt(0),
                    ((View) view.mRenderView.getParent()).getParent());
        } finally {
            controller.destroy();
        }
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
