package com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A page whose query names a MathJax script is looked up without failing; with nothing cached it is
 * left to the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReadNewCourseCacheTest {

    @Test
    public void mathJaxNamedOnlyInTheQueryIsLeftToTheNetwork() {
        ReadNewCourseCache cache = new ReadNewCourseCache(RuntimeEnvironment.getApplication());

        assertNull(cache.shouldInterceptRequest(null, "https://static.example.com/formula.html?lib=MathJax/tex-chtml.js"));
    }
}
