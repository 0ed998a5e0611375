/*
 * Renders one row of a gold-coin history list from a MyGoldEntity. initView looks up three text
 * views and caches them in fields, and convert then writes the title, time and a signed amount
 * into them, so initView must have run on this instance before convert.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.account.gold.items;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyGoldEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 金币明细
 */
public class GoldCoinDetailItem implements RItemViewInterface<MyGoldEntity> {
    /**
     * Cached by initView and read by convert without null checks; each initView call replaces them
     * with the views of the row it was given.
     */
    private TextView tvMyGoldTitle;
    private TextView tvMyGoldDate;
    private TextView tvMyGoldValue;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_gold_coin_detail;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
        View rootView = viewHolder.getConvertView();
        tvMyGoldTitle = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_title);
        tvMyGoldDate = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_date);
        tvMyGoldValue = (TextView) rootView.findViewById(R.id.tv_item_gold_coin_value);
    }

    @Override
    public void convert(ViewHolder holder, MyGoldEntity myGoldEntity, int position) {
        tvMyGoldTitle.setText(myGoldEntity.getMyGoldTitle());
        tvMyGoldDate.setText(myGoldEntity.getMyGoldTime());
        /**
         *  1：已获取 2：已消费
         */
        switch (myGoldEntity.getMyGoldType()) {
            // Type 1 prefixes "+", so a value of 50 shows "+50"; type 2 shows "-50"; any other
            // type shows "0" whatever the value.
            case 1:
                tvMyGoldValue.setText("+" + myGoldEntity.getMyGoldValue());
                break;
            case 2:
                tvMyGoldValue.setText("-" + myGoldEntity.getMyGoldValue());
                break;
            default:
                tvMyGoldValue.setText("0");
                break;
        }
    }

    @Override
    public boolean isShowView(MyGoldEntity myGoldEntity, int position) {
        // Returns true for every entity, so this item accepts all rows.
        return true;
    }

}
