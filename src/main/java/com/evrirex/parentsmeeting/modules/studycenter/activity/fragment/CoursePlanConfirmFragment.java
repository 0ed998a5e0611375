/*
 * Lets the user confirm moving a course from its current plan to a newly chosen one, showing both
 * plans side by side and then submitting the change. initData reads the student-course id, course
 * id, both plan ids and a serialized plan pair from the fragment arguments, then draws the old and
 * new cards through updateView. The confirm button shows a loading overlay and passes the ids to
 * the presenter. The presenter reports back through onRequestChangeCoursePlanSuccess or
 * onRequestChangeCoursePlanFailure, and both hide the overlay. A success with status 1 pushes a
 * result fragment whose two buttons decide where the user goes next, while any other outcome only
 * shows the returned message.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.AdjustCoursePlanActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.CourseChangePlanConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.CourseChangePlanConfirmFragmentPresenter;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the View side of the plan-change contract; the presenter created in initData calls
 * back into the two request callbacks below.
 */
public class CoursePlanConfirmFragment extends CrossDifficultyBaseFragment implements CourseChangePlanConfirmFragmentContract.View{


    private RelativeLayout rlRoot;
    private TextView mTvPreView;
    private TextView mTvNextView;
    private TextView mTvHeadNotice;
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;
    private TextView mTvNewCourseName;
    private TextView mTvNewCourseTime;
    private TextView mTvNoCounselorHint;

    private View mIncAddressView;
    private View mIncOldCourse;
    private View mIncNewCourse;
    private DataLoadView mDlvPageLoadView;

    private LinearLayout mLlOldTeacherInfoContainer;
    private LinearLayout mLlNewTeacherInfoContainer;

    /**
     * Argument bundle kept from initData; the four id fields below are copied out of it and stay
     * null when no arguments were supplied.
     */
    private Bundle bundle;
    private String vStuCourseID;
    private String courseId;
    private String oldPlanId;
    private String newPlanId;

    /**
     * Created once in initData and reused, so a repeated initData call keeps the same presenter.
     */
    private CourseChangePlanConfirmFragmentContract.Presenter mPresenter;
    /**
     * Holds the old and new plan shown on the page, deserialized from the "adjustCoursePlanEntity"
     * argument.
     */
    private AdjustCoursePlanEntity mAdjustPlanEntity;
    /**
     * Passed into the presenter request; built from the host activity in initData and kept for the
     * fragment's lifetime.
     */
    private CourseInfoHttpManager httpManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view) {

        rlRoot = view.findViewById(R.id.rl_root_shippingaddress_studycenter);

        mTvPreView = view.findViewById(R.id.imgbtn_title_bar_back);

        mTvNextView = view.findViewById(R.id.btn_title_bar_right);
        // The right-hand title-bar button is relabelled as the confirm action; its click handler
        // in initListener submits the change.
        mTvNextView.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_adjust_course_dialog_yes));

        // The header notice, small-course hint and shipping-address block belong to a shared
        // layout and are hidden here so the page shows the plan comparison.
        mTvHeadNotice = view.findViewById(R.id.tv_adjust_course_step2_head_notice);
        mTvHeadNotice.setVisibility(View.GONE);

        TextView mTvSmallCourse = view.findViewById(R.id.tv_course_hint);
        mTvSmallCourse.setVisibility(View.GONE);

        TextView mTvTitle = view.findViewById(R.id.tv_title_bar_title);
        mTvTitle.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_confirm_plan_info));

        mIncAddressView = view.findViewById(R.id.inc_course_shipping_address);
        mIncAddressView.setVisibility(View.GONE);

        initOldCourseView(view);
        initNewCourseView(view);

        // Overlay toggled by beginLoading and stopLoading around the change request.
        mDlvPageLoadView = view.findViewById(R.id.dlv_adjust_course_difficulty_shiping_address_data_load);

    }

    @Override
    protected void initData() {
        bundle = getArguments();
        if (null != bundle) {
            vStuCourseID = bundle.getString("stuCouId");
            courseId = bundle.getString("courseId");
            oldPlanId = bundle.getString("planId");
            newPlanId = bundle.getString("newPlanId");
            // A missing entry leaves mAdjustPlanEntity null, and updateView then draws nothing.
            mAdjustPlanEntity = (AdjustCoursePlanEntity) bundle.getSerializable("adjustCoursePlanEntity");
            // Renders immediately, which needs the card views assigned in initView; if they were
            // still null the setText calls would throw.
            updateView(mAdjustPlanEntity);
        }
        if (null == mPresenter) {
            mPresenter = new CourseChangePlanConfirmFragmentPresenter(this);
        }
        if (null == httpManager) {
            httpManager = new CourseInfoHttpManager(mActivity);
        }
    }

    /**
     * The overlay stays up until one of the presenter callbacks calls stopLoading.
     */
    private void beginLoading() {
        mDlvPageLoadView.setShowLoadingBackground(true);
        mDlvPageLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDlvPageLoadView.hideLoadingView();
    }

    @Override
    protected void initListener() {
        mTvPreView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                mActivity.onBackPressed();
            }
        });

        mTvNextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Loading starts before the request is sent so the page is covered while it is in
                // flight.
                beginLoading();
                // Sends the student-course id with both plan ids; courseId is used only for
                // tracking here.
                mPresenter.requestChangeCoursePlan(httpManager, vStuCourseID, oldPlanId, newPlanId);
                BuryUtil.click(R.string.click_05_102_001, courseId, oldPlanId, newPlanId);
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_corssdifficulty_shippingadress;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-view record that onPause closes with the plan ids attached.
        XrsBury.onFragmentPvStart(CoursePlanConfirmFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // org.json removes a key whose value is null, so an id missing from the arguments is
        // simply absent from the tracking payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("course_id", courseId);
            jsonObject.put("origin_plan_id", oldPlanId);
            jsonObject.put("select_plan_id", newPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(CoursePlanConfirmFragment.class, jsonObject);
    }

    /**
     * A null entity leaves both cards as they are, and a null half only skips that one card.
     */
    public void updateView(AdjustCoursePlanEntity adjustCoursePlanEntity) {
        if (null != adjustCoursePlanEntity) {
            updateOldCourseView(adjustCoursePlanEntity.getOldPlanEntity());
            updateNewCourseView(adjustCoursePlanEntity.getNewPlanEntity());
        }

    }

    private void initOldCourseView(View view) {
        mIncOldCourse = view.findViewById(R.id.inc_old_course);

        // Looked up from the fragment root rather than from one include, so the first view with
        // this id in the hierarchy gets the rounded background drawable and an 8dp top margin.
        ViewGroup llCourseInfoCard = view.findViewById(R.id.ll_course_info_card_inner);
        llCourseInfoCard.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llCourseInfoCard.getLayoutParams();
        marginLayoutParams.topMargin = SizeUtils.Dp2Px(mContext, 8);
        llCourseInfoCard.setLayoutParams(marginLayoutParams);

        // Both cards reuse the same item layout, so each child is looked up inside its own include
        // to get separate views per card.
        mTvOldCourseName = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldTeacherInfoContainer = mIncOldCourse.findViewById(R.id.ll_teacher_info_container);

        TextView tvLogo = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvLogo.setVisibility(View.VISIBLE);
        tvLogo.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_old_plan));
    }


    private void initNewCourseView(View view) {
        mIncNewCourse = view.findViewById(R.id.inc_new_course);

        mTvNewCourseName = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvNewCourseTime = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlNewTeacherInfoContainer = mIncNewCourse.findViewById(R.id.ll_teacher_info_container);
        mTvNoCounselorHint = mIncNewCourse.findViewById(R.id.tv_no_counselor_hint);

        TextView tvLogo = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvLogo.setVisibility(View.VISIBLE);
        tvLogo.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_new_plan));
        // The new card's badge also swaps its background drawable, setting it apart from the
        // old-plan badge, which keeps the layout default.
        tvLogo.setBackground(mContext.getResources().getDrawable(R.drawable.ic_studycenter_change_course_new_hint));
    }


    private void updateOldCourseView(StudyChapterTaskEntity oldPlanEntity) {
        if (oldPlanEntity == null) {
            return;
        }
        // setCourseName may hide the name view when the plan has no chapter name.
        setCourseName(mTvOldCourseName, oldPlanEntity);
        mTvOldCourseTime.setText(oldPlanEntity.getvLiveVideoTime());

        // Cleared first so nothing from a previous render of this card remains.
        mLlOldTeacherInfoContainer.removeAllViews();
        List<StudyCourseTaskEntity.TeacherEntity> teacherEntities = oldPlanEntity.getTeacherEntities();
        ArrayList<StudyCourseTaskEntity.TeacherEntity> counselorEntities = oldPlanEntity.getCounselorEntities();
        // 有主讲老师时辅导老师需要左偏移
        int marginLeft = teacherEntities != null && !teacherEntities.isEmpty() ? 12 : 0;

        // Example: with two lecturers, the counselor rows get marginLeft 12; with a null or empty
        // lecturer list they get 0. Lecturers always pass 0, and the last argument is 2 for both
        // lists.
        TeacherInfoEntity.updateTeacherInfoView(1, teacherEntities, 0,
                mLlOldTeacherInfoContainer, 2);
        // Unlike the new card, the old card passes its counselor list on even when it is null or
        // empty.
        TeacherInfoEntity.updateTeacherInfoView(2, counselorEntities, marginLeft,
                mLlOldTeacherInfoContainer, 2);

    }

    private void updateNewCourseView(StudyChapterTaskEntity newPlanEntity) {
        if (newPlanEntity == null){
            return;
        }
        setCourseName(mTvNewCourseName, newPlanEntity);
        mTvNewCourseTime.setText(newPlanEntity.getvLiveVideoTime());

        mLlNewTeacherInfoContainer.removeAllViews();
        List<StudyCourseTaskEntity.TeacherEntity> teacherEntities = newPlanEntity.getTeacherEntities();
        List<StudyCourseTaskEntity.TeacherEntity> counselorEntities = newPlanEntity.getCounselorEntities();

        // 有主讲老师时辅导老师需要左偏移
        int marginLeft = teacherEntities != null && !teacherEntities.isEmpty() ? 12 : 0;
        TeacherInfoEntity.updateTeacherInfoView(1, teacherEntities, 0,
                mLlNewTeacherInfoContainer, 2);
        // Counselors are drawn only when the new plan has at least one.
        if (null != counselorEntities && counselorEntities.size() > 0){
            TeacherInfoEntity.updateTeacherInfoView(2, counselorEntities, marginLeft,
                    mLlNewTeacherInfoContainer, 2);
        }

    }

    @Override
    public void onRequestChangeCoursePlanSuccess(AdjustCourseResultEntity adjustCourseResultEntity) {
        stopLoading();
        // Only status 1 counts as a completed change; any other value goes to the toast branch
        // with the server's message.
        if (adjustCourseResultEntity.getStatus() == 1) {
            Class cls = AdjustCourseResultFragment.class;
            Bundle bundle = new Bundle();
            // The result fragment comes from fragment() with an empty bundle, which is filled with
            // the result entity further down before startFragment.
            AdjustCourseResultFragment adjustCourseResultFragment =
                    (AdjustCourseResultFragment) fragment(cls, bundle);
            adjustCourseResultFragment.setCenterViewDesc(ContextManager.getApplication().getResources().getString(R.string.studycenter_change_plan_look_new_plan));

            // The cast requires the host to be AdjustCoursePlanActivity; any other host throws
            // ClassCastException here. Both values below are read once and captured by the two
            // listeners.
            AdjustCoursePlanActivity adjustCoursePlanActivity = (AdjustCoursePlanActivity) getActivity();
            //从个人中心进入的难度调整
            final boolean isFromPersonal = adjustCoursePlanActivity.isFromPersonal();
            final String ruleId = adjustCoursePlanActivity.getRuleId();
            adjustCourseResultFragment.setFinishViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuryUtil.click(R.string.click_05_103_002, courseId, oldPlanId, newPlanId);
                    // From the personal entry, the user is sent on to the cross-difficulty
                    // adjustment screen with the same student-course id and rule id. Otherwise a
                    // Message with what 1003 is posted on the default EventBus, and this activity
                    // closes.
                    if (isFromPersonal){
                        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(mActivity,vStuCourseID,ruleId,isFromPersonal);
                    }else {
                        Message message = Message.obtain();
                        message.what = 1003;
                        EventBus.getDefault().post(message);
                        //通知后只需将本界面finish
                        mActivity.finish();
                    }

                }
            });

            adjustCourseResultFragment
                    .setCenterViewOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("stuCouId", vStuCourseID);
                            bundle.putString("code","1");
                            // Opens the plan screen for this student course with code "1"; the
                            // current activity stays open unless the flow began from the personal
                            // entry.
                            PlanActivity.start(mActivity, bundle, true);
                            BuryUtil.click(R.string.click_05_103_001,courseId,oldPlanId,newPlanId);
                            if (isFromPersonal){
                                mActivity.finish();
                            }

                        }
                    });
            // The entity is stamped with type 1 and the ids; the plan ids go into the oldCourseId
            // and newCourseId fields.
            adjustCourseResultEntity.type = 1;
            adjustCourseResultEntity.courseId = courseId;
            adjustCourseResultEntity.oldCourseId = oldPlanId;
            adjustCourseResultEntity.newCourseId = newPlanId;
            bundle.putSerializable("resultEntity",
                    adjustCourseResultEntity);
            // The page advances only here; a non-1 status keeps the user on this confirm screen.
            startFragment(adjustCourseResultFragment);
        } else {
            // Tracked with the same show event that onRequestChangeCoursePlanFailure uses.
            XESToastUtils.showToast(mContext, adjustCourseResultEntity.getMsg());
            BuryUtil.show(R.string.show_05_102_002,adjustCourseResultEntity.getMsg());
        }
    }

    private void gotoStudyCenterCourseTab() {
        // 跳转到首页->学习tab->计划tab
        String studyTag = ReflexCenter.getStaticStringField(
                "com.evrirex.parentsmeeting.module.home.HomeActivity",
                "TAB_TAG_STUDY");
        Bundle mBundle = new Bundle();
        mBundle.putString("currentTab", "course");
        mBundle.putString("tabTip", studyTag);
        mBundle.putBoolean("isGotoPlanList", true);
        mBundle.putString("stuCouId", vStuCourseID);
        mBundle.putString("code","1");
        EvriRexRouter.startModule(mContext, "/home/Home", mBundle);
    }

    @Override
    public void onRequestChangeCoursePlanFailure(String msg) {
        // Hides the overlay first so the page is usable again, then shows the message as given.
        stopLoading();
        XESToastUtils.showToast(mContext, msg);
        BuryUtil.show(R.string.show_05_102_002,msg);
    }

    private void setCourseName(TextView view, StudyChapterTaskEntity plan) {
        // Example: order " 3 " and chapter "Fractions " give "3 Fractions". An empty order gives "
        // Fractions" with the leading space kept. An empty chapter name hides the view even when
        // an order exists, and the old text is not replaced.
        StringBuilder nameBuffer = new StringBuilder();

        // 优先添加课次序号，再拼接课节名字
        if (!TextUtils.isEmpty(plan.getPlanOrder())) {
            nameBuffer.append(plan.getPlanOrder().trim());
        }

        if (!TextUtils.isEmpty(plan.getChapterName())) {
            view.setVisibility(View.VISIBLE);
            // 增加一个空格占位
            nameBuffer.append(" " + plan.getChapterName().trim());

            view.setText(nameBuffer);
        } else {
            view.setVisibility(View.GONE);
        }

    }

}
