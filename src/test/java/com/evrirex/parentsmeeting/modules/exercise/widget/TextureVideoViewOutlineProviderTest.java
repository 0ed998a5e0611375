package com.evrirex.parentsmeeting.modules.exercise.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rounded outline of a video or picture view follows the view's size when the view is resized.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextureVideoViewOutlineProviderTest {

    @Test
    public void theOutlineFollowsAResize() {
        View view = new View(RuntimeEnvironment.getApplication());
        TextureVideoViewOutlineProvider provider = new TextureVideoViewOutlineProvider(8);
        view.layout(0, 0, 100, 100);
        provider.getOutline(view, new Outline());

        view.layout(0, 0, 200, 150);
        Outline outline = new Outline();
        provider.getOutline(view, outline);
        Rect rect = new Rect();
        outline.getRect(rect);
        assertEquals(new Rect(0, 0, 200, 150), rect);
    }
}
