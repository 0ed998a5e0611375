/*
 * Binds one product row of a logistics package. The row has a name line with an optional identity
 * badge before the product name, a goods count, and a collapsible nested list of the items sent
 * for that product. updateViews reads the entity, builds a nested CommonAdapter of
 * SendDataListItem rows for the inner list, and wires the toggle control. The expanded state is
 * kept on the entity's isExpend field, not in this item, so it survives view recycling and every
 * rebind restores it. The order number and bury type only feed the click tracking event, and
 * deliveredType decides a one-time automatic expand.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.DrawUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.LinearLayoutForListView;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;

import java.util.List;

public class LogisticsProductListItem implements AdapterItemInterface<Object> {

    private TextView tvProductName;
    private TextView tvTextBookCount;
    private TextView tvExpend;
    private LinearLayoutForListView linearLayoutForListView;

    /**
     * These come from the constructor and are the same for every row this item instance binds.
     */
    private String orderNum;
    private String buryType;
    private int deliveredType;

    public LogisticsProductListItem(String orderNum, String buryType, int deliveredType) {
        this.orderNum = orderNum;
        this.buryType = buryType;
        this.deliveredType = deliveredType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_logistics_product;
    }

    @Override
    public void initViews(View rootView) {
        tvProductName = rootView.findViewById(R.id.tv_product_name);
        tvTextBookCount = rootView.findViewById(R.id.tv_textbook_count);
        linearLayoutForListView = rootView.findViewById(R.id.ll_textbook_list);
        tvExpend = rootView.findViewById(R.id.tv_logistics_expend);
    }

    @Override
    public void updateViews(Object entity, final int position, Object objTag) {
        // The cast assumes the adapter only supplies ProductInfoEntity objects; any other type
        // throws ClassCastException.
        final LogisticsPackageEntity.ProductInfoEntity productInfoEntity = (LogisticsPackageEntity.ProductInfoEntity) entity;
        SpannableStringBuilder spb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(productInfoEntity.getIdentityName())) {
            // The badge drawable covers the first two characters of the three-character
            // placeholder, so only the drawable and the trailing space appear before the name.
            // With no identity name the text is just the product name, or empty if both are
            // missing.
            Drawable drawable = DrawUtil.create(productInfoEntity.getIdentityName(), R.color.COLOR_5E617C, R.color.COLOR_FFFFFF);
            VericalImageSpan spanRight = new VericalImageSpan(drawable);
            SpannableString spStart = new SpannableString("xk ");
            spStart.setSpan(spanRight, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(spStart);
        }
        if (!TextUtils.isEmpty(productInfoEntity.getProductName())) {
            spb.append(productInfoEntity.getProductName());
        }

        tvProductName.setText(spb);
        tvTextBookCount.setText("共" + productInfoEntity.getGoodsCount() + "件");
        // A new adapter is built on every bind, so the inner rows always match the entity now
        // bound to this row.
        List sendDataEntityList = productInfoEntity.getSendData();
        CommonAdapter<LogisticsPackageEntity.SendDataEntity> sendDataEntityCommonAdapter = new CommonAdapter<LogisticsPackageEntity.SendDataEntity>(sendDataEntityList) {
            @Override
            public AdapterItemInterface<LogisticsPackageEntity.SendDataEntity> getItemView(Object type) {
                return new SendDataListItem();
            }
        };
        linearLayoutForListView.setAdapter(sendDataEntityCommonAdapter);
        // The listener captures this bind's entity, so a click toggles the product the row is
        // currently showing.
        tvExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is switched from the old state before the flag flips, and the arrow
                // and label then follow the new state. The tracking event fires only when
                // expanding, never when collapsing.
                if (productInfoEntity.isExpend) {
                    linearLayoutForListView.setVisibility(View.GONE);
                } else {
                    linearLayoutForListView.setVisibility(View.VISIBLE);
                }
                productInfoEntity.isExpend = !productInfoEntity.isExpend;

                if (productInfoEntity.isExpend) {
                    tvExpend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_logistics_arrow_up, 0);
                    tvExpend.setText("收起");
                    BuryUtil.click(R.string.xesmall_click_05_09_016, orderNum, buryType);
                } else {
                    tvExpend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_logistics_arrow_down, 0);
                    tvExpend.setText("展开");
                }
            }
        });

        // Applies the stored flag directly, because a recycled row may still show the previous
        // product's expand state.
        if (productInfoEntity.isExpend) {
            linearLayoutForListView.setVisibility(View.VISIBLE);
            tvExpend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_logistics_arrow_up, 0);
            tvExpend.setText("收起");
        } else {
            linearLayoutForListView.setVisibility(View.GONE);
            tvExpend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_order_logistics_arrow_down, 0);
            tvExpend.setText("展开");
            // With deliveredType 2, a collapsed product whose perform flag is set is expanded once
            // by a simulated click. Clearing perform first means later rebinds leave the row as
            // the user set it. The simulated click also sends the expand tracking event.
            if (deliveredType == 2 && productInfoEntity.perform) {
                productInfoEntity.perform = false;
                tvExpend.performClick();
            }
        }
    }

    @Override
    public void bindListener() {

    }

    /**
     * Row inside the expandable list for one sent item, showing the item's product index as a
     * label next to its product name.
     */
    class SendDataListItem implements AdapterItemInterface<LogisticsPackageEntity.SendDataEntity> {

        private TextView tvTextLabel;
        private TextView tvTextBook;

        @Override
        public int getLayoutResId() {
            return R.layout.item_simple_text;
        }

        @Override
        public void initViews(View rootView) {
            tvTextBook = rootView.findViewById(R.id.tv_text);
            tvTextLabel = rootView.findViewById(R.id.tv_label);
        }

        @Override
        public void updateViews(LogisticsPackageEntity.SendDataEntity sendDataEntity, int position, Object objTag) {
            tvTextLabel.setText(sendDataEntity.getProductIndex());
            tvTextBook.setText(sendDataEntity.getProductName());

        }

        @Override
        public void bindListener() {

        }
    }


}
