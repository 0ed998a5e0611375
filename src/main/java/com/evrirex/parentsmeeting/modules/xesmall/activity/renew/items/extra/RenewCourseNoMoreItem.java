/*
 * Draws a fixed "no more class courses" row for entities whose sale type is 10. Everything shown
 * comes from the layout itself, so initView and convert bind no data and attach no listeners. The
 * entity decides only whether this row type is chosen.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 已无班级课程展示
 *
 * @dec RenewCourseNoMoreItem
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
        // Matching is by sale type alone, so each entity with the value 10 gets the same
        // unchanging row, whatever else it contains.
        return item.getSaleType() == 10;
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {

    }

    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity entity, int position) {

    }
}
