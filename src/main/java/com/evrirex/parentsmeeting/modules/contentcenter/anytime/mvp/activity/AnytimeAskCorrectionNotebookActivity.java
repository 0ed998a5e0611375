/*
 * Shows a paged list of wrong questions grouped under date headers, with pull-to-refresh,
 * load-more, empty and error states. onCreate creates the presenter and attaches this view, then
 * builds the views, title bar and retry listener, issues the first request and shows the loading
 * view. The presenter answers through the view callbacks. onLoadDataSucceed flattens each date
 * group into a header row (type 1) followed by question rows (type 2). A refresh replaces the
 * adapter data; a load-more appends to it. isDataLoaded and questionListShow are set from the
 * first successful response, and onResume uses them for reporting.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.adapter.CorrectionNotebookAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.entity.CorrectionNoteBookListEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.mvp.presenter.AnyTimeAskCorrectionPresenter;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.util.AnyTimeAskSubscriber;
import com.evrirex.parentsmeeting.modules.contentcenter.anytime.view.AnyTimeAskCorrectionView;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 错题本
 */
public class AnytimeAskCorrectionNotebookActivity extends XesBaseActivity implements AnyTimeAskCorrectionView {

    private SmartRefreshLayout refreshLayout;
    private DataLoadView loading;
    private RecyclerView rvCorrectionList;
    private View statusBarPlaceholder;
    private CorrectionNotebookAdapter correctionNotebookAdapter;
    private AnyTimeAskCorrectionPresenter mPresenter;
    /**
     * Becomes true only once a success carries a non-null log entity. After that it is never
     * reset, so questionListShow is captured a single time.
     */
    private boolean isDataLoaded = false;
    String questionListShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subject_anytime_ask_correction_notebook);
        mPresenter = new AnyTimeAskCorrectionPresenter(this);
        mPresenter.attachView(this);

        initViews();
        initStatusBar();
        initListeners();
        initData();
        startLoading();
    }

    private void initViews() {
        loading = findViewById(R.id.loading);
        loading.setShowLoadingBackground(false);
        // Created here but only inserted into the title bar in initStatusBar. initViews must
        // therefore run first, or addView would receive null.
        statusBarPlaceholder = new View(mContext);
        rvCorrectionList = findViewById(R.id.rv_correction_record);
        refreshLayout = findViewById(R.id.refresh_layout);
        rvCorrectionList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the presenter, so mPresenter must already exist when this runs.
        correctionNotebookAdapter = new CorrectionNotebookAdapter(mPresenter);
        rvCorrectionList.setAdapter(correctionNotebookAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Both gestures call requestData with true first. The second argument is false for
                // load-more and true for refresh, and the matching callback then appends or
                // replaces.
                mPresenter.requestData(true, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.requestData(true, true);
            }
        });
    }

    private void initStatusBar() {
        // The title bar and the status-bar spacer are only set up on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int color = getResources().getColor(R.color.transparent);
            mTitleBar = new AppTitleBar(this, "错题本");
            mTitleBar.getTvCenterTitle().setTextSize(17);
            XesBarUtils.setTransparentForImageView(this, null);
            XesBarUtils.setLightStatusBar(this, true);
            // The spacer's height equals the status bar height and it sits at index 0. This pushes
            // the title content below a transparent status bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesBarUtils.getStatusBarHeight(this.mContext));
            ((LinearLayout) mTitleBar.getRootView()).addView(statusBarPlaceholder, 0, params);
            statusBarPlaceholder.setBackgroundColor(color);
        }
    }

    private void initData() {
        mPresenter.requestData(true, true);
    }

    private void initListeners() {
        loading.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View view) {
                // Tapping the loading or error view retries with a full reload, the same as a
                // refresh.
                startLoading();
                mPresenter.requestData(true, true);
            }
        });
    }

    @Override
    public void startLoading() {
        if (loading != null) {
            loading.showLoadingView();
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stopLoading() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (loading != null) {
            loading.hideLoadingView();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean hasMore) {
        // With hasMore false the footer switches to its no-more-data state instead of a normal
        // finish.
        if (hasMore) {
            refreshLayout.finishLoadMore(true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void removeItem(String questionUuid) {
        correctionNotebookAdapter.remove(questionUuid);
    }

    @Override
    public void onLoadDataSucceed(CorrectionNoteBookListEntity listEntity, boolean IsPullUpRefresh) {
        // The list is made visible before any data is bound, whichever branch follows.
        stopLoading();
        List<CorrectionNoteBookListEntity.CorrectionEntity> items = new ArrayList<>();
        CorrectionNoteBookListEntity.LogEntity logEntity = listEntity.getLog_id();
        // Only the exact value 1 counts as more pages; 0 or any other number ends paging.
        boolean hasMore = listEntity.getHas_more() == 1;
        listEntity.setHasMoreData(hasMore);
        // The empty state applies only to a refresh. An empty load-more page falls to the else
        // branch, appends nothing and keeps the existing rows.
        if (IsPullUpRefresh && (listEntity.getList() == null || listEntity.getList().isEmpty())) {
            //数据为空
            // Cleared as at the start, without the no-more footer under the empty view.
            correctionNotebookAdapter.setData(logEntity, items, true);
            onDataEmpty();
        } else {
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
            if (listEntity.getList() != null) {
                for (CorrectionNoteBookListEntity.CorrectionNoteBookEntity noteBookEntity : listEntity.getList()) {
                    if (noteBookEntity == null) {
                        continue;
                    }
                    String date = noteBookEntity.getDate();
                    // On a refresh every date gets a header. On load-more a header is added only
                    // if the adapter has none for that date yet. For example, if page one ends
                    // with date D and page two starts with D, page two's D rows continue under the
                    // existing header.
                    if (IsPullUpRefresh || !correctionNotebookAdapter.hasDate(date)) {
                        // 日期标题项
                        CorrectionNoteBookListEntity.CorrectionEntity newEntity = new CorrectionNoteBookListEntity.CorrectionEntity();
                        newEntity.setTitle(date);
                        newEntity.setType(1);
                        items.add(newEntity);
                    }
                    for (CorrectionNoteBookListEntity.CorrectionEntity entity : noteBookEntity.getList()) {
                        if (entity == null) {
                            continue;
                        }
                        entity.setType(2);
                        items.add(entity);
                    }
                }
            }
            // A refresh replaces all rows and the log entity; a load-more appends the rows only.
            if (IsPullUpRefresh) {
                correctionNotebookAdapter.setData(logEntity, items, hasMore);
            } else {
                correctionNotebookAdapter.addData(items, hasMore);
            }
        }
        // Ends whichever gesture is running. Load-more is then disabled when hasMore is false, so
        // no further page requests can start.
        if (IsPullUpRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        refreshLayout.setEnableLoadMore(hasMore);
        if (!isDataLoaded && logEntity != null) {
            this.questionListShow = logEntity.getQuestion_list_show();
            this.isDataLoaded = true;
        }
    }

    @Override
    public void onLoadDataFailure(String err) {
        // The toast appears only if rows were already shown. In every case the error view is shown
        // and the list is hidden.
        if (correctionNotebookAdapter != null && correctionNotebookAdapter.getItemCount() > 0) {
            XesToastUtils.showToast(getString(com.evrirex.parentsmeeting.base.R.string.error_net_exception));
        }
        if (loading != null) {
            loading.setWebErrorTipResource(err);
            // showErrorView takes the arguments 1 and 1 here.
            loading.showErrorView(1, 1);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDataEmpty() {
        // This stays visible until a later success that is not an empty refresh hides it again.
        View emptyView = findViewById(R.id.ll_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reporting runs on every resume after the first captured load. It passes the stored
        // questionListShow and ends collection on the shared subscriber.
        if (isDataLoaded) {
            BuryUtil.show4(questionListShow);
            AnyTimeAskSubscriber.getDefaultInstance().endCollect();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the reference is dropped. Clearing the RecyclerView's
        // adapter also releases the adapter, which holds that presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (rvCorrectionList != null) {
            rvCorrectionList.setAdapter(null);
        }
        super.onDestroy();
    }
}
