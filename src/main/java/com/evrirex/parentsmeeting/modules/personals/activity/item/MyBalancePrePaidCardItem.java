/*
 * A single row showing the gift card balance and linking to its detail page. Both the balance and
 * the link are fixed at construction, so updateViews ignores the bound entity and position and
 * always shows the same text. Tapping the row routes to the browser module with the link under the
 * "url" key, or shows a toast when the link is empty.
 */
package com.evrirex.parentsmeeting.modules.personals.activity.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.MyBalanceEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * <p/>
 * 礼品卡余额Item
 */

public class MyBalancePrePaidCardItem implements AdapterItemInterface<MyBalanceEntity> {

    private Context mContext;

    private TextView tvPrePaidBalance;

    private String cardBalance;
    private String cardDetailUrl;
    private View rootView;

    public MyBalancePrePaidCardItem(Context context, String cardBalance, String cardDetailUrl) {
        mContext = context;
        this.cardBalance = cardBalance;
        this.cardDetailUrl = cardDetailUrl;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pre_paid_card_balance;
    }

    @Override
    public void initViews(View root) {
        rootView = root.findViewById(R.id.ll_pre_paid_card_balance_root);
        tvPrePaidBalance = (TextView) root.findViewById(R.id.tv_personal_pre_paid_card_balance);
    }

    @Override
    public void bindListener() {
        rootView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // TextUtils.isEmpty catches both an empty and a null link here, so the router is
                // never started without a URL.
                if (!TextUtils.isEmpty(cardDetailUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", cardDetailUrl);
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);
                }else{
                    XesToastUtils.showToast("跳转地址为空");
                }
            }
        });
    }

    @Override
    public void updateViews(MyBalanceEntity myBalanceEntity, int pos, Object objTag) {
        // With cardBalance "30" this reads "当前还有礼品卡余额：¥30"; a null balance would print as "null".
        tvPrePaidBalance.setText("当前还有礼品卡余额：" + "¥" + cardBalance);
    }
}
