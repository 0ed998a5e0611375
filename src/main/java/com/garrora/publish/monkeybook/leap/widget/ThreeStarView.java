/*
 * Shows a three-star rating: init inflates leap_three_star into this FrameLayout and caches its
 * three star ImageViews, and setStarNum paints the first N stars as finished and the rest as
 * empty. Every constructor runs init, so the array is filled before setStarNum can be called.
 */
package com.garrora.publish.monkeybook.leap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.publish.monkeybook.R;

public class ThreeStarView extends FrameLayout {

    private static final int MAX_STAR = 3;

    /**
     * Indexed 0 to MAX_STAR-1 in layout order iv_star_1 to iv_star_3; setStarNum relies on every
     * slot having been filled by init.
     */
    private ImageView[] imageViews = new ImageView[MAX_STAR];

    public ThreeStarView(Context context) {
        super(context);
        init(context);
    }

    public ThreeStarView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThreeStarView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ThreeStarView(Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.leap_three_star, this);
        ImageView starImg1 = findViewById(R.id.iv_star_1);
        ImageView starImg2 = findViewById(R.id.iv_star_2);
        ImageView starImg3 = findViewById(R.id.iv_star_3);

        imageViews[0] = starImg1;
        imageViews[1] = starImg2;
        imageViews[2] = starImg3;
    }

    /**
     * Clamps star to 0..3 and then sets all three images on each call, so an earlier rating never
     * shows through; for example 5 becomes 3 (all finished), and 1 gives one finished star and two
     * empty ones.
     */
    public void setStarNum(int star) {
        if(star < 0) {
            star = 0;
        }
        if(star > MAX_STAR) {
            star = MAX_STAR;
        }

        for(int i = 0; i < star; i++) {
            imageViews[i].setImageResource(R.drawable.leap_course_ips_star_finish);
        }

        for(int i = star; i < MAX_STAR; i++) {
            imageViews[i].setImageResource(R.drawable.leap_course_ips_star_empty);
        }

    }

}
