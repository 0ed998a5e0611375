/*
 * Shows a teacher's course list in a RecyclerView and loads it page by page. The first request
 * starts when the fragment first becomes visible with a context. Later pages come from the
 * load-more gesture, and a tap on the load view retries. Every response goes to the single
 * callback dataCallBack, which appends the page to courseListItemEntities, creates or refreshes
 * the adapter and sets the footer state from the reported total. curPage and
 * courseListItemEntities together decide which page number requestCourseList sends.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment.teacherdetail;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RNewCourseCardItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.TeacherDetailBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListItemEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailTabEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherInfoEntity;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnLoadMoreListener;

import java.util.List;

public class TeacherCourseListFragment extends TeacherDetailBaseFragment {

    private View rootView;

    /**
     * Read from the arguments in onCreate. It supplies the teacher id for every request.
     */
    private TeacherInfoEntity mTeacherInfoEntity;

    private RecyclerView rcyTeacherCourse;

    private RCommonAdapter<CourseListItemEntity> rCommonAdapter;

    /**
     * Null until the first non-empty page arrives. After that it holds every loaded item and marks
     * that a page is shown, which changes both the page number sent and how errors appear.
     */
    private List<CourseListItemEntity> courseListItemEntities;

    private String teacherId;
    /**
     * Stays 1 after the first page and rises with each appended page, so it equals the number of
     * pages loaded and a load-more asks for curPage + 1.
     */
    private int curPage = INIT_PAGE_INDEX;
    public static final int INIT_PAGE_INDEX = 1;
    private TeacherDetailBll teacherDetailBll;

    private static final String AGRS_TAB_ENTITY = "tabinfo";
    private static final String AGRS_TEACHER_DETAIL_ENTITY = "teacherInfo";

    private SmartRefreshLayout srlRefresh;

    private DataLoadView mLoadView;


    public TeacherCourseListFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both entities as Serializable arguments, so they come back when the fragment is
     * recreated. In this class, onCreate reads back only the teacher entity.
     */
    public static TeacherCourseListFragment newInstance(TeacherDetailTabEntity tabentity, TeacherInfoEntity teacherInfoEntity) {
        Bundle args = new Bundle();
        args.putSerializable(AGRS_TAB_ENTITY, tabentity);
        args.putSerializable(AGRS_TEACHER_DETAIL_ENTITY, teacherInfoEntity);
        TeacherCourseListFragment fragment = new TeacherCourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTeacherInfoEntity = (TeacherInfoEntity) bundle.getSerializable(AGRS_TEACHER_DETAIL_ENTITY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again when the view is recreated,
        // instead of inflating the layout a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teacher_course, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before initEvent runs, because initEvent attaches the load-more
        // listener to srlRefresh.
        initView(view);
        initEvent();
        initData();
    }

    private void initEvent() {
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestCourseList(true);
            }
        });
    }

    private void initView(@NonNull View view) {
        rcyTeacherCourse = view.findViewById(R.id.rcy_teacher_course_list);
        srlRefresh = view.findViewById(R.id.srl_teacher_course_refresh);
        mLoadView = view.findViewById(R.id.mall_teacher_detail_course_loadingView);

        // A tap repeats the request as a non-append call, which brings the full-area loading view
        // back.
        mLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestCourseList(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Only load-more stays enabled. Pull-to-refresh and auto load-more are off, so further
        // pages load only when the user pulls for them.
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableAutoLoadMore(false);
        srlRefresh.setEnableNestedScroll(false);
    }

    private void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // teacherDetailBll stays null until the first request creates it in initDataLazy, so this
        // starts the first load only once per fragment instance. getContext is checked because the
        // helper is built from it.
        if (isVisibleToUser && teacherDetailBll == null && getContext() != null) {
            requestCourseList(false);
        }
    }

    private void initDataLazy() {
        if (teacherDetailBll == null) {
            teacherDetailBll = new TeacherDetailBll(getContext());
        }
        // An absent teacher entity sends an empty id instead of throwing.
        teacherId = mTeacherInfoEntity == null ? "" : mTeacherInfoEntity.getTeacherId();
    }

    private void requestCourseList(boolean isAdd) {

        initDataLazy();

        // For example, with curPage = 1 a load-more requests page "2", while a retry requests page
        // "1" again only when no page is shown yet.
        int index = curPage;

        if (isAdd || courseListItemEntities != null) {
            index++;
        }

        // A load-more keeps the list on screen and uses the footer indicator instead of the
        // full-area loading view.
        if (!isAdd) {
            mLoadView.showLoadingView();
        }

        teacherDetailBll.getTeacherCourse(teacherId, index + "", dataCallBack);

    }

    /**
     * One callback instance serves every request. It does not know which page was asked for, so it
     * reads the list state when the response arrives.
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {

            mLoadView.hideLoadingView();

            // If the views are not bound, the response is dropped after the loading view is
            // hidden.
            if (rcyTeacherCourse == null || srlRefresh == null) {
                return;
            }

            if (objData == null || objData.length == 0) {
                showErrorView(1, "");
                return;
            }

            // Only the first element of the result is used, cast to CourseListEntity.
            CourseListEntity courseListEntity = (CourseListEntity) objData[0];

            // An empty page closes the footer spinner. showErrorView shows the empty tip only when
            // no page is listed yet, so an empty later page leaves the list as it is.
            if (courseListEntity == null || courseListEntity.getCourseList() == null || courseListEntity
                    .getCourseList().isEmpty()) {
                srlRefresh.finishLoadMore();
                showErrorView(1, "");
                return;
            }

            List<CourseListItemEntity> listItemEntities = courseListEntity.getCourseList();
            // The first page adopts the returned list object itself. Later pages are appended into
            // that same object and advance curPage.
            if (courseListItemEntities == null) {
                courseListItemEntities = listItemEntities;
            }else{
                ++curPage;
                courseListItemEntities.addAll(listItemEntities);
            }
            // The adapter and layout manager are set up once, on the first page. Later pages only
            // push the accumulated list through updateData.
            if (rCommonAdapter == null) {
                rCommonAdapter = new RCommonAdapter<>(getContext(), courseListItemEntities);
                rCommonAdapter.addItemViewDelegate(new RNewCourseCardItem());
                rcyTeacherCourse.setLayoutManager(new LinearLayoutManager(getContext()));
                rcyTeacherCourse.setAdapter(rCommonAdapter);
            }else{
                rCommonAdapter.updateData(courseListItemEntities);
            }
            if (rcyTeacherCourse.getVisibility() == View.GONE) {
                rcyTeacherCourse.setVisibility(View.VISIBLE);
            }
            srlRefresh.finishLoadMore();
            // For example, with total 25 and pages of 10, after two pages the size is 20 and
            // load-more stays open. After the third page adds 5 items, 25 is not above 25, so the
            // footer shows that no more data exists.
            if (courseListEntity.getTotal() > courseListItemEntities.size()) {
                srlRefresh.setNoMoreData(false);
            } else {
                srlRefresh.finishLoadMoreWithNoMoreData();
            }

        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            if (srlRefresh != null) {
                srlRefresh.finishLoadMore();
            }
            // A failed load-more keeps the shown list.
            if (courseListItemEntities == null) {
                showErrorView(errStatus, failMsg);
            }
        }
    };

    /**
     * Status 1 means empty data, and the empty tip appears only while no page is shown. An empty
     * later page leaves the shown list untouched. Any other status shows the network error with
     * failMsg.
     */
    private void showErrorView(int errStatus, String failMsg) {

        if (errStatus == 1) {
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
