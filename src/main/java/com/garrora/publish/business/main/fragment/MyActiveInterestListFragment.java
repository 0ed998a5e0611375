/*
 * Shows the user's active-interest entries as a paged list with pull-to-refresh. createView wires
 * the views and requests page 1, and results come back through the contract's interest-list
 * callbacks. mPage holds the next page to request: refresh and retry reset it to 1, and a full
 * page advances it. The end of data is worked out from how many items came back rather than from
 * page metadata, and an empty later page switches load-more off. Empty, error and no-network
 * screens are used only while mPage is 1.
 */
package com.garrora.publish.business.main.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.activity.BookAlreadyRewakeListActivityPresenter;
import com.garrora.publish.business.main.adapter.BookAlreadyRewakeActiveInterestAdapter;
import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.business.main.contact.BookAlreadyRewakeContract;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;

public class MyActiveInterestListFragment extends BaseFragment<BookAlreadyRewakeListActivityPresenter>
        implements BookAlreadyRewakeContract.View, OnViewClickListener {

    private final String TAG = getClass().getSimpleName();
    private SmartRefreshLayout alreadyRewakeListRefreshLayout;
    private ClassicsFooter alreadyRewakeListFooterLottieView;
    private MultipleStatusView statusView;
    RecyclerView recyclerView;
    private BookAlreadyRewakeActiveInterestAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a page that returned at least 10
     * items.
     */
    private int mPage=1;
    /**
     * Sent as the limit parameter, while the end-of-data check below compares against a literal
     * 10, so the two must change together.
     */
    private final int mLimit = 10;
    @Override
    protected int getLayoutId() {
        // Static ClassicsFooter fields, so these texts apply to every ClassicsFooter in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "— 到底啦 —";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载...";
        return R.layout.fragment_my_active_interest_list;
    }

    @Override
    protected BookAlreadyRewakeListActivityPresenter getPresenter() {
        return new BookAlreadyRewakeListActivityPresenter(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void createView(View view) {
        alreadyRewakeListRefreshLayout = view.findViewById(R.id.already_rewake_active_interest_list_refreshLayout);
        alreadyRewakeListFooterLottieView = view.findViewById(R.id.already_rewake_active_interest_list_footer_lottie_view);
        statusView = view.findViewById(R.id.already_rewake_active_interest_state_view);
        statusView.setOnViewClickListener(this);

        alreadyRewakeListRefreshLayout.setEnableRefresh(true);
        alreadyRewakeListRefreshLayout.setFooterHeight(54f);
        // Load-more sends the current mPage, which the last full page already advanced.
        alreadyRewakeListRefreshLayout.setOnLoadMoreListener(refreshLayout -> getServerData());
        alreadyRewakeListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerRefreshLayoutData();
            }
        });
        recyclerView = view.findViewById(R.id.already_active_interest_rewake_list);

        adapter = new BookAlreadyRewakeActiveInterestAdapter();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //初始化状态页
        showLoadingView();
        // The first request uses mPage 1, so its result replaces the adapter contents.
        getServerData();
    }



    /**
     * 获取接口数据
     */
    private void getServerData() {
        String userId = BookUserManager.getInstance().getUserid();
        if (mPresenter!=null){
            // This is the interest-list request, so its result arrives in
            // serverMyActiveInterestListDataSuccess; the course-list callbacks of the shared
            // contract do nothing here.
            mPresenter.getActiveInterestRewakeCourse(userId, String.valueOf(mPage), String.valueOf(mLimit));
        }
    }

    /**
     * 获取接口数据下拉刷新
     */
    private void getServerRefreshLayoutData() {
        // Refresh restarts at page 1 so the next success replaces the list.
        mPage=1;
        getServerData();
    }

    @Override
    public void serverHttpFailure(String msg, String errCode) {
        BookLogger.e(TAG,"serverHttpFailure: errorCode==" + errCode);
        alreadyRewakeListRefreshLayout.finishLoadMore();
        alreadyRewakeListRefreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(errCode)){

        }
        // Only a first-page network failure replaces the list with the no-network screen.
        if (statusView != null && mPage == 1){
            statusView.showNoNetwork();
        }
    }

    @Override
    public void showLoadingView() {
        if (statusView != null){
            statusView.showLoading();
        }
    }

    @Override
    public void serverAlreadyRewakeCourseDataSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean) {

    }

    @Override
    public void serverMyActiveInterestListDataSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean) {
        // finishRefresh is called only on the page 1 paths below, and load-more is finished by the
        // size check.
        showContentView();
        if (bookMyActiveInterestListBean == null || bookMyActiveInterestListBean.getList() == null || bookMyActiveInterestListBean.getList().size() == 0){
            // An empty first page shows the empty screen and ends the refresh; an empty later page
            // means the previous page was exactly full, so load-more is switched off.
            if (mPage==1){
                showDadaNullView();
                alreadyRewakeListRefreshLayout.finishRefresh();
            }else {
                alreadyRewakeListRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        if (ObjectUtils.isNotEmpty(bookMyActiveInterestListBean.getList() )){
            // A page 1 result replaces the rows and ends the refresh; later pages are appended.
            if (mPage==1){
                adapter.setList(bookMyActiveInterestListBean.getList());
                adapter.notifyDataSetChanged();
                alreadyRewakeListRefreshLayout.finishRefresh();
            }else {
                adapter.addAll(bookMyActiveInterestListBean.getList());
                adapter.notifyDataSetChanged();
            }
        }
        // Example: a page of 7 items is under 10, so load-more stops and mPage stays put; a page
        // of 10 moves mPage from 1 to 2 and allows another request, which may come back empty and
        // end paging in the branch above.
        if (bookMyActiveInterestListBean.getList().size()<10){
            alreadyRewakeListRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            mPage++;
            alreadyRewakeListRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void serverAlreadyRewakeCourseFailure() {

    }

    @Override
    public void serverMyActiveInterestListFailure() {
        alreadyRewakeListRefreshLayout.finishLoadMore();
        alreadyRewakeListRefreshLayout.finishRefresh();
        // Failures on later pages only stop the animations and keep the loaded rows.
        if (mPage == 1){
            showErrorView();
        }
    }

    @Override
    public void OnRetryClick() {
        // Retry starts over at page 1 behind the loading screen.
        mPage =1;
        showLoadingView();
        getServerData();
    }
    private void showContentView(){
        if (statusView != null){
            statusView.showContent();
        }
    }

    private void showErrorView(){
        alreadyRewakeListRefreshLayout.finishLoadMore();
        if (statusView != null && mPage == 1){
            statusView.showError();
        }
    }

    private void showDadaNullView(){

        if (statusView != null){
            statusView.showDateNoImgError();
        }
    }
}
