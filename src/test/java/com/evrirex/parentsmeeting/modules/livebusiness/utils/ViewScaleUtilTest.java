package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Adapting a layout to the screen scales fixed sizes; a wrap-content side of a plain view takes
 * its background's size times the factor, and a background with no size of its own (a solid
 * colour) leaves the side wrapping its content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewScaleUtilTest {

    @Test
    public void wrapContentViewWithColourBackgroundKeepsWrapping() {
        Application context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        view.setBackground(new ColorDrawable(Color.RED));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40));

        ViewScaleUtil.adapterHeightWithScale(context, view, 1.5f);

        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().width);
        assertEquals(60, view.getLayoutParams().height);
    }
}
