/*
 * Shows a teacher's courses as a paged list inside a detail tab. The first page is fetched lazily,
 * when the fragment is both visible and has a context. Later pages are appended when the user
 * pulls up. A shared callback stores the items, updates the adapter and ends paging once the total
 * is reached. A DataLoadView covers the loading, empty and error states.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.teacher.teacherdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RNewCourseCardItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 老师详情课程列表
 */
public class TeacherCourseListFragment extends TeacherDetailBaseFragment {

    /**
     * Arguments travel in a Bundle so they survive fragment recreation.
     */
    public static TeacherCourseListFragment newInstance(TeacherDetailTabEntity tabinfo, TeacherInfoEntity teacherInfoEntity) {

        Bundle args = new Bundle();
        args.putSerializable("tabinfo", tabinfo);
        args.putSerializable("teacherInfo", teacherInfoEntity);
        TeacherCourseListFragment fragment = new TeacherCourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    private RecyclerView rcyTeacherCourse;
    private SmartRefreshLayout srlRefresh;
    private TeacherInfoEntity mTeacherInfoEntity;
    private DataLoadView mLoadView;
    /**
     * Null until the first page arrives. The retry click, the success callback and the failure
     * path use this null check to tell a first load from a load-more.
     */
    private List<CourseListItemEntity> courseListItemEntities;
    private RCommonAdapter<CourseListItemEntity> rCommonAdapter;

    /**
     * Created on the first request and never reset, so a non-null value means the initial load has
     * started. The visibility checks rely on this to load only once.
     */
    private TeacherDetailBll teacherDetailBll;

    public final static  int INIT_PAGE_INDEX=1;
    /**
     * Last page that has been appended. A load-more asks for curPage + 1, and curPage grows only
     * when that page's items have been appended.
     */
    private int curPage=INIT_PAGE_INDEX;

    private String teacherId;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            mTeacherInfoEntity =(TeacherInfoEntity) bundle.getSerializable("teacherInfo");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again if the view is recreated.
        if (rootView==null){
            rootView= inflater.inflate(R.layout.fragment_teacher_course, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        initData();
        // As the first page, the pager's visible hint came before attach: load now
        if (getUserVisibleHint() && teacherDetailBll == null) {
            requestCourseList(false);
        }
    }

    private void initEvent() {
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestCourseList(true);
            }
        });
    }

    private void initView(View view) {
        rcyTeacherCourse=(RecyclerView)view.findViewById(R.id.rcy_teacher_course_list);
        srlRefresh=(SmartRefreshLayout)view.findViewById(R.id.srl_teacher_course_refresh);
        mLoadView=(DataLoadView)view.findViewById(R.id.mall_teacher_detail_course_loadingView);
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                // If a list is already shown, the retry acts as a load-more. Otherwise it reloads
                // the first page with the loading view.
                requestCourseList(courseListItemEntities != null);
            }
        });
        // Only pull-up loading is enabled, and it needs an explicit pull because auto load-more is
        // off.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableAutoLoadMore(false);
        srlRefresh.setEnableNestedScroll(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getContext() is null before attach, so a visible hint that arrives that early is left to
        // onViewCreated.
        if (isVisibleToUser&&teacherDetailBll==null&&getContext()!=null){
            requestCourseList(false);
        }
    }

    private void initData() {

    }

    private void initDataLazy() {
        if (teacherDetailBll==null){
            teacherDetailBll=new TeacherDetailBll(getContext());
        }
        // An empty string is sent as the teacher id when no teacher info was passed.
        teacherId = mTeacherInfoEntity == null ? "" : mTeacherInfoEntity.getTeacherId();

    }


    private void requestCourseList(boolean isLoadMore) {
        initDataLazy();
        // With curPage 1, the first load asks for page "1" and a load-more asks for "2". curPage
        // becomes 2 only after the page-2 response is appended.
        int insetPage = curPage;
        if (isLoadMore) {
            insetPage++;
        }
        if (!isLoadMore){
            mLoadView.showLoadingView();
        }
        teacherDetailBll.getTeacherCourse(teacherId, insetPage + "",dataCallBack );
    }

    private AbstractBusinessDataCallBack dataCallBack=new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // The loading view is hidden first, so every response clears it, including empty ones
            // and early returns.
            mLoadView.hideLoadingView();
            if (rcyTeacherCourse == null||srlRefresh==null){
                return;
            }
            // No payload ends paging with no more data. The empty tip appears only if nothing is
            // listed yet.
            if (objData == null || objData.length == 0) {
                srlRefresh.finishLoadMoreWithNoMoreData();
                showErrorView(1,"");
                return;
            }
            CourseListEntity courseListEntity = (CourseListEntity) objData[0];
            // An empty page stops the spinner without marking paging finished, so the user can
            // pull again.
            if (courseListEntity == null || courseListEntity.getCourseList() == null || courseListEntity.getCourseList().isEmpty()) {
                srlRefresh.finishLoadMore();
                showErrorView(1,"");
                return;
            }
            List<CourseListItemEntity> courseList = courseListEntity.getCourseList();
            if (courseListItemEntities == null) {
                // The first page's list itself becomes the backing list, and later pages are added
                // into it.
                courseListItemEntities = courseList;
            } else {
                curPage++;
                courseListItemEntities.addAll(courseList);
            }
            // The adapter and layout manager are set once. Later responses only refresh the
            // adapter with the grown list.
            if (rCommonAdapter == null) {
                rCommonAdapter = new RCommonAdapter<>(getContext(), courseListItemEntities);
                rCommonAdapter.addItemViewDelegate(new RNewCourseCardItem());
                rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(getContext()));
                rcyTeacherCourse.setAdapter(rCommonAdapter);
            } else {
                rCommonAdapter.updateData(courseListItemEntities);
            }
            if (rcyTeacherCourse.getVisibility()==View.GONE){
                rcyTeacherCourse.setVisibility(View.VISIBLE);
            }
            srlRefresh.finishLoadMore();
            // With a total of 25 and 20 items held, load-more stays open. At 25 items, paging is
            // marked finished.
            if (courseListEntity.getTotal() > courseListItemEntities.size()) {
                srlRefresh.setNoMoreData(false);
            } else {
                srlRefresh.finishLoadMoreWithNoMoreData();
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // Stops the load-more spinner whether the failed request was a first page or a later
            // one.
            if (srlRefresh != null) {
                srlRefresh.finishLoadMore();
            }
            // A failed load-more keeps the shown list.
            if (courseListItemEntities == null) {
                showErrorView(errStatus,failMsg);
            }

        }
    };

    /**
     * Status 1 means an empty list. The empty tip appears only while no page is shown, so
     * an empty load-more result leaves the current list visible. Other statuses show the failure
     * message.
     */
    private void showErrorView(int errStatus,String failMsg) {
        if (errStatus == 1) {//列表为空
            if (courseListItemEntities == null) {
                mLoadView.setDataIsEmptyTipResource("暂无课程");
                mLoadView.showErrorView(4, 2);
            }
        } else {
            mLoadView.setWebErrorTipResource(failMsg);
            mLoadView.showErrorView(1, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
