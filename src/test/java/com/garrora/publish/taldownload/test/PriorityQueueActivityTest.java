package com.garrora.publish.taldownload.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garrora.publish.taldownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The queue page of the download test menu: it shows its seed queue in order, and each tap drains a random batch sorted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriorityQueueActivityTest {

    @Test
    public void showsTheSeedQueueInOrderAndEachTapItsBatchSorted() {
        DownloadTestActivity menu = Robolectric.buildActivity(DownloadTestActivity.class).setup().get();
        shadowOf(menu).clickMenuItem(R.id.queue_test);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        PriorityQueueActivity activity = Robolectric.buildActivity(PriorityQueueActivity.class, intent).setup().get();
        TextView queue = activity.findViewById(R.id.queue_text);
        TextView added = activity.findViewById(R.id.next_text);
        assertEquals("-3, -2, 4, ", queue.getText().toString());

        activity.findViewById(R.id.addQueue).performClick();
        // "随机的顺序 个数（n), a, b, ..." lists the batch as added
        String[] parts = added.getText().toString().split("[（)]");
        int count = Integer.parseInt(parts[1]);
        String shown = queue.getText().toString();
        String[] sorted = shown.isEmpty() ? new String[0] : shown.split(", ");
        assertEquals(count, sorted.length);
        for (int i = 1; i < sorted.length; i++) {
            assertTrue(Integer.parseInt(sorted[i - 1].trim()) <= Integer.parseInt(sorted[i].trim()));
        }
    }
}
