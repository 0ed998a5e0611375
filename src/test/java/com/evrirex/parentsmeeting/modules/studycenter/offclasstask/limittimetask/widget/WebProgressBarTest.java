package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;

import com.evrirex.parentsmeeting.modules.studycenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The loading bar over the limit-time task's web page: it shows the page's load progress and ignores a reset to 0.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebProgressBarTest {

    @Test
    public void showsThePagesLoadProgress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebProgressBar bar = new WebProgressBar(activity);
        bar.setInfo(40);
        bar.setInfo(0);
        assertEquals(40, ((ProgressBar) bar.findViewById(R.id.progress_new_result_view)).getProgress());
    }
}
