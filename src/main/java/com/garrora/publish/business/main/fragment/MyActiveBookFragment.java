/*
 * Shows the current user's course list as a paged list with pull-to-refresh. createView wires the
 * refresh layout, list and status view, then asks the presenter for page 1, and results arrive
 * through the contract's course callbacks. The field currentPage is the shared paging state:
 * refresh and retry reset it to 1, load-more requests whatever value it holds, and a successful
 * page advances it unless the response says it was the last page. A page 1 result replaces the
 * adapter contents and later pages are appended. Empty, error and no-network screens appear only
 * while currentPage is 1, so a failed load-more keeps the rows already shown.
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
import com.garrora.publish.business.main.adapter.BookAlreadyRewakeAdapter;
import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.business.main.bean.RewakeCourseBean;
import com.garrora.publish.business.main.contact.BookAlreadyRewakeContract;
import com.garrora.publish.common.base.BaseFragment;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ObjectUtils;

import java.util.LinkedList;
import java.util.List;

public class MyActiveBookFragment  extends BaseFragment<BookAlreadyRewakeListActivityPresenter>
        implements BookAlreadyRewakeContract.View, OnViewClickListener {
    private SmartRefreshLayout alreadyRewakeListRefreshLayout;
    private ClassicsFooter alreadyRewakeListFooterLottieView;
    private MultipleStatusView statusView;
    RecyclerView recyclerView;
    private View titleLayoutView;
    private BookAlreadyRewakeAdapter adapter;

    private final String TAG = getClass().getSimpleName();
    /**
     * Next page to request, counted from 1; it moves forward only after a successful page that is
     * not the last, and refresh or retry put it back to 1.
     */
    private int currentPage=1;
    private final int LIMIT = 10;
    private List<RewakeCourseBean> rewakeCourseBeanList = new LinkedList<>();
    @Override
    protected int getLayoutId() {

        // These assign static fields of ClassicsFooter, so the end-of-list and loading texts apply
        // to every ClassicsFooter in the process, not just this fragment's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING="— 到底啦 —";

        ClassicsFooter.REFRESH_FOOTER_LOADING="加载...";


        return R.layout.fragment_my_active_book;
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
        alreadyRewakeListRefreshLayout = view.findViewById(R.id.already_rewake_list_refreshLayout);
        alreadyRewakeListFooterLottieView = view.findViewById(R.id.already_rewake_list_footer_lottie_view);
        statusView = view.findViewById(R.id.already_rewake_state_view);
        statusView.setOnViewClickListener(this);

        alreadyRewakeListRefreshLayout.setEnableRefresh(true);
        alreadyRewakeListRefreshLayout.setFooterHeight(54f);

        // Load-more sends currentPage as it stands; the previous success already advanced it, so
        // this fetches the following page.
        alreadyRewakeListRefreshLayout.setOnLoadMoreListener(
                refreshLayout ->{
                    getServerData();
                }
        );

        // Pull-to-refresh restarts at page 1, so the success path replaces the list instead of
        // appending to it.
        alreadyRewakeListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getServerRefreshLayoutData();
            }
        });

        recyclerView = view.findViewById(R.id.already_rewake_list);

        adapter = new BookAlreadyRewakeAdapter();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //初始化状态页
        showLoadingView();
        // The first request goes out with currentPage at 1, so its result fills the adapter from
        // scratch.
        getServerData();
    }

    @Override
    public void serverAlreadyRewakeCourseDataSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean) {
        // Content is shown first so the empty-state call below can override it; finishRefresh runs
        // on every success because refresh and load-more share this callback.
        showContentView();
        alreadyRewakeListRefreshLayout.finishRefresh();
        // A null bean, a null list or an empty list ends load-more without marking no-more-data;
        // only on page 1 does it switch to the empty screen, so an empty later page leaves
        // existing rows visible.
        if (bookAlreadyRewakeCourseResultBean == null || bookAlreadyRewakeCourseResultBean.course_list == null || bookAlreadyRewakeCourseResultBean.course_list.size()==0){
            if (currentPage==1){
                showDadaNullView();
            }
            alreadyRewakeListRefreshLayout.finishLoadMore();
            return;
        }
        if (ObjectUtils.isNotEmpty(bookAlreadyRewakeCourseResultBean.course_list)){
            if (currentPage==1){
                adapter.setList(bookAlreadyRewakeCourseResultBean.course_list);
                adapter.notifyDataSetChanged();
            }else {
                adapter.addAll(bookAlreadyRewakeCourseResultBean.course_list);
                adapter.notifyDataSetChanged();
            }
        }
        // page_info is read with no null check, so a non-empty response must carry it. Example:
        // with max_page 3, pages 1 and 2 move currentPage to 2 and then 3; page 3 equals max_page,
        // so load-more is switched off and currentPage stays 3.
        if (bookAlreadyRewakeCourseResultBean.page_info.page.equals(bookAlreadyRewakeCourseResultBean.page_info.max_page)){
            alreadyRewakeListRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            currentPage++;
            alreadyRewakeListRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void serverMyActiveInterestListDataSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean) {

    }

    @Override
    public void serverAlreadyRewakeCourseFailure() {
        // Both animations are ended because this callback does not say whether refresh or
        // load-more started the request.
        alreadyRewakeListRefreshLayout.finishLoadMore();
        alreadyRewakeListRefreshLayout.finishRefresh();
        //显示失败页
        if (currentPage == 1){
            showErrorView();
        }
    }

    @Override
    public void serverMyActiveInterestListFailure() {

    }

    @Override
    public void serverHttpFailure(String  msg, String errCode) {
        BookLogger.e(TAG,"serverHttpFailure:errorCode==" + errCode);
        alreadyRewakeListRefreshLayout.finishLoadMore();
        alreadyRewakeListRefreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(errCode)){
        }
        // A network failure during load-more keeps the loaded rows; only a first-page failure
        // switches to the no-network screen.
        if (statusView != null && currentPage == 1){
            statusView.showNoNetwork();
        }
    }

    @Override
    public void showLoadingView() {
        if (statusView != null){
            statusView.showLoading();
        }
    }

    private void showContentView(){
        if (statusView != null){
            statusView.showContent();
        }
    }

    private void showErrorView(){
        alreadyRewakeListRefreshLayout.finishLoadMore();
        if (statusView != null && currentPage == 1){
            statusView.showError();
        }

    }

    private void showDadaNullView(){
        if (statusView != null){
            statusView.showDateNoImgError();
        }
    }

    /**
     * 获取接口数据
     */
    private void getServerData() {
        // The user id is read on each request rather than stored; page and limit go out as decimal
        // strings such as "2" and "10".
        String userId = BookUserManager.getInstance().getUserid();
        if (mPresenter!=null){
            mPresenter.getAlreadyRewakeCourse(userId,String.valueOf(currentPage),String.valueOf(LIMIT));
        }
    }

    /**
     * 获取接口数据下拉刷新
     */
    private void getServerRefreshLayoutData() {
        currentPage=1;
        getServerData();
    }

    @Override
    public void OnRetryClick() {
        // Retry from a status screen starts over at page 1 and shows the loading screen until a
        // callback replaces it.
        currentPage =1;
        showLoadingView();
        getServerData();
    }
}
