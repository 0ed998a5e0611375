/*
 * Shows the packages of one order's delivery as swipeable pages, one
 * LogisticsDeliveredPackagePager per package, with a tab strip when there is more than one.
 * initData reads the list given to setLogisticsPackageEntityList once, so the host has to supply
 * it first. A null or empty list shows the empty tip; otherwise the list becomes logisticsList and
 * setPagerView builds the pages. initView must run before initData, because initData uses
 * dataLoadView. The order number and delivered type come from the fragment arguments, and a
 * non-empty orderNumber inside the optional JSON argument takes precedence.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.LogisticsDeliveredPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.LogisticsDeliveredPackagePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LogisticsDeliveredFragment extends XrsBaseFragment {
    /**
     * Argument key for the delivered type; each page receives the value read under it.
     */
    public static final String KEY_DELIVERED_TYPE = "DELIVERED_TYPE";
    public static final int TYPE_DELIVERED_SENT = 1;
    public static final int TYPE_DELIVERED_TO_SEND = 2;
    private DataLoadView dataLoadView;
    PagerSlidingTabStrip mPsTab;
    ViewPager viewPager;
    LogisticsDeliveredPagerAdapter pagerAdapter;
    /**
     * Pages are appended in logisticsList order, so index i here matches package i, and the tab
     * listener relies on that.
     */
    List<BasePager> mLstPager = new ArrayList<>();
    LogisticsDeliveredPackagePager selectLogisticsPager;

    /**
     * logisticsPackageEntityList is what the host supplies. logisticsList is set to that same
     * reference only when it is non-empty, and it is what setPagerView and the adapter use.
     */
    List<LogisticsPackageEntity> logisticsList;
    private List<LogisticsPackageEntity> logisticsPackageEntityList;

    private String orderNum;

    private int deliveredType;
    private OrderDetailBll orderDetailBll;

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to the
     * list are seen here.
     */
    public void setLogisticsPackageEntityList(List<LogisticsPackageEntity> logisticsList){
        this.logisticsPackageEntityList = logisticsList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logistics_delivered, container, false);
    }


    @Override
    public void initView() {
        mPsTab = mView.findViewById(R.id.pstab_logistic_infomation_title);
        viewPager = mView.findViewById(R.id.vp_logistic_infomation_title);
        dataLoadView = mView.findViewById(R.id.dlv_logistic_infomation_empty);
    }

    @Override
    public void initData(Bundle bundle) {
        Bundle data = getArguments();
        if (data != null) {
            orderNum = data.getString("orderNum");
            // Falls back to TYPE_DELIVERED_SENT when the argument is absent.
            deliveredType = data.getInt(KEY_DELIVERED_TYPE, TYPE_DELIVERED_SENT);
            // Runs after orderNum is read from the plain argument, so a non-empty orderNumber from
            // the JSON argument overrides it.
            parserJsonParams(data);
        }
        if (null == logisticsPackageEntityList || logisticsPackageEntityList.isEmpty()) {
            dataLoadView.setDataIsEmptyTipResource( getResources().getString(R.string.text_order_logistics_no));
            dataLoadView.showErrorView(4, 2);
        } else {
            dataLoadView.hideErrorView();
            logisticsList = logisticsPackageEntityList;
            setPagerView();
        }
    }
    private void parserJsonParams(Bundle data) {
        try {
            // A missing key, an empty string, or JSON without a non-empty orderNumber all leave
            // orderNum unchanged. optString returns an empty string for an absent key. Malformed
            // JSON throws JSONException, which is caught and printed, again leaving orderNum as it
            // was.
            if (data.containsKey("extrakey_jsonparam")) {
                String jsonParamStr = data.getString("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParamStr)) {
                    return;
                }
                JSONObject jsonParam = new JSONObject(jsonParamStr);
                String tmpOrderNum = jsonParam.optString("orderNumber");
                if (!TextUtils.isEmpty(tmpOrderNum)) {
                    orderNum = tmpOrderNum;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPagerView() {
        if (ListUtil.size(logisticsList) > 0) {
            int size = logisticsList.size();
            LogisticsPackageEntity logisticsPackageEntity;
            int selectedIndex = 0; // 默认选中第一项
            // selectedIndex ends at the last package whose isChecked() is true, or 0 if none is.
            // For example, with four packages where 1 and 3 are checked, page 3 is selected.
            for (int i = 0; i < size; i++) {
                logisticsPackageEntity = logisticsList.get(i);
                if(logisticsPackageEntity.isChecked())
                    selectedIndex = i;
                // The last constructor argument is true only for index 0, regardless of which
                // package is checked.
                LogisticsDeliveredPackagePager deliveredPackagePager = new LogisticsDeliveredPackagePager(mContext, logisticsPackageEntity, orderNum, i==0);
                deliveredPackagePager.setDeliveredType(deliveredType);
                mLstPager.add(deliveredPackagePager);
            }
            pagerAdapter = new LogisticsDeliveredPagerAdapter(mLstPager, logisticsList);
            viewPager.setAdapter(pagerAdapter);
            // With a single package, no tab strip is set up and the page-change listener below is
            // never registered.
            if (size > 1) {
                setPagerSlidingTabStrip();
                mPsTab.setVisibility(View.VISIBLE);
            } else {
                mPsTab.setVisibility(View.GONE);
            }
            // Runs after the adapter is attached, because selecting an item needs the adapter's
            // pages to exist.
            viewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * 设置pagerSlidingTabstrip 设置指示符圆点
     */
    private void setPagerSlidingTabStrip() {
        int lineColor = mContext.getResources().getColor(R.color.COLOR_FF5E50);
        mPsTab.setIndicatorColor(lineColor);
        mPsTab.setTextColorResource(R.color.COLOR_212831);
        mPsTab.setViewPager(viewPager);
        mPsTab.setTextSize(14);
        mPsTab.setDividerColor(Color.TRANSPARENT);
        mPsTab.setSelectedBold(false);
        mPsTab.updateTabChange(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The cast holds because setPagerView adds only LogisticsDeliveredPackagePager
                // instances to mLstPager, in package order, so tab i maps to package i.
                selectLogisticsPager = (LogisticsDeliveredPackagePager) mLstPager.get(i);
                selectLogisticsPager.initPageData();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
