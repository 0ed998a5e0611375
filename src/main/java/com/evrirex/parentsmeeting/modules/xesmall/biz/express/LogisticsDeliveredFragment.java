/*
 * Shows an order's logistics packages, one swipeable page per package. The caller hands over the
 * package list through setLogisticsPackageEntityList, and initData then reads the order number and
 * delivered type from the arguments. If the list is missing or empty, initData shows the
 * empty-state view; otherwise setPagerView builds one LogisticsDeliveredPackagePager per package.
 * Only the first page fills its list at construction. When there are two or more packages, the tab
 * strip's page listener fills each later page once it is selected.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.express;

import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.LogisticsDeliveredPagerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LogisticsDeliveredFragment extends XrsBaseFragment {
    private DataLoadView dataLoadView;
    PagerSlidingTabStrip mPsTab;
    ViewPager viewPager;
    /**
     * Holds one pager per package in the same order as logisticsList, so a ViewPager position can
     * index this list directly in onPageSelected.
     */
    List<BasePager> mLstPager = new ArrayList<BasePager>();

    List<LogisticsPackageEntity> logisticsList;
    private List<LogisticsPackageEntity> logisticsPackageEntityList;
    LogisticsDeliveredPagerAdapter pagerAdapter;
    private String orderNum;
    public static final String KEY_DELIVERED_TYPE = "DELIVERED_TYPE";
    /**
     * 已发货包裹
     */
    public static final int TYPE_DELIVERED_SENT = 1;
    /**
     * 待发货包裹
     */
    public static final int TYPE_DELIVERED_TO_SEND = 2;

    //已发货和待发货物流信息
    /**
     * 1: 已发货包裹
     * 2：待发货包裹
     */
    private int deliveredType;

    LogisticsDeliveredPackagePager selectLogisticsPager;
    private OrderDetailBll orderDetailBll;

    /**
     * Must be called before initData runs, because initData reads this list only once; a later
     * call does not rebuild the pages.
     */
    public void setLogisticsPackageEntityList(List<LogisticsPackageEntity> logisticsPackageEntityList) {
        this.logisticsPackageEntityList = logisticsPackageEntityList;
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logistics_delivered, container, false);
    }

    @Override
    public void initView() {
        mPsTab = mView.findViewById(R.id.pstab_logistic_infomation_title);
        viewPager = mView.findViewById(R.id.vp_logistic_infomation_title);
        dataLoadView = mView.findViewById(R.id.dlv_logistic_infomation_empty);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back press is not consumed here and is left for the host to handle.
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNum = arguments.getString("orderNum");
            // If the argument is absent, the type falls back to TYPE_DELIVERED_SENT, and it is
            // passed unchanged to every package page.
            deliveredType = arguments.getInt(KEY_DELIVERED_TYPE, TYPE_DELIVERED_SENT);
            // Runs after "orderNum" is read, so a non-empty "orderNumber" inside the JSON
            // parameter replaces it.
            parserJsonParams(arguments);
        }
        //初始化数据
        if (logisticsPackageEntityList == null || logisticsPackageEntityList.isEmpty()) {
            //显示数据异常状态图
            dataLoadView.setDataIsEmptyTipResource(getResources().getString(R.string.text_order_logistics_no));
            // empty-data error view type and style
            dataLoadView.showErrorView(4, 2);
        } else {
            dataLoadView.hideErrorView();
            // Later page work reads logisticsList, so it points at the same list instance that was
            // handed in rather than a copy.
            logisticsList = logisticsPackageEntityList;
            setPagerView();
        }
    }

    private void parserJsonParams(Bundle arguments) {
        try {
            if (arguments.containsKey("extrakey_jsonparam")) {
                String jsonParam = arguments.getString("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParam)) {
                    return;
                }
                // Malformed JSON throws here and is caught below, which leaves orderNum at
                // whatever the plain "orderNum" argument held.
                JSONObject jsonObject = new JSONObject(jsonParam);
                String orderNumber = jsonObject.optString("orderNumber");
                // optString yields an empty string for a missing key, so only a present, non-empty
                // value overrides the order number.
                if (!TextUtils.isEmpty(orderNumber)) {
                    orderNum = orderNumber;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPagerView() {
        if (XesEmptyUtils.size(logisticsList) > 0) {
            int defaultPackage = 0;
            int count = logisticsList.size();
            LogisticsDeliveredPackagePager packagePager;
            LogisticsPackageEntity packageEntity;
            for (int i = 0; i < count; i++) {
                packageEntity = logisticsList.get(i);
                // Each checked package overwrites the default, so the last checked one wins; with
                // packages 1 and 3 checked (0-based), the pager opens on index 3. With none
                // checked, it opens on index 0.
                if (packageEntity.isChecked()) {
                    defaultPackage = i;
                }
                // Only index 0 is built with isFirst true, so only that page fills its list in its
                // constructor; the rest wait for onPageSelected.
                boolean isFirst = (i == 0);
                packagePager = new LogisticsDeliveredPackagePager(mContext, packageEntity, orderNum, isFirst, deliveredType);
                mLstPager.add(packagePager);
            }
            pagerAdapter = new LogisticsDeliveredPagerAdapter(mLstPager, logisticsList);
            viewPager.setAdapter(pagerAdapter);
            // Tabs appear only for two or more packages; a single package gets no page listener,
            // and it is already filled because it is the first page.
            if (count > 1) {
                setPagerSlidingTabStrip();
                mPsTab.setVisibility(View.VISIBLE);
            } else {
                mPsTab.setVisibility(View.GONE);
            }
            viewPager.setCurrentItem(defaultPackage);
        }
    }

    private void setPagerSlidingTabStrip() {
        int colorId = mContext.getResources().getColor(R.color.COLOR_FF5E50);

        mPsTab.setIndicatorColor(colorId);
        mPsTab.setTextColorResource(R.color.COLOR_212831);
        // Binds the strip to the pager after its adapter is set, so the strip takes its tabs from
        // the pages just built.
        mPsTab.setViewPager(viewPager);
        mPsTab.setTextSize(14);
        mPsTab.setDividerColor(0);
        mPsTab.setSelectedBold(false);
        mPsTab.updateTabChange(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fills the selected page on demand; selecting it again runs initPageData again,
                // which then only pushes the same row list to the existing adapter.
                selectLogisticsPager = (LogisticsDeliveredPackagePager) mLstPager.get(position);
                selectLogisticsPager.initPageData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
