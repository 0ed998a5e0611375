/*
 * Binds one refund result row in a list adapter, using the item_refund_result_info layout.
 * initView caches the title view and a detail container from the holder into fields, and convert
 * writes to those fields. So convert relies on initView having run for the same holder first. The
 * title gets the item name, and the container is rebuilt with one gray TextView per detail string,
 * or hidden when there are none.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RefundResultEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.List;

public class RefundResultItem implements RItemViewInterface<RefundResultEntity.RefundItemEntity> {

    private Context mContext;
    private TextView tvTitle;
    private LinearLayout llDetailItemContainer;

    public RefundResultItem(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_refund_result_info;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // These fields are overwritten on every initView call; convert uses them, not the holder
        // argument, so the two calls must pair up on the same row.
        tvTitle = holder.getConvertView().findViewById(R.id.tv_refund_result_title);
        llDetailItemContainer = holder.getConvertView().findViewById(R.id.ll_refund_detail_item_container);
    }

    @Override
    public void convert(ViewHolder holder, RefundResultEntity.RefundItemEntity object, int position) {
        tvTitle.setText(object.getName());
        List<String> detailItemList = object.getItemDetailList();
        // A null or empty detail list takes the else branch, so no empty container is shown.
        if (XesEmptyUtils.isNotEmpty(detailItemList)) {
            llDetailItemContainer.setVisibility(View.VISIBLE);
            // Clearing first stops rows piling up when a recycled view is bound again; without it,
            // binding 3 details over 2 old ones would show 5.
            llDetailItemContainer.removeAllViews();
            int detailItemCount = detailItemList.size();
            for (int i = 0; i < detailItemCount; i++) {
                TextView tvDetailItem = new TextView(mContext);
                tvDetailItem.setText(detailItemList.get(i));
                tvDetailItem.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                // setTextSize(12) is in sp, but the 12 in setPadding below is raw pixels, so the
                // gap above each line shrinks on denser screens.
                tvDetailItem.setTextSize(12);
                tvDetailItem.setPadding(0, 12, 0, 0);
                tvDetailItem.setIncludeFontPadding(false);

                llDetailItemContainer.addView(tvDetailItem);

            }
        } else {
            // GONE collapses the container's space; earlier children stay attached but hidden
            // until the next non-empty bind clears them.
            llDetailItemContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowView(RefundResultEntity.RefundItemEntity item, int position) {
        // No item is ever filtered out of this row type.
        return true;
    }
}
