/*
 * Shows a popup of three course-adjustment options and sends the user to the chosen option's
 * screen. The caller supplies an inflated root view, which initView searches for the option views.
 * updateView fills them from an AdjustCourseOptionEntity: a status of "1" enables a row, shows its
 * arrow and, for the two course rows, a remaining-count line with red numbers. Any other status
 * greys the row out and shows the entity's message. show wraps the root view in a BlurPopupWindow.
 * Each click routes through EvriRexRouter with a Bundle, records a click event and then dismisses
 * that popup.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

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
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.widget.blurpopupwindow.BlurPopupWindow;

/**
 * 调整课程弹框
 */

public class ChangeCoursePop implements View.OnClickListener, BlurPopupWindow.OnPopupDismissListener {


    private Context mContext;
    /**
     * Assigned only in show; onClick dismisses it after every click, so clicks can only be handled
     * once show has run.
     */
    BlurPopupWindow mPopup;

    private View mRootView;
    private LinearLayout mLlAdjustOneLessonContainer;
    private ImageButton mIvCloseButton;
    private ImageView mIvAdjustOnLessonImage;
    private TextView mTvAdjustOneLessonTitle;
    private TextView mTvAdjustOneLessonContentEnable;
    private TextView mTvAdjustOneLessonContentDisable;
    private TextView mTvAdjustOneLessonDisableReason;
    private ImageView mIvAdjustOneLessonArrow;
    private TextView mTvAdjustCourseTitle;
    private RelativeLayout mRlAdjustTimeOrTeacherContainer;
    private ImageView mIvAdjustTimeOrTeacherImage;
    private TextView mTvAdjustTimeOrTeacherContent;
    private TextView mTvAdjsutTimeOrTeacherReason;
    private ImageView mIvAdjustTimeOrTeacherArrow;
    private RelativeLayout mRlAdjustDifficultyOrVersionContainer;
    private ImageView mIvAdjustDifficultyOrVerisonImage;
    private TextView mTvAdjustDifficultyOrVerisonContent;
    private TextView mTvAdjustDifficultyOrVerisonReason;
    private ImageView mIvAdjustDifficultyOrVerisonArrow;
    private String mCourseId;
    /**
     * Only chooses which click-tracking string resource is reported; it stays false when the
     * six-argument constructor is used.
     */
    private boolean isFromPersonal;
    private String vStuCourseID;
    /**
     * Stays null with the six-argument constructor, and is then put as null into the bundles that
     * carry ruleId.
     */
    private String mRuleId;
    private AdjustCourseOptionEntity mAdjustCourseOptionEntity;
    /**
     * Forwarded only on the difficulty/version route; the time/teacher route sends -1 instead.
     */
    private int comeType;

    /**
     * Constructor without ruleId or the personal-center flag. initView must run first, because
     * initListener and updateView both use the views it looks up.
     */
    public ChangeCoursePop(Context context, View rootView, String courseId, String vStuCourseID, AdjustCourseOptionEntity adjustCourseOptionEntity, int comeType) {
        mContext = context;
        mRootView = rootView;
        mCourseId = courseId;
        this.vStuCourseID = vStuCourseID;
        mAdjustCourseOptionEntity = adjustCourseOptionEntity;
        this.comeType = comeType;
        initView();
        initListener();
        updateView();
    }

    /**
     * Full constructor, with the same init order as the shorter one.
     */
    public ChangeCoursePop(final Context context, View rootView, String courseId, String vStuCourseID,
                           String ruleId, final AdjustCourseOptionEntity adjustCourseOptionEntity,
                           boolean isFromPersonal, int comeType) {

        mContext = context;
        mRootView = rootView;
        mCourseId = courseId;
        this.vStuCourseID = vStuCourseID;
        mRuleId = ruleId;
        mAdjustCourseOptionEntity = adjustCourseOptionEntity;
        this.isFromPersonal = isFromPersonal;
        this.comeType = comeType;
        initView();
        initListener();
        updateView();
    }

    /**
     * Replaces the entity only; nothing on screen changes until updateView is called again.
     */
    public void setData(AdjustCourseOptionEntity adjustCourseOptionEntity) {
        mAdjustCourseOptionEntity = adjustCourseOptionEntity;
    }

    /**
     * Every lookup searches the caller's root view, so that view must come from a layout holding
     * all these ids, or later calls fail on null views.
     */
    private void initView() {
        mIvCloseButton = (ImageButton) mRootView.findViewById(R.id.ib_change_course_close);
        //调课
        mLlAdjustOneLessonContainer = (LinearLayout) mRootView.findViewById(R.id.ll_change_one_lesson_container);
        mTvAdjustOneLessonTitle = (TextView) mRootView.findViewById(R.id.ll_change_one_lesson_title);
        mIvAdjustOnLessonImage = (ImageView) mRootView.findViewById(R.id.iv_change_on_lesson_image);
        mTvAdjustOneLessonContentEnable = (TextView) mRootView.findViewById(R.id.tv_change_one_lesson_content_enable);
        mTvAdjustOneLessonContentDisable = (TextView) mRootView.findViewById(R.id.tv_change_one_lesson_content_disable);
        mTvAdjustOneLessonDisableReason = (TextView) mRootView.findViewById(R.id.tv_change_one_lesson_disable_reason);
        mIvAdjustOneLessonArrow = (ImageView) mRootView.findViewById(R.id.iv_study_center_change_on_lesson_image_arrow);
        //选择课程
        mTvAdjustCourseTitle = (TextView) mRootView.findViewById(R.id.tv_change_course_title);
        //换时间/老师
        mRlAdjustTimeOrTeacherContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_change_time_or_teacher_container);
        mIvAdjustTimeOrTeacherImage = (ImageView) mRootView.findViewById(R.id.iv_change_time_or_teacher_image);
        mTvAdjustTimeOrTeacherContent = (TextView) mRootView.findViewById(R.id.tv_change_time_or_teacher_content);
        mTvAdjsutTimeOrTeacherReason = (TextView) mRootView.findViewById(R.id.tv_change_time_or_teacher_content_reason);
        mIvAdjustTimeOrTeacherArrow = (ImageView) mRootView.findViewById(R.id.iv_study_center_change_time_or_teacher_arrow);
        //换难度或课本
        mRlAdjustDifficultyOrVersionContainer = (RelativeLayout) mRootView.findViewById(R.id.rl_cross_difficulty_or_version_change_course_container);
        mIvAdjustDifficultyOrVerisonImage = (ImageView) mRootView.findViewById(R.id.iv_cross_difficulty_or_version_change_course_image);
        mTvAdjustDifficultyOrVerisonContent = (TextView) mRootView.findViewById(R.id.tv_cross_difficulty_or_verison_change_course_content);
        mTvAdjustDifficultyOrVerisonReason = (TextView) mRootView.findViewById(R.id.tv_cross_difficulty_or_verison_change_course_content_reason);
        mIvAdjustDifficultyOrVerisonArrow = (ImageView) mRootView.findViewById(R.id.iv_study_center_change_difficulty_or_verison_arrow);

        // Starting colour only; updateAdjustTimeOrTeacherView sets this colour again for both the
        // enabled and the disabled state.
        mTvAdjsutTimeOrTeacherReason.setTextColor(mContext.getResources().getColor(R.color.COLOR_EB002A));
    }

    /**
     * Refreshes the single-lesson row first, then the course section. Both steps return early on a
     * null entity and leave the views unchanged.
     */
    public void updateView() {
        updateAdjustOneLessonView();
        updateCourseView();
    }

    /**
     * 调课view处理
     */
    private void updateAdjustOneLessonView() {
        if (mAdjustCourseOptionEntity == null)
            return;
        AdjustCourseOptionEntity.AdjustOneLessonBean adjustOneLessonBean = mAdjustCourseOptionEntity.getAdjustOneLessonBean();
        // With a null bean the row keeps whatever the layout or an earlier update left in it.
        if (adjustOneLessonBean != null) {
//           status    1:可点击  其他:不可点击
            mTvAdjustOneLessonTitle.setText(adjustOneLessonBean.getHead());
            // Integer.parseInt throws NumberFormatException on a null or non-numeric status; for
            // example "0" or "2" give a disabled row.
            boolean canClick = 1 == Integer.parseInt(adjustOneLessonBean.getStatus());
            // A disabled View does not perform clicks, so the listener set in initListener fires
            // only for enabled rows.
            mLlAdjustOneLessonContainer.setEnabled(canClick);
            // Enabled and disabled titles use two separate TextViews; exactly one is visible after
            // each update, and the reason text appears only when disabled.
            if (canClick) {
                mIvAdjustOnLessonImage.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_adjust_one_lesson_enable));
                mTvAdjustOneLessonContentEnable.setVisibility(View.VISIBLE);
                mTvAdjustOneLessonContentEnable.setText(adjustOneLessonBean.getTitle());
                mTvAdjustOneLessonContentDisable.setVisibility(View.GONE);
                mTvAdjustOneLessonDisableReason.setVisibility(View.GONE);
                mIvAdjustOneLessonArrow.setVisibility(View.VISIBLE);
            } else {
                mIvAdjustOnLessonImage.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_adjust_one_lesson_disable));
                mTvAdjustOneLessonContentEnable.setVisibility(View.GONE);
                mTvAdjustOneLessonContentDisable.setVisibility(View.VISIBLE);
                mTvAdjustOneLessonContentDisable.setText(adjustOneLessonBean.getTitle());
                mTvAdjustOneLessonDisableReason.setVisibility(View.VISIBLE);
                mTvAdjustOneLessonDisableReason.setText(adjustOneLessonBean.getMsg());
                mIvAdjustOneLessonArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 调课view处理
     */
    private void updateCourseView() {
        if (mAdjustCourseOptionEntity == null)
            return;
        AdjustCourseOptionEntity.AdjustCourseBean adjustCourseBean = mAdjustCourseOptionEntity.getAdjustCourseBean();
        if (adjustCourseBean != null) {
            // The head text is set even when either sub-bean is null; each row method skips its
            // own row on null.
            mTvAdjustCourseTitle.setText(adjustCourseBean.getHead());

            //调整时间或调整老师
            AdjustCourseOptionEntity.AdjustTimeOrTeacherBean adjustTimeOrTeacherBean = adjustCourseBean.getAdjustTimeOrTeacherBean();
            updateAdjustTimeOrTeacherView(adjustTimeOrTeacherBean);
            //调整难度或者版本
            AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean adjustDifficultyOrVersionBean = adjustCourseBean.getAdjustDifficultyOrVersionBean();
            updateAdjustDifficultyOrVersionView(adjustDifficultyOrVersionBean);
        }

    }

    /**
     * 调整时间/老师 布局处理
     *
     * @param adjustTimeOrTeacherBean
     */
    private void updateAdjustTimeOrTeacherView(AdjustCourseOptionEntity.AdjustTimeOrTeacherBean adjustTimeOrTeacherBean) {
        // A null bean leaves this row as it was.
        if (adjustTimeOrTeacherBean != null) {
            // The same parse rule applies as in the single-lesson row: only "1" enables, and
            // non-numeric text throws.
            boolean canClick = 1 == Integer.parseInt(adjustTimeOrTeacherBean.getStatus());
            mRlAdjustTimeOrTeacherContainer.setEnabled(canClick);
            mTvAdjustTimeOrTeacherContent.setText(adjustTimeOrTeacherBean.getTitle());
            if (canClick) {
                mIvAdjustTimeOrTeacherImage.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_adjust_course_time_or_teacher_enable));
                mTvAdjustTimeOrTeacherContent.setTextColor(UIUtil.getColor(R.color.COLOR_212831));
                mTvAdjsutTimeOrTeacherReason.setTextColor(UIUtil.getColor(R.color.studycenter_color_858c96));
                // Builds "共{total}次调课机会, 余{remaining}次" with both counts in red. For total "3" and
                // remaining "2", the first part's span covers index 1 to 2, and so does the span
                // in "余2次".
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String totalTimes = adjustTimeOrTeacherBean.getTotalTimes();
                String remainingTimes = adjustTimeOrTeacherBean.getRemainingTimes();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));
                // A second span object is needed because both parts go into one builder. Setting
                // the same span object again on a Spannable only moves it, so a shared object
                // would leave only one number red.
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_EB002A));
                String adjustTimeOrTeacherTotalRemind = "共" + totalTimes + "次调课机会, ";
                SpannableString adjustTimeOrTeacherTotalRemindSpan = new SpannableString(adjustTimeOrTeacherTotalRemind);
                // indexOf finds the first match; the count follows the one-character prefix
                // directly, so the span starts at index 1.
                adjustTimeOrTeacherTotalRemindSpan.setSpan(foregroundColorSpan, adjustTimeOrTeacherTotalRemind.indexOf(totalTimes), adjustTimeOrTeacherTotalRemind.indexOf(totalTimes) + totalTimes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                String adjustTimeOrTeacherRemainRemind = "余" + remainingTimes + "次";
                SpannableString adjustTimeOrTeacherRemainRemindSpan = new SpannableString(adjustTimeOrTeacherRemainRemind);
                adjustTimeOrTeacherRemainRemindSpan.setSpan(span, adjustTimeOrTeacherRemainRemind.indexOf(remainingTimes), adjustTimeOrTeacherRemainRemind.indexOf(remainingTimes) + remainingTimes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(adjustTimeOrTeacherTotalRemindSpan);
                builder.append(adjustTimeOrTeacherRemainRemindSpan);
                // The enabled row shows the count text in grey with red numbers, instead of the
                // server message.
                mTvAdjsutTimeOrTeacherReason.setText(builder);

                mIvAdjustTimeOrTeacherArrow.setVisibility(View.VISIBLE);
            } else {
                mIvAdjustTimeOrTeacherImage.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_adjust_course_time_or_teacher_disable));
                mTvAdjustTimeOrTeacherContent.setTextColor(UIUtil.getColor(R.color.studycenter_color_adb4be));
                // The disabled row shows the server's reason in red and hides the arrow,
                // signalling that the row cannot be tapped.
                mTvAdjsutTimeOrTeacherReason.setText(adjustTimeOrTeacherBean.getMsg());
                mTvAdjsutTimeOrTeacherReason.setTextColor(UIUtil.getColor(R.color.COLOR_EB002A));
                mIvAdjustTimeOrTeacherArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 调整难度或版本 布局处理
     *
     * @param difficultyOrVersionBean
     */
    private void updateAdjustDifficultyOrVersionView(AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean difficultyOrVersionBean) {
        // Mirrors updateAdjustTimeOrTeacherView with this row's views and drawables; a null bean
        // leaves the row untouched.
        if (difficultyOrVersionBean != null) {
            mTvAdjustDifficultyOrVerisonContent.setText(difficultyOrVersionBean.getTitle());
            // Parsed after the title is set, so a bad status throws only after the title text has
            // changed.
            boolean canClick = 1 == Integer.parseInt(difficultyOrVersionBean.getStatus());
            mRlAdjustDifficultyOrVersionContainer.setEnabled(canClick);
            if (canClick) {
                mIvAdjustDifficultyOrVerisonImage.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_adjust_course_difficulty_or_version_enable));
                mTvAdjustDifficultyOrVerisonContent.setTextColor(UIUtil.getColor(R.color.COLOR_212831));
                mTvAdjustDifficultyOrVerisonReason.setTextColor(UIUtil.getColor(R.color.studycenter_color_858c96));

                String totalTimes = difficultyOrVersionBean.getTotalTimes();
                String remainingTimes = difficultyOrVersionBean.getRemainingTimes();
                // Colours here come from UIUtil.getColor, while the time/teacher row reads them
                // through mContext resources.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtil.getColor(R.color.COLOR_EB002A));
                ForegroundColorSpan span = new ForegroundColorSpan(UIUtil.getColor(R.color.COLOR_EB002A));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The same count string and red spans as the time/teacher row. The local names are
                // copied from that method but hold this row's counts.
                String adjustTimeOrTeacherTotalRemind = "共" + totalTimes + "次调课机会, ";
                SpannableString adjustTimeOrTeacherTotalRemindSpan = new SpannableString(adjustTimeOrTeacherTotalRemind);
                adjustTimeOrTeacherTotalRemindSpan.setSpan(foregroundColorSpan, adjustTimeOrTeacherTotalRemind.indexOf(totalTimes), adjustTimeOrTeacherTotalRemind.indexOf(totalTimes) + totalTimes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                String adjustTimeOrTeacherRemainRemind = "余" + remainingTimes + "次";
                SpannableString adjustTimeOrTeacherRemainRemindSpan = new SpannableString(adjustTimeOrTeacherRemainRemind);
                adjustTimeOrTeacherRemainRemindSpan.setSpan(span, adjustTimeOrTeacherRemainRemind.indexOf(remainingTimes), adjustTimeOrTeacherRemainRemind.indexOf(remainingTimes) + remainingTimes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(adjustTimeOrTeacherTotalRemindSpan);
                builder.append(adjustTimeOrTeacherRemainRemindSpan);
                mTvAdjustDifficultyOrVerisonReason.setText(builder);
                mIvAdjustDifficultyOrVerisonArrow.setVisibility(View.VISIBLE);
            } else {
                mIvAdjustDifficultyOrVerisonImage.setBackground(UIUtil.getDrawable(R.drawable.ic_studycenter_adjust_course_difficulty_or_verison_disable));
                mTvAdjustDifficultyOrVerisonContent.setTextColor(UIUtil.getColor(R.color.studycenter_color_adb4be));
                mTvAdjustDifficultyOrVerisonReason.setText(difficultyOrVersionBean.getMsg());
                mTvAdjustDifficultyOrVerisonReason.setTextColor(UIUtil.getColor(R.color.COLOR_EB002A));
                mIvAdjustDifficultyOrVerisonArrow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All four views share this one listener; onClick tells them apart by view id.
     */
    private void initListener() {
        mIvCloseButton.setOnClickListener(this);
        mLlAdjustOneLessonContainer.setOnClickListener(this);
        mRlAdjustTimeOrTeacherContainer.setOnClickListener(this);
        mRlAdjustDifficultyOrVersionContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close button needs no branch body; it falls through to the dismiss at the end like
        // every other id.
        int id = v.getId();
        if (id == R.id.ib_change_course_close) {
            // 仅关闭弹框
        } else if (id == R.id.ll_change_one_lesson_container) {
            // Hides the enabled title before leaving, so the row no longer shows it if the root
            // view is displayed again.
            mTvAdjustOneLessonContentEnable.setVisibility(View.GONE);
            //跳转到调课界面
            Bundle bundle = new Bundle();
            bundle.putString("v_stu_course_id", vStuCourseID);
            bundle.putString("ruleId", mRuleId);
            bundle.putString("courseId", mCourseId);
            // The bundle always carries false here, whatever the field holds; the field only picks
            // the tracking id below.
            bundle.putBoolean("isFromPersonal", false);
            EvriRexRouter.startModule("/xesmall/adjustCoursePlan/xrsmodule", bundle);

            //埋点
            if (isFromPersonal) {
                BuryUtil.click(R.string.click_05_100_005, mCourseId);
            } else {
                BuryUtil.click(R.string.click_03_11_028, mCourseId);
            }
        } else if (id == R.id.rl_change_time_or_teacher_container) {
            Bundle timeOrTeacherBundle = new Bundle();
            timeOrTeacherBundle.putString("courseId", mCourseId);
            timeOrTeacherBundle.putString("stuCourseId", vStuCourseID);
            // Sends -1 rather than the comeType field.
            timeOrTeacherBundle.putInt("comeType", -1);
            EvriRexRouter.startModule("/xesmall/changeCourseSameOutline/xrsmodule", timeOrTeacherBundle);
            if (isFromPersonal) {
                BuryUtil.click(R.string.click_05_100_003, mCourseId);
            } else {
                BuryUtil.click(R.string.click_03_11_029, mCourseId);
            }
        } else if (id == R.id.rl_cross_difficulty_or_version_change_course_container) {
            // This route is started with the Activity and a flag, unlike the two routes above.
            goToCrossDifficultyAdjustCourseActivity(vStuCourseID, mRuleId);
            //埋点
            if (isFromPersonal) {
                BuryUtil.click(R.string.click_05_100_004, mCourseId);
            } else {
                BuryUtil.click(R.string.click_03_11_030, mCourseId);
            }
        }
        // Runs for every id, including close; mPopup is null until show has been called.
        mPopup.dismiss();
    }

    /**
     * 进入换难度或版本
     *
     * @param stuCouId 学生课程id
     * @param ruleId   调课规则id
     */
    private void goToCrossDifficultyAdjustCourseActivity(String stuCouId, String ruleId) {
        // Uses the key "stuCouId", where the other routes use "v_stu_course_id" and "stuCourseId"
        // for the same value.
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", stuCouId);
        bundle.putString("ruleId", ruleId);
        bundle.putBoolean("isFromPersonal", false);//是否是从个人中心进入
        bundle.putInt("comeType", comeType);
        // Casts mContext to Activity, so this popup needs an Activity context;
        // FLAG_ACTIVITY_CLEAR_TOP is passed along to the router.
        EvriRexRouter.startModule((Activity) mContext, "/xesmall/changeCourse/xrsmodule", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }


    /**
     * 设置窗口透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        // Requires an Activity context. The alpha applies to the whole window, typically between 0
        // and 1.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * 创建和显示popup
     */
    public void show(View anchor) {
        // Each call builds a new BlurPopupWindow around the same root view and replaces mPopup;
        // this object is registered as the dismiss listener.
        mPopup = new BlurPopupWindow.Builder((Activity) mContext)
                .setShowAtLocationType(1)
                .setContentView(mRootView)
                .setOnPopupDismissListener(this)
                .show(anchor);
    }

    /**
     * No cleanup on dismissal; all fields keep their values.
     */
    @Override
    public void onDismiss() {

    }
}
