package com.garrora.publish.videoepisode.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.publish.video.player.R;
import com.garrora.publish.videoepisode.bean.VideoInfo;
import com.garrora.publish.videoepisode.data.AUIEpisodeData;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The episode list: more episodes loaded while the first one plays are added to its bar's count,
 * and the first episode goes on playing rather than its page being recycled and its player stopped.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AUIVideoEpisodeListViewTest {

    @Test
    public void loadingMoreEpisodesKeepsThePlayingOne() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity activity = controller.get();
            AUIVideoEpisodeListView view = new AUIVideoEpisodeListView(activity);
            activity.setContentView(view);
            AUIEpisodeData data = new AUIEpisodeData();
            data.title = "古诗词";
            data.list = new ArrayList<>();
            data.list.add(episode(1));
            data.list.add(episode(2));
            view.updateEpisodeData(data, true);
            layout(view);
            assertEquals(0, view.getCurrentPosition());

            data.list.add(episode(3));
            view.updateEpisodeData(data, false);
            layout(view);

            assertEquals(0, view.getCurrentPosition());
            View page = view.mRecyclerView.getChildAt(0);
            assertEquals(page, ((View) view.mRenderView.getParent()).getParent());
            TextView bar = page.findViewById(R.id.v_bar).findViewById(R.id.tv_title);
            assertEquals("古诗词 1/3", bar.getText().toString());
        } finally {
            controller.destroy();
        }
    }

    private static VideoInfo episode(int number) {
        VideoInfo info = new VideoInfo();
        info.title = "第" + number + "集";
        info.url = "https://example.com/episode" + number + ".mp4";
        return info;
    }

    private static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
