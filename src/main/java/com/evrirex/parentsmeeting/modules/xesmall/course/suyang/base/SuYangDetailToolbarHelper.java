/*
 * Drives the immersive toolbar of a course detail page. The constructor computes a scroll
 * threshold from a 16:9 header height, looks up the toolbar views and makes the status bar
 * transparent. setData records whether a banner and a header teacher exist, sets the title and
 * puts the toolbar in its resting state. After that, onScroll feeds scrollY into visibility, alpha
 * and light or dark colour updates. setOrientation freezes those updates in landscape and restores
 * them from the last scrollY in portrait, and onDestroy drops the activity so the methods that
 * check it stop.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.base;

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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.activity.BaseFragmentActivity;

public class SuYangDetailToolbarHelper {

    /**
     * Scroll distance in pixels past which the page counts as scrolled: the title container shows,
     * the default title is hidden and the banner-based colour choice stops applying.
     */
    private static final int SCROLL_TOP_THRESHOLD = 50;
    // 课程详情标题
    public static final int COURSE_DETAIL_TITLE_HEIGHT_DP = 44;
    // 课程详情页 tab 栏高度
    public static final int COURSE_DETAIL_TAB_HEIGHT_DP = 44;

    private BaseFragmentActivity activity;

    private TextView tvDefaultTitle;
    private RelativeLayout rlMainTitleContainer;
    private TextView tvCourseName;
    private Guideline guideline;
    private ImageView ivBack;
    private ImageView ivShare;
    private ImageView toolbarBg;

    private boolean hasBanner;
    private boolean hasHeaderTeacher;
    private int statusBarHeight;
    private int titleHeight;
    private int tabHeight;
    private int scrollY;
    private boolean isToolbarBgLoaded;

    private boolean isLandscape;
    private int translateThreshold;

    /**
     * The activity's layout must already hold the toolbar views, because initToolbarHeight
     * dereferences toolbarBg and guideline right after initViews looks them up.
     */
    public SuYangDetailToolbarHelper(BaseFragmentActivity activity) {
        this.activity = activity;
        initValues();
        initViews();
        initToolbarHeight();
    }

    /**
     * translateThreshold is the scroll distance over which the title container and the banner
     * background fade from 0 to 1.
     */
    private void initValues() {
        statusBarHeight = XesBarUtils.getStatusBarHeight(activity);
        titleHeight = XesDensityUtils.dp2px(COURSE_DETAIL_TITLE_HEIGHT_DP);
        tabHeight = XesDensityUtils.dp2px(COURSE_DETAIL_TAB_HEIGHT_DP);
        int width = WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity) ?
                XesScreenUtils.getSuggestWidth(BaseApplication.getContext(), true) :
                XesScreenUtils.getScreenWidth();
        int screenHeight = width * 9 / 16;
        // For example, a 1080 px width gives 1080*9/16 = 607 (integer division); with a 72 px
        // status bar and 132 px each for title and tab, the threshold is 607-72-132-132 = 271.
        this.translateThreshold = screenHeight - statusBarHeight - titleHeight - tabHeight;
    }

    private void initViews() {
        tvDefaultTitle = activity.findViewById(R.id.tv_xesmall_detail_title_course);
        rlMainTitleContainer = activity.findViewById(R.id.rl_xesmall_detail_title_main);
        tvCourseName = activity.findViewById(R.id.tv_xesmall_detail_title_default);
        ivShare = activity.findViewById(R.id.imgbtn_xesmall_detail_share);
        ivBack = activity.findViewById(R.id.imgbtn_xesmall_title_back);
        toolbarBg = activity.findViewById(R.id.iv_xesmall_detail_toolbar_bg);
        guideline = activity.findViewById(R.id.gl_xesmall_detail_toolbar_guide_line);
    }

    /**
     * The background spans the status bar plus the title row, and the guideline is pushed down by
     * the status-bar height so the toolbar content sits below the transparent status bar.
     */
    private void initToolbarHeight() {
        XesBarUtils.setTransparentForImageView(activity, null);
        XesBarUtils.setLightStatusBar(activity, false);
        toolbarBg.getLayoutParams().height = statusBarHeight + titleHeight;
        guideline.setGuidelineBegin(statusBarHeight);

    }

    /**
     * The title comes from the course message, or from the default string resource when that
     * message is null. setDefaultTitle and setCourseName also fall back to that string when the
     * title is empty. The flags must be set before the default-state calls, because those calls
     * read hasBanner.
     */
    public void setData(CourseDetailMallEntity data) {
        if (data == null || activity == null) {
            return;
        }
        setHasBanner(data.isHaveBanner());
        setHasHeaderTeacher(data.isHaveHeaderTeacher());
        setDefaultTitleVisible(!hasBanner);
        setMainTitleContainerDefaultState();
        setToolbarBgDefaultState();
        String title = null;
        if (data.getCourseMsg() != null) {
            title = data.getCourseMsg().getCourseTitle();
        } else {
            title = activity.getResources().getString(R.string.xesmall_detail_course_text);
        }
        setDefaultTitle(title);
        setCourseName(title);
        updateIconTextStyle();
    }

    /**
     * This overload reads the banner-teacher flag as an int equal to 1 and sets only the course
     * name, leaving the default title text as it was.
     */
    public void setData(CourseDetailEntity data) {
        if (data == null || activity == null) {
            return;
        }
        setHasBanner(data.hasDetailBanner());
        setHasHeaderTeacher(data.getIsBannerTeacherImg() == 1);
        setDefaultTitleVisible(!hasBanner);
        setMainTitleContainerDefaultState();
        setToolbarBgDefaultState();
        setCourseName(data.getCourseName());
        updateIconTextStyle();
    }

    /**
     * In landscape the scroll value is not stored, so scrollY keeps the last portrait value that
     * setOrientation later restores from.
     */
    public void onScroll(int scrollY) {
        if (isLandscape) {
            return;
        }
        this.scrollY = scrollY;
        Log.d("scrollY", "scrollY===" + scrollY);
        updateIconTextStyle();
        updateToolbarStyle();
    }

    /**
     * Only hides or shows the back, share and title views; it does not change isLandscape, which
     * only setOrientation sets.
     */
    public void onScreenOrientationChanged(boolean isLandscape) {
        setBackVisible(!isLandscape);
        setShareVisible(!isLandscape);
        setMainTitleContainerVisible(!isLandscape);
    }

    /**
     * Afterwards the methods guarded by an activity null check return early. Methods that touch
     * only the held views still run.
     */
    public void onDestroy() {
        activity = null;
    }

    private void setHasBanner(boolean has) {
        this.hasBanner = has;
    }

    private void setHasHeaderTeacher(boolean has) {
        this.hasHeaderTeacher = has;
    }

    /**
     * The title container stays visible but fully transparent, so its first appearance comes from
     * updateMainTitleContainerAlpha as scrolling begins.
     */
    private void setMainTitleContainerDefaultState() {
        rlMainTitleContainer.setAlpha(0);
        setMainTitleContainerVisible(true);
    }

    /**
     * With a banner, the background starts transparent and fades in with scrolling; without one,
     * it starts opaque.
     */
    private void setToolbarBgDefaultState() {
        if (hasBanner) {
            toolbarBg.setAlpha(0f);
        } else {
            toolbarBg.setAlpha(1.0f);
        }
    }

    private void setCourseName(String name) {
        if (activity == null) {
            return;
        }
        tvCourseName.setText(TextUtils.isEmpty(name) ? activity.getResources().getString(R.string.xesmall_detail_course_text) : name);
    }

    private void setDefaultTitle(String title) {
        if (activity == null) {
            return;
        }
        tvDefaultTitle.setText(TextUtils.isEmpty(title) ? activity.getResources().getString(R.string.xesmall_detail_course_text) : title);
    }

    /**
     * Visibility is updated before alpha, so a view that becomes visible at this scrollY also gets
     * the matching alpha in the same pass.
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
     * Past the threshold, and at the top without a banner, white icons and text are used only when
     * isToolbarBgLoaded is set. At the top over a banner, a header teacher picks dark, and
     * otherwise white is used.
     */
    private void updateIconTextStyle() {
        if (scrollY > SCROLL_TOP_THRESHOLD) {
            if (isToolbarBgLoaded) {
                setLightMode();
            } else {
                setDarkMode();
            }
        } else if (hasBanner) {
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

    /**
     * Without the zero check the float division would give an infinite or NaN alpha. With the
     * example threshold 271, scrollY 135 gives about 0.50.
     */
    private void updateToolbarBgAlpha() {
        if (hasBanner && translateThreshold != 0) {
            float alpha = (float) scrollY / translateThreshold;
            toolbarBg.setAlpha(alpha);
        } else {
            toolbarBg.setAlpha(1.0f);
        }
    }

    /**
     * Unlike the background, this fade applies whether or not a banner exists. When the threshold
     * is 0, the alpha keeps its last value.
     */
    private void updateMainTitleContainerAlpha() {
        if (translateThreshold != 0) {
            float alpha = (float) scrollY / translateThreshold;
            rlMainTitleContainer.setAlpha(alpha);
        }
    }

    private void updateMainTitleContainerVisibleState() {
        setMainTitleContainerVisible(scrollY > SCROLL_TOP_THRESHOLD);
    }

    /**
     * The background is shown as soon as any scrolling happens, while the title container waits
     * for SCROLL_TOP_THRESHOLD.
     */
    private void updateToolbarBgVisibleState() {
        setToolbarBgVisible(scrollY > 0);
    }

    private void updateDefaultTitleVisibleState() {
        setDefaultTitleVisible(!hasBanner && scrollY <= SCROLL_TOP_THRESHOLD);
    }

    /**
     * The status-bar flag and the title colours are skipped once the activity is null, but the
     * icons still change.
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
        if (activity == null) {
            return;
        }
        XesBarUtils.setLightStatusBar(activity, true);
        tvDefaultTitle.setTextColor(activity.getColor(R.color.COLOR_212831));
        tvCourseName.setTextColor(activity.getColor(R.color.COLOR_212831));
    }

    private void setTitleLight() {
        if (activity == null) {
            return;
        }
        XesBarUtils.setLightStatusBar(activity, false);
        tvDefaultTitle.setTextColor(activity.getColor(R.color.white));
        tvCourseName.setTextColor(activity.getColor(R.color.white));
    }

    /**
     * Both icon modes use the same drawables: gray clears any tint, while white recolours them
     * with a white color filter.
     */
    private void setToolbarGrayIcon() {
        ivBack.setImageResource(R.drawable.icon_mall_back_black_suyang);
        ivShare.setImageResource(R.drawable.icon_mall_share_black_suyang);
        ivBack.clearColorFilter();
        ivShare.clearColorFilter();
    }

    private void setToolbarWhiteIcon() {
        ivBack.setImageResource(R.drawable.icon_mall_back_black_suyang);
        ivShare.setImageResource(R.drawable.icon_mall_share_black_suyang);
        ivBack.setColorFilter(Color.WHITE);
        ivShare.setColorFilter(Color.WHITE);
    }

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
        tvDefaultTitle.setVisibility(View.GONE);
    }

    private void setToolbarBgVisible(boolean visible) {
        toolbarBg.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Landscape hides the title container and background outright. Portrait recomputes both from
     * the stored scrollY, because onScroll ignored scrolling while in landscape.
     */
    public void setOrientation(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (isLandscape) {
            setMainTitleContainerVisible(false);
            setToolbarBgVisible(false);
        } else {
            int scrollY = this.scrollY;
            updateMainTitleContainerVisibleState();
            updateToolbarBgVisibleState();
        }
    }
}
