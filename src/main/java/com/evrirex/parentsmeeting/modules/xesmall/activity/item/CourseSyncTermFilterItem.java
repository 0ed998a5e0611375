/*
 * Renders one term option in the sync course filter list as a text row, red when selected and dark
 * gray otherwise. Both colours are read once in the constructor; initView keeps the row's TextView
 * in a field, and convert writes the colour and name through it. Every option is shown.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <p>同步课册次类项
 */
public class CourseSyncTermFilterItem implements RItemViewInterface<SyncCourseFilterEntity.TermFilter> {
    Context mContext;
    TextView tvName;
    int redColor;
    int blackColor;

    /**
     * Colours are resolved once per item object rather than on each convert.
     */
    public CourseSyncTermFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    /**
     * convert writes through this field, so initView has to run for the holder before convert.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        tvName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    /**
     * Setting the colour in both branches keeps a reused row from showing a stale selected state.
     */
    @Override
    public void convert(ViewHolder holder, SyncCourseFilterEntity.TermFilter entity, int position) {
        if (entity.isSelect()) {
            tvName.setTextColor(redColor);
        } else {
            tvName.setTextColor(blackColor);
        }
        tvName.setText(entity.getName());
    }

    @Override
    public boolean isShowView(SyncCourseFilterEntity.TermFilter filter, int position) {
        return true;
    }
}
