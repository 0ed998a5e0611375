/*
 * Manages a course detail page's top bar. The constructor reads the status bar, title and tab
 * heights, finds the toolbar views in the activity, makes the status bar transparent and sizes the
 * background image. One of the two setData overloads sets the banner and teacher-header flags and
 * the titles, then may start an async background image load whose callbacks set isToolbarBgLoaded.
 * onScroll stores the offset and recomputes visibility, alpha and the light or dark icon and text
 * style from scrollY, hasBanner, hasHeaderTeacher and isToolbarBgLoaded. The activity's layout
 * must be set before construction, because every view is looked up once here.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils.helper;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.activity.BaseFragmentActivity;

/**
 * package:com.evrirex.parentsmeeting.modules.xesmall.utils.helper
 *
 * @DESC: 统一管理详情页Toolbar相关逻辑
 */
public class CourseDetailToolbarHelper {

    /**
     * Both heights are in dp and are turned into pixels in initValues.
     */
    public static final int COURSE_DETAIL_TITLE_HEIGHT_DP = 44;
    public static final int COURSE_DETAIL_TAB_HEIGHT_DP = 44;

    // 滚动距离超过该值视为已滚动，显示底色
    private static final int SCROLL_TOP_THRESHOLD = 50;

    private int statusBarHeight;
    private int titleHeight;
    private int tabHeight;
    /**
     * Scroll distance in pixels over which the background and main title fade from alpha 0 to 1.
     */
    private int translateThreshold;
    /**
     * Last offset passed to onScroll. It starts at 0, so setData styles the bar as unscrolled.
     */
    private int scrollY;

    private boolean hasBanner;
    private boolean hasHeaderTeacher;
    /**
     * Set only by the image load callbacks. It stays false when no image URL is given, and setData
     * does not reset it.
     */
    private boolean isToolbarBgLoaded;

    private TextView tvDefaultTitle;
    private RelativeLayout rlMainTitleContainer;
    private TextView tvCourseName;
    private ImageView ivShare;
    private ImageView ivBack;
    private ImageView toolbarBg;
    private Guideline guideline;

    private BaseFragmentActivity activity;

    /**
     * Order matters: initToolbarHeight reads the heights from initValues and the toolbarBg and
     * guideline views from initViews.
     */
    public CourseDetailToolbarHelper(BaseFragmentActivity activity) {
        this.activity = activity;
        initValues();
        initViews();
        initToolbarHeight();
    }

    private void initValues() {
        statusBarHeight = XesBarUtils.getStatusBarHeight(this.activity);
        titleHeight = XesDensityUtils.dp2px(COURSE_DETAIL_TITLE_HEIGHT_DP);
        tabHeight = XesDensityUtils.dp2px(COURSE_DETAIL_TAB_HEIGHT_DP);

        int screenWidth;
        // On supported pads the suggested width is used instead of the full screen width.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(this.activity)) {
            screenWidth = XesScreenUtils.getSuggestWidth(BaseApplication.getContext(), true);
        } else {
            screenWidth = XesScreenUtils.getScreenWidth();
        }
        // Height of a 16:9 area across the width minus the bar and tab heights. Example: width
        // 1080, status bar 72, title and tab 132 each gives 607 - 72 - 132 - 132 = 271.
        translateThreshold = screenWidth * 9 / 16 - statusBarHeight - titleHeight - tabHeight;
    }

    private void initViews() {
        tvDefaultTitle = this.activity.findViewById(R.id.tv_xesmall_detail_title_course);
        rlMainTitleContainer = this.activity.findViewById(R.id.rl_xesmall_detail_title_main);
        tvCourseName = this.activity.findViewById(R.id.tv_xesmall_detail_title_default);
        ivShare = this.activity.findViewById(R.id.imgbtn_xesmall_detail_share);
        ivBack = this.activity.findViewById(R.id.imgbtn_xesmall_title_back);
        toolbarBg = this.activity.findViewById(R.id.iv_xesmall_detail_toolbar_bg);
        guideline = this.activity.findViewById(R.id.gl_xesmall_detail_toolbar_guide_line);
    }

    private void initToolbarHeight() {
        // 设置状态栏透明
        XesBarUtils.setTransparentForImageView(this.activity, null);

        // Starts in the false status bar mode, which is the same call setTitleLight makes
        // alongside white text.
        XesBarUtils.setLightStatusBar(this.activity, false);

        // 将toolbar背景图的高度设置为 状态栏高度 + toolbar高度
        toolbarBg.getLayoutParams().height = statusBarHeight + titleHeight;

        // 设置内容区header距离状态栏顶部的距离
        guideline.setGuidelineBegin(statusBarHeight);
    }

    /**
     * Resets the flags, visibility and alpha to the unscrolled defaults, then fills both titles
     * and optionally loads the promotion nav background.
     */
    public void setData(CourseDetailMallEntity data) {
        if (data == null || this.activity == null) {
            return;
        }

        // Stays empty when getCourseMsg() is null, which leads to the fallback below.
        String courseName = "";
        setHasBanner(data.isHaveBanner());
        setHasHeaderTeacher(data.isHaveHeaderTeacher());

        // With a banner, the default title is hidden so the banner shows through.
        setDefaultTitleVisible(!hasBanner);

        setMainTitleContainerDefaultState();

        setToolbarBgDefaultState();

        if (data.getCourseMsg() != null) {
            courseName = data.getCourseMsg().getCourseTitle();
        }
        if (TextUtils.isEmpty(courseName)) {
            // 获取到的课程名称为空，显示默认值：课程详情
            courseName = this.activity.getResources().getString(R.string.xesmall_detail_course_text);
        }
        setDefaultTitle(courseName);
        setCourseName(courseName);

        // Applies the style at once with the current isToolbarBgLoaded. The callbacks apply it
        // again once the async load finishes.
        updateIconTextStyle();

        if (data.getBottomMsg() != null
                && data.getBottomMsg().getPromotionInfo() != null
                && !TextUtils.isEmpty(data.getBottomMsg().getPromotionInfo().getPromotionNavBgImage())) {
            String promotionNavBgImage = data.getBottomMsg().getPromotionInfo().getPromotionNavBgImage();
            // White is used as both placeholder and error image, so the bar shows solid white
            // until the load ends.
            ImageLoader.with(this.activity)
                    .error(R.color.white)
                    .placeHolder(R.color.white)
                    .load(promotionNavBgImage)
                    .into(toolbarBg, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            setToolbarBgLoaded(true);
                            updateIconTextStyle();
                        }

                        @Override
                        public void onFail() {
                            setToolbarBgLoaded(false);
                            updateIconTextStyle();
                        }
                    });
        }
    }

    /**
     * The same flow for the other entity type. Here the teacher header is flagged only when
     * getIsBannerTeacherImg() returns exactly 1. Only the course name view is set, and its
     * fallback is handled in setCourseName.
     */
    public void setData(CourseDetailEntity data) {
        if (data == null || this.activity == null) {
            return;
        }

        setHasBanner(data.hasDetailBanner());
        setHasHeaderTeacher(data.getIsBannerTeacherImg() == 1);

        setDefaultTitleVisible(!hasBanner);

        setMainTitleContainerDefaultState();

        setToolbarBgDefaultState();

        setCourseName(data.getCourseName());

        updateIconTextStyle();

        // The top background is loaded only when a URL is present, so without one
        // isToolbarBgLoaded keeps its previous value.
        if (!TextUtils.isEmpty(data.getTopBg())) {
            ImageLoader.with(this.activity)
                    .error(R.color.white)
                    .placeHolder(R.color.white)
                    .load(data.getTopBg())
                    .into(toolbarBg, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                            setToolbarBgLoaded(true);
                            updateIconTextStyle();
                        }

                        @Override
                        public void onFail() {
                            setToolbarBgLoaded(false);
                            updateIconTextStyle();
                        }
                    });
        }
    }

    /**
     * Call on every scroll change. The style depends on scrollY alone, so out-of-order offsets
     * simply restyle to the latest value.
     */
    public void onScroll(int scrollY) {
        this.scrollY = scrollY;

        updateIconTextStyle();

        updateToolbarStyle();
    }

    /**
     * Hides the back, share and main title views in landscape. A later onScroll past the threshold
     * sets the main title container visible again.
     */
    public void onScreenOrientationChanged(boolean isLandscape) {
        setBackVisible(!isLandscape);
        setShareVisible(!isLandscape);
        setMainTitleContainerVisible(!isLandscape);
    }

    /**
     * After this, the activity null checks make setData and the title color and text updates
     * return early. The icon, visibility and alpha updates still run on the held views.
     */
    public void onDestroy() {
        this.activity = null;
    }

    /*===========================================  具体逻辑  ==============================================*/

    private void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    private void setHasHeaderTeacher(boolean isHeaderTeacher) {
        this.hasHeaderTeacher = isHeaderTeacher;
    }

    private void setToolbarBgLoaded(boolean isLoaded) {
        this.isToolbarBgLoaded = isLoaded;
    }

    /**
     * The container is VISIBLE but fully transparent, so it can fade in as
     * updateMainTitleContainerAlpha raises alpha.
     */
    private void setMainTitleContainerDefaultState() {
        rlMainTitleContainer.setAlpha(0);

        setMainTitleContainerVisible(true);
    }

    /**
     * With a banner, the background starts transparent so the banner shows; without one, it is
     * opaque.
     */
    private void setToolbarBgDefaultState() {
        if (hasBanner) {
            toolbarBg.setAlpha(0f);
        } else {
            toolbarBg.setAlpha(1f);
        }
    }

    /**
     * An empty or null name falls back to the default course string.
     */
    private void setCourseName(String courseName) {
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(courseName)) {
            tvCourseName.setText(this.activity.getResources().getString(R.string.xesmall_detail_course_text));
        } else {
            tvCourseName.setText(courseName);
        }
    }

    private void setDefaultTitle(String title) {
        if (activity == null) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            tvDefaultTitle.setText(this.activity.getResources().getString(R.string.xesmall_detail_course_text));
        } else {
            tvDefaultTitle.setText(title);
        }
    }

    /**
     * Visibility is set before alpha, so a view made visible here gets its alpha for the same
     * scroll offset.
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
     * Example: scrollY 60 with no background loaded gives dark mode. scrollY 0 with a banner and
     * no teacher header gives light mode.
     */
    private void updateIconTextStyle() {
        /**
         * 滚动距离超过阈值时：toolbar背景图加载成功为浅色模式，否则为深色模式；
         * 未滚动时：有banner则头部为老师图时为深色模式，否则为浅色模式；
         * 无banner则toolbar背景图加载成功为浅色模式，否则为深色模式
         */
        if (scrollY > SCROLL_TOP_THRESHOLD) {
            if (isToolbarBgLoaded) {
                setLightMode();
            } else {
                setDarkMode();
            }
        } else {
            if (hasBanner) {
                if (hasHeaderTeacher) {
                    setDarkMode();
                } else {
                    setLightMode();
                }
            } else {
                if (isToolbarBgLoaded) {
                    setLightMode();
                } else {
                    setDarkMode();
                }
            }
        }
    }

    private void updateToolbarBgAlpha() {
        // The zero check avoids dividing by zero. Without a banner, the background is always fully
        // opaque.
        if (!hasBanner || translateThreshold == 0) {
            toolbarBg.setAlpha(1f);
            return;
        }

        // Example: threshold 271 and scrollY 135 gives alpha of about 0.5. Offsets past the
        // threshold give values above 1.
        float alpha = scrollY / (translateThreshold * 1.0f);
        toolbarBg.setAlpha(alpha);
    }

    /**
     * Applied whether or not there is a banner. When the threshold is 0, the previous alpha is
     * kept.
     */
    private void updateMainTitleContainerAlpha() {
        if (translateThreshold == 0) {
            return;
        }

        float alpha = scrollY / (translateThreshold * 1.0f);
        rlMainTitleContainer.setAlpha(alpha);
    }

    private void updateMainTitleContainerVisibleState() {
        // Shown only past 50 px. Example: scrollY 51 with threshold 271 shows it at alpha of about
        // 0.19.
        setMainTitleContainerVisible(scrollY > SCROLL_TOP_THRESHOLD);
    }

    private void updateToolbarBgVisibleState() {
        // 无banner时一律显示，有banner时滚动超过阈值才显示
        setToolbarBgVisible(!hasBanner || scrollY > SCROLL_TOP_THRESHOLD);
    }

    private void updateDefaultTitleVisibleState() {
        // The default title appears only without a banner and only until the scroll passes 50 px,
        // where the main title container takes over.
        setDefaultTitleVisible(!hasBanner && scrollY <= SCROLL_TOP_THRESHOLD);
    }

    /**
     * Dark mode pairs dark title text with gray icons; light mode pairs white text with white
     * icons.
     */
    private void setDarkMode() {
        setTitleDark();
        setToolbarGrayIcon();
    }

    private void setLightMode() {
        setTitleLight();
        setToolbarWhiteIcon();
    }

    private void setTitleDark() {
        if (this.activity == null) {
            return;
        }

        // Passes true here and false in setTitleLight, so the status bar mode always follows the
        // text color chosen.
        XesBarUtils.setLightStatusBar(this.activity, true);
        tvDefaultTitle.setTextColor(this.activity.getColor(R.color.COLOR_212831));
        tvCourseName.setTextColor(this.activity.getColor(R.color.COLOR_212831));
    }

    private void setTitleLight() {
        if (this.activity == null) {
            return;
        }

        XesBarUtils.setLightStatusBar(this.activity, false);
        tvDefaultTitle.setTextColor(this.activity.getColor(R.color.white));
        tvCourseName.setTextColor(this.activity.getColor(R.color.white));
    }

    private void setToolbarGrayIcon() {
        ivBack.setImageResource(R.drawable.cy_xesmall_detail_bars_back_icon_gray);
        ivShare.setImageResource(R.drawable.cy_xesmall_detail_bars_share_icon_gray);
    }

    private void setToolbarWhiteIcon() {
        ivBack.setImageResource(R.drawable.cy_xesmall_detail_bars_bock_icon_normal);
        ivShare.setImageResource(R.drawable.cy_xesmall_detail_bars_share_icon_normal);
    }

    /**
     * GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    private void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setShareVisible(boolean visible) {
        ivShare.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMainTitleContainerVisible(boolean visible) {
        rlMainTitleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setDefaultTitleVisible(boolean visible) {
        tvDefaultTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setToolbarBgVisible(boolean visible) {
        toolbarBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
