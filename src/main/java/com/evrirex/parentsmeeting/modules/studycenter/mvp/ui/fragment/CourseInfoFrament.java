/*
 * Shows a paged list of courses for the study center. CourseInfoPresenter owns the course list and
 * reports back through onInfoSuccess and onInfoFailure. The view is inflated once in onCreateView,
 * which wires pull-to-refresh and makes the first request. The first load, pull refresh and retry
 * pass 1 to getCourseInfo; load-more passes 2. A loading overlay in rlLoading is guarded by
 * mLoading, so only a request that started the overlay can switch it to success or error. Tapping
 * an item opens PlanActivity for that course, and a subject change from outside reloads the list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.evrirex.common.MainEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.FragmentStudyCenterCourseChildBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.CourseInfoAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseInfoContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoReponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.CourseInfoEventListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.BasePresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.presenter.CourseInfoPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.MVPBaseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;
import com.evrirex.ui.smartrefresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CourseInfoFrament extends MVPBaseFragment implements OnRefreshListener, OnLoadMoreListener,
                                                                  CourseInfoContract.ViewCallBack,
                                                                  CourseInfoAdapter.OnItemClickListener,
                                                                  CourseInfoEventListener {
    /**
     * Kept when the view is destroyed, so a recreated view reuses the same inflated hierarchy
     * instead of building it and loading again.
     */
    private FragmentStudyCenterCourseChildBinding mBinding;
    
    private CourseInfoPresenter mCourseInfoPresenter;
    
    private CourseInfoAdapter mCourseInfoAdapter;
    
    protected FragmentActivity mActivity;
    
    private DataLoadEntity mDataLoadEntity;
    
    /**
     * True between startLoading and the next stopLoading or webError. Pull refresh and load-more
     * never set it, so their results never touch the overlay.
     */
    private boolean mLoading;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is a FragmentActivity; any other Context type throws ClassCastException
        // here.
        mActivity = (FragmentActivity) context;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        logger.d(this.getClass().getSimpleName() + " onCreateView ");
        // Returning the cached root means initViews and initOthers run once per fragment instance,
        // so the first fetch is not repeated when the view is recreated.
        if (mBinding != null) {
            return mBinding.getRoot();
        }
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_study_center_course_child, container, false);
        initViews();
        initOthers();
        return mBinding.getRoot();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    private void initViews() {
        mBinding.pullRefresh.setOnRefreshListener(this);
        mBinding.pullRefresh.setOnLoadMoreListener(this);
        // Content is blocked while either gesture is running, so taps cannot reach items in the
        // middle of an update.
        mBinding.pullRefresh.setDisableContentWhenLoading(true);
        mBinding.pullRefresh.setDisableContentWhenRefresh(true);
    }
    
    private void initOthers() {
        // mDataLoadEntity must exist before startLoading, which does nothing while it is null.
        mDataLoadEntity = new DataLoadEntity(mBinding.rlLoading.getId(), 1);
        mDataLoadEntity.setShowLoadingBackground(false);
        startLoading();
        // Needs createPresenter to have already set mCourseInfoPresenter. The arguments are handed
        // over before the first request so that request can use them.
        mCourseInfoPresenter.getArguments(getArguments());
        mCourseInfoPresenter.getCourseInfo(1);
        mCourseInfoAdapter = new CourseInfoAdapter(mActivity);
        mCourseInfoAdapter.setOnItemClickListener(this);
        mBinding.rvTask.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvTask.setAdapter(mCourseInfoAdapter);
    }
    
    @Override
    protected BasePresenter createPresenter() {
        mCourseInfoPresenter = new CourseInfoPresenter(this);
        return mCourseInfoPresenter;
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCourseInfoPresenter.getCourseInfo(2);
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCourseInfoPresenter.getCourseInfo(1);
    }
    
    @Override
    public void onInfoSuccess(CourseInfoReponse courseInfoReponse) {
        stopLoading();
        
        // Emptiness is judged from the presenter's stored data, not from the response passed in.
        if (mCourseInfoPresenter.getCourseData().isEmpty()) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
            mBinding.pullRefresh.setVisibility(View.GONE);
            TextView tvTip = mBinding.llEmpty.findViewById(R.id.tv_tip);
            tvTip.setText("当前暂无课程");
            TextView tvChoose = mBinding.llEmpty.findViewById(R.id.tv_choose);
            // throttleFirst keeps only the first click in each 500 ms window, so a double tap
            // navigates once.
            RxView.clicks(tvChoose).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    MainEnter.gotoHomeCourseTab(mActivity);
                }
            });
        }else {
            mBinding.llEmpty.setVisibility(View.GONE);
            mBinding.pullRefresh.setVisibility(View.VISIBLE);
    
            // Both gesture animations are ended because this callback cannot tell whether a
            // refresh or a load-more finished.
            finishPullRefresh();
            mCourseInfoAdapter.setData(mCourseInfoPresenter.getCourseData());
    
            // When there is no more data the footer shows its end state. Otherwise the flag is
            // reset, so load-more works again after a refresh.
            if (mCourseInfoPresenter.isNoMore()){
                mBinding.pullRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mBinding.pullRefresh.setNoMoreData(false);
            }
        }
    }
    
    private void finishPullRefresh() {
        mBinding.pullRefresh.finishLoadMore();
        mBinding.pullRefresh.finishRefresh();
    }
    
    @Override
    public void onInfoFailure(String msg) {
        // When the failure came from a gesture, mLoading is false and webError does nothing. Only
        // the animations stop, and the current list stays visible.
        finishPullRefresh();
        webError(msg);
    }
    
    private void startLoading() {
        if (mDataLoadEntity != null) {
            mLoading = true;
            DataLoadManager.newInstance()
                    .loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.beginLoading());
        }
    }
    
    private void stopLoading() {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            DataLoadManager.newInstance()
                    .loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataSuccess());
        }
    }
    
    private void webError(String errMsg) {
        if (mDataLoadEntity != null && mLoading) {
            mLoading = false;
            // The retry action restarts the overlay and repeats the request with 1, so mLoading is
            // true again and the next result reaches the overlay.
            mDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                    mCourseInfoPresenter.getCourseInfo(1);
                }
            });
            DataLoadManager.newInstance()
                    .loadDataStyle(ContextUtil.getContext(), mBinding.rlLoading, mDataLoadEntity.webDataError(errMsg));
        }
    }
    
    @Override
    public void onClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes the presenter's list directly, so it must match the adapter data that
        // was copied from that list.
        bundle.putString("stuCouId", mCourseInfoPresenter.getCourseData().get(position).getStuCouId());
        bundle.putString("code",mCourseInfoPresenter.getCourseData().get(position).getType());
        // Requires the fragment's context to be an Activity, or the cast throws.
        PlanActivity.start((Activity) getContext(),bundle);
    
        BuryUtil.click(R.string.study_click_03_30_001,"",mCourseInfoPresenter.getCourseData().get(position).getCourseId(),"");
    }
    
    @Override
    public void refershNetDataBySubject(String subjectId) {
        startLoading();
        mCourseInfoPresenter.setSubjectId(subjectId);
        mCourseInfoPresenter.getCourseInfo(1);
        // The list stays hidden until onInfoSuccess shows either the list or the empty panel.
        mBinding.pullRefresh.setVisibility(View.GONE);
    
    }
    
    @Override
    public void refershNetDataByStatus(String status) {
    
    }
}
