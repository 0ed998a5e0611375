/*
 * Row type for the renewal list that matches entities with sale type 13 and shows their tip text.
 * initView finds the header tip TextView and keeps it in a field, and convert then writes the
 * entity's tip into that stored view.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RenewCourseHeaderTipItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {

    private TextView tvTips;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renew_course_header_tip;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        return item.getSaleType() == 13;
    }

    @Override
    public void convert(ViewHolder holder, RenewEntity.RenewalItemEntity renewalItemEntity, int position) {
        // Depends on tvTips having been assigned by initView, so initView must run before this
        // call.
        tvTips.setText(renewalItemEntity.getTip());
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvTips = holder.getConvertView().findViewById(R.id.tv_renew_header_tip);
    }
}
