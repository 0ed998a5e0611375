/*
 * Binds one balance history entry to four text views: payment type, phone number, time and amount.
 * Each updateViews keeps the entity and rewrites every field, so a reused row shows nothing from
 * its previous entry. The amount colour is chosen from its sign. The click hook is left empty, so
 * the row does nothing on tap.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * <p/>
 * 账户余额明细Item
 */

public class MyBalanceItem implements AdapterItemInterface<MyBalanceEntity> {

    private Context mContext;
    private MyBalanceEntity myBalanceEntity;
    private TextView tvPayType;
    private TextView tvPrepaidNum;
    private TextView tvPrepaidTime;
    private TextView tvBalanceMoney;

    public MyBalanceItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mybalance;
    }

    @Override
    public void initViews(View root) {
        tvPayType = root.findViewById(R.id.tv_item_mybalance_paytype);
        tvPrepaidNum = root.findViewById(R.id.tv_item_mybalance_prepaid_num);
        tvPrepaidTime = root.findViewById(R.id.tv_item_mybalance_prepaid_time);
        tvBalanceMoney = root.findViewById(R.id.tv_item_balance_money_value);
    }

    @Override
    public void updateViews(MyBalanceEntity myBalanceEntity, int pos, Object objTag) {
        this.myBalanceEntity = myBalanceEntity;

        tvPayType.setText(myBalanceEntity.getPayType());
        tvPrepaidNum.setText(this.myBalanceEntity.getPrepaidPhoneNumber());
        tvPrepaidTime.setText(this.myBalanceEntity.getPrepaidTime());
        tvBalanceMoney.setText(this.myBalanceEntity.getBalanceMoney());

        // Decides by the string, not a number: "-20.00" starts with "-" and is drawn red
        // (#f13232), while "20.00" or "+20.00" is drawn dark grey (#333333); the getter must not
        // return null here.
        if (this.myBalanceEntity.getBalanceMoney().startsWith("-")) {
            tvBalanceMoney.setTextColor(Color.parseColor("#f13232"));
        } else {
            tvBalanceMoney.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void bindListener() {


    }
}
