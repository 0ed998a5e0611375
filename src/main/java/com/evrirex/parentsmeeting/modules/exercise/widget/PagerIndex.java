/*
 * Horizontal row of page dots. setLength rebuilds one ImageView per page and then selects the
 * first. select gives the chosen dot iconSelect and the others iconUnselect. A tap on a dot passes
 * its position to OnClickItemLitener and reports the click to the SensorsData auto-track helper.
 * Icons take effect at the next select, but size applies only to dots built by a later setLength.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.exercise.R;

public class PagerIndex extends LinearLayout {

    private int iconSelect;
    private int iconUnselect;
    /**
     * Dot count from the last setLength; select rejects indexes outside 0..length-1.
     */
    private int length;
    /**
     * Width and height of each dot in pixels, 18 unless setSize is called before setLength.
     */
    private int size;
    private OnClickItemLitener onClickItem;

    private void init() {
        setOrientation(HORIZONTAL);
    }

    public PagerIndex(Context context) {
        super(context);
        iconSelect = R.drawable.shape_oval_black;
        iconUnselect = R.drawable.ic_page_unfocused;
        size = 18;
        init();
    }

    public PagerIndex(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconSelect = R.drawable.shape_oval_black;
        iconUnselect = R.drawable.ic_page_unfocused;
        size = 18;
        init();
    }

    public PagerIndex(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSelect = R.drawable.shape_oval_black;
        iconUnselect = R.drawable.ic_page_unfocused;
        size = 18;
        init();
    }

    public void setIconSelect(int iconSelect) {
        this.iconSelect = iconSelect;
    }

    public void setIconUnselect(int iconUnselect) {
        this.iconUnselect = iconUnselect;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOnClickItem(OnClickItemLitener onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Clearing the children first makes repeated calls replace the dots instead of adding to them.
     * One params object, with 10 px margins on each side, is shared by every dot.
     */
    public void setLength(final int length) {
        this.length = length;
        removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;

        for (int i = 0; i < length; i++) {
            ImageView img = new ImageView(getContext());
            final int position = i;
            img.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after setLength.
                    if (onClickItem != null) {
                        onClickItem.onClickItem(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            addView(img, layoutParams);
        }
        // With length 0 this does nothing, because select rejects index 0.
        select(0);
    }

    public void select(int index) {
        // Out-of-range indexes change nothing; with length 3, select(3) leaves the current dot
        // marked.
        if (index < 0 || index >= this.length) {
            return;
        }
        for(int i = 0; i < this.length; i++){
            if(i == index){
                getChildAt(i).setBackgroundResource(iconSelect);
            } else {
                getChildAt(i).setBackgroundResource(iconUnselect);
            }
        }
    }

    public interface OnClickItemLitener {
        void onClickItem(int position);
    }
}
