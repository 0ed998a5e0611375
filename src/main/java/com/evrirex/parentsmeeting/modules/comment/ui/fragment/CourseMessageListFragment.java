/*
 * Shows a course's full comment list with pull-to-refresh and load-more, and lets users like or
 * unlike comments. The fragment hands its argument bundle to CommentListViewModel, asks for the
 * first page, and then reacts to four LiveData streams: the comment list, a no-more-data flag, an
 * empty-data flag and a scroll position. When the list is empty, the refresh layout's content is
 * swapped to an empty view, and it is swapped back to the RecyclerView when comments arrive. Taps
 * on like and unlike in the adapter come back through OnItemClickListener and are passed on to the
 * ViewModel.
 */
package com.evrirex.parentsmeeting.modules.comment.ui.fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.parentsmeeting.modules.comment.adapter.CourseCommentListAdpater;
import com.evrirex.parentsmeeting.modules.comment.databinding.FragmentCourseMessageListBinding;
import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;
import com.evrirex.parentsmeeting.modules.comment.ui.MVVMBaseFragment;
import com.evrirex.parentsmeeting.modules.comment.vmode.CommentListViewModel;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import java.util.List;

/**
 * 课程评论列表
 */
public class CourseMessageListFragment extends MVVMBaseFragment<CommentListViewModel, FragmentCourseMessageListBinding> implements OnRefreshListener, OnLoadMoreListener, CourseCommentListAdpater.OnItemClickListener {
    /**
     * Set in creatViewModel and read by every other method, so that call has to happen before any
     * of them.
     */
    private CommentListViewModel mCommentListViewModel;
    private CourseCommentListAdpater mCourseCommentListAdpater;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Inflated again on every empty-data emission, and then set as the refresh content in place of
     * the list.
     */
    private View mEmptyView;
    /**
     * Keys expected in the bundle passed to newInstance; the whole bundle goes to the ViewModel
     * unchanged.
     */
    public final static String COURSE_ID = "course_id";
    public final static String COURSE_TYPE = "course_type";
    public final static String SORT_TYPE = "sort_type";


    /**
     * The caller builds the bundle, so it must already hold the keys the ViewModel reads.
     */
    public static CourseMessageListFragment newInstance(Bundle bundle) {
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
        // Blocks touches on the content while a load-more or refresh is running.
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
    }

    @Override
    protected void initClicks() {

    }

    @Override
    protected void initOthers() {
        // Arguments are handed over before the first request, because the request is built from
        // them.
        mCommentListViewModel.getArguments(getArguments());
        retryRefreshUI();
    }

    @Override
    protected View onLoad() {
        return mBinding.rlLoading;
    }

    /**
     * Ends both indicators, since this is called without knowing which gesture started the
     * request.
     */
    private void finishPullRefresh() {
        mBinding.pullRefresh.finishLoadMore();
        mBinding.pullRefresh.finishRefresh();
    }

    /**
     * Retrying after an error re-runs the whole initial load, including the observer setup.
     */
    @Override
    protected void erorRequst() {
        retryRefreshUI();
    }

    /**
     * 重新刷新界面
     */
    private void retryRefreshUI() {
        //获取课程评论列表
        mCommentListViewModel.getLoadLiveData().setValue(true);
        // Argument 0 is used for the first load and for pull-to-refresh; onLoadMore passes 1.
        mCommentListViewModel.getVMCommentList(0);
        // Removing the old observers first means repeated calls from erorRequst don't add
        // duplicate observers that would each handle every emission.
        mCommentListViewModel.getCommentLiveData().removeObservers(this);
        mCommentListViewModel.noMore().removeObservers(this);
        mCommentListViewModel.emptyData().removeObservers(this);
        mCommentListViewModel.getScrollToposition().removeObservers(this);
        mCommentListViewModel.getCommentLiveData().observe(this, new Observer<List<CommentInfo>>() {
            @Override
            public void onChanged(@Nullable List<CommentInfo> commentInfos) {
                // After an empty result the refresh content is the empty view, so the list has to
                // be put back before the new data is shown.
                if (!containsChildView(mBinding.pullRefresh, mBinding.rvComment)) {
                    mBinding.pullRefresh.setRefreshContent(mBinding.rvComment);
                }
                finishPullRefresh();
                // The adapter and layout manager are built once per list view, on its first
                // emission. Later emissions only replace the adapter's data.
                if (mCourseCommentListAdpater == null || mBinding.rvComment.getAdapter() != mCourseCommentListAdpater) {
                    // The adapter gets 2 as its second argument, where the featured list passes 1,
                    // along with the ViewModel's comment request.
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

        //获取是否加载更多
        mCommentListViewModel.noMore().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNoMore) {
                // True marks the end of the list; false clears the flag so load-more works again,
                // for example after a refresh.
                if (isNoMore) {
                    mBinding.pullRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.pullRefresh.setNoMoreData(false);
                }
            }
        });
        //数据是否为空
        mCommentListViewModel.emptyData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isEmpty) {
                // Runs before the check, so an empty response still stops the refresh spinner.
                finishPullRefresh();
                if (isEmpty) {//空数据
                    mEmptyView = View.inflate(getContext(), R.layout.empty, null);
                    mBinding.pullRefresh.setRefreshContent(mEmptyView);
                }
            }
        });
        //当前屏幕滚动位置
        mCommentListViewModel.getScrollToposition().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer positon) {
                // Relies on the layout manager already existing from a comment-list emission.
                mLinearLayoutManager.scrollToPosition(positon);
            }
        });
    }

    /**
     * Checks only direct children, and matches them by view id rather than by identity. Returns
     * false when the parent has no children.
     */
    private boolean containsChildView(ViewGroup parent, View view) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == view.getId()) {
                return true;
            }
        }

        return false;
    }


    @Override
    protected CommentListViewModel creatViewModel() {
        // Scoped to this fragment, so the same ViewModel instance survives configuration changes.
        mCommentListViewModel = ViewModelProviders.of(this).get(CommentListViewModel.class);
        return mCommentListViewModel;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCommentListViewModel.getVMCommentList(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCommentListViewModel.getVMCommentList(0);
    }


    @Override
    public void onDestroyView() {
        // Lets the ViewModel release its work before the base class tears the view down.
        mCommentListViewModel.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void like(String commentId) {
        mCommentListViewModel.getVMLike(commentId);
    }

    @Override
    public void unLike(String commentId) {
        mCommentListViewModel.getVMUnlike(commentId);
    }

}
