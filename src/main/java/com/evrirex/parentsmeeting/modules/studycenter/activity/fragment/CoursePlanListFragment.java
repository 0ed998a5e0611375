/*
 * Shows the list of plans a student can switch to within a course and hands the chosen plan on to
 * CoursePlanAdjustFragment. The base class calls initView first, then initData and initListener.
 * initData reads the course ids from the arguments and asks the presenter for the list, which
 * answers through onGetChangePlanListSuccess or onGetChangePlanListFailure. Tapping a plan row
 * stores the entry in step1SelectEntity and asks the presenter whether the change is allowed;
 * onGetIsChangeStuPlanSuccess then reads that stored entry to build the next page's arguments. The
 * DataLoadView overlays loading, error and empty states, and pull-to-refresh reloads the same
 * list.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ChangePlanFooterItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ChangePlanItem;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanListFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.CourseChangePlanListFragmentPresenter;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlanListFragment extends CrossDifficultyBaseFragment implements
        CourseChangePlanListFragmentContract.View {


    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView tvEnglishSelectPlanPre;
    private TextView tvEnglishSelectPlanNext;
    private TextView mTvSelectPlanTopTitle;
    private ListView lvSelectEnglishPlan;

    private DataLoadView mDlvPageLoadView;

    private CourseChangePlanListFragmentContract.Presenter mPresenter;
    private CourseInfoHttpManager mHttpManager;
    /**
     * Student course id from the "stuCouId" argument; it is sent with every list request and with
     * the change check, and passed on to the adjust page.
     */
    private String vStuCourseID;
    /**
     * Row the user last tapped; switchToNewPage must set it before onGetIsChangeStuPlanSuccess
     * reads its chapter id as the "planId" argument.
     */
    private StudyChapterTaskEntity step1SelectEntity;
    /**
     * Same list object the presenter delivered, so the footer entry appended on success is also
     * added to the caller's list.
     */
    private List<StudyChapterTaskEntity> lstCaptureEntity;
    private CommonAdapter<StudyChapterTaskEntity> mAdapter;
    /**
     * Stays empty only when there are no arguments; a bundle without the "courseId" key makes
     * getString return null.
     */
    private String courseId = "";

    @Override
    protected int layoutId() {
        return R.layout.fragment_study_english_course_change_plan_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.srl_pull_refresh);
        // Load-more is off, so the pull-down refresh callback is the only gesture that reloads;
        // the whole list arrives in one request.
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableLoadMore(false);

        tvEnglishSelectPlanPre = view.findViewById(R.id.tv_study_center_english_select_plan_pre);
        tvEnglishSelectPlanNext = view.findViewById(R.id.tv_study_center_english_select_plan_next);
        mTvSelectPlanTopTitle = view.findViewById(R.id.tv_study_center_english_select_plan_top_title);
        mTvSelectPlanTopTitle.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_list_title));

        lvSelectEnglishPlan = view.findViewById(R.id.lv_study_center_select_english_plan);

        mDlvPageLoadView = view.findViewById(R.id.dlv_change_course_plan_page_load);

        // This step has no forward button; the user moves on by tapping a plan row.
        tvEnglishSelectPlanNext.setVisibility(View.GONE);
    }

    /**
     * The first load and every reload fetch the whole list again through the presenter; nothing is
     * paged despite the name.
     */
    private void loadMore() {
        mPresenter.getCourseChangePlanList(mHttpManager, vStuCourseID);
    }

    @Override
    protected void initData() {
        // Without arguments, vStuCourseID stays null and courseId keeps its empty default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vStuCourseID = bundle.getString("stuCouId");
            courseId = bundle.getString("courseId");
        }
        // The presenter and the HTTP manager are created once and reused if initData runs again.
        if (mPresenter == null) {
            mPresenter = new CourseChangePlanListFragmentPresenter(this);
        }
        if (mHttpManager == null) {
            mHttpManager = new CourseInfoHttpManager(mActivity);
        }
        // The first load covers the page with an opaque white overlay, since there is no list yet
        // to show behind it.
        beginLoadingWithFullBg();
        loadMore();
    }

    /**
     * Reloading on return uses the transparent overlay, so the current list stays visible while
     * the fresh one is fetched.
     */
    @Override
    public void onReStart() {
        beginLoading();
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(CoursePlanListFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-view end event carries the course id, so the visit can be tied to its course.
        JSONObject propertyJson = new JSONObject();
        try {
            propertyJson.put("course_id", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(CoursePlanListFragment.class, propertyJson);
    }

    @Override
    protected void initListener() {
        // Swallow touches so they don't reach the views below the loading view
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The back button closes the host activity, but only when the context is an Activity.
        tvEnglishSelectPlanPre.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });

        lvSelectEnglishPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes lstCaptureEntity directly, footer row included.
                switchToNewPage(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // Both callbacks reload the full list; onLoadMore cannot fire while load-more is disabled
        // in initView.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * Overlay for reloads: transparent view background with the loading view's own background
     * turned on.
     */
    private void beginLoading() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * Overlay for first loads and retries: white view background with the loading view's own
     * background turned off.
     */
    private void beginLoadingWithFullBg() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    /**
     * Chooses the overlay from the failure type and wires a retry that reloads under the full
     * white overlay.
     */
    public void setLoadingError(int type, String msg) {
        // 1 网络问题
        if (1 == type) {
            mDlvPageLoadView.setWebErrorTipResource(msg);
            mDlvPageLoadView.showErrorView(1, 1);
            // For network errors, the whole load view is the retry target.
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 2 无数据
        else {
            // Any type other than 1, such as the 2 passed for an empty list, shows the empty
            // state, and only its centre area retries.
            mDlvPageLoadView.setDataIsEmptyTipResource(msg);
            mDlvPageLoadView.showErrorView(4, 2);
            ((RelativeLayout) mDlvPageLoadView.findViewById(R.id.rl_error_center_main))
                    .setOnClickListener(new OnUnDoubleClickListener() {
                        @Override
                        public void onUnDoubleClick(View v) {
                            super.onUnDoubleClick(v);
                            beginLoadingWithFullBg();
                            loadMore();
                        }
                    });
        }

    }

    @Override
    public void onGetChangePlanListSuccess(List<StudyChapterTaskEntity> captureEntityList, StringBuilder definedCourseID) {
        // Both spinners are stopped on every answer, success or failure, so the pull gesture never
        // stays stuck.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        lstCaptureEntity = captureEntityList;
        // A null or empty list is shown as the empty state rather than as a blank ListView, by
        // reusing setLoadingError with type 2.
        if (lstCaptureEntity == null || lstCaptureEntity.isEmpty()) {
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_empty_data));
        } else {
            // More than four plans get one extra entry of view type 2 at the end, which renders as
            // the footer item; for example, 5 plans give 6 rows, while 4 plans give 4 rows and no
            // footer.
            if (lstCaptureEntity.size() > 4) {
                StudyChapterTaskEntity captureEntity = new StudyChapterTaskEntity();
                captureEntity.setViewType(2);
                lstCaptureEntity.add(captureEntity);
            }
            stopLoading();
            // The adapter is built on the first non-empty result and bound to the ListView; later
            // results only swap its data.
            if (mAdapter == null) {
                mAdapter = new CommonAdapter<StudyChapterTaskEntity>(lstCaptureEntity, 2) {
                    @Override
                    public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                        // A null view type falls to index 0, which, like any unknown type, renders
                        // as the footer; only type 1 renders a plan row.
                        int index = 0;
                        if (type != null) {
                            index = (int) type;
                        }
                        switch (index) {
                            case 1:
                                return new ChangePlanItem(mContext);
                            case 2:
                                return new ChangePlanFooterItem(mContext);

                            default:
                                return new ChangePlanFooterItem(mContext);
                        }
                    }

                    @Override
                    public Object getItemViewType(StudyChapterTaskEntity t) {
                        return t.getViewType();
                    }
                };
                lvSelectEnglishPlan.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(lstCaptureEntity);
            }
        }
    }

    @Override
    public void onGetChangePlanListFailure(int errorType, String msg) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        setLoadingError(errorType, msg);
    }

    @Override
    public void onGetIsChangeStuPlanSuccess(AdjustCourseStatusEntity statusEntity) {
        stopLoading();
        // Status 1 means the change is allowed; any other status shows the entity's message and
        // reloads the list.
        if (statusEntity.getStatus() != 1) {
            XESToastUtils.showToast(mContext, statusEntity.getMsg());
            loadMore();
        } else {
            // The adjust page gets the student course id, the tapped row's chapter id as planId,
            // and the course id.
            Bundle bundle = new Bundle();
            bundle.putString("stuCouId", vStuCourseID);
            bundle.putString("planId", step1SelectEntity.getvChapterID());
            bundle.putString("courseId", courseId);
            startFragment(fragment(CoursePlanAdjustFragment.class, bundle));
        }
    }

    @Override
    public void onGetIsChangeStuPlanFailure(String msg) {
        // A failed check only hides the overlay and shows the message; the list is left as it was.
        stopLoading();
        XESToastUtils.showToast(mContext, msg);
    }


    /**
     * Stores the tapped entry, records the click, then asks the presenter whether the student may
     * switch to that plan.
     */
    private void switchToNewPage(int position) {
        step1SelectEntity = lstCaptureEntity.get(position);
        // A null entry stops here with a prompt to pick a plan.
        if (step1SelectEntity == null) {
            XESToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_please_select_plan));
            return;
        }
        BuryUtil.click(R.string.click_05_99_001, courseId, step1SelectEntity.getvChapterID());
        // Only plan rows of view type 1 trigger the check; a tap on the footer is recorded but
        // does nothing else.
        if (step1SelectEntity.getViewType() == 1) {
            beginLoading();
            mPresenter.isChangeStuPlan(mHttpManager, vStuCourseID, step1SelectEntity.getvChapterID());
        }
    }

}
