/*
 * Shows a list of SwitchEntity settings loaded through SwitchListBll and lets the user save
 * changes to them. getSwitchList fills switchEntities and binds it to a new adapter; selecting an
 * item sets the change flag and restyles the save button the first time. Save does nothing until
 * change is set, then asks for confirmation and sends the same switchEntities list back through
 * SwitchListBll; on success it posts a ParentalSupervisionEvent and closes the screen. The
 * change-password link opens the verification screen and finishes this one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.PhoneFactory2;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.antiaddiction.parental.ParentalSupervisionVerificationActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.adapter.SwitchItem;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.bll.SwitchListBll;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity.ParentalSupervisionEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.entity.SwitchEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.toast.RightToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SwitchListActivity extends XesBaseActivity {

    private Button btSwitchListSave;
    private DataLoadView dataLoadView;
    private RecyclerView rvSwitchList;
    private SwitchListBll switchListBll;
    /**
     * Replaced on each successful load; the same list object backs the adapter and is passed to
     * updateSwitchStatus.
     */
    private ArrayList<SwitchEntity> switchEntities;
    /**
     * Becomes true on the first item selection and is not reset anywhere here, not even on a
     * reload; it gates the save action and the one-time restyle of the button.
     */
    private boolean change = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneFactory2.init(this);
        setContentView(R.layout.activity_contentcenter_switch_list);
        XrsBury.showBury4id("show_feMdHxwJ", "");
        dataLoadView = (DataLoadView) findViewById(R.id.data_load_view);
        rvSwitchList = (RecyclerView) findViewById(R.id.rv_switch_list);
        btSwitchListSave = (Button) findViewById(R.id.bt_switch_list_save);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        findViewById(R.id.tv_change_password).setOnClickListener(view -> {
            XrsBury.clickBury4id("click_U6f5jQI7", "");
            Intent findIntent = new Intent(SwitchListActivity.this, ParentalSupervisionVerificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("verificationType", 4);
            findIntent.putExtras(bundle);
            SwitchListActivity.this.startActivity(findIntent);
            // This screen finishes right after starting verification, so going back from that
            // screen does not return to this list.
            finish();
        });
        switchListBll = new SwitchListBll(this);
        // A retry from the error view reruns the whole load, which builds a fresh adapter over the
        // newly returned list.
        dataLoadView.setErrorRefreshListener(view -> getSwitchList());
        getSwitchList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSwitchList.setLayoutManager(linearLayoutManager);
        btSwitchListSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection since loading, the button does nothing even though it is
                // visible.
                if (!change) {
                    return;
                }
                XrsBury.clickBury4id("click_BPFl5Lao", "");
                ConfirmAlertDialog save_tips = new ConfirmAlertDialog(SwitchListActivity.this, (Application) SwitchListActivity.this.getApplicationContext(), false, 1);
                save_tips.initInfo("确认保存当前设置")
                        .setVerifyShowText("确认")
                        .setCancelShowText("取消")
                        .showDialog();
                save_tips.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataLoadView.showLoadingView();
                        // Nothing is sent unless the dialog's confirm button is pressed.
                        switchListBll.updateSwitchStatus(switchEntities, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                // The event is posted before the toast, and the finish is delayed
                                // by 100 ms through the button's message queue.
                                EventBus.getDefault().post(new ParentalSupervisionEvent());
                                dataLoadView.hideLoadingView();
                                RightToast.showToast("保存成功");
                                btSwitchListSave.postDelayed(SwitchListActivity.this::finish,100);
                            }

                            @Override
                            public void onDataFail(int errStatus, String failMsg) {
                                super.onDataFail(errStatus, failMsg);
                                dataLoadView.hideLoadingView();
                                // Appending "" turns a null message into the text null instead of
                                // passing null to the toast.
                                XesToastUtils.showToast(failMsg + "");
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(com.evrirex.lib.contentbase.R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void getSwitchList() {
        if (dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        switchListBll.getSwitchList(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                // Assumes the first callback argument is an ArrayList of SwitchEntity; any other
                // type makes this cast throw a ClassCastException.
                switchEntities = (ArrayList<SwitchEntity>) objData[0];
                RCommonAdapter<SwitchEntity> commonAdapter = new RCommonAdapter<SwitchEntity>(SwitchListActivity.this, switchEntities);
                SwitchItem switchItem = new SwitchItem();
                // Every selection redraws the whole list, but the button colour and background
                // change only on the first one, guarded by change.
                switchItem.setOnSelect(entity -> {
                    commonAdapter.notifyDataSetChanged();
                    if (!change) {
                        btSwitchListSave.setTextColor(getResources().getColor(R.color.white));
                        btSwitchListSave.setBackgroundResource(R.drawable.bg_content_switch_save_light);
                    }
                    change = true;
                });
                commonAdapter.addItemViewDelegate(switchItem);
                rvSwitchList.setAdapter(commonAdapter);
                rvSwitchList.setVisibility(View.VISIBLE);
                // The list and the save button are made visible only here, after a successful
                // load.
                btSwitchListSave.setVisibility(View.VISIBLE);
                if (dataLoadView != null) {
                    dataLoadView.hideLoadingView();
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                super.onDataFail(errStatus, failMsg);
                if (dataLoadView != null) {
                    // On failure the returned message becomes the error tip, and any list already
                    // shown is left as it was.
                    dataLoadView.setWebErrorTipResource(failMsg);
                    dataLoadView.showErrorView(1, 1);
                }
            }
        });
    }
}
