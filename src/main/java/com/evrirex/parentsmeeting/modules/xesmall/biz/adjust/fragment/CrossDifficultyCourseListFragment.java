/*
 * Shows a paged list of courses fetched through a presenter, which reports back through the
 * getStuChangeCourseList and getChangeCourseType callbacks. initData builds the adapter over
 * courseList and starts the first load. Pull-down resets page to 1 and pull-up raises it; both
 * reload through loadMore. Tapping a course row stores that row's ids and asks the presenter for
 * change options, and a successful answer opens ChangeCoursePop with those stored ids. One
 * DataLoadView overlay covers the page while requests run and shows the error or empty state, and
 * each of those states reloads the list when tapped.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.ChangeCoursePop;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CrossDifficultyFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.listener.OnItemViewClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.CourseDifficultyFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CrossDifficultyCourseFooterItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CrossDifficultyCourseItem;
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

public class CrossDifficultyCourseListFragment extends CrossDifficultyBaseFragment implements CrossDifficultyFragmentContract.View, OnItemViewClickListener {

    /**
     * Customer-service icon; it is shown only when the last successful list response carried a
     * non-empty customUrl.
     */
    private ImageView ivAdjustCustomer;
    private DataLoadView mDlvPageLoadView;
    /**
     * 根布局
     */
    private RelativeLayout rlRoot;
    /**
     * 上一页
     */
    private TextView mTvPrev;
    /**
     * 课程列表
     */
    private PullToRefreshListView listView;
    /**
     * 分页
     */
    private int page = 1;
    /**
     * 数据源
     */
    private List<CrossDifficultyCourseEntity.ListBean> courseList = new ArrayList<>();
    /**
     * 适配器
     */
    private CommonAdapter<CrossDifficultyCourseEntity.ListBean> commonAdapter;
    /**
     * 网络请求器
     */
    private CourseHttpManager httpManager;
    /**
     * 网络请求中间者
     */
    private CrossDifficultyFragmentContract.Presenter mPresenter;

    /**
     * Ids copied from the course row tapped last. getChangeCourseTypeSuccess reads them after the
     * asynchronous request returns, so a later tap outside the course rows clears them first.
     */
    private String ruleId;
    private String vStuCouId;
    private String courseId;
    /**
     * Option entity from the last successful change-type request.
     */
    private AdjustCourseOptionEntity mAdjustCourseOptionEntity;
    /**
     * Link from the last successful list response, opened by the customer icon.
     */
    private String customUrl;

    @Override
    protected void initView(View frameView) {
        rlRoot = (RelativeLayout) frameView.findViewById(R.id.rl_content_courselist_crossdifficulty_studycenter);
        mTvPrev = (TextView) frameView.findViewById(R.id.imgbtn_title_bar_back);
        listView = (PullToRefreshListView) frameView.findViewById(R.id.prnsv_cross_difficulty_studycenter);
        ivAdjustCustomer = (ImageView) frameView.findViewById(R.id.iv_adjust_customer);
        mDlvPageLoadView = (DataLoadView) frameView.findViewById(R.id.dlv_course_list_cross_difficulty_page_load);
    }

    @Override
    protected void initData() {
        httpManager = new CourseHttpManager(mActivity);
        mPresenter = new CourseDifficultyFragmentPresenter(this);
        // Two view types. Rows whose getType is 0 use the course item, which reports its inner
        // clicks to this fragment; any other type uses the footer item.
        commonAdapter = new CommonAdapter<CrossDifficultyCourseEntity.ListBean>(courseList, 2) {
            @Override
            public AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> getItemView(Object type) {
                // A null type is treated as 0, so such a row renders as a normal course.
                int courseType = type != null ? (int) type : 0;
                if (courseType == 0) {
                    return new CrossDifficultyCourseItem(mContext, CrossDifficultyCourseListFragment.this);
                } else {
                    return new CrossDifficultyCourseFooterItem(mContext);
                }
            }

            @Override
            public Object getItemViewType(CrossDifficultyCourseEntity.ListBean listBean) {
                return listBean.getType();
            }
        };
        listView.setAdapter(commonAdapter);
        //页面加载框
        beginLoadingWithFullBg();
        loadMore();
    }

    @Override
    protected void initListener() {
        // Returning true consumes every touch that lands on the overlay, so the rows beneath
        // cannot be tapped or pulled while it is shown.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mTvPrev.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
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
                // page is raised before the request. A failed load leaves it raised, so the next
                // pull-up asks for the page after it.
                page++;
                loadMore();
            }
        });
        ivAdjustCustomer.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                StartPath.start(mActivity, customUrl);
                BuryUtil.click4("click_05_95_003");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view puts its pull-to-refresh header at row 0, so the clicked row is
                // shifted down by one to index courseList. Any row outside the list, or the footer,
                // clears the remembered ids.
                position = position - 1;
                if (position >= 0 && position < courseList.size() && courseList.get(position).getType() == 0) {
                    vStuCouId = courseList.get(position).stuCouId;
                    courseId = courseList.get(position).courseId;
                    ruleId = courseList.get(position).ruleId;
                    // Shows the transparent overlay, which keeps the list visible but blocks
                    // touches, until one of the change-type callbacks calls stopLoading.
                    beginLoading();
                    mPresenter.getChangeCourseType(httpManager, vStuCouId);
                    BuryUtil.click(R.string.click_05_100_001, courseId);
                } else {
                    vStuCouId = courseId = ruleId = null;
                }
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.mall_fragment_crossdifficulty;
    }

    @Override
    public void onReStart() {
        super.onReStart();
        // Coming back to this fragment reloads whatever page is current behind a transparent
        // overlay.
        beginLoading();
        loadMore();
    }

    private void loadMore() {
        // The third argument is always null here. The result arrives in
        // getStuChangeCourseListSuccess or getStuChangeCourseListFailure.
        mPresenter.getStuChangeCourseList(httpManager, page, null);
    }

    @Override
    public void getStuChangeCourseListSuccess(CrossDifficultyCourseEntity crossDifficultyCourseEntity) {
        // A null entity, a null list and an empty list all take the else branch and show the empty
        // state.
        if (crossDifficultyCourseEntity != null && crossDifficultyCourseEntity.list != null && crossDifficultyCourseEntity.list.size() > 0) {
            stopLoading();
            customUrl = crossDifficultyCourseEntity.customUrl;
            ivAdjustCustomer.setVisibility(!TextUtils.isEmpty(customUrl) ? View.VISIBLE : View.GONE);
            listView.onRefreshComplete();
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            // The received page replaces the whole list rather than being appended to it.
            courseList.clear();
            courseList.addAll(crossDifficultyCourseEntity.list);
            // Only more than four courses get a footer row. For example, 5 courses become 6 rows,
            // and the last has type 1, so the adapter shows the footer item for it; 4 courses get
            // no footer.
            if (courseList.size() > 4) {
                CrossDifficultyCourseEntity.ListBean listBean = new CrossDifficultyCourseEntity.ListBean();
                listBean.setType(1);
                courseList.add(listBean);
            }
            commonAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            // The mode ends as PULL_FROM_START, so after a successful load only pull-down stays
            // active.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.onRefreshComplete();
            // Code 2 sends setLoadingError to its empty-state branch.
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_no_adjust_course));
        }
    }

    @Override
    public void getStuChangeCourseListFailure(int code, String error) {
        listView.onRefreshComplete();
        // A server message is shown as given. A null or empty message falls back to the shared
        // no-course text.
        if (!TextUtils.isEmpty(error)) {
            setLoadingError(code, error);
        } else {
            setLoadingError(code, ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_no_adjust_course));
        }
    }

    @Override
    public void getChangeCourseTypeSuccess(AdjustCourseOptionEntity optionEntity) {
        stopLoading();
        mAdjustCourseOptionEntity = optionEntity;
        // The popup gets the ids stored when the row was tapped, together with the option entity
        // just received.
        final View contentView = View.inflate(mContext, R.layout.pop_change_course_list, null);
        new ChangeCoursePop(mContext, contentView, courseId, vStuCouId, ruleId, optionEntity, true, 2).show(contentView);
        BuryUtil.show(R.string.show_05_100_002, courseId);
    }

    @Override
    public void getChangeCourseTypeFailure(String error) {
        stopLoading();
        XesToastUtils.showToast(mContext, error);
    }

    @Override
    public void onItemViewClick(int clickResId, int position) {
        if (clickResId == R.id.tv_study_center_change_course_status) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(CrossDifficultyCourseListFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        XrsBury.onFragmentPvEnd(CrossDifficultyCourseListFragment.class);
    }

    /**
     * Posts a loading event on the EventBus, then asks the server about the course. On success it
     * opens CrossDifficultyRuleFragment with the ids and the serialized course. On either kind of
     * error it posts the load entity again in its error state.
     */
    private void checkAjustCourseStatus(final String stuCouId, final String ruleId, final CrossDifficultyCourseEntity.ListBean course) {
        HashMap<String, String> paramMap = new HashMap<>(2);
        paramMap.put("stuCouId", stuCouId);
        paramMap.put("ruleId", ruleId);
        DataLoadEntity loadEntity = new DataLoadEntity(mContext).setWebErrorTip(R.string.web_error_tip_default)
                .setOverrideBackgroundColor();
        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.beginLoading()));
        // The callback captures the final stuCouId, ruleId and course, so the pushed fragment gets
        // the values from this call even if the fields change meanwhile.
        httpManager.checkAjustCourseStatus(paramMap, new HttpCallBack(loadEntity) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.webDataError(responseEntity.getErrorMsg())));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(loadEntity.webDataError(msg)));
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                Bundle bundle2 = new Bundle();
                bundle2.putString("stuCouId", stuCouId);
                bundle2.putString("ruleId", ruleId);
                bundle2.putSerializable("course", course);
                CrossDifficultyRuleFragment fragment = fragment(CrossDifficultyRuleFragment.class, bundle2);
                startFragment(fragment);
            }
        });
    }

    /**
     * Builds five comma-joined strings from courseList: index 0 holds course ids, 1 subject ids, 2
     * grade ids, 3 terms, 4 teacher ids. The returned order differs from the order the builders
     * are declared in.
     */
    private String[] getUmsParam() {
        String[] param = new String[5];
        StringBuilder courseIds = new StringBuilder();
        StringBuilder gradeIds = new StringBuilder();
        StringBuilder subjectIds = new StringBuilder();
        StringBuilder terms = new StringBuilder();
        StringBuilder teacherIds = new StringBuilder();
        if (XesEmptyUtils.isNotEmpty(courseList)) {
            // The loop starts at index 1, so the row at index 0 is left out. For rows A, B, C,
            // courseIds becomes "B,C", and the footer row, if present, is included as the last
            // entry.
            for (int i = 1; i < courseList.size(); i++) {
                // Every builder, including teacherIds, gets a separator before each row after the
                // first, even when that row adds no teacher.
                if (i != 1) {
                    courseIds.append(",");
                    gradeIds.append(",");
                    subjectIds.append(",");
                    terms.append(",");
                    teacherIds.append(",");
                }
                courseIds.append(courseList.get(i).courseId);
                gradeIds.append(courseList.get(i).gradeIds);
                subjectIds.append(courseList.get(i).subjectId);
                terms.append(courseList.get(i).term);
                if (XesEmptyUtils.isNotEmpty(courseList.get(i).teachers)) {
                    for (int j = 0; j < courseList.get(i).teachers.size(); j++) {
                        // Only teachers whose teacherType is 1 or 5 are written. A qualifying
                        // teacher at index j > 0 gets a comma before it; for example, types [1, 5]
                        // with ids t1, t2 give "t1,t2".
                        if (j != 0 && (1 == courseList.get(i).teachers.get(j).teacherType || 5 == courseList.get(i).teachers.get(j).teacherType)) {
                            teacherIds.append(",");
                        }
                        if (1 == courseList.get(i).teachers.get(j).teacherType || 5 == courseList.get(i).teachers.get(j).teacherType) {
                            teacherIds.append(courseList.get(i).teachers.get(j).teacherId);
                        }
                    }
                }
            }
        }
        param[0] = courseIds.toString();
        param[1] = subjectIds.toString();
        param[2] = gradeIds.toString();
        param[3] = terms.toString();
        param[4] = teacherIds.toString();
        return param;
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so the dimming covers everything in the
        // window, not just this fragment.
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        window.setAttributes(lp);
    }

    /**
     * 加载中,页面背景白色
     */
    public void beginLoadingWithFullBg() {
        // White background with the loader's own background off, so the overlay fully hides the
        // content behind it.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * 加载中方法
     */
    private void beginLoading() {
        // Transparent overlay with the loader's background on, so the current list stays visible
        // while taps are blocked.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * 加载完成时处理
     */
    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    /**
     * 设置加载失败状态
     */
    private void setLoadingError(int code, String error) {
        // Code 1 shows the network-error view, and a tap anywhere on it reloads. Any other code
        // shows the empty view, and there only the centre area reloads.
        if (code == 1) {
            mDlvPageLoadView.setWebErrorTipResource(error);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    // The retry keeps the current page value and reloads behind the full white
                    // overlay.
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(error);
            mDlvPageLoadView.showErrorView(4, 2);
            // The centre area is looked up inside the overlay after showErrorView, so it is
            // expected to exist once the empty view is shown.
            RelativeLayout errorCenterMain = (RelativeLayout) mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            errorCenterMain.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        }
    }
}
