/*
 * Shows the old and new class cards for a course change, with an optional notice, and on
 * confirmation asks the presenter to make the change. initView must run before initData, because
 * initData hides the loading view and fills the cards from the AdjustCourseEntity and ids in the
 * arguments bundle. The next button opens a confirm dialog built from the entity; confirming
 * starts the loading view and calls the presenter, which reports back through
 * requestAdjustCourseSuccess or requestAdjustCourseFailure, and both of these stop loading. A
 * successful result opens a result fragment whose buttons route by the host activity's come type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.AdjustSameOutlineCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CrossDifficultyAdjustCourseActivity;
import com.evrirex.parentsmeeting.modules.studycenter.contract.AdjustCourseConfirmFragmentContract;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.studycenter.presenter.AdjustCourseConfirmFragmentPresenter;
import com.evrirex.ui.dataload.DataLoadView;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustCourseConfirmFragment extends CrossDifficultyBaseFragment implements View.OnClickListener,
        AdjustCourseConfirmFragmentContract.View {

    private AdjustCourseEntity mAdjustEntity;

    private TextView mTvPreView;
    private TextView mTvNextView;
    private LinearLayout mLlHeadNoticeContainer;
    private TextView mTvHeadNotice;

    private View mIncOldCourse;
    private View mIncNewCourse;
    private View mIncAddressView;
    private TextView mTvOldCourseName;
    private TextView mTvOldCourseTime;
    private LinearLayout mLlOldTeacherInfoContainer;
    private TextView mTvNewCourseName;
    private TextView mTvNewCourseTime;
    private LinearLayout mLlNewTeacherInfoContainer;

    private DataLoadView mDlvDataLoadView;

    /**
     * Read from the arguments in initData. vStuCourseID, newCourseId and newClassId are sent with
     * the change request, while courseId and newCourseId are attached to tracking events.
     */
    private String vStuCourseID, newCourseId, newClassId, courseId;

    private AdjustCourseConfirmFragmentContract.Presenter mPresenter;
    /**
     * Created once in initData from the host activity and passed to the presenter on each request.
     */
    private CourseInfoHttpManager httpManager;

    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.studycenter_fragment_corssdifficulty_shippingadress;
    }

    @Override
    protected void initView(View view) {
        mTvPreView = (TextView) view.findViewById(R.id.imgbtn_title_bar_back);
        mTvNextView = (TextView) view.findViewById(R.id.btn_title_bar_right);
        mLlHeadNoticeContainer = (LinearLayout) view.findViewById(R.id.ll_confirm_course_hint_container);
        mTvHeadNotice = (TextView) view.findViewById(R.id.tv_adjust_course_step2_head_notice);
        mIncAddressView = view.findViewById(R.id.inc_course_shipping_address);
        // 没有地址 和 提示一起屏蔽
        mIncAddressView.setVisibility(View.GONE);
        view.findViewById(R.id.tv_course_hint).setVisibility(View.GONE);

        initOldCourseView(view);
        initNewCourseView(view);
        mDlvDataLoadView = (DataLoadView) view.findViewById(R.id.dlv_adjust_course_difficulty_shiping_address_data_load);
    }

    @Override
    protected void initData() {
        bundle = getArguments();
        // Hides any loading view left showing; mDlvDataLoadView is set in initView, so initView
        // must have run before this.
        stopLoading();
        if (bundle != null) {
            vStuCourseID = bundle.getString("stuCouId");
            newCourseId = bundle.getString("newCourseId");
            newClassId = bundle.getString("newClassId");
            courseId = bundle.getString("courseId");
            // The entity drives both the cards here and the confirm dialog later; if it is
            // missing, the next button shows no dialog.
            mAdjustEntity = (AdjustCourseEntity) bundle.getSerializable("adjustCourseEntity");
            updateView(mAdjustEntity);
        }
        // The presenter and HTTP manager are built only on the first call, so running initData
        // again reuses them.
        if (mPresenter == null) {
            mPresenter = new AdjustCourseConfirmFragmentPresenter(this);
        }
        if (httpManager == null) {
            httpManager = new CourseInfoHttpManager(mActivity);
        }
    }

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
                // The click is tracked even when there is no dialog entity, and in that case
                // nothing else happens.
                BuryUtil.click(R.string.click_05_105_001, courseId, newCourseId);
                if (null != mAdjustEntity && null != mAdjustEntity.getConfirmCourseDialogEntity()) {
                    ConfirmCourseDialogEntity confirmCourseDialogEntity = mAdjustEntity.getConfirmCourseDialogEntity();
                    final ConfirmAlertDialog verifyCancelAlertDialog = new ConfirmAlertDialog(mContext,
                            null, false, 2);
                    verifyCancelAlertDialog.initInfo(confirmCourseDialogEntity.getTitle(), confirmCourseDialogEntity.getContent());
                    verifyCancelAlertDialog.setVerifyShowText(confirmCourseDialogEntity.getConfirm());
                    verifyCancelAlertDialog.setCancelShowText(confirmCourseDialogEntity.getCancel());
                    verifyCancelAlertDialog.showDialog();
                    verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Loading starts before the request so that the loading view stays up
                            // until a success or failure callback calls stopLoading.
                            beginLoading();
                            mPresenter.requestAdjustCourse(httpManager, vStuCourseID, newCourseId, newClassId);
                            verifyCancelAlertDialog.cancelDialog();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    verifyCancelAlertDialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            verifyCancelAlertDialog.cancelDialog();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    // The dialog's show event is tracked only after the dialog and its listeners
                    // are set up.
                    BuryUtil.show(R.string.show_05_104_007, courseId, newCourseId);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        XrsBury.onFragmentPvStart(AdjustCourseConfirmFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-view end event carries the original and chosen course ids. A failed put is only
        // printed, and the event is still sent with whatever properties were set.
        JSONObject properties = new JSONObject();
        try {
            properties.put("origin_courseid", courseId);
            properties.put("select_course_id", newCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XrsBury.onFragmentPvEnd(AdjustCourseConfirmFragment.class, properties);
    }


    /***************************自定义方法区***************************/


    /**
     * 填充页面内容
     *
     * @param adjustCourseEntity entity'
     */
    public void updateView(AdjustCourseEntity adjustCourseEntity) {
        // A null entity leaves the views as they are.
        if (null != adjustCourseEntity) {
            // The notice row is shown only when the entity has non-empty notice text, and it is
            // hidden otherwise.
            if (!TextUtils.isEmpty(adjustCourseEntity.getAdjustNotice())) {
                mLlHeadNoticeContainer.setVisibility(View.VISIBLE);
                mTvHeadNotice.setText(adjustCourseEntity.getAdjustNotice());
            } else {
                mLlHeadNoticeContainer.setVisibility(View.GONE);
            }
            updateOldCourseView(adjustCourseEntity.getOldGroupInfo());
            updateNewCourseView(adjustCourseEntity.getSelectGroupInfo());
        }
    }

    private void initOldCourseView(View rootView) {
        mIncOldCourse = rootView.findViewById(R.id.inc_old_course);

        // The inner card is looked up from the root view, not from the old-course include. It is
        // then given a background drawable and a top margin converted from 8 by SizeUtils.Dp2Px.
        ViewGroup mCourseInfoCard = (ViewGroup) rootView.findViewById(R.id.ll_course_info_card_inner);
        mCourseInfoCard.setBackground(getResources().getDrawable(R.drawable.shape_corners_4dp_solid_f5f6fa));
        ViewGroup.MarginLayoutParams mriginLayoutParams = (ViewGroup.MarginLayoutParams) mCourseInfoCard.getLayoutParams();
        mriginLayoutParams.topMargin = SizeUtils.Dp2Px(mContext, 8);
        mCourseInfoCard.setLayoutParams(mriginLayoutParams);
        mTvOldCourseName = (TextView) mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvOldCourseTime = (TextView) mIncOldCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlOldTeacherInfoContainer = (LinearLayout) mIncOldCourse.findViewById(R.id.ll_teacher_info_container);

        TextView logoView = (TextView) mIncOldCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        // The old card's logo is only made visible and keeps the text and background from its
        // layout, while the new card's logo is given its own text and background.
        logoView.setVisibility(View.VISIBLE);

    }

    /**
     * The new card uses the same child ids as the old card, so each card's views are searched
     * within its own include to keep the two apart.
     */
    private void initNewCourseView(View rootView) {
        mIncNewCourse = rootView.findViewById(R.id.inc_new_course);
        mTvNewCourseName = (TextView) mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_name);
        mTvNewCourseTime = (TextView) mIncNewCourse.findViewById(R.id.tv_study_center_english_select_plan_time);
        mLlNewTeacherInfoContainer = (LinearLayout) mIncNewCourse.findViewById(R.id.ll_teacher_info_container);

        TextView logoView = (TextView) mIncNewCourse.findViewById(R.id.tv_study_center_english_select_course_logo);
        logoView.setVisibility(View.VISIBLE);
        logoView.setText(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_new_course));
        logoView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_studycenter_change_course_new_hint));

    }

    private void updateOldCourseView(AdjustCourseEntity.AdjustGroupInfo groupInfo) {
        if (null == groupInfo) {
            return;
        }
        setCourseName(mTvOldCourseName, groupInfo.getSubjectName(), groupInfo.getGroupName());
        setCourseTime(mTvOldCourseTime, groupInfo.getCourseTime(), groupInfo.getPlanNum());

        // Old teacher rows are removed first so that a repeated updateView does not append
        // duplicates.
        mLlOldTeacherInfoContainer.removeAllViews();
        ArrayList<TeacherInfoEntity> homerooms = groupInfo.getTeacherEntities();
        ArrayList<TeacherInfoEntity> foreinTeachers = groupInfo.getForeignEntities();
        ArrayList<TeacherInfoEntity> counselors = groupInfo.getCounselorEntities();
        int teacherListCount = groupInfo.getTeacherListCount();
        //班主任和外教
        int foreinMargin = 0;
        int counselorMargin = 0;
        boolean homeNoMes = groupInfo.getTeacherEntities() == null || groupInfo.getTeacherEntities().size() <= 0;
        boolean foreinNoMes = groupInfo.getForeignEntities() == null || groupInfo.getForeignEntities().size() <= 0;
        // Margins depend on which earlier lists have entries. With homeroom teachers, the foreign
        // and counselor rows get 12; with only foreign teachers, the counselors get 12; with
        // neither, all get 0. For example, an empty homeroom list and one foreign teacher give
        // margins 0, 0 and 12.
        if (!homeNoMes) {
            foreinMargin = 12;
            counselorMargin = 12;
        } else if (!foreinNoMes) {
            counselorMargin = 12;
        }
        // The three lists go into the same container in this order: homeroom, foreign, counselor.
        // The first argument is 1 for the first two and 2 for counselors, and every call gets the
        // same teacherListCount.
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, 0, homerooms, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlOldTeacherInfoContainer, foreinMargin, foreinTeachers, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlOldTeacherInfoContainer, counselorMargin, counselors, teacherListCount);
    }

    /**
     * Takes the same steps as updateOldCourseView, but fills the new-course card.
     */
    private void updateNewCourseView(AdjustCourseEntity.AdjustGroupInfo groupInfo) {
        if (null == groupInfo) {
            return;
        }
        setCourseName(mTvNewCourseName, groupInfo.getSubjectName(), groupInfo.getGroupName());
        setCourseTime(mTvNewCourseTime, groupInfo.getCourseTime(), groupInfo.getPlanNum());

        mLlNewTeacherInfoContainer.removeAllViews();
        ArrayList<TeacherInfoEntity> homerooms = groupInfo.getTeacherEntities();
        ArrayList<TeacherInfoEntity> foreinTeachers = groupInfo.getForeignEntities();
        ArrayList<TeacherInfoEntity> counselors = groupInfo.getCounselorEntities();
        int teacherListCount = groupInfo.getTeacherListCount();
        //班主任和外教
        int foreinMargin = 0;
        int counselorMargin = 0;
        boolean homeNoMes = groupInfo.getTeacherEntities() == null || groupInfo.getTeacherEntities().size() <= 0;
        boolean foreinNoMes = groupInfo.getForeignEntities() == null || groupInfo.getForeignEntities().size() <= 0;
        if (!homeNoMes) {
            foreinMargin = 12;
            counselorMargin = 12;
        } else if (!foreinNoMes) {
            counselorMargin = 12;
        }
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, 0, homerooms, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(1, mLlNewTeacherInfoContainer, foreinMargin, foreinTeachers, teacherListCount);
        TeacherInfoEntity.updateTeacherInfoView(2, mLlNewTeacherInfoContainer, counselorMargin, counselors, teacherListCount);
    }

    /**
     * Builds the title as an optional subject badge followed by the course name.
     */
    private void setCourseName(TextView traget, String subjectName, String courseName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(subjectName)) {
            Drawable mSubjectBg = BusinessUtils.createLineDrawable(subjectName, Color.parseColor("#EB002A"), Color.parseColor("#EB002A"));
            RealVericalImageSpanImageSpan span = new RealVericalImageSpanImageSpan(mSubjectBg);
            // The span covers characters 0 to 2 of the three-character text, so both letters are
            // drawn as the badge drawable and the trailing space separates the badge from the
            // name.
            String spaceStr = "xk ";
            SpannableString spannableString = new SpannableString(spaceStr);
            spannableString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
        }
        // courseName is appended even when there is no subject, so the title is then just the
        // course name.
        builder.append(courseName);
        traget.setText(builder);
    }

    /**
     * 设置时间
     *
     * @param target      TextView
     * @param prefixStr   字符串
     * @param suffixStr   字符串
     */
    private void setCourseTime(TextView target, String prefixStr, String suffixStr) {
        boolean isPrefixBlank = TextUtils.isEmpty(prefixStr);
        boolean isSuffix = TextUtils.isEmpty(suffixStr);
        // Example: time "Sat 9:00 " and count "12" give "Sat 9:00 · 共12讲"; only "12" gives "共12讲";
        // only the time shows that time untrimmed; both empty hide the view.
        if (isPrefixBlank && isSuffix) {
            target.setVisibility(View.GONE);
        } else {
            target.setVisibility(View.VISIBLE);
            String targetStr;
            if (isPrefixBlank) {
                targetStr = "共" + suffixStr.trim() + "讲";
            } else if (isSuffix) {
                targetStr = prefixStr;
            } else {
                targetStr = prefixStr.trim() + " · " + "共" + suffixStr.trim() + "讲";
            }
            target.setText(targetStr);
        }
    }

    @Override
    public void requestAdjustCourseSuccess(AdjustCourseResultEntity adjustCourseResultEntity) {
        // Loading ends before the status is checked, so the loading view is cleared for both
        // outcomes.
        stopLoading();
        // Only status 1 counts as success; any other status shows and tracks the returned message
        // instead.
        if (adjustCourseResultEntity.getStatus() == 1) {
            // This bundle is handed to the result fragment now but gets resultEntity only later,
            // just before startFragment.
            Bundle bundle = new Bundle();
            AdjustCourseResultFragment fragment = fragment(AdjustCourseResultFragment.class,
                    bundle);
            //设置调换课程成功后的文本
            fragment.setCenterViewDesc(ContextManager.getApplication().getResources().getString(R.string.studycenter_cross_difficulty_look_new_course));
            // Requires the host activity to be an AdjustSameOutlineCourseActivity; any other host
            // makes this cast throw ClassCastException.
            int comeType = ((AdjustSameOutlineCourseActivity)getActivity()).getComeType();
            fragment.setFinishViewOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Come type 1 opens the home course tab, 2 reopens the cross difficulty adjust
                    // screen for this student course, and any other value just finishes the
                    // activity.
                    if(comeType == 1){
                        gotoStudyCenterCourseTab();
                    }else if(comeType == 2){
                        CrossDifficultyAdjustCourseActivity.goToCrossDifficultyAdjustCourseActivity(mActivity, vStuCourseID, null, true);
                    }else {
                        mActivity.finish();
                    }
                    BuryUtil.click(R.string.click_05_106_001,  courseId, newCourseId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            fragment.setCenterViewOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    gotoStudyCenterCourseTab();
                    BuryUtil.click(R.string.click_05_106_002,  courseId, newCourseId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Marks the result as type 2 and adds both course ids before it goes into the bundle.
            adjustCourseResultEntity.type = 2;
            adjustCourseResultEntity.oldCourseId = courseId;
            adjustCourseResultEntity.newCourseId = newCourseId;
            bundle.putSerializable("resultEntity", adjustCourseResultEntity);
            startFragment(fragment);
        } else {
            XESToastUtils.showToast(mContext, adjustCourseResultEntity.getMsg());
            BuryUtil.show(R.string.show_05_105_002, adjustCourseResultEntity.getMsg());
        }
    }

    private void gotoStudyCenterCourseTab(){
        // The tab tag is read by reflection from a static field of a home activity class named by
        // a string, so renaming that class or field breaks this lookup without a compile error.
        String tab = ReflexCenter.getStaticStringField("com.evrirex.parentsmeeting.module.home.HomeActivity","TAB_TAG_STUDY");
        Bundle bundle = new Bundle();
        bundle.putString("currentTab","course");
        bundle.putString("tabTip",tab);
        // Routes to the home module with currentTab set to "course" and the reflected tag as
        // tabTip.
        EvriRexRouter.startModule(mContext, "/home/Home",bundle);
    }

    @Override
    public void requestAdjustCourseFailure(String message) {
        // Failure also ends loading, then shows the message and tracks it.
        stopLoading();
        XESToastUtils.showToast(mContext, message);
        BuryUtil.show(R.string.show_05_105_002, message);
    }
}
