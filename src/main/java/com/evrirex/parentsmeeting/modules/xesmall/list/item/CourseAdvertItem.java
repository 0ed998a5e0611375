/*
 * Shows a one-line advert row with a single description TextView. updateViews resets the text to
 * the size captured in initViews, sets the description, and adds a global layout listener. On each
 * layout pass the listener shrinks the text by one pixel while it wraps, then removes itself once
 * the text fits on one line.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.GradingEntity;

/**
 * 选课同步广告条目
 */
public class CourseAdvertItem extends LinearLayout {

    private Context mContext;
    private TextView tvAdvertDescription;
    private GradingEntity mEntity;
    /**
     * This is a pixel size read once after inflation, so every updateViews call starts shrinking
     * from the same size rather than from a size shrunk on an earlier bind.
     */
    private float mDefaultTextSize;

    public CourseAdvertItem(Context context) {
        this(context,null);
    }

    public CourseAdvertItem(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }
    public CourseAdvertItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_select_synchronization_advert, this,true);
        initViews(view);
    }

    public void initViews(View view) {
        tvAdvertDescription = (TextView) view.findViewById(R.id.tv_course_select_synchronization_advert_description);
        mDefaultTextSize = tvAdvertDescription.getTextSize();
    }

    public void updateViews(GradingEntity data, int position) {
        mEntity = data;

        // COMPLEX_UNIT_PX matches the pixel value returned by getTextSize, so the text returns
        // exactly to its original size.
        tvAdvertDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
        tvAdvertDescription.setText(mEntity.getDesc());
        // 文字超过一行时逐步缩小字号
        tvAdvertDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each setTextSize call triggers another layout pass. For example, text at 30px
                // that wraps becomes 29px, then 28px, and so on, until getLineCount returns 1 and
                // the listener unregisters.
                if(tvAdvertDescription.getLineCount() > 1){
                    float textSize = tvAdvertDescription.getTextSize() - 1;
                    tvAdvertDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                } else {
                    tvAdvertDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public void bindListener() {
    }
}
