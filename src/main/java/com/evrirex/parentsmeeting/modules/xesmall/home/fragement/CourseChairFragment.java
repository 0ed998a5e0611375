/*
 * Shows a pull-to-refresh list of public live courses filtered by grade, subject and a course type
 * of "0", "1" or another value, which maps to the recent, history and series tabs. After the view
 * is laid out, initFragmentData asks PublicLiveCourseBll for the grade and subject filter tree.
 * That tree arrives in onPublicLiveCourseSiftDataEvent, which wires the listeners, picks a subject
 * and calls changeQueryFilter. Course pages come back through getDataCallBack to
 * onGetPublicLiveCourseListEvent, then fillData. Grade, subject and type changes all re-query
 * through changeQueryFilter, using mLstFreeCourseFilterGradle indexed by stuGradlePositon and
 * selectSubject, so those indices must be valid before any listener runs.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.fragement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.base.BaseFragment;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.publiclive.activity.item.PublicLiveCourseListItem;
import com.evrirex.parentsmeeting.modules.publiclive.business.PublicLiveCourseBll;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicCourseFilterSubjectEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.event.PublicLiveCourseEvent;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.PublicLiveSubjectFilterItem;
import com.evrirex.parentsmeeting.modules.xesmall.home.item.ChairCourseListItem;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.adapter.RCommonAdapter;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;
import com.evrirex.ui.widget.expandlayout.DataFilterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseChairFragment extends BaseFragment {

    /**
     * Cached in onCreate and used later to build the popup, measure the window and show toasts.
     */
    Activity activity;
    /**
     * Built lazily on the first filter click and then reused, so the popup's position is measured
     * only once.
     */
    BlurPopupWindow.Builder popupWindow;
    View mPopView;
    RecyclerView rvPublicSubjectMain;
    /**
     * Stays null until the subject popup is first opened, which is why onSelectGradeChange checks
     * it before refreshing the grid.
     */
    RCommonAdapter<PublicCourseFilterSubjectEntity> parentAdapter;
    /**
     * One entry per grade, each holding that grade's subject filters. It starts empty and is
     * replaced with the data from each sift event.
     */
    private List<DataFilterEntity> mLstFreeCourseFilterGradle = new ArrayList<>();
    /**
     * Index into mLstFreeCourseFilterGradle for the grade currently queried. onSelectGradeChange
     * compares it to skip re-queries when the grade has not changed.
     */
    int stuGradlePositon;
    /**
     * Sent with the sift request and with click analytics. It is overwritten whenever the grade
     * changes.
     */
    int stuGradeId = 1;
    /**
     * Index into the current grade's subject list. It is reset to 0 on a grade change and set from
     * popup clicks or from a matching default subject.
     */
    int selectSubject = 0;
    /**
     * Compared against each subject's ID when the filter data arrives. An empty or unmatched value
     * falls back to the first subject.
     */
    String defaultSubjectId = "";
    protected XesGradeEntity selectGradeEntity;
    private TextView tvCourseRecent;
    private RelativeLayout rlLivecourseSift;
    private TextView tvCourseHistory;
    private PullToRefreshListView mRefreshListView;
    private PublicLiveCourseBll mPublicLiveCourseBll;
    /**
     * "0" and "1" select the first two tabs, and any other value (the code uses "2") selects the
     * series tab. It drives tab colours, analytics keys and every changeQueryFilter call.
     */
    private String publicCourseType;
    private TextView tvCourseSeries;
    /**
     * Replaced by each list event and shared with the adapter, with onPublicCourseTypeSift, and
     * with the status update in onActivityResult.
     */
    List<PublicLiveCourseTwoEntity> mPublicLiveCourseTwoEntityLst;
    private CommonAdapter<PublicLiveCourseTwoEntity> mPublicLiveCourseAdapter;
    private TextView tvCourseFilter;
    private String TAG = "CourseSelectPublicFragment";
    /**
     * Lets onDataFail switch automatically to type "2" at most once.
     */
    private boolean isFirstRequest = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bodyView = inflater.inflate(R.layout.fragment_course_select_public, container, false);
        initView(bodyView);
        return bodyView;
    }


    /**
     * 设置默认科目
     * @param defaultSubjectId
     */
    public void setDefaultSubjectId(String defaultSubjectId) {
        this.defaultSubjectId = defaultSubjectId;
    }

    private void initView(View view) {
        rlLivecourseSift = view.findViewById(R.id.rl_public_livecourse_sift);
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.ptrlv_public_livecourse);
        tvCourseRecent = view.findViewById(R.id.tv_public_livecourse_recent);
        tvCourseHistory = view.findViewById(R.id.tv_public_livecourse_history);
        tvCourseSeries = view.findViewById(R.id.tv_public_livecourse_series);
        tvCourseFilter = view.findViewById(R.id.tv_course_select_fragment_synchronization_filter);
        // Posting defers the data request until the view is attached and laid out. By then the
        // fragment may already be detached, which initFragmentData guards against.
        tvCourseFilter.post(new Runnable() {
            @Override
            public void run() {
                initFragmentData();
            }
        });
    }

    /**
     * Called once from the posted runnable. It resets the type to "0", builds a fresh business
     * object with the list callback and requests filter data for stuGradeId. The reply lands in
     * getCourseSiftCallBack.
     */
    public void initFragmentData() {
        if (!isAdded()){
            return;
        }
        publicCourseType = "0";
        setCourseTypeStatus(publicCourseType);
        mPublicLiveCourseBll = new PublicLiveCourseBll(mContext, false, R.id.rl_public_livecourse_content);
        mPublicLiveCourseBll.setBusinessDataCallBack(getDataCallBack);
        // Logs how many times this method has run, using the time counter declared further down.
        XrsCrashReport.d("CourseChairFragment", "initFragmentData:time=" + time);
        time++;
        mPublicLiveCourseBll.getPublicLiveCourseSift(stuGradeId, getCourseSiftCallBack);
    }

    /**
     * The first call creates the adapter and attaches it to the list view. Later calls swap in the
     * new page and end the refresh spinner. Both paths then send two analytics events describing
     * the shown courses.
     */
    private void fillData() {
        if (mPublicLiveCourseAdapter == null) {
            // The item view receives this fragment, so list items can call back into it.
            mPublicLiveCourseAdapter = new CommonAdapter<PublicLiveCourseTwoEntity>(mPublicLiveCourseTwoEntityLst, 1) {
                @Override
                public AdapterItemInterface<PublicLiveCourseTwoEntity> getItemView(Object type) {
                    ChairCourseListItem item =
                            new ChairCourseListItem(mContext, CourseChairFragment.this, 2, "publicfragment");
                    return item;
                }
            };
            mRefreshListView.setAdapter(mPublicLiveCourseAdapter);
        } else {
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
            mRefreshListView.onRefreshComplete();
        }
        // Only the group count is reported here, not the number of individual courses.
        int totalSize = mPublicLiveCourseTwoEntityLst.size();
        String ids;//课程ID，逗号分隔
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
            JSONObject mJson = new JSONObject();
            // Takes only the first course of each group for this report, so each group is expected
            // to hold at least one course.
            PublicLiveCourseEntity publicLiveCourseEntity = mPublicLiveCourseTwoEntityLst.get(i).getPublicLiveCourseEntities().get(0);
            try {
                mJson.put("lectureid", publicLiveCourseEntity.getCourseId());
                mJson.put("seriesid", publicLiveCourseEntity.getSeriesId());
                mJson.put("reservecmt", publicLiveCourseEntity.getReservationNum());
                mJson.put("status", publicLiveCourseEntity.getStatus());
                mJson.put("lecturepos", i);
                mJson.put("curgradeid", getUserGradeId());
                mJson.put("setgradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());

                jsonArray.put(mJson);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sends the group count together with the JSON array of per-group course details as one
        // event.
        UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getString(R.string.wxhome_1803001), totalSize, jsonArray.toString());
        int umsKey;
        int bizIdKey;
        // The course type picks a matching pair of analytics keys, with the same three-way split
        // as setCourseTypeStatus.
        if ("0".equals(publicCourseType)) {
            umsKey = R.string.xesmall_1010006;
            bizIdKey = R.string.show_15_16_025;
        } else if ("1".equals(publicCourseType)) {
            umsKey = R.string.xesmall_1010007;
            bizIdKey = R.string.show_15_16_026;
        } else {
            umsKey = R.string.xesmall_1010008;
            bizIdKey = R.string.show_15_16_024;
        }
        // Joins every non-null course ID across all groups with commas, leaving no comma after the
        // final one. For example, groups [a, b] and [c] give "a,b,c".
        StringBuilder sb = new StringBuilder();
        for (int first = 0; first < mPublicLiveCourseTwoEntityLst.size(); first++) {
            List<PublicLiveCourseEntity> entitys = mPublicLiveCourseTwoEntityLst.get(first).getPublicLiveCourseEntities();
            if (entitys != null) {
                for (int second = 0; second < entitys.size(); second++) {
                    PublicLiveCourseEntity entity = entitys.get(second);
                    if (entity != null) {
                        sb.append(entity.getCourseId());
                        if (!(first == mPublicLiveCourseTwoEntityLst.size() - 1 && second == entitys.size() - 1)) {
                            sb.append(",");
                        }
                    }
                }
            }
        }
        ids = sb.toString();
        XrsBury.showBury4id(getString(bizIdKey), "");
        UmsAgentManager.umsAgentCustomerBusiness(mContext, getString(umsKey), stuGradeId,
                selectSubject, ids, mPublicLiveCourseBll.mCurPage);
    }

    /**
     * Returns an empty string while mShareDataManager is null. Otherwise it returns the globally
     * selected grade ID.
     */
    private String getUserGradeId() {
        String gradeId = "";
        if (mShareDataManager != null) {
            gradeId = XesGradeUtils.getSelectGradeId();
        }
        return gradeId;
    }

    /**
     * Uses the given entity's grade ID, or the globally selected one when the entity is null or
     * its ID is empty. Integer.parseInt throws on a non-numeric ID. It then finds the filter entry
     * whose value equals that ID: grade 3 with entries "1", "2", "3" gives j = 2. If no entry
     * matches, only stuGradeId changes and no re-query happens.
     */
    public void onSelectGradeChange(XesGradeEntity xesGradeEntity) {
        int gradeId =
                Integer.parseInt(xesGradeEntity != null && !TextUtils.isEmpty(xesGradeEntity.getGradeId()) ?
                        xesGradeEntity.getGradeId() :
                        XesGradeUtils.getSelectGradeId());
        stuGradeId = gradeId;
        if (xesGradeEntity != null) {
            // FLITE_GRADE is a static field on the list item class, so the new grade name is
            // visible to every item.
            PublicLiveCourseListItem.FLITE_GRADE = xesGradeEntity.getName();
        }
        if (mLstFreeCourseFilterGradle != null) {
            for (int j = 0; j < mLstFreeCourseFilterGradle.size(); j++) {
                DataFilterEntity dataFilterEntity = mLstFreeCourseFilterGradle.get(j);
                if (dataFilterEntity.getValue().equals("" + gradeId)) {
                    if (stuGradlePositon == j) {
                        Loger.d(TAG, "onSelectGradeChange:nochange");
                        return;
                    }
                    stuGradlePositon = j;
                    Loger.d(TAG, "onSelectGradeChange:gadeId=" + gradeId + ",j=" + j);
                    // The grid is refreshed only if the popup has already been built. Otherwise
                    // the next open builds it from the updated stuGradlePositon.
                    if (parentAdapter != null) {
                        ArrayList<PublicCourseFilterSubjectEntity> dataFilterImpls = new ArrayList<>();
                        List<DataFilterImpl> lstFilterEntity = dataFilterEntity.getLstFilterEntity();
                        for (int i1 = 0; i1 < lstFilterEntity.size(); i1++) {
                            PublicCourseFilterSubjectEntity dataFilterImpl =
                                    (PublicCourseFilterSubjectEntity) lstFilterEntity.get(i1);
                            // Selects the first subject of the new grade and deselects the rest,
                            // matching selectSubject = 0 below.
                            if (i1 == 0) {
                                dataFilterImpl.setSelect(true);
                                PublicLiveCourseListItem.FLITE_SUBJECT = dataFilterImpl.getSubjectName();
                                tvCourseFilter.setText(PublicLiveCourseListItem.FLITE_SUBJECT);
                            } else {
                                dataFilterImpl.setSelect(false);
                            }
                            dataFilterImpls.add(dataFilterImpl);
                        }
                        selectSubject = 0;
                        // Overwrites the subject name set inside the loop with the first filter's
                        // title.
                        PublicLiveCourseListItem.FLITE_SUBJECT = lstFilterEntity.get(0).getTitle();
                        parentAdapter.updateData(dataFilterImpls);
                    }
                    mPublicLiveCourseBll.changeQueryFilter(dataFilterEntity.getValue(),
                            dataFilterEntity.getLstFilterEntity().get(0).getValue(), publicCourseType);
                    break;
                }
            }
        }
    }

    /**
     * Expects the first data item to be the sift event and casts it without checking.
     */
    private AbstractBusinessDataCallBack getCourseSiftCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... data) {
            PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent event =
                    (PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent) data[0];
            onPublicLiveCourseSiftDataEvent(event);
        }
    };
    /**
     * Stores the filter tree and the server-chosen grade position, shows the filter bar and wires
     * all listeners. It then selects either the default subject or the first subject and requests
     * the course list for that grade, subject and type.
     */
    public void onPublicLiveCourseSiftDataEvent(PublicLiveCourseEvent.OnPublicLiveCourseSiftDataEvent event) {
        mLstFreeCourseFilterGradle = event.getData();
        stuGradlePositon = event.getPosition();
        rlLivecourseSift.setVisibility(View.VISIBLE);
        // Runs on every sift event. Each click listener is replaced, but an already-built popup
        // keeps its original adapter data.
        initListener();
        DataFilterEntity gradeEntity =
                mLstFreeCourseFilterGradle.get(stuGradlePositon);
        List<DataFilterImpl> subjectEntitys = mLstFreeCourseFilterGradle.get(stuGradlePositon).getLstFilterEntity();
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
            XrsCrashReport.postCatchedException(new Exception());
        }
        String subjectId = "";
        // Returns a subject's filter value, not its ID, or "" when no subject matches
        // defaultSubjectId.
        subjectId = initSubject(defaultSubjectId, subjectEntitys);
        if (TextUtils.isEmpty(subjectId)) {
            // In this fallback selectSubject keeps its previous value, which is 0 on the first
            // load.
            if (subjectEntitys != null && subjectEntitys.size() != 0) {
                ((PublicCourseFilterSubjectEntity) subjectEntitys.get(0)).setSelect(true);
                subjectId = subjectEntitys.get(0).getValue();
            }
        }
        /**获取课程安排表*/
        mPublicLiveCourseBll.changeQueryFilter(gradeEntity.getValue(), subjectId, publicCourseType);
    }

    /**
     * Scans the subjects for one whose ID equals subjectId. On a match it records the index, marks
     * the subject selected, shows its name on the filter label and returns its filter value. It
     * returns "" for a null or empty list or when nothing matches.
     */
    private String initSubject(String subjectId, List<DataFilterImpl> subjectEntitys) {
        if (subjectEntitys != null && subjectEntitys.size() != 0) {
            for (int j = 0; j < subjectEntitys.size(); j++) {
                PublicCourseFilterSubjectEntity subjectEntity = (PublicCourseFilterSubjectEntity) subjectEntitys.get(j);
                if (TextUtils.equals(subjectId, subjectEntity.getSubjectID())) {
                    selectSubject = j;
                    subjectEntity.setSelect(true);
                    tvCourseFilter.setText(((PublicCourseFilterSubjectEntity) subjectEntitys.get(j)).getSubjectName());
                    return subjectEntitys.get(j).getValue();
                }
            }
        }
        return "";
    }

    //刷新列表
    private void onPublicCourseTypeSift(String type) {
        publicCourseType = type;
        setCourseTypeStatus(publicCourseType);
        DataFilterEntity gradeEntity = mLstFreeCourseFilterGradle.get(stuGradlePositon);
        List<DataFilterImpl> lstFilterEntity = gradeEntity.getLstFilterEntity();
        //获取课程安排表
        String subjectId = gradeEntity.getLstFilterEntity().get(selectSubject).getValue();
        mPublicLiveCourseBll.changeQueryFilter(gradeEntity.getValue(), subjectId, type);
        if (mPublicLiveCourseAdapter != null) {
            // Clears the list object held from the last event in place, which is also the
            // adapter's data, so the adapter's view empties at once.
            mPublicLiveCourseTwoEntityLst.clear();
            mPublicLiveCourseAdapter.updateData(mPublicLiveCourseTwoEntityLst);
        }
    }

    /**
     * Paints the chosen tab red and the other two dark, and sends that tab's analytics event. Any
     * value other than "0" or "1" counts as the series tab.
     */
    private void setCourseTypeStatus(String cuurseType) {
        int red = getResources().getColor(R.color.COLOR_FF5E50);
        int black = getResources().getColor(R.color.COLOR_212831);
        if ("0".equals(cuurseType)) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1010001));
            tvCourseRecent.setTextColor(red);
            tvCourseHistory.setTextColor(black);
            tvCourseSeries.setTextColor(black);
        } else if ("1".equals(cuurseType)) {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1010002));
            tvCourseHistory.setTextColor(red);
            tvCourseRecent.setTextColor(black);
            tvCourseSeries.setTextColor(black);
        } else {
            UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getResources().getString(R.string.publiclive_1010003));
            tvCourseSeries.setTextColor(red);
            tvCourseRecent.setTextColor(black);
            tvCourseHistory.setTextColor(black);
        }
    }

    /**
     * Runs after the filter data is loaded, because the handlers read mLstFreeCourseFilterGradle
     * at the current indices.
     */
    private void initListener() {
        tvCourseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBury(mContext.getString(R.string.click_02_12_004));
                // 埋点
                Map<String, String> bizMap = new HashMap<>();
                bizMap.put("subject_ id", mPublicLiveCourseBll.getQuerySubjectId());
                bizMap.put("grade_id", stuGradeId + "");
                XrsBury.clickBury4id(getString(R.string.click_15_16_027), bizMap);
                // The popup, its grid and the item click handler are created once. Later clicks
                // only resize the grid and show it again.
                if (popupWindow == null) {
                    popupWindow = new BlurPopupWindow.Builder(activity, activity);
                    mPopView = activity.getLayoutInflater()
                            .inflate(R.layout.pop_xesmall_publiclive_subject_grade_filter, null);
                    popupWindow.setContentView(mPopView);

                    ViewGroup testFrameLayout = (ViewGroup) v.getParent();
                    int[] location = new int[2];
                    Rect outRect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                    // The popup's y offset is the parent's screen top minus the status bar height
                    // plus the parent's height, placing it just below the filter bar. For example,
                    // a top of 300, status bar of 60 and height of 100 give 340.
                    int statusBarHeight = outRect.top;
                    testFrameLayout.getLocationOnScreen(location);
                    RelativeLayout.LayoutParams ll =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.setLayoutParams(ll);
                    popupWindow.setShowAtLocationType(3,
                            location[1] - statusBarHeight + testFrameLayout.getHeight());

                    rvPublicSubjectMain = mPopView.findViewById(R.id.rv_xesmall_public_subject_main);
                    // Shows subjects three per row.
                    rvPublicSubjectMain.setLayoutManager(new GridLayoutManager(mContext, 3));
                    parentAdapter = new RCommonAdapter<PublicCourseFilterSubjectEntity>(mContext,
                            (List) mLstFreeCourseFilterGradle.get(stuGradlePositon).getLstFilterEntity());
                    parentAdapter.addItemViewDelegate(1, new PublicLiveSubjectFilterItem(mContext));
                    rvPublicSubjectMain.setAdapter(parentAdapter);
                    parentAdapter.setOnItemClickListener(new RCommonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Stores the clicked index, marks only that subject selected, closes
                            // the popup, updates the label and re-queries with the current grade
                            // and the clicked subject's filter value.
                            selectSubject = position;
                            //处理列表
                            // 埋点
                            UmsAgentManager.umsAgentCustomerBusiness(mContext,
                                    mContext.getResources().getString(R.string.publiclive_1013003), selectSubject);
                            List<PublicCourseFilterSubjectEntity> datas = parentAdapter.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setSelect(i == position);
                            }
                            parentAdapter.notifyDataSetChanged();
                            popupWindow.dismiss();
                            PublicLiveCourseListItem.FLITE_SUBJECT = datas.get(position).getSubjectName();
                            tvCourseFilter.setText(PublicLiveCourseListItem.FLITE_SUBJECT);
                            mPublicLiveCourseBll.changeQueryFilter(
                                    mLstFreeCourseFilterGradle.get(stuGradlePositon).getValue(),
                                    datas.get(position).getValue(), publicCourseType);
                            String subjectId = "";
                            if (datas != null && datas.size() > selectSubject) {
                                if (datas.get(selectSubject) != null) {
                                    subjectId = datas.get(selectSubject).getSubjectID();
                                }
                            }
                            UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getString(R.string.wxhome_1803008),
                                    subjectId);
                            clickBury(mContext.getString(R.string.click_02_12_005));
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                // Recomputed on each open. With more than 18 subjects (more than six rows of
                // three) the grid is capped at 300 dp, which is 900 px at density 3. Otherwise it
                // wraps its content.
                List<PublicCourseFilterSubjectEntity> datas = parentAdapter.getDatas();
                int size = datas.size();
                ViewGroup.LayoutParams layoutParams = rvPublicSubjectMain.getLayoutParams();
                if (size > 18) {
                    layoutParams.height = (int) (300 * XesScreenUtils.getScreenDensity());
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                rvPublicSubjectMain.setLayoutParams(layoutParams);
                popupWindow.show(v);
                String subjectId = "";
                // Guards against selectSubject being out of range for the grid's list before
                // reading the subject ID for analytics.
                if (datas != null && datas.size() > selectSubject) {
                    if (datas.get(selectSubject) != null) {
                        subjectId = datas.get(selectSubject).getSubjectID();
                    }
                }
                UmsAgentManager.umsAgentCustomerBusiness(getActivity(), getString(R.string.wxhome_1803007), subjectId);
            }
        });
        //刷新监听
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPublicLiveCourseBll.refreshPublicLiveCourse();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPublicLiveCourseBll.loadQueryMore();
            }
        });
        //近期、回顾、系列课程切换
        tvCourseRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublicCourseTypeSift("0");
                clickBury(mContext.getString(R.string.click_02_12_001), stuGradeId);
            }
        });
        tvCourseHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublicCourseTypeSift("1");
                clickBury(mContext.getString(R.string.click_02_12_002), stuGradeId);
            }
        });
        tvCourseSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublicCourseTypeSift("2");
                clickBury(mContext.getString(R.string.click_02_12_003), stuGradeId);
            }
        });
    }

    /**
     * Receives course list results and failures from the business object registered in
     * initFragmentData.
     */
    private AbstractBusinessDataCallBack getDataCallBack = new AbstractBusinessDataCallBack() {

        @Override
        public void onDataSucess(Object... objData) {
            Object object = objData[0];
            // Only list events are handled. Any other payload is ignored.
            if (object instanceof PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) {
                PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event =
                        (PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent) object;
                onGetPublicLiveCourseListEvent(event);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mRefreshListView.onRefreshComplete();
            if (errStatus == 2 && isFirstRequest && publicCourseType == "0") {
                onPublicCourseTypeSift("2");
                isFirstRequest = false;
            }
        }
    };
    int time = 0;

    /**
     * 获取列表（刷新或加载更多）
     *
     * @param event
     */
    public void onGetPublicLiveCourseListEvent(PublicLiveCourseEvent.OnGetPublicLiveCourseListEvent event) {
        mRefreshListView.setVisibility(View.VISIBLE);
        mPublicLiveCourseTwoEntityLst = event.getData();
        BaseCacheData.addUmsData("gradeid", mPublicLiveCourseBll.getQueryGradeId());
        BaseCacheData.addUmsData("subjectid", mPublicLiveCourseBll.getQuerySubjectId());
        BaseCacheData.addUmsData("lectureid", publicCourseType);
        if (mPublicLiveCourseTwoEntityLst == null || mPublicLiveCourseTwoEntityLst.size() == 0) {
            return;
        }
        //第一次判段刷新列表
        int getSize = 0;
        for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
            getSize = getSize + mPublicLiveCourseTwoEntityLst.get(i).size();
        }
        // Fewer than 8 courses allows pull-down only. For example, groups of 3 and 4 give 7, which
        // disables pull-up.
        if (getSize < 8) {//如果初次获取小于8，则没有加载更多，否则加载更多
            mRefreshListView.onRefreshComplete();
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        int liveCourseNum = 0;
        for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
            liveCourseNum = liveCourseNum + mPublicLiveCourseTwoEntityLst.get(i).size();
        }
        List<PublicLiveCourseEntity> lastPublicLiveCourseEntity =
                mPublicLiveCourseTwoEntityLst.get(mPublicLiveCourseTwoEntityLst.size() - 1).getPublicLiveCourseEntities();
        // The last course's total size is taken as the server-side total. Once the loaded count
        // reaches it, pull-up is turned off. For example, a total of 10 with 5 + 5 loaded stops
        // further paging.
        if (lastPublicLiveCourseEntity.get(lastPublicLiveCourseEntity.size() - 1).getTotalSize() <= liveCourseNum) {
            mRefreshListView.onRefreshComplete();
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        fillData();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Cancelled results are ignored. Request 100 toasts the "msg" extra for result codes 100 to
     * 104. Request 200 finds the first course whose ID equals the "liveId" extra and applies the
     * "status" extra, which defaults to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 100:
                        XesToastUtils.showToast(activity, data.getStringExtra("msg"));
                        break;
                    case 101:
                        XesToastUtils.showToast(activity, data.getStringExtra("msg"));
                        break;
                    case 102:
                        XesToastUtils.showToast(activity, data.getStringExtra("msg"));
                        break;
                    case 103:
                        XesToastUtils.showToast(activity, data.getStringExtra("msg"));
                        break;
                    case 104:
                        XesToastUtils.showToast(activity, data.getStringExtra("msg"));
                        break;
                    default:
                }
                break;
            case 200:
                if (mPublicLiveCourseTwoEntityLst == null) {
                    return;
                }

                if (data == null) {
                    return;
                }

                String liveId = data.getStringExtra("liveId");
                int liveStatus = data.getIntExtra("status", 0);
                for (int i = 0; i < mPublicLiveCourseTwoEntityLst.size(); i++) {
                    PublicLiveCourseTwoEntity params = mPublicLiveCourseTwoEntityLst.get(i);
                    if (params == null) {
                        continue;
                    }
                    ArrayList<PublicLiveCourseEntity> publicLiveCourseEntities = params.getPublicLiveCourseEntities();
                    if (publicLiveCourseEntities == null) {
                        continue;
                    }

                    for (int second = 0; second < publicLiveCourseEntities.size(); second++) {
                        PublicLiveCourseEntity entity = publicLiveCourseEntities.get(second);
                        if (entity == null || !TextUtils.equals(entity.getCourseId(), liveId)) {
                            continue;
                        }
                        String courseName = entity.getCourseName();
                        // Stops without redrawing when the status is already current. Only a real
                        // change triggers notifyDataSetChanged.
                        if (entity.getStatus() == liveStatus) {
                            return;
                        }

                        entity.setStatus(liveStatus);

                        mPublicLiveCourseAdapter.notifyDataSetChanged();
                        Loger.i(TAG, "onActivityResult:courseName=" + courseName);
                        return;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passing -1 tells the overload below to leave grade_id out of the payload.
     */
    private void clickBury(String id) {
        clickBury(id, -1);
    }

    private void clickBury(String id, int gradeId) {
        Map<String, String> bizMap = new HashMap<String, String>();
        if (gradeId != -1) {
            bizMap.put("grade_id", String.valueOf(gradeId));
        }
        bizMap.put("subject_id", getSubjectId());
        XrsBury.clickBury4id(id, bizMap);
    }

    /**
     * Reads the subject ID at the current grade and subject indices. It throws
     * IndexOutOfBoundsException if called before the filter data has been loaded.
     */
    private String getSubjectId() {
        DataFilterEntity gradeEntity = mLstFreeCourseFilterGradle.get(stuGradlePositon);
        List<DataFilterImpl> lstFilterEntity = gradeEntity.getLstFilterEntity();
        return ((PublicCourseFilterSubjectEntity) lstFilterEntity.get(selectSubject)).getSubjectID();
    }

    public XesGradeEntity getSelectGradeEntity() {
        return selectGradeEntity;
    }

    /**
     * The grade change is applied immediately only while the fragment is visible to the user.
     * Otherwise the entity is just stored.
     */
    public void setSelectGradeEntity(XesGradeEntity selectGradeEntity) {
        this.selectGradeEntity = selectGradeEntity;
        if (getUserVisibleHint()) {
            onSelectGradeChange(selectGradeEntity);
        }
    }
}
