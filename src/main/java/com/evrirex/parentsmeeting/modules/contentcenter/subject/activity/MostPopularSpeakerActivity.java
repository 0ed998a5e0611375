package com.evrirex.parentsmeeting.modules.contentcenter.subject.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter.MostPopularSpeakerAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu.MostPopularSpeakerEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.mostpopu.MostPopularSpeakerItem;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.mvp.MostPopularSpeakerContract;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.presenter.MostPopularSpeakerPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 最热教师榜页面: pages of ranked teachers from MostPopularSpeakerPresenter, with pull-to-refresh
 * and load-more. It shares the page frame of the popular teacher list (PopularTeacherActivity).
 */
public class MostPopularSpeakerActivity extends XesBaseActivity implements MostPopularSpeakerContract.IPopularView {

    private RecyclerView recyclerView;
    private MostPopularSpeakerAdapter adapter;
    private SmartRefreshLayout refresh_layout;
    private DataLoadView loading;

    /** Page numbers start at 1; load-more advances the page before requesting it. */
    private int page = 1;
    private final int pageSize = 10;
    private Map<String, Object> params;

    private MostPopularSpeakerContract.IPopularPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.content_center_popular_teacher_layout);
        super.onCreate(savedInstanceState);
        presenter = new MostPopularSpeakerPresenter(this);
        presenter.onAttachView(this);
        initView();
        initData();
    }

    /** Reads the "extrakey_jsonparam" extra; a parse failure finishes the page. */
    private void parseH5Param() {
        String strparams = getIntent().getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(strparams)) {
            try {
                params = GSONUtil.GsonToMapsObj(strparams);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected Object getPvBuryParams() {
        Map<String, Object> pv = new HashMap<String, Object>();
        if (presenter.getPvParam() != null) {
            pv.putAll(presenter.getPvParam());
        }
        return GSONUtil.GsonString(pv);
    }

    private void initData() {
        parseH5Param();
        presenter.getList(params, page, pageSize, true, false);
    }

    private void initView() {
        XesBarUtils.setLightStatusBar(this, true);
        loading = findViewById(R.id.loading);
        loading.setShowLoadingBackground(false);
        ImageButton ib_back = findViewById(R.id.ib_back);
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MostPopularSpeakerAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MostPopularSpeakerItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (item.getClickId() != null) {
                    XrsBury.clickBury4id(item.getClickId(), GSONUtil.GsonString(item.getClickParameter()));
                }
                if (!TextUtils.isEmpty(item.getJumpUrl())) {
                    TemplateUtil.jumpScheme(MostPopularSpeakerActivity.this, item.getJumpUrl());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getList(params, ++page, pageSize, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getList(params, page, pageSize, false, true);
            }
        });
        ib_back.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View view) {
                finish();
            }
        });
        loading.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void showLoading() {
        if (loading != null) {
            loading.showLoadingView();
        }
        if (refresh_layout != null) {
            refresh_layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (refresh_layout != null) {
            refresh_layout.setVisibility(View.VISIBLE);
        }
        if (loading != null) {
            loading.hideLoadingView();
        }
    }

    @Override
    public void finishRefreshLoad() {
        refresh_layout.finishLoadMore();
        refresh_layout.finishRefresh();
    }

    @Override
    public void showNetError(String msg) {
        if (page > 1) {
            page--;
        }
        if (adapter != null && adapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
        } else {
            if (loading != null) {
                loading.setWebErrorTipResource(msg);
                loading.showErrorView(1, 1);
            }
            if (refresh_layout != null) {
                refresh_layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void OnDataSucc(MostPopularSpeakerEntity entity, boolean isRefresh) {
        if (entity.getList() == null || entity.getList().isEmpty()) {
            // An empty page ends the list; a refresh that returns nothing keeps the old rows.
            refresh_layout.setEnableLoadMore(false);
            return;
        }
        if (isRefresh || page == 1) {
            adapter.setNewData(entity.getList());
        } else {
            adapter.addData(entity.getList());
        }
        // A short page is the last one.
        refresh_layout.setEnableLoadMore(entity.getList().size() >= pageSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetachView();
    }
}
