/*
 * Lets the user pick a replacement plan for a course from a server list, then checks whether the
 * switch is allowed before moving to the confirm step. initData reads the student course id,
 * course id and current plan id from arguments, creates the presenter and HTTP manager, and asks
 * the presenter for alternative plans. The presenter reports back through the onGet callbacks of
 * the contract View, and list items report taps through setSelectEntity. The Next button sends the
 * chosen plan id for a check, optionally after a confirm dialog, and a status of 1 opens
 * CoursePlanConfirmFragment. A DataLoadView overlay covers the page during each request and turns
 * into a retryable error view on failure.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanAdjustFragmentContract;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.CourseChangePlanAdjustFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CourseSelectedPlanHeadItem;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item.CourseSelectedPlanItem;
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

/**
 * 调整课程计划第一步选择计划页面
 */

public class CoursePlanAdjustFragment extends CrossDifficultyBaseFragment implements CourseChangePlanAdjustFragmentContract.View {


    private CourseChangePlanAdjustFragmentContract.Presenter mPresenter;
    private CommonAdapter<StudyChapterTaskEntity> mAdapter;
    private TextView tvEnglishSelectPlanPre;
    private TextView tvEnglishSelectPlanNext;
    private TextView mTvSelectPlanTopTitle;
    private ListView lvSelectEnglishPlan;


    /**
     * Dialog texts from the latest successful list load; while this is null, showConfirmDialog
     * returns without doing anything.
     */
    private ConfirmCourseDialogEntity mConfirmCourseDialogEntity;

    /**
     * 业务逻辑数据
     */
    private List<StudyChapterTaskEntity> mLstCaptureEntity;
    private CourseInfoHttpManager mHttpManager;
    /**
     * The plan the user last tapped, set by list items through setSelectEntity. It is cleared when
     * the server rejects it with a toast.
     */
    private StudyChapterTaskEntity step2SelectEntity;

    //============全局标记============

    /**
     * 学生课程ID
     */
    private String vStuCourseID;

    /**
     * 原始计划ID
     */
    private String oldPlanId;

    /**
     * courseId。用于数据埋点及传给确认页
     */
    private String courseId;
    //==============================================

    private RelativeLayout mRlPlanContent;

    //通用数据加载页面
    private DataLoadView mDlvPageLoadView;

    private SmartRefreshLayout mSmartRefreshLayout;


    @Override
    protected int layoutId() {
        return R.layout.fragment_mall_english_course_change_plan_list;
    }

    @Override
    protected void initView(View mView) {
        mSmartRefreshLayout = mView.findViewById(R.id.srl_pull_refresh);
        mSmartRefreshLayout.setEnableOverScrollBounce(false);//禁止越界回弹
        mSmartRefreshLayout.setEnableLoadMore(false);//禁止加载更多
        tvEnglishSelectPlanPre = mView.findViewById(R.id.tv_study_center_english_select_plan_pre);
        tvEnglishSelectPlanNext = mView.findViewById(R.id.tv_study_center_english_select_plan_next);

        mTvSelectPlanTopTitle = mView.findViewById(R.id.tv_study_center_english_select_plan_top_title);
        mTvSelectPlanTopTitle.setText(ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_adjust_title));

        mRlPlanContent = mView.findViewById(R.id.rl_study_center_change_course_plan_content);

        lvSelectEnglishPlan = mView.findViewById(R.id.lv_study_center_select_english_plan);

        mDlvPageLoadView = mView.findViewById(R.id.dlv_change_course_plan_page_load);
        // Returning true consumes every touch on the load view, so the list and buttons underneath
        // don't react while it covers them.
        mDlvPageLoadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //初始化不可点击状态
        updateNextView(false);
        mRlPlanContent.setBackgroundColor(getResources().getColor(R.color.COLOR_FFFFFF));
    }

    @Override
    public void onReStart() {
        // Reloads with the transparent overlay, keeping the current list visible behind the
        // spinner.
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
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is only printed, so the end event is still sent with whatever
        // keys were added.
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("origin_plan_id", oldPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XrsBury.onFragmentPvEnd(CoursePlanAdjustFragment.class, jsonObject);
    }

    @Override
    protected void initListener() {
        tvEnglishSelectPlanNext.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The button's alpha is only visual; this check is the real guard, and the tapped
                // entity must still carry its selected flag.
                if (step2SelectEntity != null && step2SelectEntity.isSelect()) {//已选择
                    BuryUtil.click(R.string.click_05_101_002, courseId, oldPlanId, step2SelectEntity.getvChapterID());
                    // When is_upset_plan is 1, the request goes through the confirm dialog, whose
                    // confirm button starts the same check as the else branch.
                    if (step2SelectEntity.getIs_upset_plan() == 1) {//需要弹出确认弹框
                        showConfirmDialog();
                    } else {
                        beginLoading();
                        isSelectedPlanCouldChange();
                    }
                } else {//未选择
                    XesToastUtils.showToast(mContext, ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_please_select_new_plan));
                    // An attempt without a selection is still logged, with an empty plan id, along
                    // with a show event for the hint.
                    BuryUtil.click(R.string.click_05_101_002, courseId, oldPlanId, "");
                    BuryUtil.show(R.string.show_05_101_001, courseId, oldPlanId);
                }
            }
        });
        tvEnglishSelectPlanPre.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mActivity.onBackPressed();
            }
        });

        //上拉加载；下拉刷新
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

    private void showConfirmDialog() {
        if (mConfirmCourseDialogEntity == null) {
            return;
        }
        final ConfirmAlertDialog verifyCancelAlertDialog = new ConfirmAlertDialog(mContext, null, false, 2);
        verifyCancelAlertDialog.initInfo(mConfirmCourseDialogEntity.getContent());
        verifyCancelAlertDialog.setVerifyShowText(mConfirmCourseDialogEntity.getConfirm());
        verifyCancelAlertDialog.setCancelShowText(mConfirmCourseDialogEntity.getCancel());
        verifyCancelAlertDialog.showDialog();
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起调整请求
                beginLoading();
                isSelectedPlanCouldChange();
            }
        });
        // Cancel only dismisses the dialog; no request is made and the selection stays.
        verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCancelAlertDialog.cancelDialog();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            vStuCourseID = mBundle.getString("stuCouId");
            courseId = mBundle.getString("courseId");
            oldPlanId = mBundle.getString("planId");
        }
        // The presenter and HTTP manager are created only when still null; loadMore and
        // isSelectedPlanCouldChange need both to exist.
        if (mPresenter == null) mPresenter = new CourseChangePlanAdjustFragmentPresenter(this);

        if (mHttpManager == null) mHttpManager = new CourseInfoHttpManager(mActivity);

        // The first load uses the opaque white overlay because there is no content to show yet;
        // later reloads use beginLoading.
        beginLoadingWithFullBg();
        loadMore();
    }

    public StudyChapterTaskEntity getSelectEntity() {
        return step2SelectEntity;
    }

    public void setSelectEntity(StudyChapterTaskEntity entity) {
        this.step2SelectEntity = entity;
        // Alpha follows the entity's own flag, 1 when selected and 0.4 otherwise, matching the
        // values used by updateNextView.
        if (entity.isSelect()) {
            tvEnglishSelectPlanNext.setAlpha(1f);
        } else {
            tvEnglishSelectPlanNext.setAlpha(0.4f);
        }
    }

    /**
     * 请求可切换的计划列表
     */
    private void loadMore() {
        // No page or offset is passed, so each call fetches the complete list of alternatives for
        // the current plan.
        mPresenter.getAlternativePlanList(mHttpManager, vStuCourseID, oldPlanId);
    }

    private void beginLoading() {
        // Uses a transparent overlay with its own loading background, for requests made while the
        // list is already on screen.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.transparent));
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    private void beginLoadingWithFullBg() {
        // Uses a white overlay without the loading background, hiding the page fully; it serves
        // the first load and retries after an error.
        mDlvPageLoadView.setBackgroundColor(getResources().getColor(R.color.white));
        mDlvPageLoadView.setShowLoadingBackground(false);
        mDlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    /**
     * 显示错误页：1 为网络错误，其余按数据为空显示
     */
    public void setLoadingError(int errorType, String errorMsg) {
        if (errorType == 1) {
            mDlvPageLoadView.setWebErrorTipResource(errorMsg);
            mDlvPageLoadView.showErrorView(1, 1);
            // In the network-error view, the whole load view takes the retry tap.
            mDlvPageLoadView.setOnClickListener(new DataLoadView.OnClickLoadListener() {
                @Override
                public void onClick(View view) {
                    beginLoadingWithFullBg();//需要
                    loadMore();
                }
            });
        } else {
            mDlvPageLoadView.setDataIsEmptyTipResource(errorMsg);
            mDlvPageLoadView.showErrorView(4, 2);
            // In the empty view, only the central block inside the load view triggers a retry, and
            // its listener ignores rapid double taps.
            RelativeLayout mRlDataEmptyMain = mDlvPageLoadView.findViewById(R.id.rl_error_center_main);
            mRlDataEmptyMain.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    beginLoadingWithFullBg();//需要
                    loadMore();
                }
            });
        }
    }

    /**
     * 获取可切换的计划成功
     */
    @Override
    public void onGetAlternativePlanListSuccess(List<StudyChapterTaskEntity> lstCaptureEntity, ConfirmCourseDialogEntity confirmCourseDialogEntity, final String titleHint) {
        stopLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        mConfirmCourseDialogEntity = confirmCourseDialogEntity;

        // A null or empty list shows the empty view with a fixed message and dims Next; the dialog
        // entity above is stored in either case.
        if (lstCaptureEntity == null || lstCaptureEntity.isEmpty()) {
            setLoadingError(2, ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_empty_data));
            updateNextView(false);
        } else {
            stopLoading();
            mLstCaptureEntity = lstCaptureEntity;
            // A re-fetched list restores the earlier pick: if step2SelectEntity's vChapterID
            // appears in the new list, that entry is marked selected and Next is brightened.
            setStudyChapterEntitySelected(step2SelectEntity, lstCaptureEntity);

            if (mAdapter == null) {
                // The adapter is created once with two view types, so the head item keeps the
                // titleHint from the first successful load; later loads only swap the data.
                mAdapter = new CommonAdapter<StudyChapterTaskEntity>(mLstCaptureEntity, 2) {
                    @Override
                    public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                        //类型为1的是头部item
                        if (type.equals(1)) {
                            return new CourseSelectedPlanHeadItem(mContext, this, titleHint);
                        } else {
                            return new CourseSelectedPlanItem(mContext, CoursePlanAdjustFragment.this, this);
                        }
                    }

                    @Override
                    public Object getItemViewType(StudyChapterTaskEntity studyChapterTaskEntity) {
                        return studyChapterTaskEntity.getPlanType();
                    }
                };
                lvSelectEnglishPlan.setAdapter(mAdapter);
            } else {
                mAdapter.updateData(mLstCaptureEntity);
            }
        }
    }

    /**
     * 获取可切换的计划失败
     */

    @Override
    public void onGetAlternativePlanListFailure(int errorType, String failMsg) {
        // The refresh indicators are finished here as well, so a failed pull-to-refresh stops its
        // indicator before the error view appears.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        setLoadingError(errorType, failMsg);
        updateNextView(false);
    }

    @Override
    public void onGetIsPlanCouldChangeSuccess(AdjustCoursePlanEntity adjustCoursePlanEntity) {
        stopLoading();
        if (adjustCoursePlanEntity.getStatus() == 1) {//条件达标，启动计划调整确认页
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("adjustCoursePlanEntity", adjustCoursePlanEntity);
            mBundle.putString("stuCouId", vStuCourseID);
            // The plan ids passed on come from the response's old and new plan entities, not from
            // oldPlanId or the local selection.
            mBundle.putString("planId", adjustCoursePlanEntity.getOldPlanEntity().getvChapterID());
            mBundle.putString("newPlanId", adjustCoursePlanEntity.getNewPlanEntity().getvChapterID());
            mBundle.putString("courseId", courseId);
            startFragment(fragment(CoursePlanConfirmFragment.class, mBundle));
        } else {//条件不达标，给出提示语
            String msg = adjustCoursePlanEntity.getMsg();
            if (adjustCoursePlanEntity.getType() == 1) {//type为1时弹框提示，确认后退出当前页；其余情况Toast提示并刷新
                final ConfirmAlertDialog verifyAlertDialog = new ConfirmAlertDialog(mContext, null, false, 3);
                verifyAlertDialog.initInfo(msg);
                verifyAlertDialog.setVerifyShowText("好的");
                verifyAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        verifyAlertDialog.cancelDialog();
                        mActivity.onBackPressed();
                    }
                });
                verifyAlertDialog.showDialog();
            } else {
                XesToastUtils.showToast(mContext, msg);
                // The selection is cleared before reloading, so the refreshed list has nothing to
                // restore and Next stays dimmed until a new tap.
                step2SelectEntity = null;
                updateNextView(false);
                loadMore();
            }
        }
    }

    @Override
    public void onGetIsPlanCouldChangeFailure(String failMsg) {
        // A failure only hides the overlay and shows a toast; the list and the selection stay as
        // they were.
        stopLoading();
        XesToastUtils.showToast(mContext, failMsg);
    }

    /**
     * Only changes the alpha; the button stays clickable, and the click handler decides what
     * happens.
     */
    public void updateNextView(boolean enable) {
        tvEnglishSelectPlanNext.setAlpha(enable ? 1f : 0.4f);
    }

    private void isSelectedPlanCouldChange() {
        // Relies on step2SelectEntity being non-null; both callers run only after the Next handler
        // has checked it.
        mPresenter.isSelectedPlanCouldChange(mHttpManager, vStuCourseID, oldPlanId, step2SelectEntity.getvChapterID());
    }

    private void setStudyChapterEntitySelected(StudyChapterTaskEntity selectedEntity, List<StudyChapterTaskEntity> studyChapterEntityList) {
        // Next is dimmed first, so it ends dimmed unless a match is found below.
        updateNextView(false);
        if (selectedEntity == null || TextUtils.isEmpty(selectedEntity.getvChapterID()) || studyChapterEntityList == null) {
            return;
        }

        String studyId = selectedEntity.getvChapterID();//选择的计划id
        // Example: with a selected id "A" and list ids ["B", "A"], index 1 is marked and Next is
        // brightened. The loop stops at the first match, so any later duplicate stays unmarked.
        for (int i = 0; i < studyChapterEntityList.size(); i++) {
            StudyChapterTaskEntity entity = studyChapterEntityList.get(i);
            if (studyId.equals(entity.getvChapterID())) {
                entity.setSelect(true);
                updateNextView(true);
                break;
            }
        }
    }
}
