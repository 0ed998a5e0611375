package com.evrirex.parentsmeeting.taldownload.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evrirex.parentsmeeting.taldownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The downloader's test page as the debug panel's cell opens it by name: its rows name their downloads and its menu opens the speed page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTestActivityTest {

    @Test
    public void opensWithItsRowsAndTheMenuOpensTheSpeedPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Class.forName("com.evrirex.parentsmeeting.taldownload.test.DownloadTestActivity")
                .getMethod("openDownloadTestActivity", Context.class).invoke(null, host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        DownloadTestActivity activity = Robolectric.buildActivity(DownloadTestActivity.class, intent).setup().get();

        ProgressLayout start = activity.findViewById(R.id.pl_qq);
        assertEquals("开始任务https://y.qq.com/download/import/QQMusic-import-1.2.1.zip",
                ((TextView) start.getChildAt(0)).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.speed_test);
        assertEquals(com.garrora.publish.taldownload.test.SpeedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
