/*
 * Shows an order's logistics as two tabs, shipped packages and packages waiting to ship, each
 * backed by its own fragment inside one container. The order number comes from the launch intent,
 * and a JSON extra can override it. initData then asks OrderDetailBll for the order's packages,
 * and the success callback picks the starting tab by simulating a click on it. Each tab listener
 * restyles both tabs, calls showFragment with that tab's package list and logs a click event. The
 * loaded LogisticsTypeEntity is shared state, and showFragment does nothing until it has arrived.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsTypeEntity;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述：物流信息
 */
public class LogisticsInformationActivity extends XrsBaseFragmentActivity {

    /**
     * Fragment tags for the two tabs; showFragment also compares against TAG_DELIVERED to choose
     * the DELIVERED_TYPE argument.
     */
    public static final String TAG_DELIVERED = "delivered";
    public static final String TAG_UNDELIVERED = "undelivered";

    private TextView tvDelivered;
    private TextView tvUnDelivered;
    private OrderDetailBll orderDetailBll;
    /**
     * Null until the package request succeeds; both tab listeners and showFragment read it.
     */
    private LogisticsTypeEntity logisticsTypeEntity;
    private String orderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initData runs last because its callback
        // clicks tab views that initView looks up and wires.
        setContentView(R.layout.activity_logistics_information);
        super.onCreate(savedInstanceState);
        initEvent();
        initData();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setEnableStatusBar(true);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF); //沉浸式状态栏的颜色,默认白色
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    /**
     * The "orderNum" extra is read first, and parserJsonParams may then replace it. For example,
     * orderNum "A" with extrakey_jsonparam {"orderNumber":"B"} gives "B".
     */
    private void initData() {
        if (getIntent() != null) {
            orderNum = getIntent().getStringExtra("orderNum");
            parserJsonParams(getIntent());
        }
        orderDetailBll = new OrderDetailBll(this);
        // The DataLoadEntity points the loading state at rl_logistics_main_loading while the
        // request runs.
        orderDetailBll.getOrderPackages(orderNum, 1, new DataLoadEntity(R.id.rl_logistics_main_loading, 1), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                logisticsTypeEntity = (LogisticsTypeEntity) objData[0];
                // Tab choice: no waiting packages opens the shipped tab; waiting packages with no
                // shipped ones open the waiting tab; both present defers to the checked flags. A
                // null result still clicks the shipped tab, but showFragment returns early, so
                // only the tab style and the click log change.
                if (null != logisticsTypeEntity) {
                    if (logisticsTypeEntity.getUnSendList() != null && !logisticsTypeEntity.getUnSendList().isEmpty()) {
                        //已发货为空，默认跳转待发货
                        if (logisticsTypeEntity.isEmptySentList()) {
                            tvUnDelivered.performClick();
                        } else {
                            setTabWhichChecked();
                        }
                    } else {
                        tvDelivered.performClick();
                    }
                } else {
                    tvDelivered.performClick();
                }

            }

        });
    }

    /**
     * 设置默认显示Tab
     */
    private void setTabWhichChecked() {
        // Only called when both lists have entries; the first checked package in the shipped list
        // wins over any checked one in the waiting list.
        List<LogisticsPackageEntity> sentPackages = logisticsTypeEntity.getSentList();
        List<LogisticsPackageEntity> unPackages = logisticsTypeEntity.getUnSendList();
        //查询已发货的包裹是否被选择
        for (int i = 0; i < sentPackages.size(); i++) {
            LogisticsPackageEntity logisticsPackageEntity = sentPackages.get(i);
            if (logisticsPackageEntity.isChecked()) {
                tvDelivered.performClick();
                return;

            }
        }
        //查询待发货的包裹是否被选择
        for (int i = 0; i < unPackages.size(); i++) {
            LogisticsPackageEntity logisticsPackageEntity = unPackages.get(i);
            if (logisticsPackageEntity.isChecked()) {
                tvUnDelivered.performClick();
                return;
            }
        }
        //默认显示已发货
        tvDelivered.performClick();
    }

    /**
     * Fills orderNum only from a non-empty "orderNumber" field. Malformed JSON or any other
     * exception is printed, and the earlier value stays.
     */
    private void parserJsonParams(Intent intent) {
        try {
            boolean hasJsonParams = intent.hasExtra("extrakey_jsonparam");
            if (hasJsonParams) {
                String jsonParams = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(jsonParams)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(jsonParams);
                String orderId = jsonObject.optString("orderNumber");
                if (!TextUtils.isEmpty(orderId)) {
                    orderNum = orderId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tvDelivered = (TextView) findViewById(R.id.tv_logistics_delivered);
        tvUnDelivered = (TextView) findViewById(R.id.tv_logistics_undelivered);
        findViewById(R.id.imgbtn_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setListener();
    }

    private void setListener() {
        // Fills this tab and clears the other's background. Clicking an already selected tab runs
        // the same steps again.
        tvDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDelivered.setBackgroundResource(R.drawable.shape_corners_14dp_solid_ff5e50);
                tvDelivered.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvUnDelivered.setBackground(null);
                tvUnDelivered.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));

                // Passes null when nothing has loaded; showFragment then returns before touching
                // fragments.
                showFragment(TAG_DELIVERED, logisticsTypeEntity != null ? logisticsTypeEntity.getSentList() : null);
                BuryUtil.click(R.string.xesmall_click_05_09_018, orderNum);
            }
        });

        tvUnDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUnDelivered.setBackgroundResource(R.drawable.shape_corners_14dp_solid_ff5e50);
                tvUnDelivered.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvDelivered.setBackground(null);
                tvDelivered.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));

                showFragment(TAG_UNDELIVERED, logisticsTypeEntity != null ? logisticsTypeEntity.getUnSendList() : null);
                BuryUtil.click(R.string.xesmall_click_05_09_017, orderNum);
            }
        });
    }

    /**
     * 展示相应Fragment
     *
     * @param showFragmentTag
     */
    private void showFragment(String showFragmentTag, List<LogisticsPackageEntity> logisticsPackageEntityList) {
        // Without loaded data no fragment is created, so an early tap before the response leaves
        // the container empty.
        if (logisticsTypeEntity == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Looks up the fragment by tab tag so that each tab gets at most one instance. A fragment
        // that already exists is only shown again, and the list it was given when created is kept.
        Fragment fragment1 = fragmentManager.findFragmentByTag(showFragmentTag);
        if (fragment1 == null) {
            fragment1 = new LogisticsDeliveredFragment();
            ((LogisticsDeliveredFragment) fragment1).setLogisticsPackageEntityList(logisticsPackageEntityList);
            // The new fragment takes the launch extras as arguments, plus DELIVERED_TYPE 1 for the
            // shipped tab and 2 otherwise. Without extras, no arguments or type are set.
            if (getIntent() != null && getIntent().getExtras() != null) {
                fragment1.setArguments(getIntent().getExtras());
                if (fragment1.getArguments() != null) {
                    int deliveredType = 0;
                    if (TAG_DELIVERED.equals(showFragmentTag)) {
                        deliveredType = 1;
                    } else {
                        deliveredType = 2;
                    }
                    fragment1.getArguments().putInt("DELIVERED_TYPE", deliveredType);
                }
            }

            transaction.add(R.id.fragment_container, fragment1, showFragmentTag);
        } else {
            transaction.show(fragment1);
        }
        // Hides every other fragment in the manager, so only the chosen tab stays visible.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (XesEmptyUtils.size(fragments) > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != fragment1) {
                    transaction.hide(fragment);
                }
            }
        }

        // Commits even after the activity state is saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Launch helper that puts the order number under the "orderNum" key initData reads.
     */
    public static void start(Context mContext, String orderNum) {
        Intent intent = new Intent(mContext,
                LogisticsInformationActivity.class);
        intent.putExtra("orderNum", orderNum);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view start event; onPause sends the matching end event with the same order number.
        BuryUtil.pageStartBury(R.string.xesmall_pv_142, orderNum);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuryUtil.pageEndBury(R.string.xesmall_pv_142, orderNum);
    }

}
