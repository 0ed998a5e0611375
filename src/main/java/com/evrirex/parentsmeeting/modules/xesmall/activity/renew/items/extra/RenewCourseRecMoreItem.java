/*
 * Draws a "see more recommended courses" row for entities flagged by isItemRecMore. It binds no
 * entity data. Its only job is to attach a click handler to the recommend text, which calls
 * recMore on an optional OnRecModListener. The listener is stored in a field set from outside and
 * read when the click happens, so setting it after binding still takes effect.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.renew.items.extra;

import android.view.View;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.item.RenewCourseModItem;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 查看更多推荐课程
 *
 * @dec RenewCourseRecMoreItem
 */
public class RenewCourseRecMoreItem implements RItemViewInterface<RenewEntity.RenewalItemEntity> {
    private static final String TAG = "RenewCourseUnionItem";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    /**
     * Null until setOnRecModListener is called; until then, clicks on the recommend text are
     * ignored.
     */
    private RenewCourseModItem.OnRecModListener onRecModListener;

    public RenewCourseModItem.OnRecModListener getOnRecModListener() {
        return onRecModListener;
    }

    public void setOnRecModListener(RenewCourseModItem.OnRecModListener listener) {
        onRecModListener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_renewal_rec_more_card;
    }

    @Override
    public boolean isShowView(RenewEntity.RenewalItemEntity item, int position) {
        return item.isItemRecMore();
    }

    @Override
    public void initView(ViewHolder holder, int viewType) {
    }

    @Override
    public void convert(ViewHolder holder, final RenewEntity.RenewalItemEntity entity, int position) {
        // The handler is reattached on every bind. A view holds one click listener, so each new
        // instance replaces the previous one.
        holder.getConvertView().findViewById(R.id.tv_renew_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecModListener != null) {
                    onRecModListener.recMore();
                }
            }
        });
    }

}
