/*
 * Renders one class-time option in the sync course filter list as a text row, red when the option
 * is selected and dark gray otherwise. Both colours are resolved once in the constructor, initView
 * stores the row's TextView in a field, and convert then sets the colour and name on that field,
 * so initView must have run for the holder before convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <p>同步课上课时间类项
 */
public class CourseSyncClassTimeFilterItem implements RItemViewInterface<SyncCourseFilterEntity.TimeFilter> {
    Context mContext;
    TextView tvGradeName;
    int redColor;
    int blackColor;

    /**
     * Colours are read from resources once here so that convert does no resource lookups per row.
     */
    public CourseSyncClassTimeFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvGradeName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    /**
     * The colour is set in both branches, so a recycled row never keeps the red of a previously
     * selected option.
     */
    @Override
    public void convert(ViewHolder holder, SyncCourseFilterEntity.TimeFilter entity, int position) {
        if (entity.isSelect()) {
            tvGradeName.setTextColor(redColor);
        } else {
            tvGradeName.setTextColor(blackColor);
        }
        tvGradeName.setText(entity.getName());
    }

    /**
     * Every option is shown; no item is filtered out.
     */
    @Override
    public boolean isShowView(SyncCourseFilterEntity.TimeFilter filter, int position) {
        return true;
    }
}
