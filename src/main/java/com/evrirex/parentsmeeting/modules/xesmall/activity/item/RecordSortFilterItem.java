/*
 * Renders one sort option in a filter list, showing its name in the red color when selected and in
 * the COLOR_333333 color otherwise. Both colors are resolved once in the constructor. initView
 * caches the name TextView in a field and convert writes through that field, so initView must run
 * for a holder before convert draws into it.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SortEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RecordSortFilterItem implements RItemViewInterface<SortEntity> {
    TextView tvSortName;

    Context mContext;


    /**
     * Resolved once from resources, so each convert call only picks one of them.
     */
    int redColor, blackColor;

    public RecordSortFilterItem(Context context) {
        mContext = context;
        blackColor = mContext.getResources().getColor(R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_select_subject_filter;
    }


    @Override
    public void initView(ViewHolder holder, int position) {
        tvSortName = (TextView) holder.getView(R.id.tv_item_course_select_subject_filter_name);
    }

    @Override
    public void convert(ViewHolder holder, SortEntity mallSubjectEntity, int position) {

        if (mallSubjectEntity.isSelect()){
            tvSortName.setTextColor(redColor);
        }else{
            tvSortName.setTextColor(blackColor);
        }

        tvSortName.setText(mallSubjectEntity.getSortName());
    }

    @Override
    public boolean isShowView(SortEntity mallSubjectEntity, int position) {
        return true;
    }
}
