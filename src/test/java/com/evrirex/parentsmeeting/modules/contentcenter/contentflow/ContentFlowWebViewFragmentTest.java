package com.evrirex.parentsmeeting.modules.contentcenter.contentflow;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The web page tab of the content flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentFlowWebViewFragmentTest {

    @Test
    public void newInstanceBuildsTheWebViewFragment() {
        Object fragment = ContentFlowWebViewFragment.newInstance(null);
        assertEquals(ContentFlowWebViewFragment.class, fragment.getClass());
    }
}
