/*
 * Binds one gold shop gift cell through a ViewHolder, setting the price with the " 金币" suffix, the
 * name and a rounded image. Unlike the list items, it requests the image again on every convert,
 * with no check on the URL. isShowView accepts every entity, so this view type applies to all
 * items.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity.item;

import android.content.Context;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 功能：商店礼物的item
 */

public class GoldShopGiftItem implements RItemViewInterface<GiftEntity> {
    ImageView ivGift;
    int radius;
    private Context mContext;

    public GoldShopGiftItem(Context mContext) {
        this.mContext = mContext;
        this.radius = mContext.getResources().getDimensionPixelSize(R.dimen.gift_image_bg_radius);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gold_shop_gift;
    }

    @Override
    public void initView(ViewHolder viewHolder, int i) {
        // convert looks the image view up from its own holder and does not rely on this field.
        ivGift = (ImageView) viewHolder.getView(R.id.iv_item_gold_shop_gift);
    }

    @Override
    public void convert(ViewHolder viewHolder, GiftEntity giftEntity, int i) {
        viewHolder.setText(R.id.tv_item_gold_shop_gift_price, giftEntity.getPrice() + " 金币");
        viewHolder.setText(R.id.tv_item_gold_shop_gift_name, giftEntity.getName());

        // Because no URL is cached, a recycled cell shows the placeholder until each new load
        // finishes.
        ImageLoader.with(mContext)
                .load(giftEntity.getSmallImage())
                .placeHolder(R.drawable.bg_gold_shop_gift_default)
                .error(R.drawable.bg_gold_shop_gift_default)
                .rectRoundCorner(radius, RoundedCornersTransformation.CornerType.ALL)
                .into((ImageView) viewHolder.getView(R.id.iv_item_gold_shop_gift));
    }

    @Override
    public boolean isShowView(GiftEntity giftEntity, int i) {
        // The answer is true for any entity and position.
        return true;
    }
}
