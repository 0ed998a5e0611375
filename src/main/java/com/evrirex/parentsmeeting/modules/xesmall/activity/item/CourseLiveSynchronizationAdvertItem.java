/*
 * Shows a course's advertising description in one TextView and shrinks its font until the text
 * fits on one line. Each bind resets the size to the one captured in initViews and installs a new
 * layout listener, first removing the previous one. After each layout the listener lowers the size
 * by one pixel while the text still wraps.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseLiveSynchronizationAdvertItem implements AdapterItemInterface<CourseDetailEntity> {
    Context mContext;
    TextView tvAdvertDescription;
    private CourseDetailEntity mEntity;
    private float mDefaultTextSize;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public CourseLiveSynchronizationAdvertItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_select_synchronization_advert;
    }

    @Override
    public void initViews(View convertView) {
        tvAdvertDescription = convertView.findViewById(R.id.tv_course_select_synchronization_advert_description);
        // Captured once from the layout, before any shrinking, so every bind can restart from the
        // same size.
        mDefaultTextSize = tvAdvertDescription.getTextSize();
    }

    @Override
    public void updateViews(CourseDetailEntity entity, int position, Object object) {
        mEntity = entity;
        tvAdvertDescription.setText(mEntity.getAdvertDescription());
        // The previous entity may have left the view shrunk, so the size returns to the default
        // before this text is measured.
        tvAdvertDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
        // Removing the old listener keeps only one shrink step active per layout pass.
        if (mLayoutListener != null) {
            tvAdvertDescription.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 文本超过一行时逐步缩小字号
                if (tvAdvertDescription.getLineCount() > 1) {
                    // The new size triggers another layout, and this listener runs again on it.
                    // Example: text wrapping at 14px is tried at 13px, then 12px, stopping at the
                    // first size that gives one line.
                    float textSize = tvAdvertDescription.getTextSize() - 1;
                    tvAdvertDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            }
        };
        tvAdvertDescription.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

    }

    @Override
    public void bindListener() {

    }
}
