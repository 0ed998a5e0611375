/*
 * Static row for the renewal list that is used for entities with sale type 10. It supplies only a
 * layout: convert and initView leave the inflated view untouched, so nothing from the entity is
 * displayed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 推课外层  无更多课程数据
 */

public class RenewCourseNoMoreItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {


    private static final String TAG = "RenewCourseNoMoreItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_course_no_more;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        // Matching uses the sale type alone, and no other field of the entity is checked.
        return item.getSaleType() == 10;
    }

    @Override
    public void convert(ViewHolder holder, RenewEntity.RenewalItemEntity renewalItemEntity, int position) {
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }


}
