/*
 * Lists the alternative study plans a course can move to, lets the user pick one, and asks the
 * server whether that switch is allowed; on approval it opens CoursePlanConfirmFragment. initData
 * reads the course and plan ids from the arguments, creates the presenter and HTTP manager, and
 * requests the list. The presenter answers through the onGet…Success and onGet…Failure callbacks.
 * Each plan row receives this fragment, and setSelectEntity stores the picked plan, which the next
 * button reads before starting the change check. The stored pick survives reloads and is re-marked
 * in each fresh list by chapter id.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseSelectedPlanHeadItem;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CourseSelectedPlanItem;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanAdjustFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.CourseChangePlanAdjustFragmentPresenter;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;
import com.evrirex.ui.smartrefresh.api.RefreshLayout;
import com.evrirex.ui.smartrefresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlanAdjustFragment extends CrossDifficultyBaseFragment implements CourseChangePlanAdjustFragmentContract.View {
    /**
     * List currently shown, replaced on every non-empty successful load.
     */
    private List<StudyChapterTaskEntity> mLstCaptureEntity;
    private CommonAdapter<StudyChapterTaskEntity> mAdapter;
    /**
     * The plan the user picked; kept across reloads and cleared only when the server rejects the
     * switch with a type other than 1.
     */
    private StudyChapterTaskEntity step2SelectEntity;
    private CourseChangePlanAdjustFragmentContract.Presenter mPresenter;
    private ListView lvSelectEnglishPlan;
    private TextView tvEnglishSelectPlanPre;
    private TextView tvEnglishSelectPlanNext;
    private CourseInfoHttpManager mHttpManager;
    private TextView mTvSelectPlanTopTitle;
    private RelativeLayout mRlPlanContent;
    /**
     * The course's current plan, from the "planId" argument; sent with both server requests and
     * with analytics events.
     */
    private String oldPlanId;
    private String vStuCourseID;
    private String courseId;
    private SmartRefreshLayout mSmartRefreshLayout;
    private DataLoadView mDlvPageLoadView;
    /**
     * Dialog text from the latest list response; while null, showConfirmDialog returns without
     * showing anything.
     */
    private ConfirmCourseDialogEntity mConfirmCourseDialogEntity;

    @Override
    protected int layoutId() {
        return R.layout.fragment_study_english_course_change_plan_list;
    }

    @Override
    protected void initView(View view) {
        mSmartRefreshLayout = view.findViewById(R.id.srl_pull_refresh);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);
        // With load-more off, pull-to-refresh is the only gesture, and both refresh callbacks
        // reload the whole list.
        mSmartRefreshLayout.setEnableLoadMore(false);
        tvEnglishSelectPlanPre = view.findViewById(R.id.tv_study_center_english_select_plan_pre);
        tvEnglishSelectPlanNext = view.findViewById(R.id.tv_study_center_english_select_plan_next);
        mTvSelectPlanTopTitle = view.findViewById(R.id.tv_study_center_english_select_plan_top_title);
        mTvSelectPlanTopTitle.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_adjust_title));
        mRlPlanContent = view.findViewById(R.id.rl_study_center_change_course_plan_content);
        lvSelectEnglishPlan = view.findViewById(R.id.lv_study_center_select_english_plan);
        mDlvPageLoadView = view.findViewById(R.id.dlv_change_course_plan_page_load);
        //防止事件穿透父布局点击无效
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The next button starts dimmed to 0.4 alpha until a plan is marked selected.
        updateNextView(false);
        mRlPlanContent.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));

    }

    @Override
    public void onReStart() {
        // Uses the transparent overlay, so the existing list stays visible while it reloads.
        beginLoading();
        loadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(CoursePlanAdjustFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // If putting a field throws, that field is left out, but the page-view end event is still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("origin_plan_id", oldPlanId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(CoursePlanAdjustFragment.class, jsonObject);
    }

    @Override
    protected void initData() {
        // Without arguments the ids stay null and are passed to the presenter unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            vStuCourseID = bundle.getString("stuCouId");
            courseId = bundle.getString("courseId");
            oldPlanId = bundle.getString("planId");
        }
        // These guards let a repeated initData reuse the existing presenter and HTTP manager.
        if (mPresenter == null) {
            mPresenter = new CourseChangePlanAdjustFragmentPresenter(this);
        }
        if (mHttpManager == null) {
            mHttpManager = new CourseInfoHttpManager(mActivity);
        }
        // The first load uses the opaque white overlay because there is no list yet to show
        // through it.
        beginLoadingWithFullBg();
        loadMore();
    }

    public StudyChapterTaskEntity getSelectEntity() {
        return step2SelectEntity;
    }

    /**
     * The argument must be non-null because isSelect is called on it; the button alpha is 1.0 for
     * a selected entity and 0.4 otherwise.
     */
    public void setSelectEntity(StudyChapterTaskEntity selectEntity) {
        this.step2SelectEntity = selectEntity;
        if (selectEntity.isSelect()) {
            tvEnglishSelectPlanNext.setAlpha(1.0f);
        } else {
            tvEnglishSelectPlanNext.setAlpha(0.4f);
        }
    }

    /**
     * Despite the name, this always requests the full alternative plan list for the current course
     * and plan.
     */
    private void loadMore() {
        mPresenter.getAlternativePlanList(mHttpManager, vStuCourseID, oldPlanId);
    }

    @Override
    protected void initListener() {
        tvEnglishSelectPlanNext.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

                super.onUnDoubleClick(v);
                // Only a stored entity that is still selected counts; otherwise a prompt toast and
                // analytics events with an empty chapter id are sent.
                if (step2SelectEntity != null && step2SelectEntity.isSelect()) {
                    BuryUtil.click(R.string.click_05_101_002, courseId, oldPlanId, step2SelectEntity.getvChapterID());
                    // An Is_upset_plan value of 1 shows the warning dialog first; any other value
                    // goes straight to the server check.
                    if (step2SelectEntity.getIs_upset_plan() == 1) {
                        showConfirmDialog();
                    } else {
                        beginLoading();
                        isSelectedPlanCouldChange();
                    }
                } else {

                    XESToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_please_select_new_plan));
                    BuryUtil.click(R.string.click_05_101_002, courseId, oldPlanId, "");
                    BuryUtil.show(R.string.show_05_101_001, courseId, oldPlanId);
                }
            }
        });
        tvEnglishSelectPlanPre.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                super.onUnDoubleClick(v);
                // The previous button just performs back navigation.
                mActivity.onBackPressed();
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    private void showConfirmDialog() {
        // If no list response has delivered dialog text yet, pressing next does nothing in this
        // branch.
        if (mConfirmCourseDialogEntity == null) {
            return;
        }
        // A new dialog is built on each press, filled with the server-provided content and button
        // labels.
        final ConfirmAlertDialog verifyCancelAlertDialog = new ConfirmAlertDialog(mContext, null, false, 2);
        verifyCancelAlertDialog.initInfo(mConfirmCourseDialogEntity.getContent());
        verifyCancelAlertDialog.setVerifyShowText(mConfirmCourseDialogEntity.getConfirm());
        verifyCancelAlertDialog.setCancelShowText(mConfirmCourseDialogEntity.getCancel());
        verifyCancelAlertDialog.showDialog();
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming takes the same path as the branch without a dialog: overlay loading,
                // then the server check.
                beginLoading();
                isSelectedPlanCouldChange();
            }
        });
        verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCancelAlertDialog.cancelDialog();

            }
        });

    }

    /**
     * Transparent overlay with its own loading background, used when content already exists behind
     * it.
     */
    private void beginLoading() {
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    /**
     * White overlay without a loading background, used when nothing should show through.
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
     * 显示加载错误或空数据页面，点击后重新加载
     */
    public void setLoadingError(int errorType, String errorMessage) {
        // Error type 1 shows the network error view, with retry on the whole load view; any other
        // value shows the empty-data view, with retry on its centre layout. Both retries reload
        // with the white overlay.
        if (errorType == 1) {
            mDlvPageLoadView.setWebErrorTipResource(errorMessage);
            mDlvPageLoadView.showErrorView(1, 1);
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View v) {
                    beginLoadingWithFullBg();
                    loadMore();

                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(errorMessage);
            mDlvPageLoadView.showErrorView(4, 2);
            RelativeLayout mRlErrorCenterMain = mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            mRlErrorCenterMain.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    super.onUnDoubleClick(v);
                    beginLoadingWithFullBg();
                    loadMore();
                }
            });
        }
    }

    /**
     * 可选计划列表回调
     */
    @Override
    public void onGetAlternativePlanListSuccess(List<StudyChapterTaskEntity> mLstCaptureEntity, ConfirmCourseDialogEntity confirmCourseDialogEntity, final String titleHint) {
        // The refresh and load-more indicators are finished whether or not the list has items.
        stopLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Stored even when the list is empty, so a later next press uses the newest dialog text.
        mConfirmCourseDialogEntity = confirmCourseDialogEntity;
        if (mLstCaptureEntity == null || mLstCaptureEntity.isEmpty()) {
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_empty_data));
            updateNextView(false);
        } else {
            stopLoading();
            this.mLstCaptureEntity = mLstCaptureEntity;
            // Re-marks the earlier pick in the new list by chapter id, so a selection survives a
            // refresh.
            setStudyChapterEntitySelected(step2SelectEntity, this.mLstCaptureEntity);
            // The adapter is built only once; later loads swap its data, so head rows keep the
            // titleHint from the first successful load.
            if (mAdapter == null) {
                mAdapter = new CommonAdapter<StudyChapterTaskEntity>(this.mLstCaptureEntity, 2) {
                    @Override
                    public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                        // Rows with plan type 1 render as head items showing titleHint; every
                        // other type renders as a selectable plan row.
                        if (type.equals(1)) {
                            return new CourseSelectedPlanHeadItem(mContext, this, titleHint);
                        } else {
                            return new CourseSelectedPlanItem(mContext, CoursePlanAdjustFragment.this, this);
                        }
                    }

                    @Override
                    public Object getItemViewType(StudyChapterTaskEntity entity) {
                        return entity.getPlanType();
                    }
                };
                lvSelectEnglishPlan.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(this.mLstCaptureEntity);
            }
        }
    }

    /**
     * 失败回调
     */
    @Override
    public void onGetAlternativePlanListFailure(int dataLoadError, String errorMsg) {
        // The existing adapter is kept; the error view covers it and the next button is dimmed.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        setLoadingError(dataLoadError, errorMsg);
        updateNextView(false);
    }

    /**
     * 课程调整判断选中的课程是否可以换
     */
    @Override
    public void onGetIsPlanCouldChangeSuccess(AdjustCoursePlanEntity entity) {
        stopLoading();
        // Status 1 opens the confirm step with the old and new plan ids taken from the server
        // reply, not from the stored selection.
        if (entity.getStatus() == 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("adjustCoursePlanEntity", entity);
            bundle.putString("stuCouId", vStuCourseID);
            bundle.putString("planId", entity.getOldPlanEntity().getvChapterID());
            bundle.putString("newPlanId", entity.getNewPlanEntity().getvChapterID());
            bundle.putString("courseId", courseId);
            startFragment(fragment(CoursePlanConfirmFragment.class, bundle));
        } else {
            final String msg = entity.getMsg();
            // Type 1 shows a dialog whose only button closes it and leaves the screen. Any other
            // type shows a toast, clears the pick, dims the button and reloads the list, so the
            // user can choose again.
            if (entity.getType() == 1) {
                final ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 3);
                verifyAlertDialog.initInfo(msg);
                verifyAlertDialog.setVerifyShowText("好的");
                verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        verifyAlertDialog.cancelDialog();
                        mActivity.onBackPressed();
                    }
                });
                verifyAlertDialog.showDialog();
            } else {
                XESToastUtils.showToast(mContext, msg);
                step2SelectEntity = null;
                updateNextView(false);
                loadMore();
            }
        }
    }

    @Override
    public void onGetIsPlanCouldChangeFailure(String msg) {
        // On failure the selection is kept, so the user can press next again to retry.
        stopLoading();
        XESToastUtils.showToast(mContext, msg);

    }

    /**
     * This only changes alpha; the button stays clickable, and its handler checks the selection
     * itself.
     */
    public void updateNextView(boolean isSelect) {
        tvEnglishSelectPlanNext.setAlpha(isSelect ? 1.0f : 0.4f);
    }

    /**
     * 判断选中的计划是否可以调整
     */

    private void isSelectedPlanCouldChange() {
        // Requires step2SelectEntity to be non-null; both callers reach here only after the
        // next-button check has passed.
        mPresenter.isSelectedPlanCouldChange(mHttpManager, vStuCourseID, oldPlanId, step2SelectEntity.getvChapterID());
    }

    /**
     * 通过step2SelectEntity设置选中项
     */
    private void setStudyChapterEntitySelected(StudyChapterTaskEntity entity, List<StudyChapterTaskEntity> lstEntity) {
        // Dims first, so the button lights only when the stored plan is found. For example, a
        // stored chapter "A" missing from the new list leaves the button at 0.4.
        updateNextView(false);
        if (entity == null || TextUtils.isEmpty(entity.getvChapterID()) || lstEntity == null) {
            return;
        }
        final String vChapterId = entity.getvChapterID();
        for (int i = 0; i < lstEntity.size(); i++) {
            StudyChapterTaskEntity findItem = lstEntity.get(i);
            // Stops at the first matching row, so only one row is marked even if a chapter id
            // appears twice.
            if (vChapterId.equals(findItem.getvChapterID())) {
                findItem.setSelect(true);
                updateNextView(true);
                break;
            }
        }
    }

}
