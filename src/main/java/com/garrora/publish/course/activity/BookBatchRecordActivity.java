/*
 * Shows a paged list of batch records. Loading starts as soon as the view is created, and later
 * pages load when the user pulls up on the SmartRefreshLayout. The presenter returns results
 * through the success, failure and HTTP-failure callbacks. Those callbacks switch the
 * MultipleStatusView between loading, content, empty and error states, and keep currentPage and
 * isLoading consistent so that a failed or empty page can be asked for again. Scrolling shows or
 * hides a sticky header and a back-to-top button.
 */
package com.garrora.publish.course.activity;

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
import com.garrora.publish.course.R2;
import com.garrora.publish.course.adapter.BookBatchRecordAdapter;
import com.garrora.publish.course.bean.BookBatchRecordBean;
import com.garrora.publish.course.contact.BookBatchRecordContract;
import com.garrora.publish.course.presenter.BookBatchRecordActivityPresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookBatchRecordActivity extends BaseActivity<BookBatchRecordActivityPresenter> implements BookBatchRecordContract.View, OnViewClickListener {
    private final String TAG = getClass().getSimpleName();

    @BindView(R2.id.batch_record_state_view)
    MultipleStatusView statusView;
    @BindView(R2.id.batch_record_recycleView)
    RecyclerView batchRecordrcy;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.batch_record_close_view_layout)
    View closeV;
    @BindView(R2.id.footer_lottie_view)
    LottieFooterView footer_lottie_view;
    @BindView(R2.id.batch_record_head)
    View batchRecordHead;
    @BindView(R2.id.moveToTop)
    ImageView moveToTop;
    /**
     * Taken from the RecyclerView in onViewCreate, so the layout must supply a LinearLayoutManager
     * or the cast fails.
     */
    LinearLayoutManager layoutManager;

    private BookBatchRecordAdapter mBookBatchRecordAdapter;
    /**
     * This is 1-based. It goes up before each load-more request and drops back when that page
     * comes back empty or fails, so the next pull asks for the same page again.
     */
    private int currentPage = 1;//当前页
    private final int PAGESIZE = 20;//分页条数
    /**
     * This is the page size actually sent with every request.
     */
    private final int LIMIT = 30;
    /**
     * Set once a load-more request is sent and cleared by every callback, so repeated pull
     * gestures cannot start overlapping requests.
     */
    private boolean isLoading = false;//是否正在加载数据

    @Override
    protected int getLayout() {
        return R.layout.main_batch_record;
    }

    @Override
    protected BookBatchRecordActivityPresenter getPresenter() {
        return new BookBatchRecordActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        StatusBarCompat.setLightStatusBar(this, false);
        StatusBarCompat.setStatusBarColorFullScreen(this, this.getResources().getColor(R.color.common_color_FFB520));

        closeV.setOnClickListener(view -> finish());
        // The loading view is shown before the first request so it covers the list until a
        // callback replaces it.
        showLoadingView();
        getServerData();
        statusView.setOnViewClickListener(this);
        layoutManager = (LinearLayoutManager) batchRecordrcy.getLayoutManager();
        batchRecordrcy.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header appears once the first item has scrolled out of view.
                if(layoutManager.findFirstVisibleItemPosition()>0){
                    batchRecordHead.setVisibility(View.VISIBLE);
                }else{
                    batchRecordHead.setVisibility(View.GONE);
                }
                Objects.requireNonNull(layoutManager);
                // The back-to-top button appears when the last fully visible position is 20 or
                // more, for example position 20 itself.
                if(layoutManager.findLastCompletelyVisibleItemPosition()>=20){
                    moveToTop.setVisibility(View.VISIBLE);
                }else{
                    moveToTop.setVisibility(View.GONE);
                }
            }
        });

    }


    private void getServerData() {
        // With no presenter, no request is made and the loading view stays visible.
        if (mPresenter != null) {
            mPresenter.getBatchRecord(String.valueOf(currentPage), String.valueOf(LIMIT));
        }
    }

    /**
     * These fields are kept so the summary entries built on the first page can be reused.
     */
    BookBatchRecordBean.ItemBean tempItem = new BookBatchRecordBean.ItemBean();
    List<BookBatchRecordBean.ItemBean> tempList  = new ArrayList<>();
    @Override
    public void serverBatchRecordListDataSuccess(BookBatchRecordBean bookBatchRecordBean) {
        isLoading = false;
        showContentView();
        if (bookBatchRecordBean != null && bookBatchRecordBean.list.size() > 0) {
            // A null adapter marks the first successful page. It creates the adapter and puts
            // entries holding total_correct_num and the server timestamp ahead of the records.
            if (mBookBatchRecordAdapter == null) {
                mBookBatchRecordAdapter = new BookBatchRecordAdapter();
                batchRecordrcy.setAdapter(mBookBatchRecordAdapter);
                tempItem.cnt = bookBatchRecordBean.page_info.total_correct_num;
                tempItem.time = bookBatchRecordBean.timestamp;
                tempList.add(tempItem);
                tempList.add(tempItem);
                bookBatchRecordBean.list.addAll(0, tempList);
                mBookBatchRecordAdapter.setList(bookBatchRecordBean.list);

                mBookBatchRecordAdapter.notifyDataSetChanged();
            } else {
                // Later pages end the footer animation as successful and append their records
                // instead of replacing the list.
                refreshLayout.finishLoadMore(true);
                mBookBatchRecordAdapter.addList(bookBatchRecordBean.list);
            }
            refreshLayout.setEnableLoadMore(true);
            // Only pull-up loading is used, so pull-down refresh is switched off after each page.
            refreshLayout.setEnableRefresh(false);//关闭刷新逻辑
            refreshLayout.setFooterHeight(54.0f);//设置footer位置

            // Comparison uses equals on both values. For example, page 5 with max_page 5 turns off
            // load-more, while page 4 keeps the listener installed.
            if (bookBatchRecordBean.page_info.page.equals(bookBatchRecordBean.page_info.max_page)) {
                refreshLayout.setEnableLoadMore(false);//没数据或数据加载完毕 关闭上拉加载功能;
            } else {
                // 监听上拉加载.
                refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
                    // The page counter goes up before the request, and isLoading is set after it
                    // is sent to block further pulls.
                    if (!isLoading) {
                        footer_lottie_view.showLottieChange("footerupdate.json", "上拉加载更多数据…");
                        currentPage++;
                        getServerData();
                        isLoading = true;
                    }
                });
            }
        } else {
            // An empty result on the first page shows the no-data view. On a later page it ends
            // the footer and undoes the page increment.
            if (mBookBatchRecordAdapter == null) {
                showDadaNullView();
            } else {
                refreshLayout.finishLoadMore();
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        }
    }



    @Override
    public void serverBatchRecordListDataFailure() {
        ToastUtils.show("学习轨迹列表数据获取失败，请返回重试！");
        refreshLayout.finishLoadMore();
        isLoading = false;
        // Only the first page has nothing to show, so it gets the error view. Later pages keep
        // their loaded items and just step the counter back.
        if (currentPage == 1) {
            showErrorView();
        } else {
            currentPage--;
        }

    }

    @Override
    public void serverHttpFailure(String msg, String errorCode) {
        // The content view is shown first, so a first-page failure then switches from content to
        // error, while a later-page failure leaves the list visible.
        if (statusView != null) {
            statusView.showContent();
        }
        BookLogger.e(TAG, "serverHttpFailure");
        refreshLayout.finishLoadMore();
        isLoading = false;
        if (!TextUtils.isEmpty(errorCode)) {
            BookLogger.e(TAG, "errorCode== " + errorCode);
        }

        if (statusView != null) {
            if (currentPage == 1) {
                statusView.showError();
            } else {
                currentPage--;
            }
        }

    }

    public void showLoadingView() {
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    /**
     * This repeats the HTTP-failure handling: it ends the footer, clears isLoading, and on the
     * first page shows the error view, otherwise steps the page back.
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

    /**
     * Only the view with id i_tips_iv reacts. The tips dialog cannot be closed by an outside touch
     * or the back key, only by its button.
     */
    public void onClickI(View v){
        if(v.getId() == R.id.i_tips_iv){
            CommonMsgOneBtnDialog dialog = new CommonMsgOneBtnDialog(this, getResources().getString(R.string.common_batch_tips), getResources().getString(R.string.common_i_konw), new BaseCommonOneActionListener() {
                @Override
                public void onCenterClick(Dialog dialog) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            dialog.show();
        }

    }

    public void moveToTop(View view){
        // This jumps straight to the first item without a smooth scroll.
        batchRecordrcy.scrollToPosition(0);
    }


    private void showContentView() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    private void showDadaNullView() {
        if (statusView != null) {
            statusView.showDataNot(R.drawable.studytrack_data_no_data, getResources().getString(R.string.common_data_notrack_txt));
        }
    }

    /**
     * Retrying restarts from page 1 and shows the loading view again.
     */
    @Override
    public void OnRetryClick() {
        currentPage = 1;
        showLoadingView();
        getServerData();
    }
}
