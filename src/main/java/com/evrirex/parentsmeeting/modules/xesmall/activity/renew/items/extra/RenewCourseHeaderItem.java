/*
 * Fills a one-line tip row for entities whose sale type is 11. initView finds the tip TextView and
 * stores it in a field, and convert writes the entity's tip into that field. Because convert uses
 * whatever view the latest initView stored, initView must run first for the same holder.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class RenewCourseHeaderItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {

    private TextView tvTips;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renew_course_header;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        // Only the sale type is checked; any entity with the value 11 gets this row.
        return item.getSaleType() == 11;
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {
        tvTips = holder.getConvertView().findViewById(R.id.tv_renewal_tip);
    }


    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity item, final int position) {
        tvTips.setText(item.getTip());
    }
}
