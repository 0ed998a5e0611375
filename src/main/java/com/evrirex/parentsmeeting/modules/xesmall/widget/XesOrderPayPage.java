/*
 * Shows an order's online payment types as a list in a RecyclerView, inside a blurred popup
 * anchored to a trigger view. The list comes from the constructor, or from payCallBack when an
 * order-pay request succeeds; both paths end in initData, which binds a new adapter or refreshes
 * the existing one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PayTypeEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import java.util.List;

public class XesOrderPayPage extends BasePager {

    private BaseBll mBllOrder;
    private List<PayTypeEntity> mLstOnLinePayType;
    RecyclerView rvPayTypeInfo;
    BlurPopupWindow.Builder mPopup;
    RelativeLayout rlLoading;
    private DataLoadEntity dataLoadEntity;
    OrderPayEntity orderPayEntity;
    RCommonAdapter<PayTypeEntity> payTypeAdapter;
    private int mDefaultPayTypeID;
    private CompoundButtonGroup mCompoundButtonGroup;



    /**
     * On success the order entity's pay-type list replaces the current one and the adapter is
     * dropped, because the old adapter was built on the previous list, so initData binds a new
     * one. On failure the server message is shown as a toast.
     */
    AbstractBusinessDataCallBack payCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            orderPayEntity = (OrderPayEntity) objData[0];
            mLstOnLinePayType = orderPayEntity.getLstOnLinePayType();
            payTypeAdapter = null;
            initData();

        }


        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            XESToastUtils.showToast(mContext,failMsg);
        }
    };

    /**
     * initData runs here and dereferences rvPayTypeInfo, so the view must already have been built
     * by initView.
     */
    public XesOrderPayPage(Activity activity, List<PayTypeEntity> mLstOnLinePayType) {
        super(activity);
        this.mLstOnLinePayType = mLstOnLinePayType;
        dataLoadEntity = new DataLoadEntity(mContext);
        initData();
    }


    @Override
    public View initView() {
        View mView = View.inflate(mContext,R.layout.layout_order_pay_type, null);
        rvPayTypeInfo = mView.findViewById(R.id.rv_xes_pay_page_paytype_info);
        rlLoading = mView.findViewById(R.id.rl_xes_order_pay_loading);
        rvPayTypeInfo.setLayoutManager(new LinearLayoutManager(mContext));
        return mView;
    }

    @Override
    public void initData() {

        // A new adapter is built only when none exists; otherwise the existing adapter is told its
        // list changed, which shows new data only if that same list object was modified.
        if(payTypeAdapter == null) {
            payTypeAdapter = new RCommonAdapter<PayTypeEntity>(mContext, mLstOnLinePayType);
            rvPayTypeInfo.setAdapter(payTypeAdapter);

        }else {
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The builder also receives mContext when it is set, with the home activity as host; the view
     * built by initView, mView, becomes the popup content.
     */
    public void show(View triggerView,String orderNum){
        if (mContext != null){
            mPopup = new BlurPopupWindow.Builder(mContext,AppCacheData.getHomeActivity());
        }else {
            mPopup = new BlurPopupWindow.Builder(AppCacheData.getHomeActivity());
        }
        mPopup.setShowAtLocationType(1).setContentView(mView).show(triggerView);
        mPopup.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

}
