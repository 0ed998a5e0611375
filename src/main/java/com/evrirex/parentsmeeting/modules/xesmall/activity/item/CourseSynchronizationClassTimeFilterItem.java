/*
 * Renders one class-time option, held in a TimeEntity, as a text row in the shared grade filter
 * layout. Colours are resolved once in the constructor; initView stores the TextView that convert
 * then colours red for a selected entry or dark gray otherwise before setting its name. Every
 * entry is shown.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TimeEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <p>
 * 同步课上课时间类项
 */
public class CourseSynchronizationClassTimeFilterItem implements RItemViewInterface<TimeEntity> {
    Context mContext;
    TextView tvGradeName;
    int redColor;
    int blackColor;

    /**
     * Red and dark gray are read from resources once and reused for every row.
     */
    public CourseSynchronizationClassTimeFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    /**
     * This field is what convert writes to, so initView must run for the holder first.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        tvGradeName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    /**
     * The colour is reset on every call, so a recycled row does not stay red.
     */
    @Override
    public void convert(ViewHolder holder, TimeEntity entity, int position) {
        if (entity.isSelect()) {
            tvGradeName.setTextColor(redColor);
        } else {
            tvGradeName.setTextColor(blackColor);
        }
        tvGradeName.setText(entity.getName());
    }

    @Override
    public boolean isShowView(TimeEntity item, int position) {
        return true;
    }
}
