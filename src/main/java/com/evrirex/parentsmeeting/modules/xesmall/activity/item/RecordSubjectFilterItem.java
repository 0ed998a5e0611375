/*
 * Renders one subject option in a filter list with the same layout as the sort and version items.
 * The name is drawn in the red color when selected and in the COLOR_333333 color otherwise. Colors
 * are resolved once when the item is built. initView caches the name TextView, and convert then
 * sets its color and text from the entity, so initView has to run first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RecordSubjectFilterItem implements RItemViewInterface<MallSubjectEntity> {
    TextView tvSubjectName;

    Context mContext;

    /**
     * Looked up once in the constructor rather than on every bind.
     */
    int redColor, blackColor;

    public RecordSubjectFilterItem(Context context) {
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
        tvSubjectName = (TextView) holder.getView(R.id.tv_item_course_select_subject_filter_name);
    }


    @Override
    public void convert(ViewHolder holder, MallSubjectEntity mallSubjectEntity, int position) {
        // The color is set on every bind in both branches, so a recycled view never keeps the
        // previous option's selected color.
        if (mallSubjectEntity.isSelect()){
            tvSubjectName.setTextColor(redColor);
        }else{
            tvSubjectName.setTextColor(blackColor);
        }

        tvSubjectName.setText(mallSubjectEntity.getName());
    }

    @Override
    public boolean isShowView(MallSubjectEntity mallSubjectEntity, int position) {
        return true;
    }
}
