/*
 * Shows a class-course tip header for entities whose sale type is 13. initView keeps the header
 * TextView in a field, and convert sets the entity's tip text on it. The field holds the view from
 * the latest initView call, so convert depends on initView having run for the holder being bound.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 班级课程提示头
 *
 * @dec RenewCourseHeaderTipItem
 */
public class RenewCourseHeaderTipItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {

    private TextView tvTips;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renew_course_header_tip;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        // No field other than the sale type is read when choosing this row.
        return item.getSaleType() == 13;
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {
        tvTips = holder.getConvertView().findViewById(R.id.tv_renew_header_tip);
    }


    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity item, final int position) {
        tvTips.setText(item.getTip());
    }
}
