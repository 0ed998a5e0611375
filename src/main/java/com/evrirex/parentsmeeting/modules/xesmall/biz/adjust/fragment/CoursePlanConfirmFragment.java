/*
 * Shows the confirmation step of a course-plan change, with the student's current plan and the
 * chosen new plan side by side, and submits the change when the user confirms. initView binds the
 * views of a reused layout and hides the parts this step does not use. initData reads the ids and
 * an AdjustCoursePlanEntity from the fragment arguments, fills both plan cards and creates the
 * presenter and HTTP manager. The confirm click shows a loading view and asks the presenter to
 * send the change. The presenter answers through onRequestChangeCoursePlanSuccess or
 * onRequestChangeCoursePlanFailure, and on a status of 1 a result fragment is pushed. updateView
 * writes into views bound by initView, so binding must come first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustCoursePlanActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.CourseChangePlanConfirmFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个fragment是调整的确认方案页面，不是什么收货地址，布局沿用了收货地址页面。
 */

public class CoursePlanConfirmFragment extends CrossDifficultyBaseFragment implements CourseChangePlanConfirmFragmentContract.View {

    /**
     * mTvPreView：上一步
     * mTvNextView：确认
     * mTvHeadNotice：头部提示文字
     */
    private TextView mTvPreView, mTvNextView;
    private TextView mTvHeadNotice;
    private TextView mTvOldCourseName,mTvOldCourseTime;
    private TextView mTvNoCounselorHint;
    private TextView mTvNewCourseName, mTvNewCourseTime;
    /**
     * rlRoot:当前页面布局
     * mIncAddressView:收货地址布局
     * mIncOldCourse：老方案的布局
     * mIncNewCourse：新方案的布局
     */
    private View mIncAddressView, mIncOldCourse, mIncNewCourse;
    private RelativeLayout rlRoot;

    /**
     * mDlvPageLoadView:页面加载视图
     */
    private DataLoadView mDlvPageLoadView;
    /**
     * Created only in initData and then kept, so the confirm click depends on initData having run.
     */
    private CourseChangePlanConfirmFragmentContract.Presenter mPresenter;
    private AdjustCoursePlanEntity mAdjustPlanEntity;
    private Bundle bundle;
    /**
     * Read from the "stuCouId" argument and reused for the change request and both navigation
     * paths after success.
     */
    private String vStuCourseID;
    private String courseId;
    /**
     * oldPlanId and newPlanId come from the arguments and feed the change request, every tracking
     * event and the result entity handed to the next fragment.
     */
    private String oldPlanId;
    private String newPlanId;
    /**
     * Passed into the presenter on each change request instead of being held by the presenter.
     */
    private CourseInfoHttpManager httpManager;
    private LinearLayout mLlOldTeacherInfoContainer;
    private LinearLayout mLlNewTeacherInfoContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView(View view) {

        rlRoot = view.findViewById(R.id.rl_root_shippingaddress_studycenter);
        mTvPreView = view.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = view.findViewById(R.id.btn_title_bar_right);
        // The title bar's right button becomes the confirm action, and the back button serves as
        // the previous-step action.
        mTvNextView.setText(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_adjust_course_dialog_yes));
        mTvHeadNotice = view.findViewById(R.id.tv_adjust_course_step2_head_notice);
        // The header notice and course hint belong to the reused layout but have no role on this
        // step, so they start hidden.
        mTvHeadNotice.setVisibility(View.GONE);
        view.findViewById(R.id.tv_course_hint).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title_bar_title)).setText(ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_confirm_plan_info));
        mIncAddressView = view.findViewById(R.id.inc_course_shipping_address);
        mIncAddressView.setVisibility(View.GONE);
        initOldCourseView(view);
        initNewCourseView(view);
        // Shared by beginLoading and stopLoading; it covers the page while the change request is
        // in flight.
        mDlvPageLoadView = view.findViewById(R.id.dlv_adjust_course_difficulty_shiping_address_data_load);

    }

    @Override
    protected void initData() {

        // With no arguments, all ids stay null and both cards stay empty, but the presenter and
        // HTTP manager are still created below.
        bundle = getArguments();
        if (bundle != null) {

            vStuCourseID = bundle.getString("stuCouId");
            courseId = bundle.getString("courseId");
            oldPlanId = bundle.getString("planId");
            newPlanId = bundle.getString("newPlanId");
            // The entity may be absent from the bundle; updateView ignores a null value.
            mAdjustPlanEntity = (AdjustCoursePlanEntity) bundle.getSerializable("adjustCoursePlanEntity");
            updateView(mAdjustPlanEntity);

        }

        // Guarded so that a repeated initData keeps the existing presenter instead of replacing
        // it.
        if (mPresenter == null) {

            mPresenter = new CourseChangePlanConfirmFragmentPresenter(this);

        }

        if (httpManager == null) {
            httpManager = new CourseInfoHttpManager(mActivity);
        }


    }

    private void beginLoading() {

        // The background flag is set before the view is shown so that it applies to this loading
        // display.
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();

    }

    private void stopLoading() {

        // Called at the start of both presenter callbacks, so the loading view is cleared whether
        // the request succeeds or fails.
        mDlvPageLoadView.hideLoadingView();

    }


    @Override
    protected void initListener() {

        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {


                // Delegates to the host activity's back handling, which returns to the previous
                // step.
                mActivity.onBackPressed();

            }
        });

        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

                // Loading starts before the request; stopLoading in either callback ends it.
                beginLoading();
                mPresenter.requestChangeCoursePlan(httpManager, vStuCourseID,oldPlanId,newPlanId);
                // Records the confirm click with the course id, both plan ids and the source value
                // from SCUtils.
                BuryUtil.click(R.string.click_05_102_001,courseId,oldPlanId,newPlanId, SCUtils.getSourceFrom());

            }
        });


    }

    @Override
    protected int layoutId() {
        return R.layout.mall_fragment_corssdifficulty_shippingadress;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Opens a page-view record each time the fragment resumes; onPause closes it.
        XrsBury.onFragmentPvStart(CoursePlanConfirmFragment.class);

    }

    @Override
    public void onPause() {
        super.onPause();

        // The closing record carries the course and plan ids. A JSONException is only printed, and
        // the event is still sent with whatever keys were added before it.
        JSONObject object = new JSONObject();
        try {

            object.put("course_id", courseId);
            object.put("origin_plan_id", oldPlanId);
            object.put("select_plan_id", newPlanId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        XrsBury.onFragmentPvEnd(CoursePlanConfirmFragment.class, object);

    }

    /**
     * 更新所有布局
     *
     * @param adjustCoursePlanEntity
     */
    public void updateView(AdjustCoursePlanEntity adjustCoursePlanEntity) {

        // Each card updates only when its own half is non-null, so a missing old or new plan
        // leaves that card unchanged.
        if (adjustCoursePlanEntity != null) {
            updateOldCourseView(adjustCoursePlanEntity.getOldPlanEntity());
            updateNewCourseView(adjustCoursePlanEntity.getNewPlanEntity());
        }

    }

    /**
     * 初始化老方案的布局
     */
    private void initOldCourseView(View view) {
        mIncOldCourse = view.findViewById(R.id.inc_old_course);
        // This container is looked up from the whole page rather than inside the old-plan include;
        // it gets a rounded background and an 8dp top margin.
        ViewGroup llOldCourseInnerContainer = view.findViewById(R.id.ll_course_info_card_inner);
        llOldCourseInnerContainer.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        ViewGroup.MarginLayoutParams oldCourseInnerLayoutParams = (ViewGroup.MarginLayoutParams) llOldCourseInnerContainer.getLayoutParams();
        oldCourseInnerLayoutParams.topMargin = XesDensityUtils.dp2px(8);
        llOldCourseInnerContainer.setLayoutParams(oldCourseInnerLayoutParams);
        // Name, time and teacher views are looked up inside the include, because the old and new
        // cards use the same child ids.
        mTvOldCourseName = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldTeacherInfoContainer = mIncOldCourse.findViewById(R.id.ll_teacher_info_container);
        TextView tvOldCourseLogo = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvOldCourseLogo.setVisibility(View.VISIBLE);
        tvOldCourseLogo.setText(ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_old_plan));
    }

    private void initNewCourseView(View view) {
        mIncNewCourse = view.findViewById(R.id.inc_new_course);
        mTvNewCourseName = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvNewCourseTime = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlNewTeacherInfoContainer = mIncNewCourse.findViewById(R.id.ll_teacher_info_container);
        mTvNoCounselorHint = mIncNewCourse.findViewById(R.id.tv_no_counselor_hint);

        TextView tvNewCourseLogo = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvNewCourseLogo.setVisibility(View.VISIBLE);
        tvNewCourseLogo.setText(ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_new_plan));
        // Unlike the old card, the new card's label also gets its own background drawable.
        tvNewCourseLogo.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_change_course_new_hint));
    }

    private void updateOldCourseView(StudyChapterTaskEntity oldCourse) {
        if (oldCourse == null) {
            return;
        }
        setCourseName(mTvOldCourseName, oldCourse);
        mTvOldCourseTime.setText(oldCourse.getvLiveVideoTime());

        // Cleared first so a repeated update replaces the teacher rows instead of appending to
        // them.
        mLlOldTeacherInfoContainer.removeAllViews();
        List<StudyCourseTaskEntity.TeacherEntity> teacherEntities = oldCourse.getTeacherEntities();
        ArrayList<StudyCourseTaskEntity.TeacherEntity> counselorEntities = oldCourse.getCounselorEntities();
        // Counselors are offset only when teachers come before them. For example, one teacher
        // gives counselors a left margin of 12, and an empty or null teacher list gives 0.
        int counselorLeftMargin = 0;
        if (teacherEntities != null && !teacherEntities.isEmpty()) {
            counselorLeftMargin = 12;
        }
        TeacherInfoEntity.updateTeacherInfoView(1, teacherEntities, 0,
                mLlOldTeacherInfoContainer, 2);
        // The old card passes its counselor list through even when it is null or empty, while the
        // new card skips that call for an empty list.
        TeacherInfoEntity.updateTeacherInfoView(2, counselorEntities, counselorLeftMargin,
                mLlOldTeacherInfoContainer, 2);
    }

    private void updateNewCourseView(StudyChapterTaskEntity newCourse) {
        if (newCourse == null) {
            return;
        }
        setCourseName(mTvNewCourseName, newCourse);
        mTvNewCourseTime.setText(newCourse.getvLiveVideoTime());

        mLlNewTeacherInfoContainer.removeAllViews();
        List<StudyCourseTaskEntity.TeacherEntity> teacherEntities = newCourse.getTeacherEntities();
        List<StudyCourseTaskEntity.TeacherEntity> counselorEntities = newCourse.getCounselorEntities();
        int counselorLeftMargin = 0;
        if (teacherEntities != null && !teacherEntities.isEmpty()) {
            counselorLeftMargin = 12;
        }
        TeacherInfoEntity.updateTeacherInfoView(1, teacherEntities, 0,
                mLlNewTeacherInfoContainer, 2);
        // 有辅导老师时才显示
        if (counselorEntities != null && counselorEntities.size() > 0) {
            TeacherInfoEntity.updateTeacherInfoView(2, counselorEntities, counselorLeftMargin,
                    mLlNewTeacherInfoContainer, 2);
        }

    }

    @Override
    public void onRequestChangeCoursePlanSuccess(AdjustCourseResultEntity result) {
        stopLoading();
        // Only a status of 1 moves on to the result page. Any other status shows the server
        // message as a toast and records a show event. The result itself is dereferenced without a
        // null check.
        if (result.getStatus() == 1) {
            Class<AdjustCourseResultFragment> fragmentClass = AdjustCourseResultFragment.class;
            Bundle args = new Bundle();
            // args is created empty here and filled further down, just before startFragment.
            AdjustCourseResultFragment fragment = fragment(fragmentClass, args);
            fragment.setCenterViewDesc(ContextManager.getApplication().getResources().getString(R.string.mall_change_plan_look_new_plan));

            // The host activity must be an AdjustCoursePlanActivity, or this cast throws
            // ClassCastException.
            AdjustCoursePlanActivity mAdjustCoursePlanActivity = (AdjustCoursePlanActivity) getActivity();

            // Both values are read once here and captured by the two click listeners below.
            boolean isFromPersonal = mAdjustCoursePlanActivity.isFromPersonal();
            String ruleId = mAdjustCoursePlanActivity.getRuleId();
            // 完成调整
            fragment.setFinishViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuryUtil.click(R.string.click_05_103_002,courseId,oldPlanId,newPlanId);

                    if (isFromPersonal) { //从个人中心过来的回到跨难度首页
                        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(mActivity, vStuCourseID, ruleId, isFromPersonal);
                    } else {
                        // When not opened from the personal center, a Message with what set to
                        // 1003 is posted on the default EventBus and the activity is then closed.
                        Message message = Message.obtain();
                        message.what = 1003;
                        EventBus.getDefault().post(message);
                        mActivity.finish();
                    }

                }
            });

            // 跳转到方案列表页面
            fragment.setCenterViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh local bundle, separate from the argument field, carries the student
                    // course id and code "1" to the plan-list route.
                    Bundle bundle = new Bundle();
                    bundle.putString("stuCouId", vStuCourseID);
                    bundle.putString("code", "1");
                    EvriRexRouter.startModule(mContext, "/study/planList/xrsmodule", bundle);
                    BuryUtil.click(R.string.click_05_103_001,courseId,oldPlanId,newPlanId);

                    if (isFromPersonal) { // 从个人中心过来的，关闭掉当前页面
                        mActivity.finish();
                    }
                }
            });

            // The result entity is marked with type 1 and given the course and plan ids before
            // being stored under "resultEntity".
            result.type = 1;
            // 带到后面页面当中用于点击埋点用
            result.courseId = this.courseId;
            result.oldCourseId = this.oldPlanId;
            result.newCourseId = this.newPlanId;
            args.putSerializable("resultEntity", result);
            startFragment(fragment);
        } else {
            XesToastUtils.showToast(mContext, result.getMsg());
            BuryUtil.show(R.string.show_05_102_002,result.getMsg());
        }


    }

    private void gotoStudyCenterCourseTab() {
        String tabTip = null;
        tabTip = ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_STUDY");
        Bundle bundle = new Bundle();
        bundle.putString("currentTab", "course");
        bundle.putString("tabTip", tabTip);
        bundle.putBoolean("isGotoPlanList", true);
        bundle.putString("stuCouId", vStuCourseID);
        bundle.putString("code", "1");
        EvriRexRouter.startModule(mContext, "/home/Home", bundle);
    }

    @Override
    public void onRequestChangeCoursePlanFailure(String errorMsg) {
        // Mirrors the non-success status path: the loading view is cleared, and the error text is
        // both shown and recorded.
        stopLoading();
        XesToastUtils.showToast(mContext, errorMsg);
        BuryUtil.show(R.string.show_05_102_002,errorMsg);
    }

    /**
     * The label is built as the trimmed plan order, a space, then the trimmed chapter name. For
     * example, an order of " 3 " and a chapter of "Unit A " give "3 Unit A". An empty order gives
     * " Unit A" with a leading space. An empty chapter name hides the view even when an order
     * exists. Callers pass only non-null entities.
     */
    private void setCourseName(TextView textView, StudyChapterTaskEntity studyChapterTaskEntity) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(studyChapterTaskEntity.getPlanOrder())) {
            builder.append(studyChapterTaskEntity.getPlanOrder().trim());
        }
        if (!TextUtils.isEmpty(studyChapterTaskEntity.getChapterName())) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(builder.append(" " + studyChapterTaskEntity.getChapterName().trim()));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

}
