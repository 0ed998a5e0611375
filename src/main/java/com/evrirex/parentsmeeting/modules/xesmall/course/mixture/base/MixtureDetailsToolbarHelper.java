/*
 * Drives the toolbar of a course detail screen that sits under a transparent status bar, changing
 * it as the page scrolls. The constructor reads sizes, looks up views in the Activity and sizes
 * the toolbar background. One of the setData overloads should run before onScroll, because it sets
 * the hasBanner and hasHeaderTeacher flags that every later update reads. setActivityHeader reads
 * the entity stored only by the MixtureDetailMallEntity overload. onScroll records the offset and
 * recomputes icon and text colours and the visibility and alpha of the background and main title
 * container. After onDestroy, methods that check the activity return early.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.base;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity.MixtureDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.MallDescUtil;

/**
 * 详情页的Toolbar
 */
public class MixtureDetailsToolbarHelper {
    /**
     * 课程详情Toolbar高度（44dp）
     */
    public static final int COURSE_DETAIL_TITLE_HEIGHT_DP = 44;
    /**
     * 课程详情Tab高度（44dp）
     */
    public static final int COURSE_DETAIL_TAB_HEIGHT_DP = 44;
    /**
     * Scroll offset, in the unit passed to onScroll, beyond which dark icons and text and the main
     * title container are used; an offset of exactly 50 still counts as unscrolled.
     */
    private static final int SCROLL_TOP_THRESHOLD = 50;
    private Activity activity;
    /**
     * translateThreshold is the scroll distance over which the background and main title fade from
     * alpha 0 to 1; it is set in initValues.
     */
    private int statusBarHeight, titleHeight, translateThreshold;

    /**
     * 顶部
     */
    private ImageView ivBack, ivShare, toolbarBg;

    /**
     * 默认标题和课程名称
     */
    private TextView tvDefaultTitle;
    private TextView tvCourseName;

    /**
     * 滚动的距离
     */
    private int scrollY;
    /**
     * 详情页的顶部区域，是否有Banner
     */
    private boolean hasBanner;
    /**
     * 详情页顶部区域，是否有讲师信息
     */
    private boolean hasHeaderTeacher;
    /**
     * 主标题容器
     */
    private RelativeLayout rlMainTitleContainer;
    private Guideline guideline;

    /**
     * Set only by setData(MixtureDetailMallEntity) and read by setActivityHeader.
     */
    private MixtureDetailMallEntity mMixtureDetailMallEntity;
    private TextView tvTitleCourse;
    private View llTitleSummary;
    private TextView tvTitleSummary;
    private View llTitleOutline;
    private TextView tvTitleOutline;
    private View tab_course;
    private View tab_outline;
    private View tab_summary;

    /**
     * initValues must run before initToolbarHeight, which uses the cached heights, and initViews
     * must run first too, since it supplies toolbarBg and guideline; the Activity's layout must
     * already be inflated, or findViewById returns null.
     */
    public MixtureDetailsToolbarHelper(Activity activity) {
        this.activity = activity;
        initValues();
        initViews();
        initToolbarHeight();
    }

    private void initValues() {
        statusBarHeight = XesBarUtils.getStatusBarHeight(activity);
        titleHeight = XesDensityUtils.dp2px(COURSE_DETAIL_TITLE_HEIGHT_DP);
        int tabHeight = XesDensityUtils.dp2px(COURSE_DETAIL_TAB_HEIGHT_DP);
        // Takes 9/16 of the width (the suggested width on pads, otherwise the screen width) and
        // subtracts the status bar, title and tab heights; for example, width 1080, status bar 72
        // and 132 px each for title and tab give 9720/16 = 607 (integer division), so 607 - 72 -
        // 132 - 132 = 271.
        translateThreshold = (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity) ? XesScreenUtils.getSuggestWidth(BaseApplication.getContext(), true) : XesScreenUtils.getScreenWidth()) * 9 / 16 - statusBarHeight - titleHeight - tabHeight;
    }

    private void initViews() {
        tvDefaultTitle = activity.findViewById(R.id.titleCourse);
        rlMainTitleContainer = activity.findViewById(R.id.titleMainLayout);
        tvCourseName = activity.findViewById(R.id.titleDefaultText);
        ivShare = activity.findViewById(R.id.titleShareImageButton);
        ivBack = activity.findViewById(R.id.titleBackImageButton);
        toolbarBg = activity.findViewById(R.id.detailToolbarBg);
        guideline = activity.findViewById(R.id.toolbarGuideLine);

        tvTitleCourse = activity.findViewById(R.id.tvTitleCourse);
        llTitleSummary = activity.findViewById(R.id.llTitleSummary);
        tvTitleSummary = activity.findViewById(R.id.tvTitleSummary);
        llTitleOutline = activity.findViewById(R.id.llTitleOutline);
        tvTitleOutline = activity.findViewById(R.id.tvTitleOutline);
        tab_course = activity.findViewById(R.id.tab_course);
        tab_outline = activity.findViewById(R.id.tab_outline);
        tab_summary = activity.findViewById(R.id.tab_summary);
    }

    private void initToolbarHeight() {
        // Because the status bar is transparent, the background is made as tall as status bar plus
        // title, and the guideline starts at the status bar height so that the toolbar contents
        // sit below it.
        XesBarUtils.setTransparentForImageView(activity, null); // 只是给Toolbar使用透明状态栏，其他页面不要使用TransparentStatusBar
        XesBarUtils.setLightStatusBar(activity, false);
        toolbarBg.getLayoutParams().height = statusBarHeight + titleHeight;
        guideline.setGuidelineBegin(statusBarHeight);
    }


    /**
     * Stores the entity, records the banner and teacher flags, resets the toolbar to its
     * unscrolled look and then colours it for the current scrollY, which is not reset here.
     */
    public void setData(MixtureDetailMallEntity entity) {
        if (entity == null || activity == null) return;
        this.mMixtureDetailMallEntity = entity;
        setHasBanner(entity.isHaveBanner());          // Step1：设置是否有Banner
        setHasHeaderTeacher(entity.isHaveHeaderTeacher()); // Step2：设置是否有讲师信息
        /**
         * Step3：未滚动时的默认状态
         */
        setDefaultTitleVisible();
        setMainTitleContainerDefaultState();
        setToolbarBgDefaultState();

        String title;
        // With no course message, the localized default course text is used; the two setters below
        // also fall back to it when the title is empty.
        if (entity.getCourseMsg() != null) {
            title = entity.getCourseMsg().getCourseTitle();
        } else {
            title = activity.getResources().getString(R.string.xesmall_detail_course_text);
        }
        setDefaultTitle(title);
        setCourseName(title);
        updateIconTextStyle();
        // Runs only when the bury-param map exists and has a non-null subject_id, which
        // String.valueOf turns into text for MallDescUtil.
        if (mMixtureDetailMallEntity.getOutPublicBuryParam() != null && mMixtureDetailMallEntity.getOutPublicBuryParam().get("subject_id") != null) {
            MallDescUtil.setSubject(String.valueOf(mMixtureDetailMallEntity.getOutPublicBuryParam().get("subject_id")), activity);
        }
    }

    /**
     * Unlike the other overload, this one keeps no entity and sets no default title text, so
     * setActivityHeader cannot rely on it; the header teacher flag is on only when
     * getIsBannerTeacherImg() returns 1.
     */
    public void setData(CourseDetailEntity entity) {
        if (entity == null || activity == null) return;
        setHasBanner(entity.hasDetailBanner());          // Step1：设置是否有Banner
        setHasHeaderTeacher(entity.getIsBannerTeacherImg() == 1); // Step2：设置是否有讲师信息
        /**
         * Step3：未滚动时的默认状态
         */
        setDefaultTitleVisible();
        setMainTitleContainerDefaultState();
        setToolbarBgDefaultState();
        setCourseName(entity.getCourseName());
        updateIconTextStyle();
    }

    /**
     * Every update method reads the stored scrollY, so it is saved before they run.
     */
    public void onScroll(int scrollY) {
        this.scrollY = scrollY;
        Log.d("scrollY", "scrollY===" + scrollY);
        /**
         * 根据滚动距离更新图标和标题颜色
         */
        updateIconTextStyle();
        // 更新Toolbar的整体状态
        updateToolbarStyle();
    }

    /**
     * 清理资源
     */
    public void onDestroy() {
        // The colour and text setters check for a null activity and return early; the view updates
        // that do not use the activity still run.
        activity = null;
    }

    /**
     * 设置头部是否有Banner
     *
     * @param hasBanner
     */
    private void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    /**
     * 设置详情页,头部区域是否有老师信息
     *
     * @param hasHeaderTeacher
     */
    private void setHasHeaderTeacher(boolean hasHeaderTeacher) {
        this.hasHeaderTeacher = hasHeaderTeacher;
    }

    /**
     * The container is visible but fully transparent; the first onScroll hides it until scrollY
     * exceeds 50 and fades it in by scroll ratio.
     */
    private void setMainTitleContainerDefaultState() {
        rlMainTitleContainer.setAlpha(0);
        setMainTitleContainerVisible(true);
    }

    /**
     * 设置背景默认状态
     * 如果有banner，默认透明；否则，默认不透明
     */
    private void setToolbarBgDefaultState() {
        // With a banner, the background starts transparent so the banner shows through.
        if (hasBanner) {
            toolbarBg.setAlpha(0);
        } else {
            toolbarBg.setAlpha(1);
        }
    }

    private void setCourseName(String title) {
        if (activity == null) return;
        tvCourseName.setText(TextUtils.isEmpty(title) ? activity.getResources().getString(R.string.xesmall_detail_course_text) : title);
    }

    /**
     * 设置默认标题文本
     *
     * @param text
     */
    private void setDefaultTitle(String text) {
        if (activity == null) return;
        tvDefaultTitle.setText(TextUtils.isEmpty(text) ? activity.getResources().getString(R.string.xesmall_detail_course_text) : text);
    }

    /**
     * Visibility is set before alpha; the background is shown only for scrollY > 0, so returning
     * to 0 after a scroll hides it even when there is no banner.
     */
    private void updateToolbarStyle() {
        updateMainTitleContainerVisibleState();
        updateToolbarBgVisibleState();
        updateDefaultTitleVisibleState();
        updateIconTextStyle();
        updateToolbarBgAlpha();
        updateMainTitleContainerAlpha();
    }

    /**
     * 根据滚动的距离，来更新Toolbar图标颜色和标题颜色
     */
    private void updateIconTextStyle() {
        /**
         * 滚动超过阈值，深色icon+深色文字
         */
        if (scrollY > SCROLL_TOP_THRESHOLD) {
            setDarkMode();
        } else {
            // At or below the threshold, white icons and text are used only over a banner without
            // teacher information; every other case is dark.
            if (hasBanner) {
                /**
                 * 有banner
                 */
                if (hasHeaderTeacher) {
                    // 有讲师信息，文字颜色为深色
                    setDarkMode();
                } else {
                    // 没有讲师信息，文字颜色为白色
                    setLightMode();
                }
            } else {
                /**
                 * 没有banner
                 */
                setDarkMode();
            }
        }
    }

    /**
     * 更新Toolbar背景色透明度
     */
    private void updateToolbarBgAlpha() {
        // Alpha grows linearly with scroll, e.g. 135 / 271 ≈ 0.5 with the threshold above; without
        // a banner, or with a zero threshold, the background stays opaque.
        if (hasBanner && translateThreshold != 0) {
            float alpha = scrollY / (float) translateThreshold;
            toolbarBg.setAlpha(alpha);
        } else {
            toolbarBg.setAlpha(1);
        }
    }

    /**
     * 更新主标题容器的透明度
     */
    private void updateMainTitleContainerAlpha() {
        // This uses the same ratio as the background, whether or not there is a banner; a zero
        // threshold leaves the alpha unchanged.
        if (translateThreshold != 0) {
            float alpha = scrollY / (float) translateThreshold;
            rlMainTitleContainer.setAlpha(alpha);
        }
    }

    /**
     * 更新主标题容器的可见状态
     */
    private void updateMainTitleContainerVisibleState() {
        /**
         * 滚动超过阈值时显示主标题容器
         */
        setMainTitleContainerVisible(scrollY > SCROLL_TOP_THRESHOLD);
    }

    /**
     * 更新Toolbar背景色的可见状态
     */
    private void updateToolbarBgVisibleState() {
        setToolbarBgVisible(scrollY > 0);
    }

    /**
     * 更新默认标题的可见状态
     */
    private void updateDefaultTitleVisibleState() {
        // The default title is always GONE; the course name is shown in its place.
        setDefaultTitleVisible();
    }

    /**
     * 设置“顶部Icon+课程标题的”Toolbar为深色
     */
    private void setDarkMode() {
        setTitleDark();
        setToolbarGrayIcon();
    }

    /**
     * 设置“顶部Icon+课程标题的”Toolbar为浅色
     */
    private void setLightMode() {
        setTitleLight();
        setToolbarWhiteIcon();
    }

    /**
     * 设置标题颜色为深色
     */
    private void setTitleDark() {
        if (activity == null) return;
        // The status-bar flag follows the title colour: true is passed with the dark title and
        // false with the white title.
        XesBarUtils.setLightStatusBar(activity,true);
        tvDefaultTitle.setTextColor(activity.getColor(R.color.COLOR_212831));
        tvCourseName.setTextColor(activity.getColor(R.color.COLOR_212831));
    }

    /**
     * 设置标题颜色为白色
     */
    private void setTitleLight() {
        if (activity == null) return;
        XesBarUtils.setLightStatusBar(activity,false);
        tvDefaultTitle.setTextColor(activity.getColor(R.color.white));
        tvCourseName.setTextColor(activity.getColor(R.color.white));
    }

    private void setToolbarGrayIcon() {
        // Both modes load the same drawables; this mode clears any white tint left by
        // setToolbarWhiteIcon, so the images show their own colours.
        ivBack.setImageResource(R.drawable.icon_mall_back_black_suyang);
        ivShare.setImageResource(R.drawable.icon_mall_share_black_suyang);
        ivBack.clearColorFilter();
        ivShare.clearColorFilter();
    }

    private void setToolbarWhiteIcon() {
        ivBack.setImageResource(R.drawable.icon_mall_back_black_suyang);
        ivShare.setImageResource(R.drawable.icon_mall_share_black_suyang);
        // The white look comes only from this colour filter on the shared drawables.
        ivBack.setColorFilter(Color.WHITE);
        ivShare.setColorFilter(Color.WHITE);
    }

    /**
     * 主标题容器的可见状态
     *
     * @param visible
     */
    private void setMainTitleContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        rlMainTitleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置默认的标题可见状态
     * 默认的标题永远不显示，使用课程名称替代默认标题
     */
    private void setDefaultTitleVisible() {
        tvDefaultTitle.setVisibility(View.GONE);
    }

    /**
     * 设置背景可见状态
     *
     * @param visible
     */
    private void setToolbarBgVisible(boolean visible) {
        toolbarBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 1 leaves the tabs as they are; every other value first resets all three titles to grey
     * 13sp text and hides every indicator. Then 3, 4 and 5 highlight the course, outline and
     * summary titles at 17sp, and any other value leaves none highlighted.
     */
    public void initTitleType(int mCurrentTitleType) {
        switch (mCurrentTitleType) {
            case 1:
                break;
            // Case 3 shares the default branch; the inner switch picks the highlighted tab.
            case 3:
            default:
                initTitle(tvTitleCourse);
                initTitle(tvTitleSummary);
                initTitle(tvTitleOutline);
                tab_course.setVisibility(View.GONE);
                tab_outline.setVisibility(View.GONE);
                tab_summary.setVisibility(View.GONE);
                switch (mCurrentTitleType) {
                    case 3:
                        // 课程介绍
                        tvTitleCourse.setTextColor(activity.getResources().getColor(R.color.COLOR_333333));
                        tvTitleCourse.setTextSize(17);
                        tab_course.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        // 课程大纲
                        tvTitleOutline.setTextColor(activity.getResources().getColor(R.color.COLOR_333333));
                        tvTitleOutline.setTextSize(17);
                        tab_outline.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        // 课程概况
                        tvTitleSummary.setTextColor(activity.getResources().getColor(R.color.COLOR_333333));
                        tvTitleSummary.setTextSize(17);
                        tab_summary.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }

    }

    private void initTitle(TextView textView) {
        // Needs a non-null activity to resolve the colour.
        textView.setTextColor(activity.getResources().getColor(R.color.COLOR_666666));
        textView.setTextSize(13);
    }

    /**
     * Reads mMixtureDetailMallEntity, so setData(MixtureDetailMallEntity) must have run first.
     */
    public void setActivityHeader() {
        RelativeLayout rlDetailContent = activity.findViewById(R.id.rlDetailMallContent);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) rlDetailContent.getLayoutParams();
        // With a banner, the content starts at the top under the transparent toolbar; otherwise it
        // is pushed below the status bar plus the 44dp title.
        if (mMixtureDetailMallEntity.isHaveBanner()) {
            rp.topMargin = 0;
        } else {
            rp.topMargin = XesBarUtils.getStatusBarHeight(activity) + XesDensityUtils.dp2px(COURSE_DETAIL_TITLE_HEIGHT_DP);
        }

        // The outline and summary tab titles, with their containers, are shown only when the
        // entity reports that content exists.
        if (mMixtureDetailMallEntity.isHavaOutline()) {
            tvTitleOutline.setVisibility(View.VISIBLE);
            llTitleOutline.setVisibility(View.VISIBLE);
        } else {
            tvTitleOutline.setVisibility(View.GONE);
            llTitleOutline.setVisibility(View.GONE);
        }

        if (mMixtureDetailMallEntity.isHaveDescription()) {
            tvTitleSummary.setVisibility(View.VISIBLE);
            llTitleSummary.setVisibility(View.VISIBLE);
        } else {
            tvTitleSummary.setVisibility(View.GONE);
            llTitleSummary.setVisibility(View.GONE);
        }
    }
}
