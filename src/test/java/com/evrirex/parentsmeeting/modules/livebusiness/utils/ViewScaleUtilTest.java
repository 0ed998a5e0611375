package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Adapting a layout to the screen scales fixed sizes; a wrap-content side of a plain view takes
 * its background's size times the factor, and a background with no size of its own (a solid
 * colour) leaves the side wrapping its content. A text view's bitmap icons are redrawn at the scaled
 * size, and icons of other kinds stay as they are.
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

    @Test
    public void textViewIconsAreScaledAndOtherIconsKept() {
        Application context = RuntimeEnvironment.getApplication();
        TextView textView = new TextView(context);
        BitmapDrawable icon = new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        ColorDrawable mark = new ColorDrawable(Color.RED);
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, mark, null);
        int iconSize = icon.getIntrinsicWidth();

        ViewScaleUtil.adapterHeightWithScale(context, textView, 1.5f);

        Drawable[] drawables = textView.getCompoundDrawables();
        assertEquals((int) (iconSize * 1.5f), drawables[0].getBounds().width());
        assertEquals((int) (iconSize * 1.5f), drawables[0].getBounds().height());
        assertSame(mark, drawables[2]);
    }
}
