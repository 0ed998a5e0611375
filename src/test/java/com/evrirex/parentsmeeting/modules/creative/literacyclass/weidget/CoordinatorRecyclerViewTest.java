package com.evrirex.parentsmeeting.modules.creative.literacyclass.weidget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** While stopped, the list keeps the size of its last measure. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorRecyclerViewTest {

    @Test
    public void aMeasureWhileStoppedKeepsTheLastSize() {
        CoordinatorRecyclerView view = new CoordinatorRecyclerView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.stop = true;
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(50, view.getMeasuredHeight());
    }
}
