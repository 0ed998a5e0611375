package com.evrirex.parentsmeeting.taldownload.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.evrirex.parentsmeeting.taldownload.Downloader;
import com.evrirex.parentsmeeting.taldownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The download records screen: loads the stored records off the main thread and shows their count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownAllTaskActivityTest {

    @Test
    public void showsTheNumberOfStoredDownloadRecordsOnceLoaded() throws Exception {
        Downloader.init(RuntimeEnvironment.getApplication());

        DownAllTaskActivity activity = Robolectric.buildActivity(DownAllTaskActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.allTaskNum);
        for (int wait = 0; wait < 200 && count.getText().toString().startsWith("数据加载中"); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("所有任务总数：0", count.getText().toString());
    }
}
