/*
 * Shows the teaching plans of a student course as a list and lets the user pick one to switch to.
 * initData reads the course ids from the arguments, creates the presenter and HTTP manager, shows
 * a loading view and requests the list. The result arrives in onGetChangePlanListSuccess or
 * onGetChangePlanListFailure, which fill the adapter or show an error view. Tapping a plan row
 * stores it in step1SelectEntity and asks the presenter whether the switch is allowed.
 * onGetIsChangeStuPlanSuccess then opens CoursePlanAdjustFragment with that plan's id, or shows
 * the refusal message and reloads the list.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanListFragmentContract;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.CourseChangePlanListFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.ChangePlanFooterItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.ChangePlanItem;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlanListFragment extends CrossDifficultyBaseFragment implements CourseChangePlanListFragmentContract.View {

    private TextView tvEnglishSelectPlanPre;

    private TextView tvEnglishSelectPlanNext;

    private ListView lvSelectEnglishPlan;

    /**
     * Rows backing the adapter: the received plans plus, when more than four arrive, one appended
     * footer entry of view type 2. ListView positions index straight into this list in
     * switchToNewPage.
     */
    private List<StudyChapterTaskEntity> lstCaptureEntity;

    private CourseInfoHttpManager mHttpManager;

    private CourseChangePlanListFragmentContract.Presenter mPresenter;

    private DataLoadView mDlvPageLoadView;

    private TextView mTvSelectPlanTopTitle;

    private CommonAdapter<StudyChapterTaskEntity> mAdapter;

    private String vStuCourseID;

    private SmartRefreshLayout mSmartRefreshLayout;

    private String courseId = "";

    //记录选中的教学计划
    private StudyChapterTaskEntity step1SelectEntity;

    @Override
    protected int layoutId() {
        return R.layout.fragment_mall_english_course_change_plan_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View v) {

        mSmartRefreshLayout = v.findViewById(R.id.srl_pull_refresh);
        // Load-more is disabled, so only pull-to-refresh reaches the listener set in initListener.
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        mSmartRefreshLayout.setEnableLoadMore(false);

        tvEnglishSelectPlanPre = v.findViewById(R.id.tv_study_center_english_select_plan_pre);
        tvEnglishSelectPlanNext = v.findViewById(R.id.tv_study_center_english_select_plan_next);
        mTvSelectPlanTopTitle = v.findViewById(R.id.tv_study_center_english_select_plan_top_title);

        mTvSelectPlanTopTitle.setText(ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_list_title));

        lvSelectEnglishPlan = v.findViewById(R.id.lv_study_center_select_english_plan);
        mDlvPageLoadView = v.findViewById(R.id.dlv_change_course_plan_page_load);

        // The next button stays hidden because moving on happens by tapping a list row.
        tvEnglishSelectPlanNext.setVisibility(View.GONE);
    }

    /**
     * 加载数据
     */
    private void loadMore() {
        // Only the student course id is passed, with no page index, so every caller (first load,
        // refresh, retry, rejected switch) requests the same list again.
        mPresenter.getCourseChangePlanList(mHttpManager, vStuCourseID);
    }

    @Override
    protected void initData() {

        // Bundle.getString returns null for a missing key, so a bundle without "courseId" replaces
        // the "" default with null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vStuCourseID = bundle.getString("stuCouId");
            courseId = bundle.getString("courseId");
        }
        // Presenter and HTTP manager are created only once and are reused by later reloads such as
        // onReStart.
        if (null == mPresenter) {
            mPresenter = new CourseChangePlanListFragmentPresenter(this);
        }

        if (null == mHttpManager) {
            mHttpManager = new CourseInfoHttpManager(mActivity);
        }
        // The first load uses the opaque white overlay so the empty layout behind it is not seen.
        beginLoadingWithFullBg();
        loadMore();
    }

    @Override
    public void onReStart() {
        // A restart inside the same activity uses the transparent overlay, so the list that is
        // already shown stays visible while it reloads.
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
        JSONObject params = new JSONObject();
        try {
            // The page-view end event carries the course id read from the arguments.
            params.put("course_id", courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(CoursePlanListFragment.class, params);

    }

    @Override
    protected void initListener() {
        //防止点击穿透到后面一层页面
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tvEnglishSelectPlanPre.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The back button closes the host activity, and only does so when the context is
                // an Activity.
                if(mContext instanceof Activity){
                    ((Activity)mContext).finish();
                }
            }
        });

        lvSelectEnglishPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToNewPage(position);
            }
        });
        // Both callbacks reload the whole list. Since load-more is off, in practice only onRefresh
        // fires.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

    }


    private void beginLoading() {
        // A transparent base with the loading view's own background, unlike
        // beginLoadingWithFullBg, which paints it white and turns that background off.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    private void beginLoadingWithFullBg() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }


    /**
     * Status 1 is treated as a network error, with retry on a click of the whole load view. Any
     * other status, such as the 2 sent for an empty list, shows the empty-data view, with retry on
     * its center container.
     */
    public void setLoadingError(int status, final String errorMsg) {

        if (status == 1) {
            //网络错误
            mDlvPageLoadView.setWebErrorTipResource(errorMsg);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        } else {
            //目前只处理空数据
            mDlvPageLoadView.setDataIsEmptyTipResource(errorMsg);
            //设置数据为空
            mDlvPageLoadView.showErrorView(4, 2);
            RelativeLayout loadViewErrorContainer = mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            loadViewErrorContainer.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        }

    }


    /**
     * 获取教学计划列表成功
     */
    @Override
    public void onGetChangePlanListSuccess(List<StudyChapterTaskEntity> lstEntity, StringBuilder stringBuilder) {
        // Both refresh states are finished first, so the pull indicator stops whatever the result.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        lstCaptureEntity = lstEntity;
        // A null or empty list is shown as the empty-data error rather than as an empty ListView.
        if (lstCaptureEntity == null || lstCaptureEntity.isEmpty()) {
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_empty_data));

        } else {
            // A footer row is appended to the received list itself. For example, 5 plans become 6
            // rows, the last of view type 2. With 4 or fewer, no footer is added.
            if(lstCaptureEntity.size()>4){
                StudyChapterTaskEntity studyChapterTaskEntity=new StudyChapterTaskEntity();
                studyChapterTaskEntity.setViewType(2);
                lstCaptureEntity.add(studyChapterTaskEntity);
            }
            stopLoading();
            if (null == mAdapter) {
                // The adapter is built once with two view types. Later results only swap its data
                // through updateData.
                mAdapter = new CommonAdapter<StudyChapterTaskEntity>(lstCaptureEntity,2) {
                    @Override
                    public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                        // Type 1 gives a plan row. Anything else, including a null type (taken as
                        // 0) and the footer's 2, gives the footer item.
                        int viewType = (type != null) ? (Integer) type : 0;
                        if (viewType==1) {
                            return new ChangePlanItem(mContext);
                        }else{
                            return new ChangePlanFooterItem(mContext);
                        }
                    }

                    @Override
                    public Object getItemViewType(StudyChapterTaskEntity entity) {
                        return entity.getViewType();
                    }
                };
                lvSelectEnglishPlan.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(lstCaptureEntity);
            }

        }
    }

    /**
     * 获取教学计划列表失败
     */
    @Override
    public void onGetChangePlanListFailure(int status, String message) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        setLoadingError(status, message);
    }

    /**
     * 判断是否可以选择当前教学计划成功回调
     *
     * @param entity
     */
    @Override
    public void onGetIsChangeStuPlanSuccess(AdjustCourseStatusEntity entity) {
        stopLoading();
        // Status 1 means the switch is allowed. planId comes from the row stored by
        // switchToNewPage before the check was requested.
        if (entity.getStatus() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("stuCouId", vStuCourseID);
            bundle.putString("planId", step1SelectEntity.getvChapterID());
            bundle.putString("courseId", courseId);

            startFragment(fragment(CoursePlanAdjustFragment.class, bundle));
        } else {
            // On refusal the server message is shown and the list is reloaded, since plan
            // availability may have changed.
            XesToastUtils.showToast(mContext, entity.getMsg());
            loadMore();
        }

    }

    /**
     * 判断是否可以选择当前教学计划失败回调
     *
     */
    @Override
    public void onGetIsChangeStuPlanFailure(String msg) {
        // On failure the overlay is removed and the list is left as it is, so the user can tap
        // again.
        stopLoading();
        XesToastUtils.showToast(mContext, msg);
    }


    /**
     * 选中教学计划后，检查是否可以调整到该计划
     *
     * @param position
     */
    private void switchToNewPage(int position) {

        // The position includes the footer row, because the footer is an element of
        // lstCaptureEntity. A null entry stops with a prompt to choose a plan.
        step1SelectEntity = lstCaptureEntity.get(position);
        if (null == step1SelectEntity) {
            XesToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_please_select_plan));
            return;
        }
        // The click is recorded for every non-null row, the footer included.
        BuryUtil.click(R.string.click_05_99_001, courseId, step1SelectEntity.getvChapterID());

        // Only plan rows (view type 1) start the check. The overlay stays until one of the
        // onGetIsChangeStuPlan callbacks hides it.
        if (step1SelectEntity.getViewType()==1) {
            beginLoading();
            mPresenter.isChangeStuPlan(mHttpManager, vStuCourseID, step1SelectEntity.getvChapterID());
        }
    }


}
