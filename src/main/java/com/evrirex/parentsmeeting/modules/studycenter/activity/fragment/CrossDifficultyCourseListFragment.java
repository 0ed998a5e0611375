/*
 * Shows the list of courses a student can move to another difficulty level, loaded page by page
 * through a presenter. The contract callbacks below fill the list or show an error or empty state.
 * initData builds an adapter over courseList and starts the first load, and initListener wires up
 * refresh, back and row clicks. Tapping a course row stores its stuCouId, courseId and ruleId in
 * fields and asks the presenter for change options; the success callback then opens a
 * ChangeCoursePop with those stored values. A DataLoadView overlay shows loading, error and empty
 * states, and its retry clicks call loadMore again.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CrossDifficultyCourseFooterItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CrossDifficultyCourseItem;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.ChangeCoursePop;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.CourseDifficultyFragmentPresenter;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 跨难度调课的课程列表界面
 */
public class CrossDifficultyCourseListFragment extends CrossDifficultyBaseFragment implements CrossDifficultyFragmentContract.View, OnItemViewClickListener {

    private RelativeLayout rlRoot;
    private TextView mTvPrev;
    private PullToRefreshListView listView;
    private DataLoadView mDlvPageLoadView;

    /**
     * One-based page index sent with each list request. Pull-down resets it to 1, pull-up adds 1,
     * and retries and onReStart reuse the current value.
     */
    private int page = 1;
    /**
     * Holds the options entity from the most recent successful change-type response.
     */
    private AdjustCourseOptionEntity mAdjustCourseOptionEntity;
    private CommonAdapter<CrossDifficultyCourseEntity.ListBean> commonAdapter;
    /**
     * Handed to the adapter and never reassigned; it is cleared and refilled in place, then
     * notifyDataSetChanged redraws the rows.
     */
    private List<CrossDifficultyCourseEntity.ListBean> courseList = new ArrayList<>();
    private CrossDifficultyFragmentContract.Presenter mPresenter;
    private CourseHttpManager httpManager;

    @Override
    protected void initView(View view) {
        rlRoot = view.findViewById(R.id.rl_content_courselist_crossdifficulty_studycenter);
        mTvPrev = view.findViewById(R.id.imgbtn_title_bar_back);
        listView = view.findViewById(R.id.prnsv_cross_difficulty_studycenter);
        mDlvPageLoadView = view.findViewById(R.id.dlv_course_list_cross_difficulty_page_load);
    }


    /**
     * Reloads the current page behind the transparent overlay, so the list stays visible instead
     * of being blanked.
     */
    @Override
    public void onReStart() {
        super.onReStart();
        beginLoading();
        loadMore();
    }

    @Override
    protected void initData() {
        // Both objects must exist before loadMore runs below, since every list request passes
        // httpManager to mPresenter.
        httpManager = new CourseHttpManager(mActivity);
        mPresenter = new CourseDifficultyFragmentPresenter(this);
        // 类型0为普通课程item，其他为列表脚部item
        commonAdapter = new CommonAdapter<CrossDifficultyCourseEntity.ListBean>(courseList, 2) {
            @Override
            public AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> getItemView(Object type) {
                // A null type falls through as 0, so a row without a type is drawn as a course
                // item; type 1 (the appended footer) gets the footer item.
                int type1 = 0;
                if (type != null) {
                    type1 = (int) type;
                }
                if (type1 == 0) {
                    return new CrossDifficultyCourseItem(mContext, CrossDifficultyCourseListFragment.this);
                } else {
                    return new CrossDifficultyCourseFooterItem(mContext);
                }
            }

            @Override
            public Object getItemViewType(CrossDifficultyCourseEntity.ListBean data) {
                return data.getType();
            }
        };
        // The first load uses the opaque white overlay so an empty list is never shown before data
        // arrives.
        listView.setAdapter(commonAdapter);
        beginLoadingWithFullBg();
        loadMore();

    }

    @Override
    protected void initListener() {
        // Returning true consumes every touch that reaches the loading view, so touches on it do
        // not fall through to the list beneath.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mTvPrev.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                mActivity.onBackPressed();
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from the first page.
                page = 1;
                loadMore();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Success replaces courseList rather than appending, so the list then shows only
                // this next page's rows.
                page += 1;
                loadMore();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's positions run one ahead of courseList, so position 1 maps to
                // courseList[0]; anything outside the list range, or the footer item, selects nothing.
                int index = position - 1;
                if (index >= 0 && index < courseList.size() && courseList.get(index).getType() == 0) {
                    // The selection is kept in fields because the asynchronous
                    // getChangeCourseTypeSuccess callback reads them later to build the popup.
                    vStuCouId = courseList.get(index).stuCouId;
                    courseId = courseList.get(index).courseId;
                    ruleId = courseList.get(index).ruleId;
                    beginLoading();
                    // Shows the transparent overlay first; both change-type callbacks hide it
                    // again.
                    mPresenter.getChangeCourseType(httpManager, vStuCouId);
                    BuryUtil.click(R.string.click_05_100_001, courseId);
                } else {
                    // Out-of-range and footer clicks clear the selection and send no request.
                    vStuCouId = null;
                    courseId = null;
                    ruleId = null;
                }
                // Runs for every click, whether or not a course was selected.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_crossdifficulty;
    }

    /**
     * Current selection, set by a course-row click and reset to null by a click on the footer or
     * outside the list.
     */
    private String ruleId;
    private String courseId;
    private String vStuCouId;

    // 加载更多
    private void loadMore() {
        // The third argument is always null; only page varies between requests.
        mPresenter.getStuChangeCourseList(httpManager, page, null);
    }

    //获取班级列表回调
    @Override
    public void getStuChangeCourseListSuccess(CrossDifficultyCourseEntity entity) {
        // A null entity, null list or empty list is shown as the "no adjustable course" empty
        // state rather than clearing the rows.
        if (entity != null && entity.list != null && entity.list.size() > 0) {
            stopLoading();
            listView.onRefreshComplete();
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // Clears the previous response so the adapter shows only the rows from this one.
            if (null != courseList) courseList.clear();
            courseList.addAll(entity.list);
            //超过4条时在末尾追加脚部item
            if (courseList.size() > 4) {
                CrossDifficultyCourseEntity.ListBean items1 = new CrossDifficultyCourseEntity.ListBean();
                items1.setType(1);
                courseList.add(items1);
            }
            commonAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            // This final mode overrides the earlier BOTH, so after a successful load only
            // pull-from-start refresh stays enabled.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.onRefreshComplete();
            // Status 2 sends setLoadingError to its empty-data branch with the "no adjustable
            // course" text.
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_adjust_course));
        }
    }

    //获取班级列表回调失败
    @Override
    public void getStuChangeCourseListFailure(int status, String msg) {
        // The pull gesture is ended first, so the list's refresh indicator does not keep spinning
        // behind the error view.
        listView.onRefreshComplete();
        // An empty or null message falls back to the "no adjustable course" text, and status still
        // decides between the error and empty branches.
        if (!TextUtils.isEmpty(msg)) {
            setLoadingError(status, msg);
        } else {
            setLoadingError(status, ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_no_adjust_course));
        }
    }

    //获取状态回调
    @Override
    public void getChangeCourseTypeSuccess(final AdjustCourseOptionEntity mAdjustCourseOptionEntity) {
        // Reads courseId, vStuCouId and ruleId as last set by a row click, so the popup describes
        // the row tapped before the request.
        stopLoading();
        this.mAdjustCourseOptionEntity = mAdjustCourseOptionEntity;
        View contentView = View.inflate(mContext, R.layout.pop_change_course_list, null);
        ChangeCoursePop changeCoursePop = new ChangeCoursePop(mContext, contentView, courseId, vStuCouId, ruleId, mAdjustCourseOptionEntity, true, 2);
        changeCoursePop.show(contentView);
        BuryUtil.show(R.string.show_05_100_002, courseId);
    }

    @Override
    public void getChangeCourseTypeFailure(String msg) {
        // Hides the overlay and shows the server message in a toast, leaving the list unchanged.
        stopLoading();
        XESToastUtils.showToast(mContext, msg);
    }

    /**
     * The fragment is passed to every CrossDifficultyCourseItem as its listener, but clicks inside
     * an item are ignored here.
     */
    @Override
    public void onItemViewClick(int row, int column) {
        //item内的点击事件不做处理
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts page-view tracking for this fragment; onPause ends it, so the two calls always
        // come in resume/pause pairs.
        XrsBury.onFragmentPvStart(CrossDifficultyCourseListFragment.class);
    }


    @Override
    public void onPause() {
        super.onPause();
        XrsBury.onFragmentPvEnd(CrossDifficultyCourseListFragment.class);
    }

    /**
     * Posts a loading event over EventBus, then asks the server whether the course can be
     * adjusted. On success it opens CrossDifficultyRuleFragment for the given stuCouId, ruleId and
     * row; on failure or an error response it posts an error state built from the message.
     */
    private void checkAjustCourseStatus(final String stuCouId, final String ruleId, final CrossDifficultyCourseEntity.ListBean bean) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("stuCouId", stuCouId);
        params.put("ruleId", ruleId);

        DataLoadEntity dataLoadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_default).setOverrideBackgroundColor();
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
        httpManager.checkAjustCourseStatus(params, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                // Passes the selection under the keys stuCouId, ruleId and course, with the row
                // serialized whole.
                Bundle b = new Bundle();
                b.putString("stuCouId", stuCouId);
                b.putString("ruleId", ruleId);
                b.putSerializable("course", bean);
                CrossDifficultyRuleFragment fragment = fragment(CrossDifficultyRuleFragment.class, b);
                startFragment(fragment);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Reuses the same DataLoadEntity that began loading, so the error replaces that
                // loading state.
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(msg)));
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.webDataError(responseEntity.getErrorMsg())));
            }
        });
    }

    /**
     * 参数 5个
     */
    private String[] getUmsParam() {
        // Builds five comma-joined strings: course, subject, grade, term and teacher IDs.
        String[] umsParam = new String[5];
        StringBuilder courseId = new StringBuilder();
        StringBuilder subjectId = new StringBuilder();
        StringBuilder gradeId = new StringBuilder();
        StringBuilder teacherId = new StringBuilder();
        StringBuilder term = new StringBuilder();

        if (ListUtil.isNotEmpty(courseList)) {
            // The loop starts at index 1, so the row at index 0 is skipped and a footer row, if
            // present, is included. For rows [A, B, C] the course string is "B,C"; i != 1 keeps a
            // comma from coming before the first value.
            for (int i = 1; i < courseList.size(); i++) {
                if (i != 1) {
                    courseId.append(",");
                    subjectId.append(",");
                    gradeId.append(",");
                    term.append(",");
                    teacherId.append(",");
                }
                courseId.append(courseList.get(i).courseId);
                subjectId.append(courseList.get(i).subjectId);
                gradeId.append(courseList.get(i).gradeIds);
                term.append(courseList.get(i).term);
                if (ListUtil.isNotEmpty(courseList.get(i).teachers)) {
                    for (int j = 0; j < courseList.get(i).teachers.size(); j++) {
                        // Only teachers of type 1 or 5 are joined, and a comma goes before each
                        // such teacher except one at j = 0. For example, types [1, 2, 5] with IDs
                        // t1, t2, t3 give "t1,t3".
                        if (j != 0 && (1 == courseList.get(i).teachers.get(j).teacherType || 5 == courseList.get(i).teachers.get(j).teacherType)) {
                            teacherId.append(",");
                        }
                        if (1 == courseList.get(i).teachers.get(j).teacherType || 5 == courseList.get(i).teachers.get(j).teacherType) {
                            teacherId.append(courseList.get(i).teachers.get(j).teacherId);
                        }
                    }
                }
            }
        }
        umsParam[0] = courseId.toString();
        umsParam[1] = subjectId.toString();
        umsParam[2] = gradeId.toString();
        umsParam[3] = term.toString();
        umsParam[4] = teacherId.toString();
        return umsParam;
    }

    /**
     * 设置页面window背景的透明度
     *
     * @param bgAlpha 0.0-1.0 1为完全不透明
     *                <p>
     *                两个值所代表的意义是在图形学alpha合成中
     *                100%（1）颜色+0%（0）背景颜色
     */
    public void setBackgroundAlpha(float bgAlpha) {
        final Window window = mActivity.getWindow();
        // Sets alpha on the window's layout parameters, and passing them back through
        // setAttributes makes the window apply the new value.
        final WindowManager.LayoutParams lp = window.getAttributes();
        // 默认是1.
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * 进页面全屏动画
     */
    public void beginLoadingWithFullBg() {
        // An opaque white background hides the list entirely, which is used for the first load and
        // for retries.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * 透明背景的加载动画
     */
    private void beginLoading() {
        // A transparent background keeps the list visible under the loading animation for in-page
        // requests.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * 停止加载过度动画
     */
    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    private void setLoadingError(int status, String msg) {
        // Status 1 shows a network-style error view whose click restarts loading. Any other status
        // shows the empty-data view, where only its central layout retries. Both retries reload
        // the current page, not page 1.
        if (status == 1) {
            mDlvPageLoadView.setWebErrorTipResource(msg);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(msg);
            mDlvPageLoadView.showErrorView(4, 2);
            RelativeLayout rlErrorCenterMain = mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            rlErrorCenterMain.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        }
    }

}
