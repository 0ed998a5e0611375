/*
 * Shows a paged list of study reports fetched through StudyReportActivityPresenter. getServerData
 * requests page currentPage with LIMIT items. Results arrive through the contract callbacks
 * serverStudyReportListDataSuccess, serverStudyReportListDataFailure and serverHttpFailure. The
 * first non-empty page creates the adapter, and later pages are appended through the load-more
 * footer. Each page bean is also kept in loadedPages, so an item click can be mapped back to its
 * page. currentPage is advanced before a load-more request and stepped back when that request
 * fails or returns nothing, while isLoading holds off a second load-more until a callback arrives.
 */
package com.garrora.publish.course.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.R2;
import com.garrora.publish.course.adapter.BookStudyReportAdapter;
import com.garrora.publish.course.bean.BookStudyReportBean;
import com.garrora.publish.course.contact.BookStudyReportContract;
import com.garrora.publish.course.presenter.StudyReportActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StudyReportActivity extends BaseActivity<StudyReportActivityPresenter> implements BookStudyReportContract.View, OnViewClickListener{
    /**
     * Uses the runtime class's simple name as the log tag.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R2.id.study_report_state_view)
    MultipleStatusView statusView;
    @BindView(R2.id.study_report_list)
    RecyclerView studyReportrcy;
    @BindView(R2.id.study_report_view_layout)
    View studyReportClose;
    @BindView(R2.id.moveToTop)
    ImageView moveToTop;
    @BindView(R2.id.footer_lottie_view)
    LottieFooterView footer_lottie_view;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent to the server; it holds the page being requested or the last one
     * loaded.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Item count sent with every request.
     */
    private int LIMIT = 20;

    private boolean isLoading = false;//是否正在加载更多数据

    LinearLayoutManager layoutManager;//为了获取最后一个显示item
    private BookStudyReportAdapter mBookStudyReportAdapter;
    /**
     * One entry per successful non-empty page, in load order. onItemClick walks this list to turn
     * a flat adapter position into a page and an offset. It is cleared only when the adapter is
     * first created.
     */
    private final List<BookStudyReportBean> loadedPages = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.main_study_report;
    }

    @Override
    protected StudyReportActivityPresenter getPresenter() {
        return new StudyReportActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        studyReportClose.setOnClickListener(v -> finish());
        // The loading state is shown before the request, so the status view covers the list until
        // a callback replaces it.
        showLoading();
        getServerData();
        statusView.setOnViewClickListener(this);
        layoutManager = (LinearLayoutManager) (studyReportrcy.getLayoutManager());
        studyReportrcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The move-to-top button appears once the last fully visible row is at position 10
                // or beyond, that is the eleventh report. A -1 result, when no row is fully
                // visible, hides the button like any position below 10.
                int lastItemPosition = Objects.requireNonNull(layoutManager).findLastCompletelyVisibleItemPosition();
                if(lastItemPosition >= 10){
                    moveToTop.setVisibility(View.VISIBLE);
                }else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getServerData() {
        if(mPresenter != null) {
            mPresenter.getStudyReport(String.valueOf(currentPage), String.valueOf(LIMIT));
        }
    }
    @Override
    public void OnRetryClick() {
        // Retry restarts from the first page and shows the loading state again.
        currentPage = 1;
        showLoading();
        getServerData();
    }

    @Override
    public void serverStudyReportListDataSuccess(BookStudyReportBean bookStudyReportBean) {
        // isLoading is cleared before any branch, so the next load-more can issue a request
        // whatever this response holds.
        isLoading = false;
        if(statusView != null){
            statusView.showContent();
        }
        if(bookStudyReportBean != null && bookStudyReportBean.list.size()>0) {
            // A null adapter marks the first page: the adapter is created and old page beans are
            // cleared. Otherwise the page is appended and the footer's load-more is finished.
            if (mBookStudyReportAdapter == null) {
                mBookStudyReportAdapter = new BookStudyReportAdapter();
                loadedPages.clear();
                studyReportrcy.setAdapter(mBookStudyReportAdapter);
                mBookStudyReportAdapter.setList(bookStudyReportBean.list);
                mBookStudyReportAdapter.notifyDataSetChanged();
            } else {
                refreshLayout.finishLoadMore(true);
                mBookStudyReportAdapter.addList(bookStudyReportBean.list);
            }
            loadedPages.add(bookStudyReportBean);
            // Only load-more is enabled; pull-to-refresh stays off.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setFooterHeight(54);
            // On the last page load-more is turned off. Otherwise the listener is set again so
            // that it advances currentPage and requests the next page, unless a request is already
            // running.
            if (bookStudyReportBean.page_info.page.equals(bookStudyReportBean.page_info.max_page)) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    if (!isLoading) {
                        footer_lottie_view.showLottieChange("footerupdate.json", "上拉加载更多数据…");
                        currentPage += 1;
                        getServerData();
                        isLoading = true;

                    }
                });
            }
            // The click listener is set again after every page. Its loop reads loadedPages at
            // click time, so it also covers pages added later.
            mBookStudyReportAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View parentView, int position) {
                    // position is resolved across all loaded pages, and the item is read from
                    // the page that holds it.
                    int index = position;
                    for (BookStudyReportBean page : loadedPages) {
                        if (page.list != null && page.list.size() > index) {
                            ARouter.getInstance()
                                    .build("/bookcommon/DsWebViewActivity")
                                    .withString("web_url_title_key", "学习报告")
                                    .withString("web_url_load_key", page.list.get(index).url)
                                    .withBoolean("show_share", true)
                                    .navigation();
                            // The clicked report is marked read locally, and the whole list is
                            // redrawn to show it.
                            page.list.get(index).is_read = "1";
                            mBookStudyReportAdapter.notifyDataSetChanged();
                            break;
                        }
                        // Subtracting each skipped page's size turns the flat position into an
                        // offset. With two 20-item pages, position 25 fails the first check (20 >
                        // 25 is false), becomes 5, and selects item 5 of the second page.
                        index -= page.list == null ? 0 : page.list.size();
                    }
                }
            });
        }else {
            // An empty first response shows the no-data view. An empty later page ends the
            // load-more and steps currentPage back, so the next attempt asks for the same page.
            if(mBookStudyReportAdapter == null){
                showDataNullView();
            } else {
                refreshLayout.finishLoadMore();
                currentPage--;
            }
        }
    }

    @Override
    public void serverStudyReportListDataFailure() {
        ToastUtils.show("学习报告列表数据获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // Only a failed first page switches to the error view; a failed later page just steps
        // currentPage back so it is requested again.
        if (currentPage == 1) {
            showErrorView();
        } else {
            currentPage--;
        }
    }

    @Override
    public void serverHttpFailure(String msg, String code) {
        // Content is shown before the page check, so a failed later page leaves the loaded list
        // visible, while a failed first page replaces it with the error state.
        if(statusView != null){
            statusView.showContent();
        }
        BookLogger.e(TAG, "serverHttpFailure");
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (!TextUtils.isEmpty(code)) {
            BookLogger.e(TAG, "errorCode== " + code);
        }
        if (statusView != null) {
            if (currentPage == 1) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    public void moveToTop(View view) {
        // Jumps straight to the first report, without a smooth scroll.
        studyReportrcy.scrollToPosition(0);
    }

    @Override
    public void showLoading() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    public void showDataNullView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.main_study_report_no_data, getResources().getString(R.string.common_data_no_study_report));
        }
    }
    /**
     * Reached from the failure callback with currentPage at 1, so it ends in the error state; its
     * load-more cleanup matches serverHttpFailure.
     */
    private void showErrorView() {
        if (statusView != null) {
            statusView.showContent();
        }
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (statusView != null) {
            if (currentPage == 1) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }
    }
}
