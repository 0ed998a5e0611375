package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 精品同步课程广告适配类
 *
 */
public class CourseSelectIndexAdvertPagerItem implements RItemViewInterface<CourseDetailEntity> {
    Context mContext;
    TextView tvAdvertDescription;
    private CourseDetailEntity mEntity;
    private float mDefaultTextSize;

    public CourseSelectIndexAdvertPagerItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_select_synchronization_advert;
    }

    @Override
    public boolean isShowView(CourseDetailEntity item, int position) {
        // 只有同步课才有广告层
        return item.getLiveType() == 3;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvAdvertDescription = holder.getView(R.id.tv_course_select_synchronization_advert_description);
        // initView runs on every bind, so the size is read once, from the first new row.
        if (mDefaultTextSize == 0) {
            mDefaultTextSize = tvAdvertDescription.getTextSize();
        }
    }

    @Override
    public void convert(ViewHolder v, CourseDetailEntity data, int pos) {
        mEntity = data;
        this.mEntity = data;
        tvAdvertDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSize);
        tvAdvertDescription.setText(mEntity.getAdvertDescription());
        // Shrinks the text by 1px on each layout pass while it spans more than one line.
        // setTextSize triggers another layout, so the listener keeps firing until the text fits on
        // one line. The listener is removed once the text fits.
        tvAdvertDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lineCount = tvAdvertDescription.getLineCount();
                if (lineCount > 1) {
                    float textSize = tvAdvertDescription.getTextSize();
                    tvAdvertDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
                } else {
                    tvAdvertDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
