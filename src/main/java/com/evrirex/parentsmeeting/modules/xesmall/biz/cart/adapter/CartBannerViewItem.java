/*
 * Binds cart list rows of item type 14 to a banner: the row's payload is a CartBannerEntity, whose
 * image is loaded into the row and whose jump URL is opened on click.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.CartBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartItemUIEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * banner图
 *
 */
public class CartBannerViewItem implements RItemViewInterface<CartItemUIEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_cart_list_banner;
    }

    /**
     * Only type 14 matches, so data.getObject() in convert is expected to be a CartBannerEntity;
     * any other payload would fail the cast.
     */
    @Override
    public boolean isShowView(CartItemUIEntity item, int position) {
        // 14: banner item type
        return item.getItemType() == 14;
    }

    @Override
    public void convert(ViewHolder holder, CartItemUIEntity data, int position) {
        final Context context = holder.getConvertView().getContext();
        ImageView imageView = (ImageView) holder.getView(R.id.iv_cart_banner);
        final CartBannerEntity cartBannerEntity = (CartBannerEntity) data.getObject();
        // The same drawable serves as the placeholder while loading and as the fallback when
        // loading fails.
        ImageLoader.with(context)
                .placeHolder(R.drawable.bg_change_course_succes_header)
                .error(R.drawable.bg_change_course_succes_header)
                .load(cartBannerEntity.getImg())
                .into(imageView);
        // The listener covers the whole row, not only the image. The context is cast to Activity
        // for StartPath, so the list must sit inside an Activity.
        holder.getConvertView().setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                StartPath.start((Activity)context, cartBannerEntity.getJumpUrl());
            }
        });
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
