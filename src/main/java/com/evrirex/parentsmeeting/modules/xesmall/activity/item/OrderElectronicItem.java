/*
 * Binds an electronic card in an order. The name line starts with an inline tag image, followed by
 * a second title and a price. On each updateViews call the tag is built with
 * BusinessUtils.createTermDrawable and wrapped in a VericalImageSpan.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.util.BusinessUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ElectronicCardEntity;
import com.evrirex.parentsmeeting.widget.VericalImageSpan;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 订单电子卡 Item
 */
public class OrderElectronicItem implements AdapterItemInterface<ElectronicCardEntity> {

    TextView tvName,tvSecondTitle;
    TextView tvPrice;

    Context mContext;

    public OrderElectronicItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_order_electronic_card;
    }

    @Override
    public void initViews(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_item_order_electronic_card_name);
        tvSecondTitle = (TextView) view.findViewById(R.id.tv_item_order_electronic_card_second_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_item_order_electronic_card_price);
    }

    @Override
    public void updateViews(ElectronicCardEntity electronicCardEntity, int position, Object object) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        VericalImageSpan imageSpan = new VericalImageSpan(BusinessUtils.createTermDrawable("预购"));
        // The span covers the first two of these three placeholder characters (0 to 2, end
        // exclusive), so they are drawn as the image and the trailing space stays as a gap before
        // the name.
        SpannableString giftTagSpannableStr = new SpannableString("su ");
        giftTagSpannableStr.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(giftTagSpannableStr);
        spanBuilder.append(electronicCardEntity.getName());
        tvName.setText(spanBuilder);
        tvSecondTitle.setText(electronicCardEntity.getSecondTitle());
        // The price gets a yuan-sign prefix, e.g. 99 shows as ¥99, and a null price would read
        // ¥null.
        tvPrice.setText("¥" + electronicCardEntity.getPrice());
    }

    @Override
    public void bindListener() {

    }
}
