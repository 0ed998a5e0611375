/*
 * The header row of the balance list, showing the total balance given to the constructor.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * <p/>
 * 账户余额标题Item
 */

public class MyBalanceTitleItem implements AdapterItemInterface<MyBalanceEntity> {

    private Context mContext;

    private TextView tvMyBalanceNum;
    private TextView tvDetail;
    private String myBalanceTotalNum;
    private boolean isShowDetail;


    public MyBalanceTitleItem(Context context, String myBalanceTotalNum, boolean isShowDetail) {
        mContext = context;
        this.myBalanceTotalNum = myBalanceTotalNum;
        this.isShowDetail = isShowDetail;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mybalance_title;
    }

    @Override
    public void initViews(View root) {
        tvMyBalanceNum = (TextView) root.findViewById(R.id.tv_item_mybalance_num);
        tvDetail = (TextView) root.findViewById(R.id.tv_mybalance_detail);
    }

    @Override
    public void updateViews(MyBalanceEntity myBalanceEntity, int pos, Object objTag) {
        // Ignores the entity and position and sets the same constructor value on every bind, so
        // the header changes only when a new item object is created with another total.
        tvMyBalanceNum.setText(this.myBalanceTotalNum);
    }

    @Override
    public void bindListener() {
    }
}
