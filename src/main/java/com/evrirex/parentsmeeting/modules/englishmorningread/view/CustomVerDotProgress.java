/*
 * Marks one of this LinearLayout's children as the current dot: setCurDot gives the child at that
 * index one background drawable and every other child a second one. Every child must be an
 * ImageView, because each one is cast to ImageView.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.englishmorningread.R;

/**
 * 英语晨读的小点进度指示器
 **/

public class CustomVerDotProgress extends LinearLayout {


    public CustomVerDotProgress(Context context) {
        this(context, null);

    }

    public CustomVerDotProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVerDotProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An index outside 0 to getChildCount() - 1 leaves every dot with the non-current background;
     * a child that is not an ImageView causes a ClassCastException.
     */
    public void setCurDot(int curDot) {
        this.curDot = curDot;
        ImageView childAt;

        for (int i = 0; i < getChildCount(); i++) {
            childAt = (ImageView) getChildAt(i);
            if (curDot == i) {
                childAt.setBackgroundResource(R.drawable.shape_circle_dark_pink_point_bg_en_mor);
            } else {
                childAt.setBackgroundResource(R.drawable.shape_circle_dark_blak_point_bg_en_mor);
            }
        }
    }

    private int curDot;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


}
