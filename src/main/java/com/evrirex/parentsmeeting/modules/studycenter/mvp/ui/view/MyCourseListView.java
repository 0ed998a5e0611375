/*
 * Compound view for the study center course list. It inflates a layout holding a refresh container
 * used only for load-more, a vertical RecyclerView backed by StudyCenterCourseAdapter, and three
 * state panels: no courses, unclaimed courses and network error. The owner switches panels and
 * their texts through the public setters and passes data through setData, which the adapter
 * renders. Click and load-more handling is installed only when setOthersOnClickListener is called,
 * and user actions are reported through the nested onClickListener interface.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.common.MainEnter;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.StudyCenterCourseAdapter;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.LocalCourseActivity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

public class MyCourseListView extends FrameLayout {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mStudyRecyclerView;
    private StudyCenterCourseAdapter mStudyCenterCourseAdapter;
    /**
     * Last value passed to setData, returned by getData. clearData empties the adapter but leaves
     * this field unchanged.
     */
    private StudyCenterResponse response;

    //空状态
    private View llStudyEmpty;
    private TextView tvEmptyTip;
    private TextView tvEmptyChoose;
    //有课未领取状态
    private View llStudyHasCourse;
    private TextView tvHasCourseTip;
    private TextView tvHasCourseReceive;
    //网络错误状态
    private View llStudyNetError;
    private TextView tvErrorTip, tvErrorRetry, tvLocalCourse;

    /**
     * Null until setOthersOnClickListener is called; each handler checks it before calling.
     */
    private onClickListener mOnClickListener;

    /**
     * Callbacks for the panel buttons and for reaching the end of the list. onLoadMore fires from
     * the refresh container's load-more gesture.
     */
    public interface onClickListener {
        void onEmptyClick();

        void onHasCourseClick();

        void onErrorRetryClick();

        void onLoadMore();
    }


    /**
     * Every constructor ends in initView, so the child views are bound whether the view is built
     * from code or from XML.
     */
    public MyCourseListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MyCourseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyCourseListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyCourseListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        // Inflating with this view as the root makes the layout its children, so the findViewById
        // calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_course_list,this);

        // 1.控件初始化
        mRefreshLayout = findViewById(R.id.course_refresh_layout);

        mStudyRecyclerView = findViewById(R.id.rc_study_center_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mStudyRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the context cast to Activity, so this view must be created with an
        // Activity context or construction throws ClassCastException.
        mStudyCenterCourseAdapter = new StudyCenterCourseAdapter((Activity) getContext());
        mStudyRecyclerView.setAdapter(mStudyCenterCourseAdapter);

        //数据为空
        llStudyEmpty = findViewById(R.id.ll_study_empty);
        // All three panels contain a view with the id tv_tip, so lookups go through the panel
        // rather than this view to get the right instance.
        tvEmptyTip = llStudyEmpty.findViewById(R.id.tv_tip);
        tvEmptyChoose = llStudyEmpty.findViewById(R.id.tv_choose);

        //网络错误
        llStudyNetError = findViewById(R.id.ll_study_network_error);
        tvErrorTip = llStudyNetError.findViewById(R.id.tv_tip);
        tvErrorRetry = llStudyNetError.findViewById(R.id.tv_retry);
        tvLocalCourse = llStudyNetError.findViewById(R.id.tv_local_course);

        //有课未领取
        llStudyHasCourse = findViewById(R.id.ll_study_empty_have_course);
        tvHasCourseTip = llStudyHasCourse.findViewById(R.id.tv_tip);
        tvHasCourseReceive = llStudyHasCourse.findViewById(R.id.tv_immediately_receive);

    }

    public void setEmptyVisibility(int visibility){
        llStudyEmpty.setVisibility(visibility);
    }
    
    public void setEmptyChooseVisible(int visibility){
        tvEmptyChoose.setVisibility(visibility);
    }
    
    public void setEmptyTip(String tipText){
        tvEmptyTip.setText(tipText);
        
    }

    public void setHasCourseVisible(int visibility){
        llStudyHasCourse.setVisibility(visibility);
    }

    public void setTvReceiveVisibility(int visibility){
        tvHasCourseReceive.setVisibility(visibility);
    }

    public void setHasCourseTip(String tipText){
        tvHasCourseTip.setText(tipText);
    }

    public void setNetErroryVisibility(int visibility){
        llStudyNetError.setVisibility(visibility);
    }

    public void setErrorRetryeVisible(int visibility){
        tvErrorRetry.setVisibility(visibility);
    }

    public void setErrorTip(String tipText){
        tvErrorTip.setText(tipText);
    }

    /**
     * Calling this again replaces every listener set here rather than adding more.
     */
    private void initListener(){
        tvEmptyChoose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                if(null != mOnClickListener){
                    mOnClickListener.onEmptyClick();
                }
                // Navigation happens even when no callback is registered, and after the callback
                // when there is one.
                MainEnter.gotoHomeCourseTab(getContext());
            }
        });

        tvHasCourseReceive.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                if(null != mOnClickListener){
                    mOnClickListener.onHasCourseClick();
                }
            }
        });

        tvErrorRetry.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                if(null != mOnClickListener){
                    mOnClickListener.onErrorRetryClick();
                }
            }
        });

        // Opens the local course screen directly; this button is not reported to the callback.
        tvLocalCourse.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                LocalCourseActivity.start((Activity) getContext());
            }
        });

        // Pull-down refresh is turned off, so only load-more reaches the callback.
        mRefreshLayout.setEnableRefresh(false);
        // 监听上拉加载
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(null != mOnClickListener){
                    mOnClickListener.onLoadMore();
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });

    }

    /**
     * delayed is passed to the refresh container as the delay before the load-more footer closes.
     */
    public void finishLoadMore(int delayed){
        mRefreshLayout.finishLoadMore(delayed);
    }

    public void setEnableLoadMore(boolean enableLoadMore){
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public RecyclerView getRecyclerView(){
        return mStudyRecyclerView;
    }

    /**
     * Listeners are installed here rather than in initView, so until this call no panel button and
     * no load-more reaches any handler.
     */
    public void setOthersOnClickListener(onClickListener onClickListener){
        mOnClickListener = onClickListener;
        initListener();
    }

    public void clearData(){
        mStudyCenterCourseAdapter.clearData();
    }

    public void setData(StudyCenterResponse studyCenterResponse){
        response = studyCenterResponse;
        mStudyCenterCourseAdapter.setStudyCenterResponse(studyCenterResponse);
    }

    public StudyCenterResponse getData(){
        return response;
    }

    public int getItemCount(){
        // The count comes from the adapter, so it reflects clearData even though getData still
        // returns the old response.
        return mStudyCenterCourseAdapter.getItemCount();
    }

}
