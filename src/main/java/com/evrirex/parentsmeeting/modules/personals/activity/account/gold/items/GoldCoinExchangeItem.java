/*
 * Renders one gold-coin gift-exchange record from a GiftEntity. initView caches nine views of the
 * row layout in fields, and convert fills them, so initView must run on this instance first.
 * convert loads the gift image and sets the order number, status, time and name. It builds a price
 * string whose number is bold and whose trailing unit is shrunk. A total-price line appears only
 * for orders of two or more items, and the address block appears only when the address has a name
 * and a detail.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.account.gold.items;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.AddressEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.gold.GiftEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 金币兑换详情
 */
public class GoldCoinExchangeItem implements RItemViewInterface<GiftEntity> {

    /**
     * Set by initView and written by convert without null checks, so convert depends on a prior
     * initView on the same instance.
     */
    private TextView tvGiftOrderNum;
    private TextView tvSendStatus;
    private ImageView ivGift;
    private TextView tvGiftName;
    private TextView tvGiftPrice;
    private TextView tvTotalPrice;
    private TextView tvExchangeTime;
    private TextView tvAddress;
    private TextView tvAddressTitle;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gold_coin_exchange;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
        View rootView = viewHolder.getConvertView();
        tvGiftOrderNum = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_order_num);
        tvSendStatus = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_record_status);
        ivGift = (ImageView) rootView.findViewById(R.id.iv_item_gold_coin_exchange_record_icon);
        tvGiftName = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_record_name);
        tvGiftPrice = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_record_price);
        tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_record_total_price);
        tvExchangeTime = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_record_time);
        tvAddress = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_address);
        tvAddressTitle = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_exchange_address_title);
    }

    @Override
    public void convert(ViewHolder holder, GiftEntity giftEntity, int position) {
        // Loads the gift's small image into ivGift, using the row view's context.
        ImageLoader.with(holder.getConvertView().getContext())
                .load(giftEntity.getSmallImage())
                .into(ivGift);
        tvGiftOrderNum.setText("单号：" + giftEntity.getOrderNumber());
        tvSendStatus.setText(giftEntity.getSendStatus());
        tvExchangeTime.setText("兑换时间：" + giftEntity.getExchangeTime());
        tvGiftName.setText(giftEntity.getName());
        // The suffix " 金币" is three characters, and the spans split at length - 2. For price
        // "120", the text "120 金币" has length 6, so "金币" (4..6) is drawn at 60% size and "120 "
        // (0..4) is bold. A null price concatenates as "null".
        SpannableString style = new SpannableString(giftEntity.getPrice() + " 金币");
        style.setSpan(new RelativeSizeSpan(0.6f),
                style.length() - 2,
                style.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                style.length() - 2,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvGiftPrice.setText(style);
        // The total line is shown only when buyCount parses to 2 or more; null, empty or "1" hide
        // it. A non-empty value that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        String buyCount = giftEntity.getBuyCount();
        if (!TextUtils.isEmpty(buyCount) && Integer.parseInt(buyCount) >= 2) {
            // Example with buyCount "3" and total "360": the prefix "共3项，合计：" is 7 characters and
            // the whole text is 13. Characters 0..7 take COLOR_212831, 7..11 ("360 ") are bold,
            // and 11..13 ("金币") are shrunk to 60%.
            String textStringBefore = "共" + buyCount + "项，合计：";
            String textStringPrice = giftEntity.getTotalPrice() + " 金币";
            String textString = textStringBefore + textStringPrice;
            SpannableString textStyle = new SpannableString(textString);
            textStyle.setSpan(new ForegroundColorSpan(holder.getConvertView().getResources().getColor(R.color.COLOR_212831)),
                    0,
                    textStringBefore.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textStyle.setSpan(new RelativeSizeSpan(0.6f),
                    textString.length() - 2,
                    textString.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textStyle.setSpan(new StyleSpan(Typeface.BOLD),
                    textStringBefore.length(),
                    textString.length() - 2,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTotalPrice.setText(textStyle);
            tvTotalPrice.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility, so the total line's state depends only on the current
            // entity.
            tvTotalPrice.setVisibility(View.GONE);
        }
        AddressEntity addressEntity = giftEntity.getAddressEntity();
        // Only name and addressDetail are checked. Phone and full address are concatenated as they
        // are, so a null phone prints "null". The text is name, two spaces, phone, a newline, then
        // the full address.
        if (null != addressEntity
                && !TextUtils.isEmpty(addressEntity.getName())
                && !TextUtils.isEmpty(addressEntity.getAddressDetail())) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(addressEntity.getName() + "  " + addressEntity.getPhone()).append("\n")
                    .append(addressEntity.getFullAddress());
            tvAddress.setText(buffer);
            tvAddress.setVisibility(View.VISIBLE);
            tvAddressTitle.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
            tvAddressTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowView(GiftEntity giftEntity, int position) {
        // Accepts every entity.
        return true;
    }

}
