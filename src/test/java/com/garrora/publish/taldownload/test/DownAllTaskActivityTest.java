package com.garrora.publish.taldownload.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garrora.publish.taldownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The all-tasks page of the download test menu: it loads the stored downloads off the main thread and shows their count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownAllTaskActivityTest {

    @Test
    public void showsTheCountOfStoredDownloadsOnceLoaded() throws Exception {
        DownloadTestActivity menu = Robolectric.buildActivity(DownloadTestActivity.class).setup().get();
        shadowOf(menu).clickMenuItem(R.id.all_download_task);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        DownAllTaskActivity activity = Robolectric.buildActivity(DownAllTaskActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.allTaskNum);

        for (int i = 0; i < 100 && count.getText().toString().startsWith("数据"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("所有任务总数：0", count.getText().toString());
    }
}
