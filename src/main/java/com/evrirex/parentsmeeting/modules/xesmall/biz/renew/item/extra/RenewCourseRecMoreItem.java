/*
 * Row type that shows a recommend-more card for entities flagged by isItemRecMore and passes taps
 * on its recommend button to an OnRecModListener held by this item. The listener is read when the
 * tap happens, not when the row is bound, so it can be set or replaced after rows are bound. With
 * no listener, a tap does nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.extra;

import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseModItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 推课外层 推进更多
 */
public class RenewCourseRecMoreItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {

    private static final String TAG = "RenewCourseUnionItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    private RenewCourseModItem.OnRecModListener onRecModListener;

    public RenewCourseModItem.OnRecModListener getOnRecModListener() {
        return onRecModListener;
    }

    public void setOnRecModListener(RenewCourseModItem.OnRecModListener onRecModListener) {
        this.onRecModListener = onRecModListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_rec_more_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        // Unlike the sale-type rows, this row is matched on a boolean flag of the entity.
        return item.isItemRecMore();
    }

    @Override
    public void convert(ViewHolder holder, RenewEntity.RenewalItemEntity renewalItemEntity, int position) {

        // Each bind installs a new click listener on the button, replacing the one from any
        // earlier bind of the recycled view.
        holder.getConvertView().findViewById(R.id.tv_renew_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecModListener != null) {
                    onRecModListener.recMore();
                }
            }
        });
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
