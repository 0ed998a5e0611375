package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.CourseDifficultyListPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.CourseDifficultyListView;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.SubjectHomeAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.json.JSONObject;

/**
 * The course difficulty list (route /contentcenter/sysCourseDifficultyClassList): the template
 * cards of one channel column, loaded by CourseDifficultyListPresenter from the ids in the
 * "extrakey_jsonparam" JSON extra. Sync class cards check for this page to add their top margin.
 */
public class CourseDifficultyListActivity extends XesBaseActivity implements CourseDifficultyListView, OnRefreshListener {
    private DataLoadView dataLoadView;
    private SmartRefreshLayout srlRefreshLayout;
    private RecyclerView rvContent;
    private SubjectHomeAdapter adapter;
    private CourseDifficultyListPresenter mPresenter;

    private String title;
    private String channelId;
    private String gradeId;
    private String provinceId;
    private String columnId;
    private String versionId;
    private String type;
    private String params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_home);
        parseH5Param();
        mPresenter = new CourseDifficultyListPresenter(mContext, channelId, gradeId, provinceId, columnId, versionId, type, params);
        mPresenter.attachView(this);
        initView();
        mPresenter.refreshData(true);
    }

    /**
     * Missing keys give empty strings; the presenter falls back to the selected grade and province.
     */
    private void parseH5Param() {
        String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
        if (TextUtils.isEmpty(jsonParam)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            title = jsonObject.optString("title");
            channelId = jsonObject.optString("channelId");
            gradeId = jsonObject.optString("gradeId");
            provinceId = jsonObject.optString("provinceId");
            columnId = jsonObject.optString("columnId");
            versionId = jsonObject.optString("versionId");
            type = jsonObject.optString("type");
            params = jsonObject.optString("params");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, title);
        dataLoadView = findViewById(R.id.dlv_subject_home);
        srlRefreshLayout = findViewById(R.id.srl_refresh_layout);
        rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new SubjectHomeAdapter();
        rvContent.setAdapter(adapter);
        srlRefreshLayout.setOnRefreshListener(this);
        dataLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                mPresenter.refreshData(true);
            }
        });
    }

    @Override
    public void showLoading() {
        if (dataLoadView != null) {
            dataLoadView.bringToFront();
            dataLoadView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (dataLoadView != null) {
            dataLoadView.hideLoadingView();
        }
    }

    @Override
    public void onLoadDataSucceed(List<TemplateEntity> result) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.VISIBLE);
            srlRefreshLayout.finishRefresh();
        }
        if (adapter != null) {
            adapter.setNewData(result);
        }
    }

    /**
     * With cards already shown only a toast appears; otherwise a full-screen error replaces the
     * list.
     */
    @Override
    public void onLoadDataFailure(String message) {
        if (srlRefreshLayout != null) {
            srlRefreshLayout.finishRefresh();
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
            return;
        }
        if (dataLoadView != null) {
            dataLoadView.setWebErrorTipResource(message);
            dataLoadView.showErrorView(1, 1);
        }
        if (srlRefreshLayout != null) {
            srlRefreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshData(false);
    }
}
