package com.garrora.publish.taldownload.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The downloader's test page, opened through its own launcher: its rows name their downloads, its menu sets the speed limit and opens the speed page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTestActivityTest {

    @Test
    public void opensWithItsRowsAndTheMenuSetsTheSpeedAndOpensTheSpeedPage() {
        // the launcher needs a screen's context, as the debug panel's cell gives it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadTestActivity.openDownloadTestActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DownloadTestActivity activity = Robolectric.buildActivity(DownloadTestActivity.class, intent).setup().get();

        ProgressLayout start = activity.findViewById(R.id.pl_qq);
        TextView path = (TextView) start.getChildAt(0);
        assertEquals("开始任务https://y.qq.com/download/import/QQMusic-import-1.2.1.zip", path.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.speed_256);
        assertEquals("speed = 256", ShadowToast.getTextOfLatestToast());
        int tasks = DownloadConfig.getInstance().getMaxTaskNum();
        assertEquals(tasks > 1 ? 256 / tasks : 256, DownloadConfig.getInstance().getMaxSpeed());

        shadowOf(activity).clickMenuItem(R.id.speed_test);
        Intent speed = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeedActivity.class.getName(), speed.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(SpeedActivity.class, speed).setup().get()
                .findViewById(android.R.id.content);
        Button run = (Button) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
        assertEquals("开始测速", run.getText().toString());
    }
}
