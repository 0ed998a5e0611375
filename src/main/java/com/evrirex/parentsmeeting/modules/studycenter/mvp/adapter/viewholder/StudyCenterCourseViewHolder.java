/*
 * Binds one CourseInfo to a study-center list card: onBindData fills in the title, duration,
 * teacher strip and a status strip driven by the course's prompt, and for brand "169" it shows a
 * download hint in place of the status strip. mCourseInfo holds the course of the latest bind, and
 * every click listener reads it when the click happens, not when the listener was created. The
 * order of the bind steps matters: setAppDownHint runs after setLiveStatus so it can hide the
 * status strip, and its setMargin step may hide the teacher strip that setTeacherInfos made
 * visible. A card click opens or downloads an external app for brand "169", shows a toast for an
 * expired course, or starts the course action, and each path sends analytics reports.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.util.AppDownUtils;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.BusinessUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PromptEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnStartRefreshListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.RecordItemClickListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanLiveVideoTransferActivity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RealVericalImageSpanImageSpan;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;
import com.evrirex.ui.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程类型
 */
public class StudyCenterCourseViewHolder extends StudyCenterBaseViewHolder<CourseInfo> {

    /**
     * View references are found once in initViews and reused for each bind. The holder is
     * recycled, so each bind must set every view's visibility and content again instead of relying
     * on layout defaults.
     */
    public TextView tvTitle;
    public TextView tvDataDescription;
    public LinearLayout llTeacherInfos;
    /**
     * ivIsNewCourse is shown only when isNewCourse is "1". A click that starts the course, or the
     * live-video jump, hides it again.
     */
    public ImageView ivImageUndo, ivIsNewCourse;

    /**
     * Container for the status strip. It is hidden when there is no prompt, when the prompt type
     * is not handled, or when the brand-"169" download hint replaces it.
     */
    public View rlCourseStatusLive;
    public TextView tvCourseStatusText;
    public TextView tvCourseStatusBtn;
    public View llCourseStatus;
    /**
     * Animated only for prompt types "2" and "3". The animation asset is set again and replayed on
     * each such bind.
     */
    public LottieAnimationView ivLivingIcon;

    //下载APP相关
    public View llStudyAppDownloadHint;
    public TextView tvStudyAppDownloadHint;
    public TextView tvStudyAppDownloadBtn;
    public ImageView ivStudyAppDownloadHintLeftIcon;

    /**
     * Course of the latest bind, set in onBindData before any set* helper runs. Most helpers read
     * it without a null check, so they must not be called before a bind.
     */
    public CourseInfo mCourseInfo;

    private static final String APP_DOWNLOAD_APP_BTN_TEXT = "下载APP";
    private static final String APP_DEFAULT_STUDY_BTN_TEXT = "去学习";
    /**
     * Brand value that switches the card to the download hint. The click handler compares against
     * the same literal "169" directly, so both places must change together.
     */
    private static final String APP_DOWNLOAD_SMALL_APP_TYPE = "169";

    private final RecordItemClickListener listener;

    /**
     * Builds a holder without a record click listener.
     */
    public StudyCenterCourseViewHolder(View view, Activity context) {
        this(view, context, null);
    }

    /**
     * Stores the listener in a final field, so it can't change after construction.
     */
    public StudyCenterCourseViewHolder(View view, Activity context, RecordItemClickListener listener) {
        super(view, context);
        this.listener = listener;
    }

    /**
     * Returns the refresh listener held in the base-class field. The card click calls it after
     * starting a type "14" course.
     */
    @Override
    public OnStartRefreshListener getOnStartRefreshListener() {
        return onStartRefreshListener;
    }

    /**
     * Replaces the refresh listener. A null listener is allowed, because the click path checks for
     * null before calling it.
     */
    @Override
    public void setOnStartRefreshListener(OnStartRefreshListener onStartRefreshListener) {
        this.onStartRefreshListener = onStartRefreshListener;
    }

    /**
     * Looks up every card view by id. It must run before onBindData, because the binders use these
     * fields without null checks.
     */
    @Override
    public void initViews(View view) {
        tvTitle = view.findViewById(R.id.tv_course_title);
        tvDataDescription = view.findViewById(R.id.tv_course_data_description);
        llTeacherInfos = view.findViewById(R.id.ll_course_teacher_info);
        ivImageUndo = view.findViewById(R.id.iv_study_center_img_undo);
        ivIsNewCourse = view.findViewById(R.id.iv_study_isnewcourse);

        rlCourseStatusLive = view.findViewById(R.id.rl_course_status_live);
        tvCourseStatusText = view.findViewById(R.id.tv_course_status_live);
        tvCourseStatusBtn = view.findViewById(R.id.tv_course_live_btn);
        llCourseStatus = view.findViewById(R.id.ll_living_icon);
        ivLivingIcon = view.findViewById(R.id.iv_course_living);

        //下载
        llStudyAppDownloadHint = view.findViewById(R.id.ll_study_app_download_hint);
        tvStudyAppDownloadHint = view.findViewById(R.id.tv_study_app_download_hint);
        tvStudyAppDownloadBtn = view.findViewById(R.id.tv_study_app_download_btn);
        ivStudyAppDownloadHintLeftIcon = view.findViewById(R.id.iv_study_app_download_hint_left_icon);
    }

    @Override
    public void onBindData(int position, CourseInfo courseInfo) {
        // A null course returns before any view is touched, so the card keeps the previous
        // course's content.
        if (courseInfo == null) {
            return;
        }
        // Stored first, because each helper below reads the course from this field and not from
        // the parameter.
        this.mCourseInfo = courseInfo;
        // An expired course ("1") dims the card to half opacity. Any other value resets it to full
        // opacity, because a recycled card may still carry the dimmed state.
        if ("1".equals(courseInfo.getIsExpired())) {
            itemView.setAlpha(0.5f);
        } else {
            itemView.setAlpha(1f);
        }

        //课程名字
        setCourseName();

        //描述
        setDescription();

        //老师信息
        setTeacherInfos();

        //设置课程状态 数据来自prompt  含下课状态ui控制
        setLiveStatus();

        //只有169品牌，下载APPhint才需要展示（优先级高于课程状态直播中）
        setAppDownHint();

        // The click listener is installed again on each bind so it follows the current course's
        // brand and expiry rules.
        setItemClickListener(position);

        // The test hook runs only when AutoLiveTestStudy.testStu() returns true. Any exception
        // from it is printed and swallowed, so it never stops the bind.
        try {
            if (AutoLiveTestStudy.testStu()) {
                AutoLiveTestStudy.onBindData(courseInfo, itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Card click logic with three branches: brand "169" opens or downloads an external app, an
     * expired course shows a toast, and any other course starts its action. The reports differ on
     * each branch.
     */
    private void setItemClickListener(final int position) {
        itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                //课程为169，跳转或下载
                if ("169".equals(mCourseInfo.getBrand())) {
                    // The click report for the brand-"169" card is sent before the jump is tried,
                    // so it is recorded even when no jump follows.
                    reportBury(mCourseInfo.getPrompt(), false);
                    try {
                        Map<String, StudyCenterResponse.UnifyJumpItem> unifyJumpItemMap
                                = mCourseInfo.getUnifyJump();

                        // A jump needs a "169" entry in the jump map, a non-null action and a
                        // non-empty action target, which is used as a package name. If any of
                        // these is missing, the click does nothing beyond the report.
                        if (unifyJumpItemMap != null && unifyJumpItemMap.containsKey("169")) {
                            StudyCenterResponse.UnifyJumpItem jumpItem = unifyJumpItemMap.get("169");
                            if(mCourseInfo.getAction() == null){
                                return;
                            }
                            String appPackageNameStr = mCourseInfo.getAction().getTarget();
                            if (jumpItem != null && !TextUtils.isEmpty(appPackageNameStr)) {
                                String appStoreLinkStr = jumpItem.getAppStoreUrl();
                                String appDownLinkStr = jumpItem.getOfficialUrl();
                                // If the package is installed, the app is opened. Otherwise the
                                // download channel is opened with the jump item's app-store URL
                                // and its official URL.
                                if (AppDownUtils.isAppInstalled(mContext, appPackageNameStr)) {
                                    AppDownUtils.openInstalledApp(mContext, appPackageNameStr);
                                } else {
                                    AppDownUtils.openDownloadChannel(mContext, appStoreLinkStr, appDownLinkStr);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception on this path is printed and swallowed, so a bad jump entry
                        // can't crash the click.
                        e.printStackTrace();
                    }
                } else {
                    // An expired course only gets a toast and a report with its course and subject
                    // ids. Its action is never started.
                    if ("1".equals(mCourseInfo.getIsExpired())) {
                        Toast.makeText(mContext, R.string.course_is_expired, Toast.LENGTH_SHORT).show();
                        // 接续的课程已过期（过期不能继续上课）
                        HashMap<String, String> params = new HashMap<>();
                        params.put("courseid", mCourseInfo.getCourseId());
                        params.put("subjectid", mCourseInfo.getSubjectId());
                        XrsBury.clickBury4id("click_fkksBsTQ", params);
                    } else {
                        // Starts the course action. Only a course of type "14" also asks the
                        // refresh listener, if one is set, to refresh.
                        MoudleActionMgr.start(mCourseInfo.getAction(), mContext, null);
                        if ("14".equals(mCourseInfo.getType())) {
                            if (onStartRefreshListener != null) {
                                onStartRefreshListener.onStartRefresh();
                            }
                        }
                        // The click report uses an empty string for the prompt type when there is
                        // no prompt.
                        BuryUtil.click(R.string.click_03_92_002,
                                mCourseInfo.getType(), mCourseInfo.getCourseId(),
                                mCourseInfo.getSubjectId(),
                                (mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getType() : ""),
                                UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                        // Courses with version 3 send an extra card-click report. Its course
                        // status is the prompt type, or an empty string without a prompt.
                        if (mCourseInfo.getVersion() == 3) {
                            Map<String, String> map = new HashMap<>();
                            map.put("courseId", mCourseInfo.getCourseId());
                            map.put("planId", mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getPlanId() : "");
                            map.put("stuCouId", mCourseInfo.getStuCouId());
                            map.put("subjectId", mCourseInfo.getSubjectId());
                            //课程状态:1 即将上线,2直播中,3下课，4锁课,6即将上课,7已学习,11回放中,12未开课
                            map.put("courseStatus", mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getType() : "");
                            map.put("version", mCourseInfo.getVersion() + "");
                            XrsBury.clickBury4id("click_learningCenter_courseCard", map);
                        }
                        // The new-course flag is cleared both in the view and in the model, so a
                        // later rebind of this course keeps the badge hidden.
                        ivIsNewCourse.setVisibility(View.INVISIBLE);
                        mCourseInfo.setIsNewCourse("0");
                    }
                }
            }
        });
    }

    //课程名字
    private void setCourseName() {
        // Builds the title as an optional round badge followed by the name, with a space always
        // put in front of the name. With iconText "X" and name "Math", the badge drawable replaces
        // "xk" in "xk " (span 0..2), and " Math" is then appended, giving badge, space, space,
        // "Math". Without iconText the title is just " Math".
        String iconText = mCourseInfo.getIconText();
        String nameText = " " + mCourseInfo.getCourseName();
        SpannableStringBuilder builder = null;
        if (!TextUtils.isEmpty(iconText)) {
            builder = new SpannableStringBuilder();
            Drawable d = BusinessUtils.createDrawable(iconText, Color.parseColor("#DCAF80"), Color.parseColor("#FFFFFF"));
            RealVericalImageSpanImageSpan imageSpan = new RealVericalImageSpanImageSpan(d);
            SpannableString spanTxt = new SpannableString("xk ");
            //只是显示圆形的标
            spanTxt.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanTxt);
        }

        if (builder == null) {
            tvTitle.setText(nameText);
        } else {
            if (!TextUtils.isEmpty(nameText)) {
                builder.append(nameText);
            }
            tvTitle.setText(builder);
        }
    }

    //课程描述
    private void setDescription() {
        // Shows the duration text, then sets the two badge images.
        tvDataDescription.setText(mCourseInfo.getShowDuration());
        String isReturn = mCourseInfo.getIsReturn();
        // The undo image shows only when isReturn is non-empty and not "1". A null, empty or "1"
        // value hides it with GONE.
        if (!TextUtils.isEmpty(isReturn) && !"1".equals(isReturn)) {
            ivImageUndo.setVisibility(View.VISIBLE);
        } else {
            ivImageUndo.setVisibility(View.GONE);
        }

        String isNewCourse = mCourseInfo.getIsNewCourse();
        // The new-course badge uses INVISIBLE and not GONE when hidden, so it keeps its space in
        // the layout.
        if (!TextUtils.isEmpty(isNewCourse) && "1".equals(isNewCourse)) {
            ivIsNewCourse.setVisibility(View.VISIBLE);
        } else {
            ivIsNewCourse.setVisibility(View.INVISIBLE);
        }
    }

    //老师信息
    private void setTeacherInfos() {
        // Old teacher views are removed before new ones are added, because the holder is recycled.
        // The strip is made visible here, and setMargin may hide it again later in the same bind.
        llTeacherInfos.removeAllViews();
        llTeacherInfos.setVisibility(View.VISIBLE);
        if (mCourseInfo.getTeachers() != null) {
            for (int i = 0; i < mCourseInfo.getTeachers().size(); i++) {
                TeacherInfo teacher = mCourseInfo.getTeachers().get(i);
                // The view is inflated with no parent, so it has no layout params until addView
                // gives it default LinearLayout params. That is why addView runs before the cast
                // just below.
                View teacherView = LayoutInflater.from(ContextUtil.getContext()).
                        inflate(R.layout.view_my_course_teacher_name_and_portrait, null);
                llTeacherInfos.addView(teacherView);
                // Each teacher after the first gets a left margin of 12dp on tablets or 8dp on
                // phones. The first teacher sits flush.
                if (i != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) teacherView.getLayoutParams();
                    layoutParams.setMargins(XesDensityUtils.dp2px(
                            DeviceUtils.isTablet(mContext) ? 12 : 8), 0, 0, 0);

                    teacherView.setLayoutParams(layoutParams);
                }
                CircleImageView civPortrait = teacherView.findViewById(R.id.civ_portrait);
                TextView tvTitle = teacherView.findViewById(R.id.tv_title);
                TextView tvContent = teacherView.findViewById(R.id.tv_content);
                // The portrait uses the square default head image both while loading and when the
                // load fails.
                ImageLoader.with(ContextUtil.getContext()).load(teacher.getImgUrl()).
                        placeHolder(R.drawable.ic_default_head_square).error(R.drawable.ic_default_head_square).
                        scaleType(ImageView.ScaleType.CENTER_CROP).into(civPortrait);
                tvTitle.setText(teacher.getTitle());
                tvContent.setText(teacher.getContent());
            }
        }
    }

    /**
     * Fills the status strip from prompt.getType(). Types "1", "2", "3", "4", "6" and "7" each set
     * the colours, icon and button, and all of them end by showing the prompt's tips. Any other
     * type hides the whole strip.
     */
    private void setLiveStatus() {

        PromptEntity prompt = mCourseInfo.getPrompt();
        // Without a prompt the strip is hidden and the method returns at once.
        if (prompt == null) {//没有prompt默认不显示状态框
            rlCourseStatusLive.setVisibility(View.GONE);
        } else {
            rlCourseStatusLive.setVisibility(View.VISIBLE);
        }

        if (prompt == null) {
            return;
        }
        String type = prompt.getType();
        // Type "1" shows blue text only. A course of type "14" gets its remote icon from the
        // prompt, and any other course gets the local next-course icon.
        if ("1".equals(type)) {
            tvCourseStatusBtn.setVisibility(View.GONE);
            llCourseStatus.setVisibility(View.GONE);
            tvCourseStatusText.setVisibility(View.VISIBLE);
            tvCourseStatusText.setTextColor(mContext.getResources().getColor(R.color.color_FF2987FD));
            if ("14".equals(mCourseInfo.getType())) {
                setTvCourseStatusText(prompt.getIconUrl());
            } else {
                tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.study_next_course_icon, 0, 0, 0);
            }
        } else if ("2".equals(type)) {
            // Type "2" plays the looping animation, clears the text icon, and shows a red button
            // when the prompt has button text.
            llCourseStatus.setVisibility(View.VISIBLE);
            tvCourseStatusText.setVisibility(View.VISIBLE);
            tvCourseStatusText.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_eb002a));
            ivLivingIcon.setImageAssetsFolder("live_course_lottie/images");
            ivLivingIcon.setAnimation("live_course_lottie/data.json");
            ivLivingIcon.setRepeatMode(ValueAnimator.REVERSE);
            ivLivingIcon.setRepeatCount(ValueAnimator.INFINITE);
            ivLivingIcon.playAnimation();
            tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (TextUtils.isEmpty(prompt.getButton())) {
                tvCourseStatusBtn.setVisibility(View.GONE);
            } else {
                // The exposure report for the button is sent each time this branch binds, so a
                // rebind reports again.
                BuryUtil.show(R.string.show_03_92_011,
                        UserBll.getInstance().getMyUserInfoEntity().getGradeCode(),
                        mCourseInfo.getSubjectId(),
                        UserBll.getInstance().getMyUserInfoEntity().getRole(),
                        prompt.getButton(),
                        prompt.getPlanId(),
                        mCourseInfo.getCourseId(),
                        "");
                tvCourseStatusBtn.setVisibility(View.VISIBLE);
                tvCourseStatusBtn.setText(prompt.getButton());
                tvCourseStatusBtn.setBackgroundResource(R.drawable.shape_corners_45dp_solid_eb002a);
                tvCourseStatusBtn.setTextColor(mContext.getResources().getColor(R.color.COLOR_FFFFFF));
                tvCourseStatusBtn.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {

                        //jumpType为1时走课程跳转，否则进入直播视频
                        if (mCourseInfo.getJumpType() == 1) {
                            MoudleActionMgr.start(mCourseInfo.getAction(), mContext, null);
                            return;
                        }

                        if (AppBll.getInstance().canSeeVideo(new AppBll.OnSelectListener() {
                            @Override
                            public void onSelect(boolean goon) {
                                if (goon) {
                                    AppBll.getInstance().getAppInfoEntity().setNotificationMobileAlert(false);
                                    jumpLiveVideo();
                                }
                            }
                        })) {
                            jumpLiveVideo();
                        }
                    }
                });
            }
        } else if ("3".equals(type)) {
            // Type "3" plays the same animation as type "2", but its button is grey plain text.
            llCourseStatus.setVisibility(View.VISIBLE);
            tvCourseStatusText.setVisibility(View.VISIBLE);
            tvCourseStatusText.setTextColor(mContext.getResources().getColor(R.color.studycenter_color_eb002a));
            ivLivingIcon.setImageAssetsFolder("live_course_lottie/images");
            ivLivingIcon.setAnimation("live_course_lottie/data.json");
            ivLivingIcon.setRepeatMode(ValueAnimator.REVERSE);
            ivLivingIcon.setRepeatCount(ValueAnimator.INFINITE);
            ivLivingIcon.playAnimation();
            tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (TextUtils.isEmpty(prompt.getButton())) {
                tvCourseStatusBtn.setVisibility(View.GONE);
            } else {
                tvCourseStatusBtn.setVisibility(View.VISIBLE);
                tvCourseStatusBtn.setText(prompt.getButton());
                tvCourseStatusBtn.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
                // Removing the background and the click listener matters because a recycled holder
                // may still have type "2"'s red background and live-jump listener.
                tvCourseStatusBtn.setBackgroundResource(0);
                tvCourseStatusBtn.setOnClickListener(null);
            }
        } else if ("4".equals(type)) {
            // Type "4" may start an async icon load, but the lock icon is set right after it. If
            // the remote load succeeds later, its drawable replaces the lock icon, and if it
            // fails, the text ends up with no icon.
            tvCourseStatusBtn.setVisibility(View.GONE);
            llCourseStatus.setVisibility(View.GONE);
            tvCourseStatusText.setVisibility(View.VISIBLE);
            tvCourseStatusText.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            setTvCourseStatusText(prompt.getIconUrl());
            tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.study_lock_course_icon, 0, 0, 0);
        } else if ("6".equals(type)) {
            // Type "6" works like type "1", but a course of any type other than "14" gets the
            // unlock icon.
            tvCourseStatusBtn.setVisibility(View.GONE);
            llCourseStatus.setVisibility(View.GONE);
            tvCourseStatusText.setVisibility(View.VISIBLE);
            tvCourseStatusText.setTextColor(mContext.getResources().getColor(R.color.color_FF2987FD));
            if ("14".equals(mCourseInfo.getType())) {
                setTvCourseStatusText(prompt.getIconUrl());
            } else {
                tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.study_rec_unlock_course_icon, 0, 0, 0);
            }
        } else if ("7".equals(type)) {
            // Type "7" shows grey text. A course of type "14" gets the remote icon, and any other
            // course gets the learned icon.
            tvCourseStatusBtn.setVisibility(View.GONE);
            llCourseStatus.setVisibility(View.GONE);
            tvCourseStatusText.setVisibility(View.VISIBLE);
            tvCourseStatusText.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
            if ("14".equals(mCourseInfo.getType())) {
                setTvCourseStatusText(prompt.getIconUrl());
            } else {
                tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.study_rec_learn_course_icon, 0, 0, 0);
            }
        } else {
            // For an unhandled type the strip is hidden and the method returns before the tips
            // text is set.
            llCourseStatus.setVisibility(View.GONE);
            tvCourseStatusText.setVisibility(View.GONE);
            rlCourseStatusLive.setVisibility(View.GONE);
            return;
        }
        // Sets the tips text for every handled type. A null tips value shows as empty text.
        tvCourseStatusText.setText(prompt.getTips());
    }


    /**
     * For brand "169" this shows the download hint in place of the status strip. It runs after
     * setLiveStatus, so this hiding wins.
     */
    private void setAppDownHint() {
        //prompt 此字段为空，则表示课程信息无异常，直接不展示
        PromptEntity prompt = mCourseInfo.getPrompt();
        // Without a prompt the hint is hidden, even for brand "169".
        if (prompt == null) {
            llStudyAppDownloadHint.setVisibility(View.GONE);
            return;
        }

        //课程是否是169品牌下数据
        if (APP_DOWNLOAD_SMALL_APP_TYPE.equals(mCourseInfo.getBrand())) {
            // The margin must be set before the hint is shown, because it also decides whether the
            // teacher strip stays visible.
            setMargin();
            // Hiding the status strip here overrides whatever setLiveStatus chose for it in this
            // bind.
            rlCourseStatusLive.setVisibility(View.GONE);
            llStudyAppDownloadHint.setVisibility(View.VISIBLE);

            //设置文字展示状态
            setAppDownloadTips(prompt);

            //按钮文字
            setAppDownloadButtonText(prompt);

            //设置左侧icon
            setDownloadIcon(prompt);

            //item曝光埋点
            reportBury(prompt,true);

        } else {
            // For any other brand the hint is hidden, because the holder may have shown it for an
            // earlier course.
            llStudyAppDownloadHint.setVisibility(View.GONE);
        }
    }

    //老师View不显示的情况下，设置margin
    private void setMargin(){
        // Without layout params the method returns, leaving the teacher strip as setTeacherInfos
        // left it.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) llStudyAppDownloadHint.getLayoutParams();

        if(params == null){
            return;
        }

        // With no teachers, the empty teacher strip is hidden and the hint gets a 16dp top margin.
        // With teachers, the strip stays visible and the margin is 0.
        if(mCourseInfo != null && (mCourseInfo.getTeachers() == null || mCourseInfo.getTeachers().isEmpty()) ){
            if(llTeacherInfos != null){
                llTeacherInfos.setVisibility(View.GONE);
            }
            params.topMargin = XesDensityUtils.dp2px(16f);
        }else{
            if(llTeacherInfos != null){
                llTeacherInfos.setVisibility(View.VISIBLE);
            }
            params.topMargin = XesDensityUtils.dp2px(0f);
        }
        llStudyAppDownloadHint.setLayoutParams(params);
    }

    /**
     * Sends either the exposure report (isShow true) or the click report for the download card.
     * Null fields become empty strings, and role becomes 0 when there is no user info.
     */
    private void reportBury(PromptEntity prompt,boolean isShow){
        if(prompt == null || mCourseInfo == null){
            return;
        }
        try{

            UserBll userBllInstance = UserBll.getInstance();

            String grade = "";
            String subjectCode = "";
            String button = "";
            String planId = "";
            String courseId = "";
            String promptType = "";
            String courseType = "";
            String brand = "";
            int role = 0;

            // User info is checked for null here, so a missing user entity leaves grade empty and
            // role at 0.
            if (userBllInstance != null && UserBll.getInstance().getMyUserInfoEntity() != null) {
                grade = UserBll.getInstance().getMyUserInfoEntity().getGradeCode();
                role = UserBll.getInstance().getMyUserInfoEntity().getRole();
            }

            if (mCourseInfo.getSubjectId() != null) {
                subjectCode = mCourseInfo.getSubjectId();
            }

            if (prompt.getButton() != null) {
                button = prompt.getButton();
            }

            if (prompt.getPlanId() != null) {
                planId = prompt.getPlanId();
            }

            if (mCourseInfo.getCourseId() != null) {
                courseId = mCourseInfo.getCourseId();
            }

            // Both callers pass mCourseInfo.getPrompt(), so this reads the same prompt that was
            // null-checked above.
            promptType = mCourseInfo.getPrompt().getType();
            courseType = mCourseInfo.getType();

            if(mCourseInfo.getBrand() != null){
                brand = mCourseInfo.getBrand();
            }

            // Both events include the brand. Only the click event also carries the prompt type and
            // the course type.
            if(isShow){
                BuryUtil.show(R.string.show_03_92_011, grade, subjectCode, role, button, planId, courseId,brand);
            }else{
                BuryUtil.click(R.string.click_03_92_011, grade, subjectCode, courseId, promptType, courseType,
                        role, button, planId,brand);
            }

        }catch (Exception e){
            // Any exception while building or sending the report is printed and swallowed.
            e.printStackTrace();
        }

    }

    /**
     * Picks the hint button's text. A null target returns without setting any text, and an empty
     * target counts as not installed. The result is "download" text when the app isn't installed.
     * When it is installed, the result is the prompt's button text, or the default study text if
     * the prompt has none.
     */
    private void setAppDownloadButtonText(PromptEntity prompt) {
        try {
            String appPackageNameStr = null;
            if(mCourseInfo.getAction() != null){
                appPackageNameStr = mCourseInfo.getAction().getTarget();
            }

            if(appPackageNameStr == null){
                return;
            }
            String downloadBtnText;

            boolean isAppInstalled = false;

            if (!TextUtils.isEmpty(appPackageNameStr)) {
                isAppInstalled = AppDownUtils.isAppInstalled(mContext, appPackageNameStr);
            }

            if (!TextUtils.isEmpty(prompt.getButton())) {
                // For example, a prompt with button text and the app installed shows that text,
                // while the same prompt with the app not installed shows the download text.
                downloadBtnText = isAppInstalled ? prompt.getButton() : APP_DOWNLOAD_APP_BTN_TEXT;
            } else {
                downloadBtnText = isAppInstalled ? APP_DEFAULT_STUDY_BTN_TEXT : APP_DOWNLOAD_APP_BTN_TEXT;
            }

            tvStudyAppDownloadBtn.setText(downloadBtnText);
        } catch (Exception e) {
            // If anything fails, the button falls back to the download text.
            tvStudyAppDownloadBtn.setText(APP_DOWNLOAD_APP_BTN_TEXT);
            e.printStackTrace();
        }
    }

    /**
     * Empty tips leave the hint text unchanged. For the brand, every occurrence of the marker
     * string is bolded.
     */
    private void setAppDownloadTips(PromptEntity prompt) {
        String hintText = prompt.getTips();
        if (!TextUtils.isEmpty(hintText)) {
            String boldStr = "【示例品牌】";
            if (APP_DOWNLOAD_SMALL_APP_TYPE.equals(mCourseInfo.getBrand())) {
                SpannableString spanStr = new SpannableString(hintText);
                int startPos = 0;
                int boldStrIndex = -1;
                // The search restarts just after each match, so matches never overlap. A
                // 6-character marker found at index 3 gets a bold span [3, 9), and the next search
                // starts at 9.
                while((boldStrIndex = hintText.indexOf(boldStr, startPos)) != -1){
                    int boldStrTextLen = boldStr.length();
                    int boldStrEndIndex = boldStrIndex + boldStrTextLen;
                    startPos = boldStrEndIndex;
                    StyleSpan sp = new StyleSpan(Typeface.BOLD);
                    spanStr.setSpan(sp, boldStrIndex, boldStrEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvStudyAppDownloadHint.setText(spanStr);
            } else {
                tvStudyAppDownloadHint.setText(hintText);
            }
        }
    }

    /**
     * An empty icon URL returns early and leaves the image the view already shows. Otherwise the
     * default banner icon is used while loading and when the load fails.
     */
    private void setDownloadIcon(PromptEntity prompt) {
        String icon = prompt.getIconUrl();
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        ImageLoader.with(mContext).
                placeHolder(R.drawable.xesmall_app_download_banner_left_icon).
                error(R.drawable.xesmall_app_download_banner_left_icon).
                load(prompt.getIconUrl()).
                into(ivStudyAppDownloadHintLeftIcon);
    }

    //tip 支持动态icon
    private void setTvCourseStatusText(String toUrl) {
        // An empty URL clears the left icon right away.
        if (TextUtils.isEmpty(toUrl)) {
            tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // The load is async, so the icon appears only when onSuccess runs. A failed load
            // clears the left icon.
            ImageLoader.with(mContext).load(toUrl).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                @Override
                public void onFail() {
                    tvCourseStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            });
        }
    }

    /**
     * Sends the whole bound course as JSON in the "courseInfo" extra to the live-video transfer
     * activity, then clears the new-course badge and sends reports.
     */
    private void jumpLiveVideo() {
        String courseInfoString = JsonUtil.objectToJson(mCourseInfo);
        Intent intent = new Intent();
        intent.setClass(mContext, PlanLiveVideoTransferActivity.class);
        intent.putExtra("courseInfo", courseInfoString);
        mContext.startActivity(intent);

        ivIsNewCourse.setVisibility(View.INVISIBLE);
        mCourseInfo.setIsNewCourse("0");

        // The click report here uses an empty brand, unlike reportBury. Button and plan id become
        // empty strings when there is no prompt.
        BuryUtil.click(R.string.click_03_92_011, UserBll.getInstance().getMyUserInfoEntity().getGradeCode(),
                mCourseInfo.getSubjectId(), mCourseInfo.getCourseId(),
                (mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getType() : ""), mCourseInfo.getType(),
                UserBll.getInstance().getMyUserInfoEntity().getRole(),
                (mCourseInfo != null && mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getButton() : ""),
                (mCourseInfo != null && mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getPlanId() : ""), "");
        // Courses with version 3 also send a button-click report, with button value "goToLearn".
        if (mCourseInfo.getVersion() == 3) {
            Map<String, String> map = new HashMap<>();
            map.put("courseId", mCourseInfo.getCourseId());
            map.put("planId", mCourseInfo.getPrompt() != null ? mCourseInfo.getPrompt().getPlanId() : "");
            map.put("stuCouId", mCourseInfo.getStuCouId());
            map.put("subjectId", mCourseInfo.getSubjectId());
            map.put("button", "goToLearn");
            XrsBury.clickBury4id("click_learningCenter_courseCard_btn", map);
        }
    }

    /**
     * Returns true only for a non-empty value other than "0". For example, "2" gives true, and
     * "0", empty or null give false.
     */
    private boolean isBigClass(String planVersion) {
        return !TextUtils.isEmpty(planVersion) && !"0".equals(planVersion);
    }
}
