/*
 * Shows a paged, pull-to-refresh list of courses filtered by grade, subject and knowledge point.
 * On the first resume it requests the filter options. Their response reveals the filter bar,
 * caches knowledge points under the current subject and starts a full course load. The subject and
 * knowledge popups update subjectId and knowId and reload the list, and knowledge lists are cached
 * per subject in knowledgeMap. getCourseList records curLoadType and fillData reads it, so each
 * list response is handled according to the most recent request type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.CourseLiveSynchronizationItem;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSubjectFilterPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.CourseSelectBll;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseThreeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseThreeFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on the parent for selectGradeEntity and mContext, and receives grade changes through
 * onSelectGradeChange.
 */
public class CourseSelectThreeFragment extends CourseSelectFragment {

    private static final String TAG = "CourseSelectThreeFragme";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

    /**
     * Captured in onCreate because initData reads the launching intent from it and the popups and
     * toasts need it.
     */
    private Activity activity;

    private TextView tvSubject;
    private TextView tvKnowledge;
    private View vSubjectMain;
    private View vKnowledgeMain;
    private PullToRefreshListView ptrlvRefresh;
    /**
     * 注意，最上面的筛选栏在数据请求完成后才显示
     */
    private View vFilterBar;

    private CourseSubjectFilterPager subjectFilterPager;
    private CourseSubjectFilterPager knowledgeFilterPager;

    private CourseSelectBll courseSelectBll;
    private DataLoadEntity dataLoadEntity;
    private DataLoadEntity knowDataLoadEntity;
    private String gradeId;
    /**
     * "-1" means no subject is chosen; the value is also the key into knowledgeMap.
     */
    private String subjectId = "-1";

    /**
     * "-1" means no knowledge point; a subject change sets it to "", which makes the next
     * knowledge click discard the old popup.
     */
    private String knowId = "-1";
    private CommonAdapter<CourseDetailEntity> adapter;

    /**
     * Last page merged into the list; fillData changes it only after a successful response.
     */
    private int curPage;
    /**
     * Keeps onResume from repeating the filter request on every return to the fragment.
     */
    private boolean created;
    /**
     * 加载类型：1 下拉刷新，2 上拉加载，3 全部重新加载
     */
    private int curLoadType = 3;
    /**
     * 存放学科的筛选条件实体类
     */
    private CourseThreeFilterEntity courseThreeFilterEntity;
    /**
     * Replaced on full loads and pull-down, appended on pull-up; the item click indexes into it.
     */
    private List<CourseDetailEntity> courseMallEntities;
    /**
     * 页面来源
     */
    private String from;
    private GradeEntity mGradeEntity;

    /**
     * Current subject label; while it still holds the placeholder, the knowledge popup is refused.
     */
    private String subjectFilterSpot = "学科";
    private String knowledgeFilterSpot = "知识点";
    /**
     * 存放所有知识点
     */
    private Map<String, List<OrderFilterItemEntity>> knowledgeMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, because initData dereferences it.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_three, container, false);
        // Views are looked up first because initEvent attaches listeners to them and initData only
        // prepares request state.
        initView(view);
        initEvent();
        initData();
        return view;
    }

    /**
     * Intentionally empty; the overload taking the inflated view does the lookups.
     */
    @Override
    public void initView() {

    }

    private void initView(View view) {
        ptrlvRefresh = view.findViewById(R.id.ptrlv_course_three_refresh);
        vSubjectMain = view.findViewById(R.id.fl_course_three_subject);
        vKnowledgeMain = view.findViewById(R.id.fl_course_three_knowledge);
        tvSubject = view.findViewById(R.id.tv_course_three_subject);
        tvKnowledge = view.findViewById(R.id.tv_course_three_knowledge);
        vFilterBar = view.findViewById(R.id.ll_course_three_filter_bar);
        // Hidden until filterDataCallBack runs, so the subject click below sees an assigned
        // courseThreeFilterEntity.
        vFilterBar.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initEvent() {
        vSubjectMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final List<OrderFilterItemEntity> listData = courseThreeFilterEntity.getSubjectList();
                if (listData == null || listData.isEmpty()) {
                    return;
                }
                // Built once and reused so it keeps its checked item; onSelectGradeChange nulls it
                // to force a rebuild.
                if (subjectFilterPager == null) {
                    subjectFilterPager = new CourseSubjectFilterPager(activity);
                    subjectFilterPager.setItemDatas(listData);
                    subjectFilterPager.setFilterClickListener(new CourseSubjectFilterPager.OnFilterClickListener() {
                        @Override
                        public void onFilterClick(OrderFilterItemEntity item, int position) {
                            // Unchecking the item falls back to "-1" and the placeholder label.
                            String tempSubjectId = "-1";
                            subjectFilterSpot = "学科";
                            if (item != null && item.isChecked()) {
                                subjectFilterSpot = item.getName();
                                tempSubjectId = "" + item.getId();
                            }
                            setSubjectText(subjectFilterSpot);
                            // Re-selecting the current subject does nothing; choosing subject 5
                            // while subjectId is "-1" sets it to "5", clears the knowledge choice,
                            // prefetches that subject's knowledge points and reloads the list.
                            if (!TextUtils.isEmpty(tempSubjectId) && !tempSubjectId.equals(subjectId)) {
                                /**
                                 * 只有当操作的item和之前的不同时，才进行请求数据
                                 */
                                subjectId = tempSubjectId;
                                //重置知识点条件
                                knowId = "";
                                knowledgeFilterSpot = "知识点";
                                setKnowledgeText(knowledgeFilterSpot);
                                // false fetches silently, with no loading view and no popup, so
                                // only the cache is filled.
                                getKnowledge(false);
                                getCourseList(3);
                            }
                        }

                        @Override
                        public void onFilterSure(List<OrderFilterItemEntity> lstFilterTag) {

                        }
                    });
                    subjectFilterPager.setOnPopDismissListener(new CourseSubjectFilterPager.OnPopDismissListener() {
                        @Override
                        public void onPopDismiss() {
                            setSubjectText(subjectFilterSpot);
                        }
                    });
                }
                // Red up-arrow while open; setSubjectText restores the gray down-arrow when the
                // popup is dismissed.
                tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_red_up, 0);
                tvSubject.setTextColor(getResources().getColor(R.color.COLOR_F13232));

                // Offset passed to show is 90 when the page came from "activity", otherwise 84.
                int offset = 84;
                if (!TextUtils.isEmpty(from) && from.equals("activity")) {
                    offset = 90;
                }
                subjectFilterPager.show(vSubjectMain, AppCacheData.getHomeActivity(), offset);

            }
        });
        vKnowledgeMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the label rather than subjectId to decide whether a subject is chosen.
                if (TextUtils.isEmpty(subjectFilterSpot) || subjectFilterSpot.equals("学科")) {
                    XESToastUtils.showToast(activity, "请选择学科");
                    return;
                }
                /**
                 * 知识点id为空时重置弹框，其他情况弹框保存上次的选择状态
                 */
                if (TextUtils.isEmpty(knowId)) {
                    // Dropping the popup makes showKnowledge build a fresh one with nothing
                    // checked.
                    knowledgeFilterPager = null;
                }
                // Uses the cached list when present; otherwise fetches with a loading view and
                // opens the popup on success.
                if (knowledgeMap.containsKey(subjectId)) {
                    List<OrderFilterItemEntity> knowList = knowledgeMap.get(subjectId);
                    showKnowledge(knowList);
                } else {
                    getKnowledge(true);
                }
            }
        });

        ptrlvRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Type 1 reloads from page 1 without the full-screen loading view.
                getCourseList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Type 2 asks for the page after curPage and appends it.
                getCourseList(2);
            }
        });
        ptrlvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseDetailEntity entity = courseMallEntities.get(position - 1);
                // An entry with neither advert action nor description is a course: its click is
                // logged and the course detail opens. Any other entry opens the browser module
                // with the advert action as its url.
                if (TextUtils.isEmpty(entity.getAdvertAction()) && TextUtils.isEmpty(entity.getAdvertDescription())) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.xesmall_1002006),
                            position,
                            entity.getCourseID(),
                            gradeId,
                            subjectId,
                            FunnelMallLoger.getInstance().getFunelId(),
                            FunnelMallLoger.getInstance().getPath(),
                            FunnelMallLoger.FUNNEL_FLAG
                    );
                    CourseDetailMallActivity.intentTo(mContext, entity.getCourseID(), entity.getGroupID(), entity.getClassID(), "courseSynchronizationFilter");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", entity.getAdvertAction());
                    EvriRexRouter.startModule(mContext, "/module/Browser", bundle);

                }
            }
        });
    }

    /**
     * Same lazy popup pattern as the subject filter, in a single column, and it reloads the list
     * only when the knowledge id changes.
     */
    private void showKnowledge(List<OrderFilterItemEntity> listData) {
        if (knowledgeFilterPager == null) {
            knowledgeFilterPager = new CourseSubjectFilterPager(activity);
            knowledgeFilterPager.setItemDatas(listData);
            knowledgeFilterPager.setSpanCount(1);
            knowledgeFilterPager.setFilterClickListener(new CourseSubjectFilterPager.OnFilterClickListener() {
                @Override
                public void onFilterClick(OrderFilterItemEntity item, int position) {
                    String tempKnowledgeId = "-1";
                    knowledgeFilterSpot = "知识点";
                    if (item != null && item.isChecked()) {
                        knowledgeFilterSpot = item.getName();
                        tempKnowledgeId = "" + item.getId();
                    }
                    setKnowledgeText(knowledgeFilterSpot);
                    // Selecting the same point again sends no request; unchecking resets knowId to
                    // "-1" and reloads.
                    if (!TextUtils.isEmpty(tempKnowledgeId) && !tempKnowledgeId.equals(knowId)) {
                        /**
                         * 只有当操作的item和之前的不同时，才进行请求数据
                         */
                        knowId = tempKnowledgeId;
                        getCourseList(3);
                    }
                }

                @Override
                public void onFilterSure(List<OrderFilterItemEntity> lstFilterTag) {

                }
            });
            knowledgeFilterPager.setOnPopDismissListener(new CourseSubjectFilterPager.OnPopDismissListener() {
                @Override
                public void onPopDismiss() {
                    setKnowledgeText(knowledgeFilterSpot);
                }
            });
        }
        tvKnowledge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_red_up, 0);
        tvKnowledge.setTextColor(getResources().getColor(R.color.COLOR_F13232));
        int offset = 84;
        if (!TextUtils.isEmpty(from) && from.equals("activity")) {
            offset = 90;
        }
        knowledgeFilterPager.show(vKnowledgeMain, AppCacheData.getHomeActivity(), offset);
    }

    private void initData() {
        // dataLoadEntity is bound to the page's loading layout and used for the filter request and
        // full reloads; knowDataLoadEntity is used only for visible knowledge fetches.
        courseSelectBll = new CourseSelectBll(activity);
        dataLoadEntity = new DataLoadEntity(R.id.rl_course_three_loading, 1);
        knowDataLoadEntity = new DataLoadEntity(activity);
        Intent intent = activity.getIntent();
        // Grade precedence runs from the intent extra, to selectGradeEntity, to a JSON extra. For
        // example, extra "3", selected grade "4" and JSON {"gradeId":"5"} give "5". A JSON without
        // gradeId yields "", because optString returns an empty string for a missing key.
        gradeId = intent.getStringExtra("gradeId");
        String msg = intent.getStringExtra("extrakey_jsonparam");
        if (null != selectGradeEntity) {
            gradeId = selectGradeEntity.getGradeId();
        }
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject json = new JSONObject(msg);
                gradeId = json.optString("gradeId");
            } catch (Exception ex) {

            }
        }
        from = intent.getStringExtra("from");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!created) {
            /**
             * 请求筛选条件
             */
            courseSelectBll.getThreeCourseFilter(dataLoadEntity, gradeId, subjectId, filterDataCallBack);
            // Set right after the request is sent, so later resumes skip it whatever the outcome.
            created = true;
        }
    }

    /**
     * 获取当前学科的知识点列表，isDisplay为true时显示加载框并在成功后展示知识点弹框
     */
    private void getKnowledge(boolean isDisplay) {
        // Snapshot of the request's subject and grade, so the response can be compared with the
        // state at the time it arrives.
        final String reqSubjectId = subjectId;
        final String reqGradeId = gradeId;
        courseSelectBll.getThreeCourseFilter(isDisplay ? knowDataLoadEntity : null, gradeId, subjectId, new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                CourseThreeFilterEntity filterEntity = (CourseThreeFilterEntity) objData[0];
                if (filterEntity == null || filterEntity.getKnowledgeList() == null || filterEntity.getKnowledgeList().isEmpty()) {
                    return;
                }
                // Drops the result if the grade changed since the request, or if onDestroy has
                // released the map.
                if (knowledgeMap == null || !TextUtils.equals(reqGradeId, gradeId)) {
                    return;
                }
                final List<OrderFilterItemEntity> listData = filterEntity.getKnowledgeList();
                // Cached under the requested subject even if the user has since switched. The
                // popup opens only when that subject is still current.
                knowledgeMap.put(reqSubjectId, listData);
                if (isDisplay && reqSubjectId.equals(subjectId)) {
                    showKnowledge(listData);
                }
            }
        });
    }

    /**
     * Shared by the first resume and by grade changes; at both points subjectId is normally "-1",
     * so that is the key used for caching.
     */
    private AbstractBusinessDataCallBack filterDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            vFilterBar.setVisibility(View.VISIBLE);
            courseThreeFilterEntity = (CourseThreeFilterEntity) objData[0];
            if (courseThreeFilterEntity != null && courseThreeFilterEntity.getKnowledgeList() != null && !courseThreeFilterEntity.getKnowledgeList().isEmpty()) {
                final List<OrderFilterItemEntity> listData = courseThreeFilterEntity.getKnowledgeList();
                if (knowledgeMap != null) {
                    knowledgeMap.put(subjectId, listData);
                }
            }
            /**
             * 筛选条件请求成功后去请求课程列表
             */
            getCourseList(3);
        }
    };

    public void setSubjectText(String subject) {
        if (TextUtils.isEmpty(subject)) {
            return;
        }
        // Truncation runs before the placeholder check, which still matches because the
        // placeholders are too short to be cut.
        subject = subConcatFilter(subject);
        tvSubject.setText(subject);
        tvSubject.setTextColor(getResources().getColor(subject.equals("学科") ? R.color.COLOR_666666 : R.color.COLOR_F13232));
        tvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_filter_arrow_gray_down, 0);
    }

    public void setKnowledgeText(String knowledge) {
        if (TextUtils.isEmpty(knowledge)) {
            return;
        }
        knowledge = subConcatFilter(knowledge);
        tvKnowledge.setText(knowledge);
        tvKnowledge.setTextColor(getResources().getColor(knowledge.equals("知识点") ? R.color.COLOR_666666 : R.color.COLOR_F13232));
        tvKnowledge.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_xesmall_filter_arrow_gray_down, 0);
    }

    /**
     * 筛选条件过长则截取为XXX...
     */
    private String subConcatFilter(String filterName) {
        String tvSetStr = filterName;
        // Names of five or more characters keep three plus "...", so "ABCDE" becomes "ABC..."
        // while "ABCD" is kept.
        if (!TextUtils.isEmpty(tvSetStr) && tvSetStr.length() > 4) {
            tvSetStr = tvSetStr.substring(0, 3) + "...";
        }
        return tvSetStr;
    }

    /**
     * Type 3 hides the list and requests page 1 behind the loading view; types 1 and 2 run without
     * it. With curPage 2, a pull-up requests page 3, and curPage becomes 3 only on success.
     */
    private void getCourseList(int loadType) {
        int page = curPage;
        // fillData reads this to decide between appending and replacing, so it reflects the latest
        // request even if an earlier one answers later.
        curLoadType = loadType;
        if (curLoadType == 3) {
            ptrlvRefresh.setVisibility(View.GONE);
            courseSelectBll.getThreeCourseList(dataLoadEntity, gradeId, subjectId, knowId, 1, dataCallBack);
        } else {
            if (curLoadType == 2) {
                page += 1;
            } else if (curLoadType == 1) {
                page = 1;
            }
            courseSelectBll.getThreeCourseList(null, gradeId, subjectId, knowId, page, dataCallBack);
        }
    }

    /**
     * 列表请求的回调
     */
    private AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            CourseThreeEntity courseEntity = (CourseThreeEntity) objData[0];
            fillData(courseEntity);
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Failure only stops the refresh animation; the data and curPage stay as they were.
            super.onDataFail(errStatus, failMsg);
            if (null != ptrlvRefresh) {
                ptrlvRefresh.onRefreshComplete();
            }
        }
    };

    private void fillData(CourseThreeEntity courseEntity) {
        if (null == courseEntity) {
            return;
        }
        // Appending is used only for pull-up; any other type replaces the list and resets curPage
        // to 1.
        if (curLoadType == 2) {
            courseMallEntities.addAll(courseEntity.getLstCourse());
            curPage++;
        } else {
            if (curLoadType == 3) {
                ptrlvRefresh.setVisibility(View.VISIBLE);
            }
            curPage = 1;
            courseMallEntities = courseEntity.getLstCourse();
        }
        // The adapter is created on the first successful response and fed new data afterwards.
        if (null == adapter) {
            adapter = new CommonAdapter<CourseDetailEntity>(courseMallEntities) {
                @Override
                public AdapterItemInterface<CourseDetailEntity> getItemView(Object type) {
                    return new CourseLiveSynchronizationItem(mContext);
                }
            };
            ptrlvRefresh.setAdapter(adapter);
        } else {
            adapter.updateData(courseMallEntities);
        }
        ptrlvRefresh.onRefreshComplete();
        //判断是否最后一页
        if (courseMallEntities.size() >= courseEntity.getTotal()) {
            ptrlvRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            ptrlvRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later knowledge and filter callbacks check for null before touching the map.
        if (knowledgeMap != null) {
            knowledgeMap.clear();
            knowledgeMap = null;
        }
    }

    @Override
    public void onSelectGradeChange(GradeEntity gradeEntity) {
        // Resets every filter to its unselected state and discards both popups. The knowledge
        // cache is cleared because its lists were fetched for the old grade.
        mGradeEntity = gradeEntity;
        gradeId = mGradeEntity == null ? "" : mGradeEntity.getGradeId();
        subjectId = "-1";
        knowId = "-1";
        subjectFilterSpot = "学科";
        knowledgeFilterSpot = "知识点";
        subjectFilterPager = null;
        knowledgeFilterPager = null;
        if (knowledgeMap != null) {
            knowledgeMap.clear();
        }
        // Views may not exist yet if the grade changes before onCreateView, hence the null checks.
        if (tvKnowledge != null) {
            setKnowledgeText(knowledgeFilterSpot);
        }
        if (tvSubject != null) {
            setSubjectText(subjectFilterSpot);

        }
        if (vFilterBar != null) {
            vFilterBar.setVisibility(View.GONE);
        }
        // Before initData there is no business object; the first onResume will then request
        // filters with the new gradeId.
        if (null != courseSelectBll) {
            courseSelectBll.getThreeCourseFilter(dataLoadEntity, gradeId, subjectId, filterDataCallBack);
        }
    }

}
