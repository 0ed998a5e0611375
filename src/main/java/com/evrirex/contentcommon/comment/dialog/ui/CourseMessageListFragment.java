/*
 * Shows one sorted page of course comments in a pull-to-refresh RecyclerView, with refresh,
 * load-more, empty-state, scroll-to and like handling all driven by the view model's LiveData. The
 * view model reads the fragment's arguments, then retryRefreshUI turns on loading, asks for the
 * first page and registers one observer per LiveData. Refresh requests mode 0 and load-more
 * requests mode 1; each result updates the shared adapter and closes the pull indicator. Like and
 * unlike clicks from the adapter go straight to the view model.
 */
package com.evrirex.contentcommon.comment.dialog.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.comment.dialog.adapter.CourseCommentListAdpater;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.contentcommon.comment.dialog.viewmodel.CommentListViewModel;
import com.evrirex.contentcommon.databinding.FragmentCourseMessageListBinding;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.List;

public class CourseMessageListFragment extends MVVMBaseFragment<CommentListViewModel, FragmentCourseMessageListBinding> implements OnRefreshListener , OnLoadMoreListener, CourseCommentListAdpater.OnItemClickListener {
    public static final String COURSE_ID = "course_id";
    public static final String COURSE_TYPE = "course_type";
    public static final String SORT_TYPE = "sort_type";

    private CommentListViewModel mCommentListViewModel;

    private LinearLayoutManager mLinearLayoutManager;
    private CourseCommentListAdpater mCourseCommentListAdpater;
    private View mEmptyView;

    /**
     * The bundle is stored as the fragment's arguments and read by the view model in initOthers.
     */
    public static CourseMessageListFragment newInstance(Bundle bundle){
        CourseMessageListFragment courseMessageListFragment = new CourseMessageListFragment();
        courseMessageListFragment.setArguments(bundle);
        return courseMessageListFragment;
    }

    @Override
    protected int onLayout() {
        return R.layout.fragment_course_message_list;
    }

    @Override
    protected void initViews() {
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setOnLoadMoreListener(this);
        // The list can't be touched while a refresh or load-more is running.
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
    }

    @Override
    protected void initClicks() {

    }

    @Override
    protected void initOthers() {
        mCommentListViewModel.getArguments(getArguments());
        retryRefreshUI();
    }

    @Override
    protected View onLoad() {
        return mBinding.rlLoading;
    }

    @Override
    protected CommentListViewModel creatViewModel() {
        mCommentListViewModel = ViewModelProviders.of(this).get(CommentListViewModel.class);
        return mCommentListViewModel;
    }

    private void finishPullRefresh(){
        mBinding.pullRefresh.finishLoadMore();
        mBinding.pullRefresh.finishRefresh();
    }

    @Override
    protected void erorRequst() {
        retryRefreshUI();
    }

    /**
     * Also used for the retry path: it turns loading on and requests the first page again, then
     * swaps out old observers so each LiveData has exactly one.
     */
    private void retryRefreshUI(){
        mCommentListViewModel.getLoadLiveData().setValue(true);
        mCommentListViewModel.getVMCommentList(0);
        mCommentListViewModel.getCommentLiveData().removeObservers(this);
        mCommentListViewModel.noMore().removeObservers(this);
        mCommentListViewModel.emptyData().removeObservers(this);
        mCommentListViewModel.getScrollToposition().removeObservers(this);
        mCommentListViewModel.getCommentLiveData().observe(this, new Observer<List<CommentInfo>>() {
            @Override
            public void onChanged(List<CommentInfo> commentInfos) {
                // The empty-state handler may have replaced the list with the empty view; the
                // first result after that puts the RecyclerView back as the refresh content.
                if (!containsChildView(mBinding.pullRefresh, mBinding.rvComment)) {
                    mBinding.pullRefresh.setRefreshContent(mBinding.rvComment);
                }
                finishPullRefresh();
                // The adapter and layout manager are created once per list view, and later results
                // only replace the data.
                if (null == mCourseCommentListAdpater || mBinding.rvComment.getAdapter() != mCourseCommentListAdpater) {
                    mCourseCommentListAdpater = new CourseCommentListAdpater(commentInfos, 2, mCommentListViewModel.getCommentRequset());
                    mCourseCommentListAdpater.setOnItemClickListener(CourseMessageListFragment.this);
                    mLinearLayoutManager = new LinearLayoutManager(getContext());
                    mBinding.rvComment.setLayoutManager(mLinearLayoutManager);
                    mBinding.rvComment.setAdapter(mCourseCommentListAdpater);
                } else {
                    mCourseCommentListAdpater.setData(commentInfos);
                }
            }
        });
        mCommentListViewModel.noMore().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isNoMore) {
                // False clears a previous no-more-data state, so a refresh re-enables load-more.
                if (isNoMore) {
                    mBinding.pullRefresh.finishLoadMoreWithNoMoreData();
                }else{
                    mBinding.pullRefresh.setNoMoreData(false);
                }
            }
        });
        mCommentListViewModel.emptyData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean empty) {
                finishPullRefresh();
                // A new empty layout is inflated each time; it stays until the next comment list
                // restores the RecyclerView.
                if (empty) {
                    mEmptyView = View.inflate(getContext(), R.layout.empty, null);
                    mBinding.pullRefresh.setRefreshContent(mEmptyView);
                }
            }
        });
        mCommentListViewModel.getScrollToposition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mLinearLayoutManager.scrollToPosition(integer);
            }
        });
    }

    //判断刷新的布局里面是否包含指定的子view
    private boolean containsChildView(ViewGroup viewGroup, View view){
        for (int i = 0; i < viewGroup.getChildCount(); i ++){
            View childAt = viewGroup.getChildAt(i);
            if (childAt.getId() == view.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mCommentListViewModel.getVMCommentList(1);
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCommentListViewModel.getVMCommentList(0);
    }


    /**
     * The view model is released before the view goes down.
     */
    @Override
    public void onDestroyView() {
        mCommentListViewModel.onDestroy();
        super.onDestroyView();
    }

    /**
     * Called by the adapter's item click listener with the comment id.
     */
    @Override
    public void like(String id) {
        mCommentListViewModel.getVMLike(id);
    }

    @Override
    public void unLike(String id) {
        mCommentListViewModel.getVMUnlike(id);
    }
}
