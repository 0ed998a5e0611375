/*
 * Binds a filter option as a single text row whose color marks whether it is selected. The two
 * colors are resolved once in the constructor, initView caches the name view, and convert picks
 * red for a selected entity and dark text otherwise.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

public class CourseSlectLiveTypeFilterItem implements RItemViewInterface<DataFilterEntity> {

    Context mContext;
    TextView tvName;
    /**
     * Resolved once per item instance, so convert does no resource lookups.
     */
    int blackColor, redColor;

    public CourseSlectLiveTypeFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    @Override
    public boolean isShowView(DataFilterEntity item, int position) {
        // Accepts every entity at every position.
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvName = holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    @Override
    public void convert(ViewHolder holder, DataFilterEntity item, int position) {
        // Both branches set a color, so a recycled row never keeps the previous item's color.
        if (item.isSelect()) {
            tvName.setTextColor(redColor);
        } else {
            tvName.setTextColor(blackColor);
        }
        tvName.setText(item.getTitle());
    }
}
