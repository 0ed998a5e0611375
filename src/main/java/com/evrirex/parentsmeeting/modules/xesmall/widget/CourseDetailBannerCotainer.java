/*
 * A FrameLayout subclass with no behaviour of its own, giving the course detail banner area its
 * own type. All four constructors pass straight to FrameLayout, so it can be created in code or
 * inflated from XML with styles.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CourseDetailBannerCotainer extends FrameLayout {
    public CourseDetailBannerCotainer(Context context) {
        super(context);
    }

    public CourseDetailBannerCotainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDetailBannerCotainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21.
     */
    public CourseDetailBannerCotainer(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
