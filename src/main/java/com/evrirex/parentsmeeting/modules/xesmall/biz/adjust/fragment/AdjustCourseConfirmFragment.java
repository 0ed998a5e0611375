/*
 * Shows a confirmation page that compares the student's current course group with the group chosen
 * for adjustment, then submits the adjustment. initData reads the course ids and an
 * AdjustCourseEntity from the fragment arguments and fills both course cards from it. It relies on
 * initView having already bound the views. The title bar's right button opens a confirmation
 * dialog built from the entity. Confirming shows the loading overlay and asks the presenter to
 * request the change. The presenter answers through requestAdjustCourseSuccess or
 * requestAdjustCourseFailure, and both hide the overlay. On success, a result fragment opens whose
 * buttons refresh the study-center list over EventBus and then navigate according to the host
 * activity's come type.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustSameOutlineCourseActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.SCUtils;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.business.presenter.AdjustCourseConfirmFragmentPresenter;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认课程信息页面
 */
public class AdjustCourseConfirmFragment extends CrossDifficultyBaseFragment implements View.OnClickListener, AdjustCourseConfirmFragmentContract.View {

    private TextView mTvPreView;
    private TextView mTvNextView;
    private Bundle bundle;
    /**
     * Read from the "stuCouId" argument. It is sent with the adjustment request and passed on when
     * reopening the cross-difficulty adjust activity.
     */
    private String vStuCourseID;
    private String newCourseId;
    /**
     * The original course id. It is used only in tracking events, the page-view payload and the
     * result entity, never in the request itself.
     */
    private String courseId;
    private String newClassId;
    /**
     * Source for both course cards and the confirmation dialog. If it or its dialog entity is
     * null, the next button records its click and does nothing else.
     */
    private AdjustCourseEntity mAdjustEntity;
    private CourseInfoHttpManager httpManager;
    private AdjustCourseConfirmFragmentContract.Presenter mPresenter;
    private View mIncAddressView;
    private DataLoadView mDlvDataLoadView;
    private LinearLayout mLlHeadNoticeContainer;
    private TextView mTvHeadNotice;
    private View mIncOldCourse;
    private View mIncNewCourse;
    private TextView mTvNewCourseName;
    private TextView mTvNewCourseTime;
    private LinearLayout mLlNewTeacherInfoContainer;
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;
    private LinearLayout mLlOldTeacherInfoContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views that initData and updateView write to. The shipping-address include and the
     * course hint exist in the layout but are hidden on this page.
     */
    @Override
    protected void initView(View mRootView) {
        mTvPreView = mRootView.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = mRootView.findViewById(R.id.btn_title_bar_right);
        mLlHeadNoticeContainer = mRootView.findViewById(R.id.ll_confirm_course_hint_container);
        mTvHeadNotice = mRootView.findViewById(R.id.tv_adjust_course_step2_head_notice);
        mIncAddressView = mRootView.findViewById(R.id.inc_course_shipping_address);
        mIncAddressView.setVisibility(View.GONE);
        TextView mTvCourseHint = mRootView.findViewById(R.id.tv_course_hint);
        mTvCourseHint.setVisibility(View.GONE);
        initOldCourseView(mRootView);
        initNewCourseView(mRootView);
        mDlvDataLoadView = mRootView.findViewById(R.id.dlv_adjust_course_difficulty_shiping_address_data_load);
    }

    @Override
    protected void initData() {
        // With no arguments, every id stays null, the cards keep their layout defaults, and a
        // confirm click can never open the dialog.
        bundle = getArguments();
        // Clears any loading overlay so the page starts without it. This dereferences
        // mDlvDataLoadView, so initView must have run first.
        stopLoading();
        if (null != bundle) {
            vStuCourseID = bundle.getString("stuCouId");
            newCourseId = bundle.getString("newCourseId");
            newClassId = bundle.getString("newClassId");
            courseId = bundle.getString("courseId");
            mAdjustEntity = (AdjustCourseEntity) bundle.getSerializable("adjustCourseEntity");
            updateView(mAdjustEntity);
        }
        // The presenter and HTTP manager are created only when absent, so a repeated initData
        // keeps the existing instances.
        if (null == mPresenter) {
            mPresenter = new AdjustCourseConfirmFragmentPresenter(this);
        }
        if (null == httpManager) {
            httpManager = new CourseInfoHttpManager(mActivity);
        }
    }

    /**
     * Shown only just before the adjustment request. Every success and failure callback calls
     * stopLoading, so the overlay cannot outlive a response.
     */
    private void beginLoading() {
        mDlvDataLoadView.setShowLoadingBackground(true);
        mDlvDataLoadView.showLoadingView();
    }

    private void stopLoading() {
        mDlvDataLoadView.hideLoadingView();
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
                // The click is tracked before the null check, so it is counted even when no dialog
                // can be shown.
                BuryUtil.click(R.string.click_05_105_001, courseId, newCourseId, SCUtils.getSourceFrom());
                if (null != mAdjustEntity && null != mAdjustEntity.getConfirmCourseDialogEntity()) {
                    ConfirmCourseDialogEntity confirmCourseDialogEntity = mAdjustEntity.getConfirmCourseDialogEntity();
                    int style = 2;
                    final ConfirmAlertDialog verifyCancelAlertDialog = new ConfirmAlertDialog(mContext, null, false, style);
                    verifyCancelAlertDialog.initInfo(//
                            confirmCourseDialogEntity.getTitle(), confirmCourseDialogEntity.getContent());

                    verifyCancelAlertDialog.setVerifyShowText(confirmCourseDialogEntity.getConfirm());
                    verifyCancelAlertDialog.setCancelShowText(confirmCourseDialogEntity.getCancel());
                    verifyCancelAlertDialog.showDialog();
                    // The listener is attached after showDialog but before any tap can reach it.
                    // It shows the overlay, starts the request and then dismisses the dialog; the
                    // request result arrives later through the contract callbacks.
                    verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            beginLoading();
                            mPresenter.requestAdjustCourse(httpManager, vStuCourseID, newCourseId, newClassId);
                            verifyCancelAlertDialog.cancelDialog();
                        }
                    });
                    verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyCancelAlertDialog.cancelDialog();
                        }
                    });
                    // Recorded only when the dialog was actually built and shown.
                    BuryUtil.show(R.string.show_05_104_007, courseId, newCourseId);
                }
            }
        });
    }

    @Override protected int layoutId() {
        return R.layout.mall_fragment_corssdifficulty_shippingadress;
    }

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(AdjustCourseConfirmFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-view end event carries the original and selected course ids. A JSONException is
        // only logged, so the end event is still sent, possibly with fewer fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("origin_courseid", courseId);
            jsonObject.put("select_course_id", newCourseId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(AdjustCourseConfirmFragment.class, jsonObject);
    }

    /**
     * A null entity changes nothing. An empty or null notice hides the whole notice container. A
     * null group info leaves that card as it was, because the update methods return early.
     */
    public void updateView(AdjustCourseEntity entity) {
        if (null != entity) {
            if (!TextUtils.isEmpty(entity.getAdjustNotice())) {
                mLlHeadNoticeContainer.setVisibility(View.VISIBLE);
                mTvHeadNotice.setText(entity.getAdjustNotice());
            } else {
                mLlHeadNoticeContainer.setVisibility(View.GONE);
            }
            updateOldCourseView(entity.getOldGroupInfo());
            updateNewCourseView(entity.getSelectGroupInfo());
        }
    }

    /**
     * Restyles the card container with a rounded light background and an 8dp top margin. The
     * container is looked up from the root view, while the name, time, teacher container and logo
     * come from the old-course include.
     */
    private void initOldCourseView(View view) {
        mIncOldCourse = view.findViewById(R.id.inc_old_course);
        ViewGroup llCardContainer = view.findViewById(R.id.ll_course_info_card_inner);
        llCardContainer.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llCardContainer.getLayoutParams();
        marginLayoutParams.topMargin = XesDensityUtils.dp2px(8);
        llCardContainer.setLayoutParams(marginLayoutParams);
        mTvOldCourseName = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldTeacherInfoContainer = mIncOldCourse.findViewById(R.id.ll_teacher_info_container);
        TextView tvCourseLogo = mIncOldCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvCourseLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Only the new card's logo gets the new-course label text and badge background. The old card
     * keeps whatever text its layout defines.
     */
    private void initNewCourseView(View view) {
        mIncNewCourse = view.findViewById(R.id.inc_new_course);
        mTvNewCourseName = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvNewCourseTime = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlNewTeacherInfoContainer = mIncNewCourse.findViewById(R.id.ll_teacher_info_container);
        TextView tvCourseLogo = mIncNewCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        tvCourseLogo.setVisibility(View.VISIBLE);
        tvCourseLogo.setText(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_new_course));
        tvCourseLogo.setBackground(this.mContext.getResources().getDrawable(R.drawable.ic_mall_change_course_new_hint));
    }

    /**
     * Fills the old card. The teacher container is cleared first so repeated updates do not stack
     * rows. Margins depend on which lists are empty. For example, with no master teachers and two
     * foreign teachers, the foreign rows get margin 0 and the counselor rows get 12. With both of
     * those lists empty, the counselors get 0.
     */
    private void updateOldCourseView(AdjustCourseEntity.AdjustGroupInfo oldCourseBean) {
        if (null == oldCourseBean) {
            return;
        }
        setCourseName(mTvOldCourseName, oldCourseBean.getSubjectName(), oldCourseBean.getGroupName());
        setCourseTime(mTvOldCourseTime, oldCourseBean.getCourseTime(), oldCourseBean.getPlanNum());
        mLlOldTeacherInfoContainer.removeAllViews();
        ArrayList<TeacherInfoEntity> arrayListMasterTeacher = oldCourseBean.getTeacherEntities();
        ArrayList<TeacherInfoEntity> arrayListForeignTeacher = oldCourseBean.getForeignEntities();
        ArrayList<TeacherInfoEntity> arrayListCounselor = oldCourseBean.getCounselorEntities();
        int teacherListCount = oldCourseBean.getTeacherListCount();

        boolean masterTeacherIsEmpty = oldCourseBean.getTeacherEntities() == null || oldCourseBean.getTeacherEntities().size() <= 0;
        boolean foreignTeacherIsEmpty = oldCourseBean.getForeignEntities() == null || oldCourseBean.getForeignEntities().size() <= 0;
        int foreignTeacherTopMargin = masterTeacherIsEmpty ? 0 : 12;
        int counselorTopMargin = masterTeacherIsEmpty && foreignTeacherIsEmpty ? 0 : 12;
        // Master and foreign teachers are both rendered with type 1 and counselors with type 2.
        // All three share the same teacherListCount.
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, arrayListMasterTeacher, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, foreignTeacherTopMargin, arrayListForeignTeacher, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, counselorTopMargin, arrayListCounselor, teacherListCount);
    }

    /**
     * Mirrors updateOldCourseView against the new-course views with identical margin rules, so a
     * change to one should be made to both.
     */
    private void updateNewCourseView(AdjustCourseEntity.AdjustGroupInfo newCourseBean) {
        if (null == newCourseBean) {
            return;
        }
        setCourseName(mTvNewCourseName, newCourseBean.getSubjectName(), newCourseBean.getGroupName());
        setCourseTime(mTvNewCourseTime, newCourseBean.getCourseTime(), newCourseBean.getPlanNum());
        mLlNewTeacherInfoContainer.removeAllViews();
        ArrayList<TeacherInfoEntity> arrayListMasterTeacher = newCourseBean.getTeacherEntities();
        ArrayList<TeacherInfoEntity> arrayListForeignTeacher = newCourseBean.getForeignEntities();
        ArrayList<TeacherInfoEntity> arrayListCounselor = newCourseBean.getCounselorEntities();
        int teacherListCount = newCourseBean.getTeacherListCount();

        boolean masterTeacherIsEmpty = newCourseBean.getTeacherEntities() == null || newCourseBean.getTeacherEntities().size() <= 0;
        boolean foreignTeacherIsEmpty = newCourseBean.getForeignEntities() == null || newCourseBean.getForeignEntities().size() <= 0;
        int foreignTeacherTopMargin = masterTeacherIsEmpty ? 0 : 12;
        int counselorTopMargin = masterTeacherIsEmpty && foreignTeacherIsEmpty ? 0 : 12;
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, 0, arrayListMasterTeacher, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, foreignTeacherTopMargin, arrayListForeignTeacher, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlNewTeacherInfoContainer, counselorTopMargin, arrayListCounselor, teacherListCount);
    }

    /**
     * Builds a span with an optional red subject badge drawn from courseLog, followed by the group
     * name. For example, subject "Math" and group "Class A" give the badge, a space, then "Class
     * A". An empty courseLog yields the group name alone.
     */
    private void setCourseName(TextView tvCourseName, String courseLog, String courseName) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        int color = Color.parseColor("#EB002A");
        if (!TextUtils.isEmpty(courseLog)) {
            Drawable drawableLeft = BusinessUtils.createLineDrawable(courseLog, color, color);
            // 用学科标签图片替换占位文字
            RealVericalImageSpanImageSpan rvImageSpan = new RealVericalImageSpanImageSpan(drawableLeft);
            SpannableString spanString = new SpannableString("xk ");
            // The span covers only the first two characters, so the trailing space stays as a gap
            // between the badge and the name.
            spanString.setSpan(rvImageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(spanString);
        }
        mSpannableStringBuilder.append(courseName);
        tvCourseName.setText(mSpannableStringBuilder);
    }

    /**
     * Joins time and lesson count. For example, "Mon 19:00" with "12" gives "Mon 19:00 · 共12讲". An
     * empty time with " 8 " gives "共8讲". An empty count shows the time untrimmed. If both are
     * empty, the view is hidden.
     */
    private void setCourseTime(TextView tvCourseTime, String courseTime, String planNum) {
        boolean isCourseTimeEmpty = TextUtils.isEmpty(courseTime);
        boolean isPlanNumEmpty = TextUtils.isEmpty(planNum);
        if (isCourseTimeEmpty && isPlanNumEmpty) {
            tvCourseTime.setVisibility(View.GONE);
        } else {
            tvCourseTime.setVisibility(View.VISIBLE);
            if (isCourseTimeEmpty) {
                courseTime = "共" + planNum.trim() + "讲";
            } else if (!isPlanNumEmpty) {
                courseTime = courseTime.trim() + " · " + "共" + planNum.trim() + "讲";
            }
            tvCourseTime.setText(courseTime);
        }
    }

    @Override
    public void requestAdjustCourseSuccess(AdjustCourseResultEntity resultEntity) {
        stopLoading();
        // Any status other than 1 is treated as failure, and the server message is shown as a
        // toast.
        if (1 == resultEntity.getStatus()) {
            Class<AdjustCourseResultFragment> mClass = AdjustCourseResultFragment.class;
            Bundle aBundle = new Bundle();
            // aBundle is handed to the fragment factory empty and filled with resultEntity only
            // after the listeners are set, just before startFragment.
            final AdjustCourseResultFragment mFragment = fragment(mClass, aBundle);
            mFragment.setCenterViewDesc(ContextManager.getApplication().getResources().getString(R.string.mall_cross_difficulty_look_new_course));
            // The come type is read once here and captured by the finish listener. The cast throws
            // ClassCastException if the host is any other activity.
            final int comeType = ((AdjustSameOutlineCourseActivity) getActivity()).getComeType();
            mFragment.setFinishViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshStudyCenterCourseList();
                    // Come type 1 goes to the home course tab. Type 2 reopens the cross-difficulty
                    // adjust activity for the same student course with the flag set to true. Any
                    // other value just finishes the host activity.
                    if (comeType == 1) {
                        gotoStudyCenterCourseTab();
                    } else if (comeType == 2) {
                        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(mActivity, vStuCourseID, null, true);
                    } else {
                        mActivity.finish();
                    }
                    BuryUtil.click(R.string.click_05_106_001, courseId, newCourseId);
                }
            });
            // The center button always refreshes the list and goes to the home course tab,
            // whatever the come type.
            mFragment.setCenterViewOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshStudyCenterCourseList();
                    gotoStudyCenterCourseTab();
                    BuryUtil.click(R.string.click_05_106_002, courseId, newCourseId);
                }
            });
            // Tags the result with type 2 and both course ids so the result fragment receives them
            // with the entity.
            resultEntity.type = 2;
            resultEntity.oldCourseId = this.courseId;
            resultEntity.newCourseId = this.newCourseId;
            aBundle.putSerializable("resultEntity", resultEntity);
            startFragment(mFragment);
        } else {
            XesToastUtils.showToast(mContext, resultEntity.getMsg());
            BuryUtil.show(R.string.show_05_105_002, resultEntity.getMsg());
        }

    }

    /**
     * Posts an android.os.Message with what 1002 on the default EventBus, where subscribers to
     * Message receive it.
     */
    private void refreshStudyCenterCourseList() {
        Message message = Message.obtain();
        message.what = 1002;
        EventBus.getDefault().post(message);
    }

    /**
     * 跳转到首页的课程表
     */
    private void gotoStudyCenterCourseTab() {
        // The tab tag is read by reflection from a static field of the home activity. It is sent
        // with currentTab "course" to the "/home/Home" route.
        String TAB_TAG_STUDY = ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity", "TAB_TAG_STUDY");
        Bundle bundle = new Bundle();
        bundle.putString("currentTab", "course");
        bundle.putString("tabTip", TAB_TAG_STUDY);
        EvriRexRouter.startModule(mContext, "/home/Home", bundle);
    }

    /**
     * Network-level failure. It hides the overlay and reports the message through the same toast
     * and show event as a non-1 status.
     */
    @Override
    public void requestAdjustCourseFailure(String failureMsg) {
        stopLoading();
        XesToastUtils.showToast(mContext, failureMsg);
        BuryUtil.show(R.string.show_05_105_002, failureMsg);
    }

    /**
     * Does nothing; every button gets its own listener in initListener.
     */
    @Override
    public void onClick(View v) {

    }
}
