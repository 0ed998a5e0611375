/*
 * Shows a blurred popup with three ways to adjust a course: move a single lesson, change time or
 * teacher, or cross difficulty or version. Each constructor stores the ids and the option entity,
 * looks up every child view in the given root view, sets this object as the click listener and
 * renders the entity. updateView fills the single-lesson row and the two course rows, and each row
 * is enabled only when its status parses to 1. show builds the BlurPopupWindow and keeps it in
 * mPopup, which onClick dismisses after it starts the chosen activity and logs a click event. The
 * context must be an Activity, because show, the time-or-teacher branch and setBackgroundAlpha
 * cast it to one.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

/**
 * The popup both handles clicks on its own rows and receives the popup's dismiss callback, which
 * does nothing here.
 */
public class ChangeCoursePop implements View.OnClickListener,BlurPopupWindow.OnPopupDismissListener{
    private Context mContext;
    private View mRootView;
    private ImageButton mIvCloseButton;

    private TextView mTvAdjustOneLessonTitle;
    private LinearLayout mLlAdjustOneLessonContainer;
    private ImageView mIvAdjustOnLessonImage;
    private TextView mTvAdjustOneLessonContentEnable;
    private TextView mTvAdjustOneLessonContentDisable;
    private TextView mTvAdjustOneLessonDisableReason;
    private ImageView mIvAdjustOneLessonArrow;
    private TextView mTvAdjustCourseTitle;

    //改日期改老师
    private RelativeLayout mRlAdjustTimeOrTeacherContainer;
    private ImageView mIvAdjustTimeOrTeacherImage;
    private TextView mTvAdjustTimeOrTeacherContent;
    private TextView mTvAdjsutTimeOrTeacherReason;
    private ImageView mIvAdjustTimeOrTeacherArrow;
    //跨难度或分版本
    private RelativeLayout mRlAdjustDifficultyOrVersionContainer;
    private ImageView mIvAdjustDifficultyOrVerisonImage;
    private TextView mTvAdjustDifficultyOrVerisonContent;
    private TextView mTvAdjustDifficultyOrVerisonReason;
    private ImageView mIvAdjustDifficultyOrVerisonArrow;

    /**
     * May be null; both update paths then return without touching any view, so the layout keeps
     * whatever it showed before.
     */
    private AdjustCourseOptionEntity mAdjustCourseOptionEntity;
    private String mCourseId;
    private String vStuCourseID;
    private int comeType;
    /**
     * Assigned only by show, and onClick calls dismiss on it for every handled click, so show must
     * run before the user can tap a row.
     */
    BlurPopupWindow mPopup;

    /**
     * Set only by the eight-argument constructor and false otherwise; it picks which pair of click
     * event ids onClick logs and is passed on to the single-lesson screen.
     */
    private boolean isFromPersonal;

    /**
     * Stays null when the six-argument constructor is used; it is still passed to the
     * single-lesson and cross-difficulty screens.
     */
    private String mRuleId;


    /**
     * Variant without a rule id. isFromPersonal keeps its default of false, so the non-personal
     * event ids are logged.
     */
    public ChangeCoursePop(Context context, View rootView, String courseId, String vStuCourse, AdjustCourseOptionEntity adjustCourseOptionEntity,int comeType) {
        this.mContext = context;
        this.mRootView = rootView;
        this.mCourseId = courseId;
        this.vStuCourseID = vStuCourse;
        this.mAdjustCourseOptionEntity = adjustCourseOptionEntity;
        this.comeType = comeType;
        initView();
        initListener();
        updateView();
    }

    public ChangeCoursePop(Context context, View rootView, String courseId, String vStuCourse,String ruleId, AdjustCourseOptionEntity adjustCourseOptionEntity, boolean isFromPersonal,int comeType) {
        this.mContext = context;
        this.mRootView = rootView;
        this.mCourseId = courseId;
        this.vStuCourseID = vStuCourse;
        this.mRuleId = ruleId;
        this.mAdjustCourseOptionEntity = adjustCourseOptionEntity;
        this.isFromPersonal = isFromPersonal;
        this.comeType = comeType;
        initView();
        initListener();
        updateView();
    }


    /**
     * Only replaces the entity. Nothing is redrawn until updateView is called again.
     */
    public void setData(AdjustCourseOptionEntity adjustCourseOptionEntity){
        this.mAdjustCourseOptionEntity = adjustCourseOptionEntity;
    }


    private void initView(){
        mIvCloseButton = mRootView.findViewById(R.id.ib_change_course_close);

        mLlAdjustOneLessonContainer = mRootView.findViewById(R.id.ll_change_one_lesson_container);
        mTvAdjustOneLessonTitle = mRootView.findViewById(R.id.ll_change_one_lesson_title);
        mIvAdjustOnLessonImage = mRootView.findViewById(R.id.iv_change_on_lesson_image);
        mTvAdjustOneLessonContentEnable = mRootView.findViewById(R.id.tv_change_one_lesson_content_enable);
        mTvAdjustOneLessonContentDisable = mRootView.findViewById(R.id.tv_change_one_lesson_content_disable);
        mTvAdjustOneLessonDisableReason = mRootView.findViewById(R.id.tv_change_one_lesson_disable_reason);
        mIvAdjustOneLessonArrow = mRootView.findViewById(R.id.iv_study_center_change_on_lesson_image_arrow);

        mTvAdjustCourseTitle = mRootView.findViewById(R.id.tv_change_course_title);

        mRlAdjustTimeOrTeacherContainer = mRootView.findViewById(R.id.rl_change_time_or_teacher_container);
        mIvAdjustTimeOrTeacherImage = mRootView.findViewById(R.id.iv_change_time_or_teacher_image);
        mTvAdjustTimeOrTeacherContent = mRootView.findViewById(R.id.tv_change_time_or_teacher_content);
        mTvAdjsutTimeOrTeacherReason = mRootView.findViewById(R.id.tv_change_time_or_teacher_content_reason);
        mIvAdjustTimeOrTeacherArrow = mRootView.findViewById(R.id.iv_study_center_change_time_or_teacher_arrow);

        mRlAdjustDifficultyOrVersionContainer = mRootView.findViewById(R.id.rl_cross_difficulty_or_version_change_course_container);
        mIvAdjustDifficultyOrVerisonImage = mRootView.findViewById(R.id.iv_cross_difficulty_or_version_change_course_image);
        mTvAdjustDifficultyOrVerisonContent = mRootView.findViewById(R.id.tv_cross_difficulty_or_verison_change_course_content);
        mTvAdjustDifficultyOrVerisonReason = mRootView.findViewById(R.id.tv_cross_difficulty_or_verison_change_course_content_reason);
        mIvAdjustDifficultyOrVerisonArrow = mRootView.findViewById(R.id.iv_study_center_change_difficulty_or_verison_arrow);

        // Starting colour for the time-or-teacher reason line. updateAdjustTimeOrTeacherView sets
        // the final colour for whichever state it renders.
        mTvAdjsutTimeOrTeacherReason.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));

    }
    /**
     * Safe to call again after setData; it rewrites text, icons, colours and visibility for all
     * three rows.
     */
    public void updateView(){
        updateAdjustOneLessonView();
        updateCourseView();
    }

    private void updateAdjustOneLessonView(){
        if (mAdjustCourseOptionEntity == null){
            return;
        }
        AdjustCourseOptionEntity.AdjustOneLessonBean adjustOneLessonBean = mAdjustCourseOptionEntity.getAdjustOneLessonBean();
        if (adjustOneLessonBean != null){
            mTvAdjustOneLessonTitle.setText(adjustOneLessonBean.getHead());
            // Only the exact value 1 enables the row; "0", "2" or any other integer disables it. A
            // status that is not an integer string makes parseInt throw NumberFormatException.
            boolean enable = (1 == Integer.parseInt(adjustOneLessonBean.getStatus()));
            // A disabled view does not fire its OnClickListener, so this also decides whether the
            // matching branch in onClick can run.
            mLlAdjustOneLessonContainer.setEnabled(enable);
            // The enabled and disabled states use two separate text views for the title rather
            // than recolouring one, so exactly one of them is made visible here.
            if(enable){
                mIvAdjustOnLessonImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_adjust_one_lesson_enable));
                mTvAdjustOneLessonContentEnable.setVisibility(View.VISIBLE);
                mTvAdjustOneLessonContentEnable.setText(adjustOneLessonBean.getTitle());
                mTvAdjustOneLessonContentDisable.setVisibility(View.GONE);
                mTvAdjustOneLessonDisableReason.setVisibility(View.GONE);
                mIvAdjustOneLessonArrow.setVisibility(View.VISIBLE);
            }else{
                mIvAdjustOnLessonImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_adjust_one_lesson_disable));
                mTvAdjustOneLessonContentEnable.setVisibility(View.GONE);
                mTvAdjustOneLessonContentDisable.setVisibility(View.VISIBLE);
                mTvAdjustOneLessonContentDisable.setText(adjustOneLessonBean.getTitle());
                mTvAdjustOneLessonDisableReason.setVisibility(View.VISIBLE);
                mTvAdjustOneLessonDisableReason.setText(adjustOneLessonBean.getMsg());
                mIvAdjustOneLessonArrow.setVisibility(View.GONE);
            }

        }
    }
    private void updateCourseView(){
        if (mAdjustCourseOptionEntity == null){
            return;
        }
        AdjustCourseOptionEntity.AdjustCourseBean adjustCourseBean = mAdjustCourseOptionEntity.getAdjustCourseBean();
        if (adjustCourseBean != null){
            // The course section header is set before its two rows are filled. Either row is
            // skipped when its bean is null.
            mTvAdjustCourseTitle.setText(adjustCourseBean.getHead());
            AdjustCourseOptionEntity.AdjustTimeOrTeacherBean  timeOrTeacherBean = adjustCourseBean.getAdjustTimeOrTeacherBean();
            AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean difficultyOrVersionBean = adjustCourseBean.getAdjustDifficultyOrVersionBean();
            updateAdjustTimeOrTeacherView(timeOrTeacherBean);
            updateAdjustDifficultyOrVersionView(difficultyOrVersionBean);

        }
    }


    private void updateAdjustTimeOrTeacherView(AdjustCourseOptionEntity.AdjustTimeOrTeacherBean adjustTimeOrTeacherBean){
        if (adjustTimeOrTeacherBean != null){
            boolean enable = (1 == Integer.parseInt(adjustTimeOrTeacherBean.getStatus()));
            mRlAdjustTimeOrTeacherContainer.setEnabled(enable);
            // The title is written in both states; only its colour and the reason line differ.
            mTvAdjustTimeOrTeacherContent.setText(adjustTimeOrTeacherBean.getTitle());
            if (enable){
                mIvAdjustTimeOrTeacherImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_adjust_course_time_or_teacher_enable));
                mTvAdjustTimeOrTeacherContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
                mTvAdjsutTimeOrTeacherReason.setTextColor(mContext.getResources().getColor(R.color.COLOR_858C96));
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                String total = adjustTimeOrTeacherBean.getTotalTimes();
                String remain = adjustTimeOrTeacherBean.getRemainingTimes();
                ForegroundColorSpan foregroundColorSpanTotal = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));
                ForegroundColorSpan foregroundColorSpanRemain = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));

                // Builds the first half of the reason line. With total "3" this is "共3次调课机会, ",
                // and indexOf finds "3" at 1, so characters 1 to 2 are coloured red.
                String totalString = "共"+total+"次调课机会, ";
                SpannableString totalSp = new SpannableString(totalString);
                // indexOf returns the first match. The prefix is a single non-digit character, so
                // the count always starts at index 1 unless the count text itself is that
                // character.
                totalSp.setSpan(foregroundColorSpanTotal,totalString.indexOf(total),totalString.indexOf(total)+total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // With remain "2" this is "余2次", and the span again covers index 1 to 2.
                String remainString = "余"+remain+"次";
                SpannableString remainSp = new SpannableString(remainString);
                remainSp.setSpan(foregroundColorSpanRemain,remainString.indexOf(remain),remainString.indexOf(remain)+remain.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // The two parts are appended in order, giving "共3次调课机会, 余2次" in grey with both
                // numbers in red.
                spanBuilder.append(totalSp);
                spanBuilder.append(remainSp);
                mTvAdjsutTimeOrTeacherReason.setText(spanBuilder);
                mIvAdjustTimeOrTeacherArrow.setVisibility(View.VISIBLE);
            }else{
                mIvAdjustTimeOrTeacherImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_adjust_course_time_or_teacher_disable));
                mTvAdjustTimeOrTeacherContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_ADB4BE));
                // When disabled, the reason line shows the server message in red instead of the
                // counts, and the arrow is hidden so the row does not look tappable.
                mTvAdjsutTimeOrTeacherReason.setText(adjustTimeOrTeacherBean.getMsg());
                mTvAdjsutTimeOrTeacherReason.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mIvAdjustTimeOrTeacherArrow.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Same rendering rules as the time-or-teacher row: status 1 enables it, the counts are shown
     * with red numbers, and a disabled row shows the message in red. Only the views and drawables
     * differ.
     */
    private void updateAdjustDifficultyOrVersionView(AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean difficultyOrVersionBean){
        if (difficultyOrVersionBean != null){
            mTvAdjustDifficultyOrVerisonContent.setText(difficultyOrVersionBean.getTitle());
            boolean enable = (1 == Integer.parseInt(difficultyOrVersionBean.getStatus()));
            mRlAdjustDifficultyOrVersionContainer.setEnabled(enable);
            if (enable){
                mIvAdjustDifficultyOrVerisonImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_adjust_course_difficulty_or_version_enable));
                mTvAdjustDifficultyOrVerisonContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
                mTvAdjustDifficultyOrVerisonReason.setTextColor(mContext.getResources().getColor(R.color.COLOR_858C96));
                String total = difficultyOrVersionBean.getTotalTimes();
                String remain = difficultyOrVersionBean.getRemainingTimes();
                ForegroundColorSpan foregroundColorSpanTotal = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));
                ForegroundColorSpan foregroundColorSpanRemain = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                String totalString = "共"+total+"次调课机会, ";
                SpannableString totalSp = new SpannableString(totalString);
                totalSp.setSpan(foregroundColorSpanTotal,totalString.indexOf(total),totalString.indexOf(total)+total.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                String remainString = "余"+remain+"次";
                SpannableString remainSp = new SpannableString(remainString);
                remainSp.setSpan(foregroundColorSpanRemain,remainString.indexOf(remain),remainString.indexOf(remain)+remain.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                spanBuilder.append(totalSp);
                spanBuilder.append(remainSp);
                mTvAdjustDifficultyOrVerisonReason.setText(spanBuilder);
                mIvAdjustDifficultyOrVerisonArrow.setVisibility(View.VISIBLE);
            }else{
                mIvAdjustDifficultyOrVerisonImage.setBackground(mContext.getResources().getDrawable(R.drawable.ic_mall_adjust_course_difficulty_or_verison_disable));
                mTvAdjustDifficultyOrVerisonContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_ADB4BE));
                mTvAdjustDifficultyOrVerisonReason.setText(difficultyOrVersionBean.getMsg());
                mTvAdjustDifficultyOrVerisonReason.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
                mIvAdjustDifficultyOrVerisonArrow.setVisibility(View.GONE);
            }
        }
    }


    /**
     * All four targets share one listener, and onClick tells them apart by view id.
     */
    private void initListener(){
        mIvCloseButton.setOnClickListener(this);
        mLlAdjustOneLessonContainer.setOnClickListener(this);
        mRlAdjustTimeOrTeacherContainer.setOnClickListener(this);
        mRlAdjustDifficultyOrVersionContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button has no action of its own; it reaches the shared dismiss at the end of
        // the method.
        if (id == R.id.ib_change_course_close) {
            //直接dismiss

        } else if (id == R.id.ll_change_one_lesson_container) {
            // Hides the enabled title while the popup is still on screen. A later updateView with
            // an enabled status makes it visible again.
            mTvAdjustOneLessonContentEnable.setVisibility(View.GONE);
            // Passes the student course id, rule id, course id and isFromPersonal flag to the
            // single-lesson adjustment screen.
            AdjustCoursePlanActivity.start(mContext, vStuCourseID,mRuleId,mCourseId,isFromPersonal);
            if (isFromPersonal){
                BuryUtil.click(R.string.click_05_100_005,mCourseId);
            }else {
                BuryUtil.click(R.string.click_03_11_028,mCourseId);
            }
        } else if (id == R.id.rl_change_time_or_teacher_container) {
            // Casts the context to Activity for the launch, so this popup must be built with an
            // Activity context.
            AdjustSameOutlineCourseActivity.intentTo((Activity)mContext,mCourseId,vStuCourseID,comeType);
            if (isFromPersonal){
                BuryUtil.click(R.string.click_05_100_003,mCourseId);
            }else {
                BuryUtil.click(R.string.click_03_11_029,mCourseId);
            }
        } else if (id == R.id.rl_cross_difficulty_or_version_change_course_container) {
            goToCrossDifficultyAdjustCourseActivity(vStuCourseID,mRuleId);
            if (isFromPersonal){
                BuryUtil.click(R.string.click_05_100_004,mCourseId);
            }else {
                BuryUtil.click(R.string.click_03_11_030,mCourseId);
            }
        }
        // Runs after every handled click, so the popup closes both on close and once the chosen
        // screen has started.
        mPopup.dismiss();

    }

    /**
     * Starts the cross-difficulty screen with its arguments in a bundle under the keys
     * isFromPersonal, stuCouId, ruleId and comeType.
     */
    private void goToCrossDifficultyAdjustCourseActivity(String stuCouId,String ruleId) {
        Intent intent = new Intent(mContext, CrossDifficultyAdjustCourseActivity.class);
        Bundle bundle = new Bundle();
        // If the target activity is already in the task, the activities above it are finished and
        // that instance is reused instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putBoolean("isFromPersonal", false);
        bundle.putString("stuCouId", stuCouId);
        bundle.putString("ruleId", ruleId);
        bundle.putInt("comeType", comeType);
        intent.putExtras(bundle);
        mContext.startActivity(intent);

    }


    /**
     * Required by BlurPopupWindow.OnPopupDismissListener; no state is reset when the popup closes.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        // Changes the alpha of the whole activity window, where 1.0 is opaque and 0.0 is fully
        // transparent. The context must be an Activity or the cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha; //0.0-1.0
        window.setAttributes(params);
    }

    /**
     * Every call builds a new BlurPopupWindow around the same root view and replaces mPopup, so
     * onClick dismisses only the most recently shown one.
     */
    public void show(View anchor){
        mPopup = new BlurPopupWindow.Builder((Activity)mContext)
                .setShowAtLocationType(1)
                .setContentView(mRootView)
                .setOnPopupDismissListener(this)
                .show(anchor);
    }
}
