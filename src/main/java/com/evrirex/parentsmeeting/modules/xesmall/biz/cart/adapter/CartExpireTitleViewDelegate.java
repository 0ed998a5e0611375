/*
 * Renders the title row that heads the expired-course section of the cart list. It shows the
 * item's object as the action text and sets the row's top and bottom margins from the item's
 * location and its position in the list. A tap on that text sends a clean-expired event through
 * the listener held by the shared adapter, and does nothing when no listener is set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.event.CleanExpiresActionEnvent;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CartExpireTitleViewDelegate implements RItemViewInterface<CartItemUIEntity> {
    //适配器
    private CartListBetterAdapter adapter;

    /**
     * Keeps the adapter so that the item count and the action listener are read when the row binds
     * or is tapped, not copied at construction.
     */
    public CartExpireTitleViewDelegate(CartListBetterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_list_expire_title;
    }

    @Override
    public boolean isShowView(CartItemUIEntity item, int position) {
        // Matches only items of type 13; items of other types are left to the other delegates
        // registered on the adapter.
        return item.getItemType() == 13;
    }

    @Override
    public void initView(final ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, CartItemUIEntity cartItemUIEntity, int position) {
        // The item's object must be a String or null here; any other type fails the cast.
        holder.setText(R.id.tv_expire_action, (String) cartItemUIEntity.getObject());

        //设置顶部边距
        if (cartItemUIEntity.getItemLocation() == 4) {
            // Locations 4 and 1 both get a 10dp top margin and every other location is reset to 0,
            // because a reused view would otherwise keep the margin from an earlier binding.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else if (cartItemUIEntity.getItemLocation() == 1) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            holder.itemView.setLayoutParams(marginLayoutParams);
        }

        //设置底部边距
        if (adapter.getItemCount() == position + 1) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.bottomMargin = XesDensityUtils.dp2px(10);
            holder.itemView.setLayoutParams(marginLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginLayoutParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(marginLayoutParams);
        }
        //点击清理动作
        holder.setOnClickListener(R.id.tv_expire_action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //一键清理过期课程
                if (adapter.getOnActionListener() != null) {
                    adapter.getOnActionListener().onAction(new CleanExpiresActionEnvent());
                }
            }
        });
    }
}
