/*
 * Renders one row of the gift exchange record list from a GiftEntity. The constructor resolves the
 * image corner radius and the status colours once, initViews looks up the row's views, and
 * updateViews fills them on every bind. initViews must run before updateViews, because updateViews
 * writes straight into the view fields. updateViews stores the entity in mEntity before calling
 * setAddress, which reads it from there rather than taking a parameter. The gift image is reloaded
 * only when its URL differs from the one last loaded into the view.
 */
package com.evrirex.parentsmeeting.modules.goldshop.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.modules.goldshop.activity.ExchangeRecordActivity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.AddressEntity;
import com.evrirex.parentsmeeting.modules.goldshop.entity.GiftEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * Desc:    礼物兑换记录的item
 */

public class GiftExchangeRecordItem implements AdapterItemInterface<GiftEntity> {
    private Context mContext;

    ImageView ivGift;
    TextView tvGiftName;
    TextView tvGiftPrice;
    TextView tvGiftCount;
    TextView tvExchangeTime;
    TextView tvSendStatus;
    TextView tvGiftUse;
    TextView tvGiftOrderNum;
    TextView tvTotalPrice;
    TextView tvAddress;
    GiftEntity mEntity;

    int radius;
    ExchangeRecordActivity.MagicCardUse magicCardUseCall;

    //红色：#f13232   橙色：#f0773c   灰色：#999999
    int redColor;
    int hasSentColor;
    int greyColor;

    public GiftExchangeRecordItem(Context mContext,
                                  ExchangeRecordActivity.MagicCardUse magicCardUseCall) {
        this.mContext = mContext;
        // Converted to whole pixels once here, so every bind reuses the same rounding radius.
        this.radius = mContext.getResources().getDimensionPixelSize(R.dimen.gift_image_bg_radius);
        this.magicCardUseCall = magicCardUseCall;
        redColor = mContext.getResources().getColor(R.color.COLOR_F13232);
        hasSentColor = Color.parseColor("#f0773c");
        greyColor = Color.parseColor("#999999");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_gift_exchange_record;
    }

    @Override
    public void initViews(final View view) {
        ivGift = (ImageView) view.findViewById(R.id.iv_item_gift_exchange_record_icon);
        tvGiftName = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_name);
        tvGiftPrice = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_price);
        tvExchangeTime = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_time);
        tvGiftCount = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_count);
        tvSendStatus = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_status);
        tvGiftUse = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_use);
        tvGiftOrderNum = (TextView) view.findViewById(R.id.tv_item_gift_exchange_order_num);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_item_gift_exchange_record_total_price);
        tvAddress = (TextView) view.findViewById(R.id.tv_item_gift_exchange_address);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(GiftEntity entity, int position, Object object) {
        this.mEntity = entity;
        // The URL last loaded is kept in a keyed tag. On a fresh view the tag is null and
        // String.valueOf turns it into the text "null", so the comparison fails and the image
        // loads. A recycled view showing the same URL skips the reload.
        if (!TextUtils.equals(String.valueOf(ivGift.getTag(R.id.iv_item_gift_exchange_record_icon)), entity.getSmallImage())) {
            // This clears only the view's unkeyed tag, which is a separate slot from the keyed tag
            // compared above.
            ivGift.setTag(null);
            ImageLoader.with(mContext)
                    .load(entity.getSmallImage())
                    .placeHolder(R.drawable.bg_gold_shop_gift_default)
                    .error(R.drawable.bg_gold_shop_gift_default)
                    .rectRoundCorner(radius, RoundedCornersTransformation.CornerType.ALL)
                    .into(ivGift);
            // The URL is recorded only after the load is requested, so the next bind of the same
            // gift is recognised as unchanged.
            ivGift.setTag(R.id.iv_item_gift_exchange_record_icon, entity.getSmallImage());
        }
        // The labels are fixed Chinese prefixes joined to the raw entity values. For example, a
        // price of 100 is shown as "单价：100 金币".
        tvGiftOrderNum.setText("兑换单号：" + entity.getOrderNumber());
        tvGiftName.setText(entity.getName());
        tvGiftPrice.setText("单价：" + entity.getPrice() + " 金币");
        tvTotalPrice.setText("总额：" + entity.getTotalPrice() + " 金币");
        tvGiftCount.setText("x" + entity.getBuyCount());
        tvExchangeTime.setText("兑换时间：" + entity.getExchangeTime());
        setGiftStatus(entity);
        setAddress();
    }

    private void setAddress() {
        AddressEntity addressEntity = mEntity.getAddressEntity();
        // With no address the text view is cleared.
        if (addressEntity != null) {
            // String concatenation turns a null name or phone into the text "null" rather than
            // failing.
            String useName = addressEntity.getName();
            String phoneNum = addressEntity.getPhone();
            StringBuffer addr = new StringBuffer();
            // This produces two lines, such as "Name  13800000000" followed by the full address on
            // the next line.
            addr.append(useName + "  " + phoneNum);
            addr.append("\n");
            addr.append(addressEntity.getFullAddress());

            tvAddress.setText(addr);
        } else {
            tvAddress.setText("");
        }
    }

    private void setGiftStatus(GiftEntity entity) {
        // Only a use status of exactly 1 turns the status text red. Every other value, including 0
        // and negative numbers, makes it grey.
        if (entity.getUseStatus() == 1) {
            tvSendStatus.setTextColor(redColor);
        } else {
            tvSendStatus.setTextColor(greyColor);
        }
        // The status text itself always comes from getSendStatus, whatever the use status is.
        tvSendStatus.setText(entity.getSendStatus());
    }
}
