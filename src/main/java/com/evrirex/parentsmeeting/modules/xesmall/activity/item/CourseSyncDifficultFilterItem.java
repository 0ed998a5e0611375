/*
 * Renders one difficulty option in the sync course filter list as a text row using the shared
 * grade filter layout. Colours are resolved once in the constructor, and initView stores the
 * TextView that convert later fills. A selected option is drawn red, any other option dark gray,
 * both at size 16, so only the colour tells them apart.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * <p>同步课难度类项
 */
public class CourseSyncDifficultFilterItem implements RItemViewInterface<SyncCourseFilterEntity.DiffcultFilter> {
    Context mContext;
    TextView tvName;
    int redColor;
    int blackColor;
    int urlColor;

    /**
     * All three colours are resolved up front; convert uses only the red and the dark gray.
     */
    public CourseSyncDifficultFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_F13232);
        urlColor = mContext.getResources().getColor(com.evrirex.parentsmeeting.modules.xesmall.R.color.COLOR_999999);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    /**
     * convert writes through the field set here, so initView must run for the holder first.
     */
    @Override
    public void initView(ViewHolder holder, int position) {
        tvName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    /**
     * Colour, size and text are set in both branches, so nothing from a previous item stays on a
     * reused row.
     */
    @Override
    public void convert(ViewHolder holder, SyncCourseFilterEntity.DiffcultFilter entity, int position) {
        if (entity.isSelect()) {
            tvName.setTextSize(16);
            tvName.setTextColor(redColor);
            tvName.setText(entity.getName());
        } else {
            tvName.setTextColor(blackColor);
            tvName.setTextSize(16);
            tvName.setText(entity.getName());
        }
    }

    /**
     * Every difficulty option is shown.
     */
    @Override
    public boolean isShowView(SyncCourseFilterEntity.DiffcultFilter filter, int position) {
        return true;
    }
}
