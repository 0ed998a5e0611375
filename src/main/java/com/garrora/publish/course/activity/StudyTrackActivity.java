/*
 * Shows a paged study-track list: it asks the presenter for pages of 20 items, and the presenter
 * calls back with a result or a failure. Each callback moves a MultipleStatusView among its
 * loading, content, empty and error states. currentPage and isLoading are shared by the load-more
 * listener and the callbacks. The listener advances the page and sets isLoading; each callback
 * clears isLoading, and when a later page fails or comes back empty it steps currentPage back so
 * the next pull asks for that page again. The first non-empty page creates the adapter, later
 * pages are appended, and load-more is switched off once the server's page equals its max page.
 */
package com.garrora.publish.course.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.R2;
import com.garrora.publish.course.adapter.StudyTrackAdapter;
import com.garrora.publish.course.bean.StudyTrackListBean;
import com.garrora.publish.course.contact.StudyTrackContract;
import com.garrora.publish.course.presenter.StudyTrackActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.Objects;

public class StudyTrackActivity extends BaseActivity<StudyTrackActivityPresenter> implements StudyTrackContract.View, OnViewClickListener {
    @BindView(R2.id.already_rewake_state_view)
    MultipleStatusView statusView;
    @BindView(R2.id.studytrackRcy)
    RecyclerView studytrackRcy;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.footer_lottie_view)
    LottieFooterView footer_lottie_view;
    @BindView(R2.id.moveToTop)
    ImageView moveToTop;
    private StudyTrackAdapter studyTrackAdapter;
    private final String TAG = getClass().getSimpleName();
    /**
     * Page size sent with every request.
     */
    private final int PAGESIZE = 20;
    /**
     * 1-based number of the page last requested. It goes up before a load-more request and back
     * down when that request fails or returns nothing, so it ends on the last page actually shown.
     */
    private int currentPage = 1;
    /**
     * Stops a second load-more request while one is pending. The listener sets it after issuing
     * the request, and every result callback clears it.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_studytrack;
    }

    @Override
    protected StudyTrackActivityPresenter getPresenter() {
        return new StudyTrackActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        refreshLayout.setEnableLoadMore(true);
        // Only pull-up paging is on; with refresh disabled, a retry from the error view is the
        // only way back to page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterHeight(54);
        showLoadingView();
        getServerData();
        statusView.setOnViewClickListener(this);
    }

    private void getServerData() {
        if (mPresenter != null) {
            // The presenter takes both numbers as strings, e.g. page 3 of size 20 sends "3" and
            // "20".
            mPresenter.getStudyTrack(String.valueOf(currentPage), String.valueOf(PAGESIZE));
        }
    }

    @Override
    public void serverStudyTrackListDataSuccess(StudyTrackListBean studyTrackListBean) {
        if (statusView != null) {
            statusView.showContent();
        }
        isLoading = false;
        showContentView();
        if (studyTrackListBean != null && studyTrackListBean.list != null && studyTrackListBean.list.size() > 0) {
            // If page_info is missing, both strings stay empty and compare equal, so the response
            // is treated as the last page.
            String max_page = "";
            String current_page = "";
            if (studyTrackListBean.page_info != null) {
                max_page = studyTrackListBean.page_info.max_page;
                current_page = studyTrackListBean.page_info.page;
            }
            // The adapter is created on the first non-empty page. Whether it is still null also
            // tells the empty branch below whether anything has been shown yet.
            if (studyTrackAdapter == null) {
                studyTrackAdapter = new StudyTrackAdapter();
                // Only the first response's current_time reaches the adapter; later pages don't
                // update it.
                studyTrackAdapter.setCurrentTime(studyTrackListBean.current_time);
                studytrackRcy.setAdapter(studyTrackAdapter);
                studyTrackAdapter.setList(studyTrackListBean.list);
                if (max_page.equals(current_page)) {
                    studyTrackAdapter.setLastPage(true);
                }
                studyTrackAdapter.notifyDataSetChanged();

            } else {
                // Ends the footer loading animation started by the load-more listener.
                refreshLayout.finishLoadMore(true);
                if (max_page.equals(current_page)) {
                    studyTrackAdapter.setLastPage(true);
                }
                studyTrackAdapter.addList(studyTrackListBean.list);
            }
            // Plain string equality decides the end: max_page "3" with page "3" turns paging off,
            // while "3" with "2" keeps the listener.
            if (max_page.equals(current_page)) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                // Replaces the previous listener on every response. It bumps currentPage, requests
                // that page, then marks loading.
                refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
                    if (!isLoading) {
                        footer_lottie_view.showLottieChange("footerupdate.json", getResources().getString(R.string.common_push_loadmore_text));
                        currentPage += 1;
                        getServerData();
                        isLoading = true;

                    }
                });
            }
        } else {
            // An empty first response shows the no-data view; an empty later page undoes the
            // increment so the same page is requested next time.
            if (studyTrackAdapter == null) showDadaNullView();
            else {
                refreshLayout.finishLoadMore();
                currentPage -= 1;
            }
        }


        // The cast needs the RecyclerView's layout manager to be a LinearLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) studytrackRcy.getLayoutManager();
        studytrackRcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top button shows once the last fully visible item is at position 10 or
                // higher, i.e. the eleventh row or later.
                if (Objects.requireNonNull(layoutManager).findLastCompletelyVisibleItemPosition() >= 10) {
                    moveToTop.setVisibility(View.VISIBLE);
                } else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void serverStudyTrackListFailure() {
        ToastUtils.show("学习轨迹列表数据获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // Page 1 has nothing to fall back on, so it gets the error view; a later page only rolls
        // the page number back for a retry.
        if (currentPage == 1) {
            showErrorView();
        } else {
            currentPage -= 1;
        }

    }

    @Override
    public void serverHttpFailure(String message, String errorCode) {
        BookLogger.e(TAG, "serverHttpFailure");
        if (statusView != null) {
            statusView.showContent();
        }
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (statusView != null) {
            if (currentPage == 1) {
                showErrorView();
            } else {
                currentPage -= 1;
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    private void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    /**
     * Repeats the callbacks' footer reset and isLoading clear so it also works when called on its
     * own. It shows the error only on page 1 and otherwise rolls the page back.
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
                currentPage -= 1;
            }
        }
    }

    private void showDadaNullView() {
        if (statusView != null)
            statusView.showDataNot(R.drawable.studytrack_data_no_data, getResources().getString(R.string.common_data_notrack_txt));

    }

    @Override
    public void OnRetryClick() {
        currentPage = 1;
        showLoadingView();
        getServerData();

    }

    /**
     * The View parameter matches the signature of a layout click handler.
     */
    public void finishPage(View view) {
        finish();
    }

    public void moveToTop(View view) {
        studytrackRcy.scrollToPosition(0);

    }

}
