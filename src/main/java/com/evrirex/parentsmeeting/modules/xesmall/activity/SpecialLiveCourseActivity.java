/*
 * Shows a pull-to-refresh list of courses filtered by grade and subject. On create it asks
 * SpecialLiveCourseBll for filter options seeded by the "selectGrade" extra. That callback builds
 * the grade filter view and, when the selected grade has subjects, a subject view, then wires
 * listeners and runs the first query. Every list query reports to the shared
 * abstractBusinessDataCallBack, which replaces or extends allCourseEntities by page number and
 * turns pull-up loading on or off against the total. The filter views and listeners only exist
 * after the first callback, so the listener code relies on that order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.SpecialCourseLiveItem;
import com.evrirex.parentsmeeting.modules.xesmall.business.SpecialLiveCourseBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeDataFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SpecialCourseFilterSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseListEvent;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterImpl;
import com.evrirex.ui.widget.expandlayout.FilterExpandTabView;
import com.evrirex.ui.widget.expandlayout.ViewCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 专题课列表
 */
public class SpecialLiveCourseActivity extends XesActivity {
    private String TAG = "SpecialLiveCourseActivityLog";
    /**
     * 全部筛选条件
     */
    private List<GradeDataFilterEntity> mLstFreeCourseFilterGradle;

    private ViewCommon mViewGrade;

    private ViewCommon mViewSubject;

    private FilterExpandTabView llFiltetExpandview;

    /**
     * Index-aligned with the tabs of llFiltetExpandview: grade at 0, subject at 1 when present;
     * geteFilterExpandTabViewPosition depends on this.
     */
    private ArrayList<View> mViewFilterArray = new ArrayList<View>();

    private PullToRefreshListView pullableListView;

    CommonAdapter<CourseMallEntity> courseMallEntityCommonAdapter;

    /**
     * Backing list for the adapter; the result callback can replace this field with the page-one
     * list, so code must read the field rather than keep an older reference.
     */
    ArrayList<CourseMallEntity> allCourseEntities = new ArrayList<>();

    SpecialLiveCourseBll specialLiveCourseBll;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_special_livecourse);
        // Registered before any views are built; unregistered in onDestroy before
        // super.onDestroy().
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initView() {
        llFiltetExpandview = findViewById(R.id.fet_special_livecourse_expandview);
        pullableListView = findViewById(R.id.ptrlv_xesmall_special);
        mTitleBar = new AppTitleBar(this, "专题课");
    }

    public void initData() {
        // Every row, whatever its type, is drawn by a new SpecialCourseLiveItem.
        courseMallEntityCommonAdapter = new CommonAdapter<CourseMallEntity>(allCourseEntities) {
            @Override
            public AdapterItemInterface<CourseMallEntity> getItemView(Object type) {
                return new SpecialCourseLiveItem(SpecialLiveCourseActivity.this);
            }
        };
        pullableListView.setAdapter(courseMallEntityCommonAdapter);

        String selectGrade = getIntent().getStringExtra("selectGrade");//前面页面筛选过滤的条件
        specialLiveCourseBll = new SpecialLiveCourseBll(this);
        // On success objData[0] is the grade filter list, [1] the entity whose title labels the
        // grade view, and [2] the index of the selected grade in that list.
        specialLiveCourseBll.getThemCourseSift(selectGrade, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                mLstFreeCourseFilterGradle = (List<GradeDataFilterEntity>) objData[0];
                DataFilterEntity entity = (DataFilterEntity) objData[1];
                int position = (int) objData[2];
                ArrayList<String> lstTitle = new ArrayList<String>();
                mViewGrade = new ViewCommon(SpecialLiveCourseActivity.this, mLstFreeCourseFilterGradle, entity.getTitle());
                mViewFilterArray.add(mViewGrade);
                lstTitle.add(mViewGrade.getmCurrentFilter().getTitle());
                // The subject tab is only added when the selected grade has subject options; its
                // first option's title becomes the initial tab title.
                if (mLstFreeCourseFilterGradle.get(position).getLstFilterEntity().size() > 0) {
                    mViewSubject = new ViewCommon(SpecialLiveCourseActivity.this, mLstFreeCourseFilterGradle.get(position).getLstFilterEntity());
                    mViewFilterArray.add(mViewSubject);
                    lstTitle.add(mLstFreeCourseFilterGradle.get(position).getLstFilterEntity().get(0).getTitle());
                }

                // Titles and views go in at matching indices, so tab i shows lstTitle[i] and opens
                // mViewFilterArray[i].
                llFiltetExpandview.setValue(lstTitle, mViewFilterArray);
                // Listeners are attached only now, once the filter views exist, and then the first
                // query runs.
                initListener();
                changeQueryFilter();
            }
        });
    }

    private void initListener() {
        /**
         * item点击事件
         */
        pullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the click position to index allCourseEntities, so the first
                // course arrives as position 1 and reads index 0.
                CourseMallEntity courseMallEntity = allCourseEntities.get(position - 1);
                CourseDetailMallActivity.intentTo(SpecialLiveCourseActivity.this, courseMallEntity.getCourseID(), courseMallEntity.getGroupID(), courseMallEntity.getClassID(), true, null);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);   // 警告：此行代码为神策埋点生成代码，请勿改动！
            }
        });

        /**
         * 筛选条件的点击事件
         */
        mViewGrade.setOnSelectListener(new ViewCommon.OnSelectListener() {

            @Override
            public void getValue(DataFilterImpl entity) {
                // On a grade change the grade tab is retitled, the subject view is refilled with
                // the new grade's subjects, tab 1 takes the subject view's current title, and the
                // list is queried again.
                onFilterRefresh(mViewGrade, entity.getTitle());
                mViewSubject.init(SpecialLiveCourseActivity.this, ((DataFilterEntity) entity).getLstFilterEntity());
                llFiltetExpandview.setTitle(mViewSubject.getmCurrentFilter().getTitle(), 1);
                changeQueryFilter();
            }
        });

        mViewSubject.setOnSelectListener(new ViewCommon.OnSelectListener() {

            @Override
            public void getValue(DataFilterImpl entity) {
                // Only the subject tab title changes; the grade stays as it was.
                onFilterRefresh(mViewSubject, entity.getTitle());
                changeQueryFilter();
            }
        });

        /**
         * 下拉刷新和滑动到底部进行新数据加载
         */
        pullableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
                // Pull-down queries with the current aliases directly, without clearing the list
                // or calling setFirst(true) as changeQueryFilter does.
                specialLiveCourseBll.changeQueryFilter(((GradeDataFilterEntity) mViewGrade.getmCurrentFilter()).getAlias(),
                        ((SpecialCourseFilterSubjectEntity) mViewSubject.getmCurrentFilter()).getAlias(),
                        abstractBusinessDataCallBack);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
                // Paging state for "more" is held by the Bll; only the callback is passed.
                specialLiveCourseBll.loadQueryMore(abstractBusinessDataCallBack);
            }
        });

        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    /**
     * 选择年级和学科进行查询
     */
    public void changeQueryFilter() {
        // Empties the shown list and calls setFirst(true) before issuing the query with the
        // current grade and subject aliases.
        allCourseEntities.clear();
        courseMallEntityCommonAdapter.updateData(allCourseEntities);
        specialLiveCourseBll.setFirst(true);
        specialLiveCourseBll.changeQueryFilter(((GradeDataFilterEntity) mViewGrade.getmCurrentFilter()).getAlias(),
                ((SpecialCourseFilterSubjectEntity) mViewSubject.getmCurrentFilter()).getAlias(),
                abstractBusinessDataCallBack);
    }

    /**
     * Shared by the initial query, filter changes, pull-down and pull-up, so every list result
     * passes through here.
     */
    AbstractBusinessDataCallBack abstractBusinessDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            CourseListEvent.GetGradeListEvent getGradeListEvent = (CourseListEvent.GetGradeListEvent) objData[0];
            int mCurPage = getGradeListEvent.getCurPage();
            ArrayList<CourseMallEntity> courseMallEntities = getGradeListEvent.getCourseEntitys();
            // A page above one appends; page one replaces the field with the returned list. For
            // example, with 10 already shown, page 2 with 10 courses makes 20.
            if (mCurPage > 1) {
                allCourseEntities.addAll(courseMallEntities);
            } else {
                allCourseEntities = courseMallEntities;
            }

            courseMallEntityCommonAdapter.updateData(allCourseEntities);
            pullableListView.onRefreshComplete();
            //如果当前条目数已经大于等于总数，则禁止上拉刷新
            if (allCourseEntities.size() >= getGradeListEvent.getTotal()) {
                pullableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullableListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            // On failure the refresh indicator is still stopped, and the list keeps its previous
            // contents.
            pullableListView.onRefreshComplete();
        }
    };

    /**
     * 筛选条件更改的放入
     *
     * @param nextFilter
     * @param title
     */
    private void onFilterRefresh(View nextFilter, String title) {
        // Calls onPressBack on the tab view, then finds the tab that holds this filter view and
        // retitles it only when the title differs; a view not in mViewFilterArray gives -1 and
        // leaves every title alone.
        llFiltetExpandview.onPressBack();
        int position = geteFilterExpandTabViewPosition(nextFilter);
        if (position >= 0 && !llFiltetExpandview.getTitle(position).equals(title)) {
            llFiltetExpandview.setTitle(title, position);
        }

    }

    /**
     * Matches by reference (==), so the index returned is the tab slot the view was added at in
     * initData.
     */
    private int geteFilterExpandTabViewPosition(View nextFilter) {
        for (int i = 0; i < mViewFilterArray.size(); i++) {
            if (mViewFilterArray.get(i) == nextFilter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts the list without a result; selectGrade is read back in initData to seed the filter
     * options.
     */
    public static void openSpecialLiceCourse(Context context, String selectGrade) {
        Intent intent = new Intent(context, SpecialLiveCourseActivity.class);
        intent.putExtra("selectGrade", selectGrade);
        context.startActivity(intent);
    }
}
