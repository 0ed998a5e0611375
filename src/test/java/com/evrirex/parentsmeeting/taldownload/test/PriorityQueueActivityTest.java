package com.evrirex.parentsmeeting.taldownload.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.evrirex.parentsmeeting.taldownload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The priority-queue screen: opens with its start-up check and drains the queue in ascending order on a click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriorityQueueActivityTest {

    @Test
    public void showsTheStartUpCheckAndPollsClickedValuesSmallestFirst() {
        PriorityQueueActivity activity = Robolectric.buildActivity(PriorityQueueActivity.class).setup().get();
        TextView queueText = activity.findViewById(R.id.queue_text);
        assertEquals("-3, -2, 4, ", queueText.getText().toString());

        for (int click = 0; click < 5; click++) {
            activity.findViewById(R.id.addQueue).performClick();
            String shown = queueText.getText().toString();
            int previous = Integer.MIN_VALUE;
            for (String value : shown.split(", ")) {
                if (value.isEmpty()) continue;
                int current = Integer.parseInt(value.trim());
                assertTrue(shown, current >= previous);
                previous = current;
            }
            assertTrue(((TextView) activity.findViewById(R.id.next_text)).getText().toString().startsWith("随机的顺序 "));
        }
    }
}
