/*
 * Shows a pageable list of recorded courses for one grade, narrowed by subject, version and sort
 * order picked from blurred popups under three filter labels. initFragmentData asks
 * CourseSelectBll for the grade's filter info, and onGetGrade then selects the first subject,
 * version and sort, builds a CourseListBll from the first grade's alias and loads page 1 through
 * getRecordCourseList. That callback replaces or extends mCourseMallEntitityList, redraws it
 * through fillData and sets the pull mode from the server total. Popup picks and pull gestures all
 * write the shared fields subjectAlias, versionId, sort and curpage, which each list request reads
 * at call time. CourseListBll exists only after filter info has arrived; the list stays hidden and
 * the popups stay empty until then.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RecordCourseListItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RecordSortFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RecordSubjectFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.RecordVersionFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseListBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SortEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SubjectVersionOrHardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseListEvent;
import com.evrirex.parentsmeeting.modules.xesmall.event.GradeEvent;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grade changes reach this fragment through onSelectGradeChange; everything else starts from
 * onResume when the course list is still empty.
 */
public class CourseSelectRecordFragment extends CourseSelectFragment {
    /**
     * 当前选中的年级实体
     */
    GradeEntity mGradeEntity;
    /**
     * 课程首页年级实体
     */
    private List<GradeEntity> mGradeEntityList;
    /**
     * 科目实体
     */
    private ArrayList<MallSubjectEntity> mSubjectEntitityList;
    /**
     * 版本实体
     */
    private ArrayList<SubjectVersionOrHardEntity> mVersionEntitityList;
    /**
     * 排序实体
     */
    private ArrayList<SortEntity> mSortEntitityList;

    /**
     * Arrow icons drawn at the right of a filter label: img_on while that label's popup is open,
     * img_off once it closes or an entry is picked.
     */
    Drawable img_on, img_off;

    /**
     * Captured in onCreate and used to inflate popup layouts and to start the course detail
     * screen.
     */
    Activity activity;
    private RelativeLayout rlTopFilter, rlListLayout;
    private TextView tvSubjectFilter, tvVersionFilter, tvSortFilter;
    private PullToRefreshListView plvRecordCourseList;
    /**
     * mDataLoadEntity is bound to the top filter area and goes with the filter-info request;
     * mDataLoadEntity2 is bound to the list area and goes with every course-list request, so each
     * request's load and error state shows in its own region.
     */
    private PageDataLoadEntity mDataLoadEntity, mDataLoadEntity2;
    private CourseSelectBll mCourseSelectBll;
    private CourseListBll mCourseListBll;
    /**
     * A new builder is made each time its popup opens; the field keeps the latest one so the next
     * tap on the same label can dismiss it.
     */
    BlurPopupWindow.Builder mSubjectPopupWindow, mVersionPopupWindow, mSortPopupWindow;

    /**
     * Subject alias and version id sent with every list request; both start from the first entries
     * in onGetGrade and change when a subject or version is picked.
     */
    private String subjectAlias, versionId;

    /**
     * All three popups inflate the same layout, so these two fields always refer to the content of
     * the popup opened most recently.
     */
    View mPopView;
    private RecyclerView rvXesmallRecord;
    /**
     * 课程适配器
     */
    private CommonAdapter mRecordCourseAdapter;
    private RCommonAdapter<MallSubjectEntity> mallSubjectEntityRCommonAdapter;
    private RCommonAdapter<SubjectVersionOrHardEntity> mallVersionEntityRCommonAdapter;
    private RCommonAdapter<SortEntity> mallSortEntityRCommonAdapter;

    /**
     * 是否打开了popwindow
     */
    boolean isOpen;

    /**
     * This is the sort id sent with every list request. It changes when an entry is picked in
     * the sort popup or when filter info for a grade arrives.
     */
    private String sort = "1";
    /**
     * One-based page number. Pull-down and every filter change reset it to 1 and pull-up adds one.
     * A value above 1 makes a successful response append instead of replace.
     */
    private int curpage = 1;
    /**
     * Backing list for the course adapter; a page-1 response replaces the whole object, later
     * pages add to it, and onResume reloads when it is empty.
     */
    private ArrayList<CourseMallEntity> mCourseMallEntitityList = new ArrayList<>();
    /**
     * 是否是下拉刷新
     */
    boolean isPullRefresh;

    /**
     * mCourseSelectBll is created here, before any view exists, so the null check in
     * initFragmentData passes once the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mCourseSelectBll = new CourseSelectBll(mContext);
    }

    /**
     * Only builds the views; no data is requested here, loading starts from onResume or
     * onSelectGradeChange.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_select_record, container,
                false);
        initView(rootView);
        return rootView;
    }

    public void setCourseDetailEntity(CourseDetailEntity courseDetailEntity) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Kept empty; the view setup runs in the private initView(View) called from onCreateView.
     */
    @Override
    public void initView() {

    }

    /**
     * Finds the views, builds both load entities, hides the list and takes the starting grade
     * before wiring the listeners, so every listener sees fields that are already set.
     */
    private void initView(View rootView) {
        rlTopFilter = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_course_select_record_top);
        rlListLayout = (RelativeLayout) rootView.findViewById(R.id.rl_fragment_course_select_record_listview);
        tvSubjectFilter = (TextView) rootView.findViewById(R.id.tv_subject_select_record_fragment_filter);
        tvVersionFilter = (TextView) rootView.findViewById(R.id.tv_version_select_record_fragment_filter);
        tvSortFilter = (TextView) rootView.findViewById(R.id.tv_sort_select_record_fragment_filter);
        plvRecordCourseList = (PullToRefreshListView) rootView.findViewById(R.id.plv_fragment_course_select_record);
        // BOTH allows pull-down and pull-up; each list response narrows it to PULL_FROM_START once
        // all courses are loaded.
        plvRecordCourseList.setMode(PullToRefreshBase.Mode.BOTH);

        img_on = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade_select);
        img_off = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade);

        mDataLoadEntity = new PageDataLoadEntity(rootView, rlTopFilter.getId(), 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();
        mDataLoadEntity2 = new PageDataLoadEntity(rootView, rlListLayout.getId(), 1).setWebErrorTip(R.string.web_error_tip_homework).setOverrideBackgroundColor();

        // The list stays hidden until a filter-info or list response succeeds and makes it
        // visible, so no pull gesture can start a request before CourseListBll exists.
        plvRecordCourseList.setVisibility(View.GONE);
        // Starting grade comes from the inherited selectGradeEntity field; onSelectGradeChange
        // replaces it later.
        mGradeEntity = selectGradeEntity;

        initListener();
    }

    /**
     * Each label tap toggles its own popup; list taps open course detail and pull gestures page
     * the list.
     */
    private void initListener() {
        tvSubjectFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onSubjectChange(mSubjectPopupWindow, tvSubjectFilter, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvVersionFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onVersionChange(mVersionPopupWindow, tvVersionFilter, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvSortFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onSortChange(mSortPopupWindow, tvSortFilter, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        plvRecordCourseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list position is shifted down by one before indexing the backing list, so
                // position 1 opens the course at index 0.
                CourseMallEntity mCourseEntity = mCourseMallEntitityList.get(i - 1);
                // Opens course detail with the course, group and class ids of the tapped entry,
                // passing true and null through as they stand.
                CourseDetailMallActivity.intentTo(activity, mCourseEntity.getCourseID(),
                        mCourseEntity.getGroupID(), mCourseEntity.getClassID(), true, null);
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });

        //下拉刷新、上拉加载更多
        plvRecordCourseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, so the success callback replaces the whole list.
                curpage = 1;
                isPullRefresh = false;
                getRecordCourseList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves to the next page; if that request fails, the failure callback
                // steps curpage back, e.g. 3 returns to 2.
                curpage++;
                isPullRefresh = false;
                getRecordCourseList();
            }
        });
    }


    /**
     * 初始化数据-Fragment 懒加载
     */
    public void initFragmentData() {
        // With no grade selected nothing is requested; a later onSelectGradeChange or onResume
        // tries again.
        if (mGradeEntity != null) {
            if (mCourseSelectBll != null) {
                mCourseSelectBll.recordCourseFilterInfo(mDataLoadEntity, mGradeEntity.getGadeId(), mGradeEntity.getName(),
                        new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                plvRecordCourseList.setVisibility(View.VISIBLE);
                                // The filter callback expects a GradeFilterEvent in objects[0];
                                // its grade list is kept before onGetGrade reads it.
                                GradeEvent.GradeFilterEvent event = (GradeEvent.GradeFilterEvent) objects[0];
                                mGradeEntityList = event.getGradeEntity();
                                onGetGrade(event);
                            }
                        });
            }
        }
    }

    /**
     * 填充课程列表数据
     */
    private void fillData() {
        // The adapter is created and attached once; later calls pass the current list to
        // updateData, because a page-1 response makes the field point at a different list object
        // than the adapter was built with.
        if (mRecordCourseAdapter == null) {
            mRecordCourseAdapter = new CommonAdapter<CourseMallEntity>(mCourseMallEntitityList) {
                @Override
                public AdapterItemInterface<CourseMallEntity> getItemView(Object type) {
                    // Every row is drawn by RecordCourseListItem whatever view type is asked for.
                    return (AdapterItemInterface) new RecordCourseListItem(mContext);
                }
            };
            plvRecordCourseList.setAdapter(mRecordCourseAdapter);
        } else {
            mRecordCourseAdapter.updateData(mCourseMallEntitityList);
        }
    }

    /**
     * Storing the new grade and reloading filter info resets subject, version and sort to their
     * first entries and reloads page 1 through onGetGrade.
     */
    @Override
    public void onSelectGradeChange(GradeEntity gradeEntity) {
        mGradeEntity = gradeEntity;
        initFragmentData();
    }

    /**
     * Only the first grade of the response is used, and its first subject, that subject's first
     * version and the first sort become the active filters. Each nested list must hold at least
     * one entry since get(0) is read without a check. An empty or null grade list leaves the
     * current filters and courses untouched.
     */
    private void onGetGrade(GradeEvent.GradeFilterEvent event) { //切换年级
        if (mGradeEntityList != null && mGradeEntityList.size() > 0) {
            plvRecordCourseList.setVisibility(View.VISIBLE);
            mSortEntitityList = event.getSortEntitys();
            mSubjectEntitityList = mGradeEntityList.get(0).getSubjectList();
            mVersionEntitityList = mSubjectEntitityList.get(0).getVersionEntities();
            tvSubjectFilter.setText(mSubjectEntitityList.get(0).getName());
            tvVersionFilter.setText(mVersionEntitityList.get(0).getName());
            tvSortFilter.setText(mSortEntitityList.get(0).getSortName());
            onSubjectSelect(mSubjectEntitityList.get(0), mSubjectEntitityList);
            onVersionSelect(mVersionEntitityList.get(0), mVersionEntitityList);
            // The first sort entry is selected and its id becomes the sort field sent with
            // requests.
            onSortSelect(mSortEntitityList.get(0), mSortEntitityList);
            sort = mSortEntitityList.get(0).getSortId();
            // A fresh CourseListBll is built for each filter response from the first grade's
            // alias; all list requests go through it, so getRecordCourseList can only run after
            // this line has run once.
            mCourseListBll = new CourseListBll(mContext, mGradeEntityList.get(0).getAlias());
            subjectAlias = mSubjectEntitityList.get(0).getAlias();
            versionId = mVersionEntitityList.get(0).getVersionId();
            // Page 1 with isPullRefresh true, so the load that follows replaces whatever list an
            // earlier grade left behind.
            curpage = 1;
            isPullRefresh = true;
            getRecordCourseList();
        }
    }

    private void getRecordCourseList() {
        // Reads subjectAlias, versionId, sort and curpage at call time, so callers set those
        // fields first and then call this method.
        mCourseListBll.getRecordCourseList(isPullRefresh, mDataLoadEntity2, subjectAlias, versionId, sort, curpage, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objects) {
                plvRecordCourseList.setVisibility(View.VISIBLE);
                CourseListEvent.GetGradeListEvent event = (CourseListEvent.GetGradeListEvent) objects[0];
                // Pages after the first are appended: page 2 with 10 courses after a first page of
                // 10 leaves 20 in the list; page 1 swaps in the response list itself.
                if (curpage > 1) {
                    mCourseMallEntitityList.addAll(event.getCourseEntitys());
                } else {
                    mCourseMallEntitityList = event.getCourseEntitys();
                }
                fillData();

                // The refresh spinner is stopped before the mode changes so the finished gesture
                // closes.
                plvRecordCourseList.onRefreshComplete();
                // When the loaded count reaches the server total, only pull-down stays enabled.
                // With a total of 25 and pages of 10, counts of 10 and 20 keep BOTH and 25
                // switches to PULL_FROM_START, hiding pull-up.
                if(mCourseMallEntitityList.size()>=event.getTotal()){
                    plvRecordCourseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else{
                    plvRecordCourseList.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                // On failure the spinner is stopped and any pull-up increment is undone, so the
                // same page is requested again.
                if (curpage > 1) {
                    curpage--;
                }
                plvRecordCourseList.onRefreshComplete();
            }
        });
    }

    /**
     * 科目筛选
     */
    private void onSubjectSelect(MallSubjectEntity entity, List<MallSubjectEntity> entityList) {
        if (entity != null) {
            for (int i = 0; i < entityList.size(); i++) {
                if (entity.getName().equals(entityList.get(i).getName())) {
                    entityList.get(i).setSelect(true);
                } else {
                    entityList.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * 版本筛选
     */
    private void onVersionSelect(SubjectVersionOrHardEntity entity, List<SubjectVersionOrHardEntity> entityList) {
        if (entity != null) {
            for (int i = 0; i < entityList.size(); i++) {
                if (entity.getName().equals(entityList.get(i).getName())) {
                    entityList.get(i).setSelect(true);
                } else {
                    entityList.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * 排序筛选
     */
    private void onSortSelect(SortEntity entity, List<SortEntity> entityList) {
        if (entity != null) {
            for (int i = 0; i < entityList.size(); i++) {
                if (entity.getSortName().equals(entityList.get(i).getSortName())) {
                    entityList.get(i).setSelect(true);
                } else {
                    entityList.get(i).setSelect(false);
                }
            }
        }
    }

    /**
     * isOpen is one flag shared by all three popups: if any popup is open, a tap on any label
     * takes the close branch with that label's own builder, and only a non-null builder resets the
     * flag and icon there.
     */
    private void onSubjectChange(BlurPopupWindow.Builder popupWindow,
                                 TextView view, View view2) { //科目切换
        //关闭状态
        if (isOpen) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                isOpen = false;
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, img_off, null);
            }
        } else {
            //打开状态
            isOpen = true;
            view.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, img_on, null);
            //初始化pop视图
            mSubjectPopupWindow = new BlurPopupWindow.Builder(AppCacheData.getHomeActivity(), activity);
            mPopView = activity.getLayoutInflater().inflate(R.layout.pop_xesmall_record_filter, null);
            mSubjectPopupWindow.setContentView(mPopView);
            mSubjectPopupWindow.setShowAtLocationType(3, SizeUtils.Dp2Px(mContext, 94));

            rvXesmallRecord = (RecyclerView) mPopView.findViewById(R.id.rv_xesmall_record_main);
            rvXesmallRecord.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter, click handling and show call all depend on the subject list being
            // filled by onGetGrade.
            if (mSubjectEntitityList != null && mSubjectEntitityList.size() > 0) {
                mallSubjectEntityRCommonAdapter = new RCommonAdapter<MallSubjectEntity>(mContext, mSubjectEntitityList);
                mallSubjectEntityRCommonAdapter.addItemViewDelegate(1, new RecordSubjectFilterItem(mContext));
                rvXesmallRecord.setAdapter(mallSubjectEntityRCommonAdapter);

                mallSubjectEntityRCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The adapter position indexes the same list the adapter was built from.
                        MallSubjectEntity mSubjectEntitity = mSubjectEntitityList.get(position);
                        onSubjectSelect(mSubjectEntitity, mSubjectEntitityList);
                        mallSubjectEntityRCommonAdapter.updateData(mSubjectEntitityList);
                        tvSubjectFilter.setText(mSubjectEntitity.getName());
                        tvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                        // Picking a subject swaps in that subject's own version list and defaults
                        // the version to its first entry, so that list must not be empty; the
                        // popup's RecyclerView is given the version adapter just before the popup
                        // closes.
                        mVersionEntitityList = mSubjectEntitity.getVersionEntities();
                        mallVersionEntityRCommonAdapter = new RCommonAdapter<SubjectVersionOrHardEntity>(mContext, mVersionEntitityList);
                        mallVersionEntityRCommonAdapter.addItemViewDelegate(1, new RecordVersionFilterItem(mContext));
                        rvXesmallRecord.setAdapter(mallVersionEntityRCommonAdapter);
                        tvVersionFilter.setText(mVersionEntitityList.get(0).getName());
                        onVersionSelect(mVersionEntitityList.get(0), mVersionEntitityList);
                        // Page 1, the new subject alias and the first version id are set before
                        // the request, and sort is kept from earlier picks.
                        curpage = 1;
                        subjectAlias = mSubjectEntitity.getAlias();
                        versionId = mVersionEntitityList.get(0).getVersionId();
                        isPullRefresh = true;
                        // This reload replaces the list, redraws it and recomputes the pull mode.
                        mCourseListBll.getRecordCourseList(isPullRefresh, mDataLoadEntity2, subjectAlias, versionId, sort, curpage, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                plvRecordCourseList.setVisibility(View.VISIBLE);
                                CourseListEvent.GetGradeListEvent event = (CourseListEvent.GetGradeListEvent) objects[0];
                                mCourseMallEntitityList = event.getCourseEntitys();
                                fillData();
                                plvRecordCourseList.setMode(mCourseMallEntitityList.size() >= event.getTotal()
                                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                            }
                        });
                        // The popup closes right after the request is sent; its dismiss listener
                        // then clears isOpen and restores the label icon.
                        mSubjectPopupWindow.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                mSubjectPopupWindow.show(view2);
                // Registered after show, this listener resets the shared flag and the subject icon
                // however the popup closes, including a tap outside it.
                mSubjectPopupWindow.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        isOpen = false;
                        tvSubjectFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                    }
                });
            }
        }
    }

    /**
     * Same open and close flow as onSubjectChange, but a pick changes only the version; the
     * subject and its version list stay as they are.
     */
    private void onVersionChange(BlurPopupWindow.Builder popupWindow,
                                 TextView view, View view2) { //版本切换
        //关闭状态
        if (isOpen) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                isOpen = false;
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, img_off, null);
            }
        } else {
            //打开状态
            isOpen = true;
            view.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, img_on, null);
            mVersionPopupWindow = new BlurPopupWindow.Builder(AppCacheData.getHomeActivity(), activity);
            mPopView = activity.getLayoutInflater().inflate(R.layout.pop_xesmall_record_filter, null);
            mVersionPopupWindow.setContentView(mPopView);
            mVersionPopupWindow.setShowAtLocationType(3, SizeUtils.Dp2Px(mContext, 94));

            rvXesmallRecord = (RecyclerView) mPopView.findViewById(R.id.rv_xesmall_record_main);
            rvXesmallRecord.setLayoutManager(new LinearLayoutManager(mContext));

            if (mVersionEntitityList != null && mVersionEntitityList.size() > 0) {
                mallVersionEntityRCommonAdapter = new RCommonAdapter<SubjectVersionOrHardEntity>(mContext, mVersionEntitityList);
                mallVersionEntityRCommonAdapter.addItemViewDelegate(1, new RecordVersionFilterItem(mContext));
                rvXesmallRecord.setAdapter(mallVersionEntityRCommonAdapter);

                mallVersionEntityRCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        SubjectVersionOrHardEntity mSubjectEntitity = mVersionEntitityList.get(position);
                        onVersionSelect(mSubjectEntitity, mVersionEntitityList);
                        tvVersionFilter.setText(mSubjectEntitity.getName());
                        tvVersionFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);

                        //同时调接口强刷
                        versionId = mSubjectEntitity.getVersionId();
                        curpage = 1;
                        isPullRefresh = true;
                        mCourseListBll.getRecordCourseList(isPullRefresh, mDataLoadEntity2, subjectAlias, versionId, sort, curpage, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                plvRecordCourseList.setVisibility(View.VISIBLE);
                                CourseListEvent.GetGradeListEvent event = (CourseListEvent.GetGradeListEvent) objects[0];
                                mCourseMallEntitityList = event.getCourseEntitys();
                                fillData();
                                plvRecordCourseList.setMode(mCourseMallEntitityList.size() >= event.getTotal()
                                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                            }
                        });

                        mVersionPopupWindow.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // The dismiss listener below resets the shared flag and the version icon on any
                // close.
                mVersionPopupWindow.show(view2);
                mVersionPopupWindow.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        isOpen = false;
                        tvVersionFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                    }
                });
            }
        }
    }

    /**
     * Same flow as the other two popups; a pick changes only the sort sent with requests.
     */
    private void onSortChange(BlurPopupWindow.Builder popupWindow,
                              TextView view, View view2) { //排序切换
        //关闭状态
        if (isOpen) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                isOpen = false;
                view.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, img_off, null);
            }
        } else {
            //打开状态
            isOpen = true;
            view.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, img_on, null);
            mSortPopupWindow = new BlurPopupWindow.Builder(AppCacheData.getHomeActivity(), activity);
            mPopView = activity.getLayoutInflater().inflate(R.layout.pop_xesmall_record_filter, null);
            mSortPopupWindow.setContentView(mPopView);
            mSortPopupWindow.setShowAtLocationType(3, SizeUtils.Dp2Px(mContext, 94));

            rvXesmallRecord = (RecyclerView) mPopView.findViewById(R.id.rv_xesmall_record_main);
            rvXesmallRecord.setLayoutManager(new LinearLayoutManager(mContext));

            if (mSortEntitityList != null && mSortEntitityList.size() > 0) {
                mallSortEntityRCommonAdapter = new RCommonAdapter<SortEntity>(mContext, mSortEntitityList);
                mallSortEntityRCommonAdapter.addItemViewDelegate(1, new RecordSortFilterItem(mContext));
                rvXesmallRecord.setAdapter(mallSortEntityRCommonAdapter);

                mallSortEntityRCommonAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        SortEntity mSubjectEntitity = mSortEntitityList.get(position);
                        onSortSelect(mSubjectEntitity, mSortEntitityList);
                        // The adapter is refreshed so the new selection flags show if the popup is
                        // drawn again.
                        mallSortEntityRCommonAdapter.updateData(mSortEntitityList);
                        tvSortFilter.setText(mSubjectEntitity.getSortName());
                        tvSortFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);

                        //同时调接口强刷
                        sort = mSubjectEntitity.getSortId();
                        // Subject and version stay; paging restarts at page 1 so the sorted result
                        // replaces the list.
                        curpage = 1;
                        isPullRefresh = true;
                        mCourseListBll.getRecordCourseList(isPullRefresh, mDataLoadEntity2, subjectAlias, versionId, sort, curpage, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objects) {
                                plvRecordCourseList.setVisibility(View.VISIBLE);
                                CourseListEvent.GetGradeListEvent event = (CourseListEvent.GetGradeListEvent) objects[0];
                                mCourseMallEntitityList = event.getCourseEntitys();
                                fillData();
                                plvRecordCourseList.setMode(mCourseMallEntitityList.size() >= event.getTotal()
                                        ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                            }
                        });

                        mSortPopupWindow.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // The dismiss listener resets the shared flag and the sort icon on any close.
                mSortPopupWindow.show(view2);
                mSortPopupWindow.setOnPopupDismissListener(new BlurPopupWindow.OnPopupDismissListener() {
                    @Override
                    public void onDismiss() {
                        isOpen = false;
                        tvSortFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, img_off, null);
                    }
                });
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads filter info on each resume while no course is shown, covering the first display
        // and a first load that came back empty.
        if (mCourseMallEntitityList == null || mCourseMallEntitityList.size() == 0) {
            initFragmentData();
        }
    }
}
