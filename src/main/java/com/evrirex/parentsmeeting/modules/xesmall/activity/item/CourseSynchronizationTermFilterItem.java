/*
 * Renders one term option in a selectable filter list, where a single text view shows the term
 * name. The name is drawn in COLOR_F13232 when the entity reports it is selected and in
 * COLOR_333333 otherwise. Both colors are resolved once in the constructor. initView captures the
 * text view and convert reuses it. isShowView returns true for every term.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TermEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CourseSynchronizationTermFilterItem implements RItemViewInterface<TermEntity> {

    Context mContext;

    TextView tvName;

    int blackColor;

    int redColor;

    public CourseSynchronizationTermFilterItem(Context mContext){
        this.mContext = mContext;
        blackColor = mContext.getResources().getColor(R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(R.color.COLOR_F13232);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    @Override
    public void initView(ViewHolder holder, int i) {
        // The view is kept in a field rather than read from the holder in convert, so initView
        // must have run for the holder being bound before convert touches tvName.
        tvName =  holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    @Override
    public void convert(ViewHolder viewHolder, TermEntity termEntity, int i) {
        if ( termEntity.isSelect()){
            tvName.setTextColor(redColor);
        } else {
            tvName.setTextColor(blackColor);
        }
        tvName.setText(termEntity.getName());
    }

    @Override
    public boolean isShowView(TermEntity termEntity, int i) {
        return true;
    }
}
