/*
 * ConstraintLayout subclass that adds no behaviour of its own; each of its four constructors only
 * forwards to the matching ConstraintLayout constructor, so it behaves as a plain
 * ConstraintLayout.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TextAndRedPointViewPager extends ConstraintLayout {

    public TextAndRedPointViewPager(Context context) {
        super(context);
    }

    public TextAndRedPointViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAndRedPointViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextAndRedPointViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
