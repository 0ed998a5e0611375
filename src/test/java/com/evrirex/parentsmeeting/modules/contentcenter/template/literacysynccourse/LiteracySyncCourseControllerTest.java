package com.evrirex.parentsmeeting.modules.contentcenter.template.literacysynccourse;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The literacy sync course card as it builds its view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiteracySyncCourseControllerTest {

    @Test
    public void theCardBuildsItsSelectorRowAndPager() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        new LiteracySyncCourseController(context).onCreateView(context, parent);
        assertNotNull(((RecyclerView) parent.findViewById(R.id.rv_content_selector)).getAdapter());
        assertNotNull(((ViewPager) parent.findViewById(R.id.vp_content)).getAdapter());
    }
}
