/*
 * Shows a scrollable list of the guardian password change records fetched through GuardianBll,
 * with a DataLoadView covering the loading, empty and error states. onCreate builds the
 * GuardianBll before calling initView and initData, because initData uses it straight away.
 * Tapping the DataLoadView runs initData again as a retry.
 */
package com.evrirex.lib.contentbase.antiaddiction.parental;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.adapter.RecordListAdapter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长监护密码修改记录
 *
 */
public class ParentalSupervisionRecordActivity extends XesBaseActivity {
    /**
     * Created in onCreate before the first request; initData relies on it being set.
     */
    private GuardianBll guardianBll;
    private DataLoadView dataLoadView;
    private RecordListAdapter recordListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_supervision_record);
        XrsBury.showBury4id("show_XdEuB4ES","");

        guardianBll = new GuardianBll(this);
        initView();
        initData();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initView() {
        dataLoadView = findViewById(R.id.dataLoadView);
        TextView titleNameText = findViewById(R.id.titleNameText);
        titleNameText.setText("修改密码记录");

        findViewById(R.id.titleBackImage).setOnClickListener(v -> {
            finish();
        });

        RecyclerView recordListView = findViewById(R.id.recordListView);
        recordListAdapter = new RecordListAdapter();
        recordListView.setLayoutManager(new LinearLayoutManager(this));
        recordListView.setAdapter(recordListAdapter);

        // Retry: tapping the load view starts the whole request again, showing the loading state
        // first.
        dataLoadView.setOnClickListener((DataLoadView.OnClickLoadListener) v -> {
            initData();
        });

    }

    /**
     * Shows the loading state, then requests the record list. The callback either fills the
     * adapter or turns the DataLoadView into an error view that carries the server's message.
     */
    private void initData() {
        if(dataLoadView != null) {
            dataLoadView.showLoadingView();
        }
        guardianBll.apiGuardianRecordList(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                if (dataLoadView != null) {
                    dataLoadView.hideLoadingView();
                    dataLoadView.hideErrorView();
                }
                // The first callback value is taken as the record list. It replaces the adapter's
                // data even when empty, so a retry never leaves stale rows.
                List recordList = (ArrayList) objData[0];
                recordListAdapter.setNewData(recordList);
                // An empty list still counts as success. The empty-state tip is shown over the
                // now-empty adapter through the same showErrorView call used for errors, with
                // different arguments.
                if (recordList.isEmpty()) {
                    dataLoadView.setDataIsEmptyTipResource("暂无密码修改记录");
                    dataLoadView.showErrorView(4, 2);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // The base callback handling runs first, then failMsg is shown as the error text.
                super.onDataFail(errStatus, failMsg);
                if (dataLoadView != null) {
                    dataLoadView.setWebErrorTipResource(failMsg);
                    dataLoadView.showErrorView(1, 1);
                }
            }
        });
    }

}
