/*
 * Shows the paged list of watched videos with a load-more footer, a status view for loading, empty
 * and error states, a pinned header and a back-to-top button. onViewCreate requests page 1 through
 * the presenter. Each success either creates the adapter and prepends two header entries, or
 * appends the new page. It then keeps or disables load-more by comparing page with max_page. The
 * shared currentPage counter is raised by the load-more listener and rolled back on empty or
 * failed later pages, so the next pull asks for the same page again. The scroll position controls
 * the visibility of the header and the back-to-top button.
 */
package com.garrora.publish.course.activity.watchhistory;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.dialog.BaseCommonOneActionListener;
import com.garrora.publish.common.dialog.CommonMsgOneBtnDialog;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.statusbar.StatusBarCompat;
import com.garrora.publish.common.views.LottieFooterView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.watchhistory.BookWatchHistoryAdapter;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;
import com.garrora.publish.course.contact.watchhistory.BookWatchHistoryContract;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view callbacks for the presenter, and OnViewClickListener for the
 * status view's retry button.
 */
public class BookWatchHistoryActivity extends BaseActivity<BookWatchHistoryActivityPresenter> implements BookWatchHistoryContract.View, OnViewClickListener {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.watch_history_close_view_layout)
    View closeV;

    @BindView(R.id.already_rewake_state_view)
    MultipleStatusView statusView;
    @BindView(R.id.watch_history_recycleView)
    RecyclerView watchHistoryRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer_lottie_view)
    LottieFooterView footer_lottie_view;
    @BindView(R.id.watch_history_head)
    View watchHistoryHead;
    @BindView(R.id.moveToTop)
    ImageView moveToTop;
    /**
     * A 1-based page index read by getServerData. Only the load-more listener raises it; empty or
     * failed later pages lower it, and OnRetryClick resets it to 1.
     */
    private int currentPage = 1;
    /**
     * A scroll threshold counted in adapter positions for showing moveToTop; the request size
     * comes from LIMIT instead.
     */
    private final int PAGESIZE = 15;
    /**
     * Sent as the pageSize argument of each getWatchHistory request.
     */
    private final int LIMIT = 30;
    private boolean isLoading = false;
    private BookWatchHistoryAdapter mBookWatchHistoryAdapter;
    LinearLayoutManager layoutManager;
    /**
     * A single header item, so both prepended header positions point to the same object.
     */
    BookWatchHistoryBean.ItemBean tempItem = new BookWatchHistoryBean.ItemBean();
    /**
     * Filled only when the adapter is first created, with the two header references.
     */
    List<BookWatchHistoryBean.ItemBean> tempList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_watch_history;
    }

    @Override
    protected BookWatchHistoryActivityPresenter getPresenter() {
        return new BookWatchHistoryActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        StatusBarCompat.setStatusBarColorFullScreen(this, getResources().getColor(R.color.common_color_ff019BE9));
        closeV.setOnClickListener(view -> finish());
        // The loading view goes up before the request, so the status view covers the list until a
        // callback replaces it.
        showLoadingView();
        getServerData();
        statusView.setOnViewClickListener(this);
        // Assumes the RecyclerView already has a LinearLayoutManager; any other manager fails this
        // cast.
        layoutManager = (LinearLayoutManager) watchHistoryRecycleView.getLayoutManager();
        watchHistoryRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once position 0, the first prepended header entry, is no longer the first
                // visible row, watchHistoryHead is shown at the top.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    watchHistoryHead.setVisibility(View.VISIBLE);
                } else {
                    watchHistoryHead.setVisibility(View.GONE);
                }
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                BookLogger.i(TAG, "last"+last);
                // Example: with PAGESIZE 15 the button appears once index 15 is fully visible,
                // which is the 14th record after the two header entries.
                if ( last >= PAGESIZE) {
                    moveToTop.setVisibility(View.VISIBLE);
                } else {
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void serverWatchHistoryListDataSuccess(BookWatchHistoryBean bookWatchHistoryBean) {
        if (null != statusView) {
            statusView.showContent();
        }
        showContentView();
        isLoading = false;
        showContentView();
        // A non-null bean must carry a non-null list. An empty list is handled the same way as a
        // null bean.
        if (null != bookWatchHistoryBean && bookWatchHistoryBean.list.size() > 0) {
            // A null adapter marks the first successful page; every later page is appended
            // instead.
            if (null == mBookWatchHistoryAdapter) {
                mBookWatchHistoryAdapter = new BookWatchHistoryAdapter();
                watchHistoryRecycleView.setAdapter(mBookWatchHistoryAdapter);

                // The header takes timestamp and total_learn_time from the first page only; later
                // pages do not update it.
                tempItem.time = bookWatchHistoryBean.timestamp;

                tempItem.duration = bookWatchHistoryBean.page_info.total_learn_time;
                // Two leading header entries carrying the timestamp and total learn time
                tempList.add(tempItem);
                tempList.add(tempItem);
                // Inserting at index 0 shifts every record down by two positions, which the scroll
                // thresholds above include.
                bookWatchHistoryBean.list.addAll(0, tempList);
                mBookWatchHistoryAdapter.setList(bookWatchHistoryBean.list);
                mBookWatchHistoryAdapter.notifyDataSetChanged();
            } else {
                // Ends the footer's loading state for the page that just arrived before its
                // records are appended.
                refreshLayout.finishLoadMore(true);
                mBookWatchHistoryAdapter.addList(bookWatchHistoryBean.list);
            }
            // After any non-empty page, load-more is on and pull-to-refresh is off.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setFooterHeight(54);
            // page and max_page are compared with equals, so they must be of the same type to
            // match. Example: page 3 of max_page 3 disables load-more, while page 2 of 3 installs
            // the listener.
            if (bookWatchHistoryBean.page_info.page.equals(bookWatchHistoryBean.page_info.max_page)) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                // The listener is set again after each page that is not the last, replacing the
                // earlier one.
                refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    footer_lottie_view.showLottieChange("footerupdate.json", "上拉加载更多数据…");
                    // Raised before the request because getServerData reads currentPage; an empty
                    // or failed response lowers it again.
                    currentPage += 1;
                    getServerData();
                    isLoading = true;
                });
            }
        } else {
            // An empty first page shows the no-data view. An empty later page ends the footer and
            // undoes the increment, so the next pull asks for the same page.
            if (null == mBookWatchHistoryAdapter) {
                showDadaNullView();
            } else {
                refreshLayout.finishLoadMore();
                currentPage--;
            }
        }
    }

    @Override
    public void serverWatchHistoryListDataFailure() {
        ToastUtils.show("观看视频记录列表获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // A failure on page 1 shows the error view; on a later page only the counter is rolled
        // back and the loaded list stays.
        if ((currentPage == 1)) {
            showErrorView();
        } else {
            currentPage--;
        }
    }

    /**
     * Ends loading and shows the status view's error state when on page 1; on later pages it
     * lowers currentPage instead.
     */
    private void showErrorView() {
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (null != statusView) {
            if ((currentPage == 1)) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }
    }

    @Override
    public void serverHttpFailure(String errorMsg, String errorCode) {
        if (null != statusView) {
                // The content state is shown first and replaced by the error state only on page 1,
                // so a failed later page keeps the list visible.
                statusView.showContent();
        }
        BookLogger.e(TAG, "serverHttpFailure");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // The error code is logged only when it is non-empty; the message is not shown to the
        // user.
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }
        if (null != statusView) {
            if ((currentPage == 1)) {
                statusView.showError();
            } else {
                currentPage--;
            }

        }
    }

    @Override
    public void showLoadingView() {
        if (null != statusView) {
            statusView.showLoading();
        }
    }

    private void getServerData() {
        // Without a presenter no request is made and the current status view stays as it is.
        if (null != mPresenter) {
            mPresenter.getWatchHistory(String.valueOf(currentPage), String.valueOf(LIMIT));
        }
    }

    /**
     * Reacts only to the view with id i_tips_iv. It opens a one-button tips dialog that cannot be
     * closed by touching outside or pressing back; its single button dismisses it.
     */
    public void onClickI(View v) {
        if (v.getId() == R.id.i_tips_iv) {
            CommonMsgOneBtnDialog commonMsgOneBtnDialog = new CommonMsgOneBtnDialog(BookWatchHistoryActivity.this, getResources().getString(R.string.common_watch_tips), getResources().getString(R.string.common_i_konw), new BaseCommonOneActionListener() {
                @Override
                public void onCenterClick(Dialog dialog) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            commonMsgOneBtnDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            commonMsgOneBtnDialog.show();
        }
    }


    private void showContentView() {
        if (null != statusView) {
            statusView.showContent();
        }
    }

    private void showDadaNullView() {
        if (null != statusView) {
            // The empty state uses its own drawable and the no-track text from resources.
            statusView.showDataNot(R.drawable.studytrack_data_no_data, getResources().getString(R.string.common_data_notrack_txt));
        }
    }

    @Override
    public void OnRetryClick() {
        currentPage = 1;
        showLoadingView();
        getServerData();
    }

    public void moveToTop(View view){
        // scrollToPosition jumps to the first header entry without animation.
        watchHistoryRecycleView.scrollToPosition(0);
    }
}
