/*
 * Binds the header row above the expired courses, matched by item type 13. It shows a String label
 * taken from the row object and picks the card background from the row's location. A tap on the
 * action text sends a clean-expired event through the adapter's action listener when one is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.CleanExpiresActionEnvent;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 失效课程标题项
 */
public class CartExpireTitleViewDelegate implements RItemViewInterface<CartItemUIEntity> {

    private CartListBetterAdapter adapter;

    public CartExpireTitleViewDelegate(CartListBetterAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_list_expire_title;
    }

    @Override
    public boolean isShowView(CartItemUIEntity item, int position) {
        return item.getItemType() == 13;
    }

    @Override
    public void convert(ViewHolder holder, final CartItemUIEntity cartItemUIEntity, int position) {
        // The row object must be a String here; any other type makes the cast throw.
        holder.setText(R.id.tv_expire_action, (String) cartItemUIEntity.getObject());

        // Same location-to-background mapping as the course rows: 1 is top, 2 is center, 3 is
        // bottom, and anything else is a full card.
        if (cartItemUIEntity.getItemLocation() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_top);
        } else if (cartItemUIEntity.getItemLocation() == 3) {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_bottom);
        } else if (cartItemUIEntity.getItemLocation() == 2) {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_center);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_card_cs_full);
        }

        // Set on every bind; the event carries no row data, so choosing which courses to clear is
        // left to the listener.
        holder.setOnClickListener(R.id.tv_expire_action, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (adapter.getOnActionListener() != null) {
                    adapter.getOnActionListener().onAction(new CleanExpiresActionEnvent());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
