/*
 * Lets the user pick one of two identities, parents or child, and submits that choice to bind a
 * child account. The screen is reached through openActivity, which skips straight to the success
 * screen when a child user name already exists and the account type is not 2. The two check boxes
 * work as a pair: checking one records its identity in mIdentity, restyles both boxes and unchecks
 * the other. The submit button sends mIdentity through PersonalBll.bindingChildUserName and opens
 * ChildAccountSuccessActivity when the call succeeds.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.ui.widget.AppTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定子账号
 */
public class ChildAccountBindingActivity extends XesActivity {
    private CheckBox cbChild;
    private CheckBox cbParents;
    private Button btnSubmit;
    /**
     * Selected identity: 0 until a box is checked, 1 for the parents box and 2 for the child box.
     * Submit sends nothing while it is 0, and unchecking a box does not reset it.
     */
    private int mIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_child_account_binding);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initView() {
        cbParents = findViewById(R.id.cb_mine_child_binding_parents);
        cbChild = findViewById(R.id.cb_mine_child_binding_child);
        btnSubmit = findViewById(R.id.btn_mine_child_binding_submit);
        cbParents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition does any work. The cbChild.setChecked(false) below
                // re-enters cbChild's listener with isChecked false, and that listener only
                // records the click, so the two listeners never bounce off each other.
                if (isChecked) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setAlpha(1);
                    mIdentity = 1;
                    cbParents.setBackgroundResource(R.drawable.shape_corners_4dp_f13232);
                    cbParents.setTextColor(Color.WHITE);
                    cbChild.setChecked(false);
                    cbChild.setBackgroundResource(R.drawable.selector_button_mine_binding_white);
                    cbChild.setTextColor(Color.BLACK);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Mirrors the parents listener, with identity 2 and the roles of the two boxes swapped.
        cbChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setAlpha(1);
                    mIdentity = 2;
                    cbChild.setBackgroundResource(R.drawable.shape_corners_4dp_f13232);
                    cbChild.setTextColor(Color.WHITE);
                    cbParents.setChecked(false);
                    cbParents.setBackgroundResource(R.drawable.selector_button_mine_binding_white);
                    cbParents.setTextColor(Color.BLACK);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no identity picked yet, the click is still reported to analytics but no
                // request is sent.
                if (mIdentity == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PersonalBll bll = new PersonalBll(mContext);
                bll.bindingChildUserName(mIdentity, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // Only success is handled here, and this activity is not finished, so the
                        // success screen opens on top of it.
                        ChildAccountSuccessActivity.openActivity(mContext);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

  

    private void initData() {
        mTitleBar = new AppTitleBar(this, "绑定子帐号");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the destroyed activity is removed from the
        // bus.
        EventBus.getDefault().unregister(this);
    }

    public static void openActivity(Context mContext) {
        // Example: account type 1 with child name "abc" goes straight to the success screen. Type
        // 2, or any type with an empty or null name, opens this binding screen.
        if (AppBll.getInstance().getAppInfoEntity().getChildAccountType() == 2 || TextUtils.isEmpty(AppBll.getInstance().getAppInfoEntity().getChildUserName())) {
            mContext.startActivity(new Intent(mContext, ChildAccountBindingActivity.class));
        } else {
            ChildAccountSuccessActivity.openActivity(mContext);
        }

    }
}
