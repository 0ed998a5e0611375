/*
 * Builds a vertical list of payment-method rows from the given pay-type entities, each row with a
 * checkbox registered in one shared CompoundButtonGroup. The constructor fills the base-pager
 * fields from the application object and then builds the view at once, so the list and default ID
 * must be stored before that call. An entry whose ID has no known icon is left out of the layout.
 * Disabled rows get no click handler. The starting check goes either to the entry at index 0 or to
 * the entry matching the default ID.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import java.util.List;

public class PayTypePager extends BasePager {

    /**
     * 支付方式列表接口返回列表
     */
    private List<PayTypeEntity> mLstOnLinePayType;
    private BaseBll mBllOrder;
    /**
     * Zero means no preference, and the entry at list index 0 is pre-checked; any other value
     * pre-checks the entry whose ID equals it.
     */
    private int mDefaultPayTypeID;
    private CompoundButtonGroup mCompoundButtonGroup;

    public PayTypePager(Context mContext, List<PayTypeEntity> lstOnLinePayType,
                        BaseBll bllOrder,
                        int defaultPayTypeID) {
        this.mContext = mContext;
        TAG = getClass().getSimpleName();
        mBaseApplication = (BaseApplication) mContext.getApplicationContext();
        mHttpManager = mBaseApplication.getHttpManager();
        mShareDataManager = mBaseApplication.getShareDataManager();
        mHttpResponseParser = mBaseApplication.getHttpResponseParser();
        this.mLstOnLinePayType = lstOnLinePayType;
        this.mBllOrder = bllOrder;
        mDefaultPayTypeID = defaultPayTypeID;
        mCompoundButtonGroup=new CompoundButtonGroup();
        // Called here directly; initView reads the list, default ID and group set above, so those
        // assignments must come first.
        mView = initView();
    }

    @Override
    public View initView() {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_order_pay_type, null);
        // A null or empty list yields the bare container with no rows.
        if (mLstOnLinePayType != null && mLstOnLinePayType.size() > 0) {
            for (int i = 0; i < mLstOnLinePayType.size(); i++) {
                final PayTypeEntity data = mLstOnLinePayType.get(i);
                // This is the index in the source list, not among the rows shown, so entries that
                // are skipped or disabled still count toward index 0.
                final int itemPosition = i;

                View itemView = View.inflate(mContext, R.layout.item_xesmall_orderconfirm_pay_type, null);
                final CheckBox cbSelectPay = (CheckBox) itemView.findViewById(R.id.cb_orderconfirm_paytype_select_item);//选中状态
                RelativeLayout llMain = (RelativeLayout) itemView.findViewById(R.id.ll_orderconfirm_paytype_item_main);//主布局
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_orderconfirm_paytype_name_item);//支付方式名称
                TextView tvTip = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_pay_type_tip); //支付方式推荐语
                TextView tvSubTitle = (TextView) itemView.findViewById(R.id.tv_item_orderconfirm_pay_type_subtitle); //支付方式副标题
                ImageView ivTypeTip = (ImageView) itemView.findViewById(R.id.iv_orderconfirm_paytype_tip); //支付方式icon

                // Every checkbox goes into the same group object created in the constructor.
                mCompoundButtonGroup.addCheckBox(cbSelectPay);
                tvName.setText(data.getPayTypeName());
                //支付方式icon
                if (data.getPayTypeID() == 401004) {
                    ivTypeTip.setImageResource(R.drawable.ic_xesmall_zhifubao);

                } else if (data.getPayTypeID()  == 806000) {
                    ivTypeTip.setImageResource(R.drawable.ic_xesmall_weixin);

                } else if (data.getPayTypeID()  == 110003) { //京东
                    ivTypeTip.setImageResource(R.drawable.ic_xesmall_jindong);
                }else {
                    // Any other ID skips the rest of this pass, so the row is never added to the
                    // layout.
                    continue;
                }
                //支付方式推荐语
                if (TextUtils.isEmpty(data.getPayTip())) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(data.getPayTip());
                }

                if (TextUtils.isEmpty(data.getSubTitle())){
                    tvSubTitle.setVisibility(View.GONE);
                }else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(data.getSubTitle());
                }

                //是否可用
                if (!data.isEnable()) {
                    //灰色置灰，不能点击
                    llMain.setEnabled(false);

                } else {
                    // Only enabled rows get a click handler and a chance at the default check; a
                    // disabled row is left unchecked and does nothing on tap.
                    llMain.setEnabled(true);
                    llMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Tapping anywhere in the row checks its box.
                            cbSelectPay.setChecked(true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Example: with default 0 and the entry at index 0 disabled or of an unknown
                    // ID, no row starts checked, because this check sits inside that entry's own
                    // enabled branch.
                    if (mDefaultPayTypeID == 0) {
                        //默认选择第一个
                        if (itemPosition == 0) {
                            cbSelectPay.setChecked(true);
                        }

                    } else {
                        //默认支付方式ID
                        if (mDefaultPayTypeID == data.getPayTypeID()) {
                            cbSelectPay.setChecked(true);
                        }
                    }
                }
                // Reached only for entries with a recognized ID, whether enabled or not.
                layout.addView(itemView);
            }
        }
        return layout;
    }

    @Override
    public void initData() {

    }
}
