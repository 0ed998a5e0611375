/*
 * Shows an order's logistics packages split into a delivered and an undelivered tab, each backed
 * by a fragment in one container. onCreate reads the order number from the launching Intent, where
 * a non-empty orderNumber in the JSON extra replaces the plain orderNum extra, then asks
 * OrderDetailBll for the packages. The success callback stores a LogisticsTypeEntity and picks the
 * starting tab by calling performClick on a tab view. The tab listeners restyle both tabs, log a
 * click and call showFragment, which shows nothing until that entity has been stored.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.OrderDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsTypeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.fragment.LogisticsDeliveredFragment;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * function:物流信息页
 */
public class LogisticsInformationActivity extends XrsBaseFragmentActivity {

    /**
     * Used both as fragment tags and to choose the DELIVERED_TYPE argument: 1 for delivered, 2
     * otherwise.
     */
    public static final String TAG_DELIVERED = "delivered";//已发货
    public static final String TAG_UNDELIVERED = "undelivered";//未发货

    private String orderNum;//订单号
    private TextView tvDelivered;
    private TextView tvUnDelivered;
    private OrderDetailBll orderDetailBll;
    /**
     * Null until getOrderPackages succeeds; showFragment and both tab listeners check it before
     * use.
     */
    private LogisticsTypeEntity logisticsTypeEntity;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before the base class's own
        // setup runs.
        setContentView(R.layout.activity_logistics_information);
        super.onCreate(savedInstanceState);
        initEvent();
        // The tab views are dereferenced in the load callback, so they must already be assigned by
        // initView when it fires.
        initData();

    }

    private void initData() {
        if (getIntent() != null) {
            orderNum = getIntent().getStringExtra("orderNum");
            parserJsonParams(getIntent());
        }

        orderDetailBll = new OrderDetailBll(this);
        orderDetailBll.getOrderPackages(orderNum, 1, new DataLoadEntity(R.id.rl_logistics_main_loading, 1), new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                logisticsTypeEntity = (LogisticsTypeEntity) objData[0];
                // Chooses the starting tab. With no unsent packages the delivered tab opens. With
                // unsent packages and an empty sent list the undelivered tab opens. If both lists
                // have items, setTabWhichChecked decides.
                if (logisticsTypeEntity != null && logisticsTypeEntity.getUnSendList() != null && !logisticsTypeEntity.getUnSendList().isEmpty()) {
                    // performClick runs the full tab listener, so opening a tab this way also
                    // records the tab click.
                    if (logisticsTypeEntity.isEmptySentList()) {
                        tvUnDelivered.performClick();
                    } else {
                        setTabWhichChecked();
                    }
                } else {
                    tvDelivered.performClick();
                }
            }
        });
    }

    /**
     * The first checked package wins, and sent packages are searched first. Sent [a, b*] with
     * unsent [c*] opens delivered, because b is found first. Sent [a] with unsent [c*] opens
     * undelivered.
     */
    private void setTabWhichChecked() {
        List<LogisticsPackageEntity> sentList = logisticsTypeEntity.getSentList();
        List<LogisticsPackageEntity> unSendList = logisticsTypeEntity.getUnSendList();

        for (int indexSend = 0; indexSend < sentList.size(); indexSend++) {
            if (sentList.get(indexSend).isChecked()) {
                tvDelivered.performClick();
                return;
            }
        }
        for (int indexUnSend = 0; indexUnSend < unSendList.size(); indexUnSend++) {
            if (unSendList.get(indexUnSend).isChecked()) {
                tvUnDelivered.performClick();
                return;
            }
        }
        tvDelivered.performClick();//都没有选中项就默认选已发货
    }

    /**
     * Any parsing failure is caught and printed. In that case orderNum keeps the plain extra's
     * value.
     */
    private void parserJsonParams(Intent intent) {
        try {
            if (!intent.hasExtra("extrakey_jsonparam")) {
                return;
            }

            String jsonParamsStr = intent.getStringExtra("extrakey_jsonparam");
            if (TextUtils.isEmpty(jsonParamsStr)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(jsonParamsStr);
            String orderNumber = jsonObject.optString("orderNumber");
            // An empty or absent orderNumber, which optString returns as "", leaves the orderNum
            // extra in place.
            if (!TextUtils.isEmpty(orderNumber)) {
                this.orderNum = orderNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        tvDelivered = findViewById(R.id.tv_logistics_delivered);
        tvUnDelivered = findViewById(R.id.tv_logistics_undelivered);
        findViewById(R.id.imgbtn_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setListener();
    }

    /**
     * The two listeners mirror each other: the clicked tab gets the filled background and white
     * text, the other tab loses its background and gets the accent text colour.
     */
    private void setListener() {
        tvDelivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDelivered.setBackgroundResource(R.drawable.shape_corners_14dp_solid_ff5e50);
                tvDelivered.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                tvUnDelivered.setBackground(null);
                tvUnDelivered.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_FF5E50));
                // Passes null when no data has loaded yet. showFragment then returns early, so
                // only the styling and the click log take effect.
                showFragment(TAG_DELIVERED, logisticsTypeEntity != null ? logisticsTypeEntity.getSentList() : null);
                //P_CLK_05_09_018埋点：点击已发货按钮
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
                //P_CLK_05_09_017埋点：点击待发货按钮
                BuryUtil.click(R.string.xesmall_click_05_09_017, orderNum);
            }
        });
    }

    /**
     * Fragments are created once per tag and then reused. Later switches only show the existing
     * one, so its package list stays the one it was created with.
     */
    private void showFragment(String tag, List<LogisticsPackageEntity> logisticsPackageEntityList) {
        if (logisticsTypeEntity == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment;
        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            if (TAG_DELIVERED.equals(tag)) {
                fragment = new LogisticsDeliveredFragment();
            } else {
                fragment = new LogisticsDeliveredFragment();
            }
            ((LogisticsDeliveredFragment) fragment).setLogisticsPackageEntityList(logisticsPackageEntityList);
            // The new fragment's arguments come from the launching Intent's extras, such as
            // orderNum, with DELIVERED_TYPE added on top.
            if (getIntent() != null && getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                fragment.setArguments(bundle);
                if (fragment.getArguments() != null) {
                    int i = TAG_DELIVERED.equals(tag) ? 1 : 2;
                    fragment.getArguments().putInt("DELIVERED_TYPE", i);
                }
            }
            transaction.add(R.id.fragment_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }

        // Every other fragment in the manager is hidden, so only the selected tab stays visible in
        // the shared container.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (ListUtil.size(fragments) > 0) {
            for (Fragment f : fragments) {
                if (f != fragment) {
                    transaction.hide(f);
                }
            }
        }
        // Allowing state loss lets the commit go through even when it comes after the activity's
        // state has been saved, for example from a late load callback.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the orderNum extra is set, so launches made this way never go through the JSON
     * override.
     */
    public static void start(Context context, String orderNum) {
        Intent intent = new Intent(context, LogisticsInformationActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //P_PV_142
        BuryUtil.pageStartBury(R.string.xesmall_pv_142, orderNum);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //P_PV_142
        BuryUtil.pageEndBury(R.string.xesmall_pv_142, orderNum);
    }
}
