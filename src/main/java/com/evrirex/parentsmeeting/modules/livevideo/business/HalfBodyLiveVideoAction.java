/*
 * Drives the first-background overlay that covers the live video area in a half-body class, with
 * two layouts chosen by mode. "in-class" gives a 16:9 scaled backdrop with a loading animation
 * inside flFirstBackgroundContent. Any other mode gives a full-screen black panel, offset by
 * LiveVideoPoint margins, inside rlFirstBackgroundContent. setFirstParam applies the layout
 * through switchUI and then sets mInited, and onModeChange re-parents the views and calls
 * setFirstParam again on mHandler. Playback callbacks (start, errors, completion, timeout) call
 * showVedioLoading, and setTeacherNotpresent picks the not-present or before-class artwork from
 * mGetInfo's skin and start time.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;
import com.evrirex.parentsmeeting.modules.livevideo.widget.VideoLoadingImgView;

public class HalfBodyLiveVideoAction extends LiveVideoAction {
    private static final String TAG = "HalfBodyLiveVideoAction";
    /**
     * 获取视频资源的时候提示的信息
     */
    private String strVideoLoading = "正在获取视频资源，请稍后";
    /**
     * Only the exact value "in-class" selects the main-teacher layout; the default here, null and
     * every other value take the support/training branches. The constructor overwrites this
     * default.
     */
    protected String mode = "in-training";
    /**
     * The two possible hosts for the children of rlFirstBackgroundView's parent: this one in
     * "in-class" mode, rlFirstBackgroundContent otherwise.
     */
    private FrameLayout flFirstBackgroundContent;
    private RelativeLayout rlFirstBackgroundContent;
    /**
     * 老师状态图片
     */
    private final ImageView ivTecherState;
    /**
     * 加载中的动画
     */
    private VideoLoadingImgView ivVodeoLoading;
    private LinearLayout ll_course_video_loading;
    private ImageView iv_course_video_loading_bg;
    /**
     * False until the first setFirstParam completes, so the one-time child move inside
     * showSupportTeacherUI and showMainTeacherUI runs only on that first layout pass.
     */
    private boolean mInited;

    /**
     * All views are looked up once from contentView; ivTecherState is dereferenced without a null
     * check later, while ivVodeoLoading is always null-checked.
     */
    public HalfBodyLiveVideoAction(Activity activity, LiveBll2 mLiveBll, RelativeLayout contentView, String mode) {
        super(activity, mLiveBll, contentView);
        this.mode = mode;
        flFirstBackgroundContent = contentView.findViewById(R.id.fl_course_video_first_content);
        rlFirstBackgroundContent = contentView.findViewById(R.id.rl_course_video_first_content);
        ll_course_video_loading = contentView.findViewById(R.id.ll_course_video_loading);
        iv_course_video_loading_bg = contentView.findViewById(R.id.iv_course_video_loading_bg);
        ivVodeoLoading = contentView.findViewById(R.id.rl_live_halfbody_video_loading);
        ivTecherState = contentView.findViewById(R.id.iv_live_halfbody_teacher_state);
    }

    /**
     * mInited is set only after switchUI returns, so the first call still performs the
     * re-parenting step inside the chosen layout method.
     */
    @Override
    public void setFirstParam(LiveVideoPoint liveVideoPoint) {
        logger.e("==========>setFirstParam called");
        switchUI(liveVideoPoint);
        mInited = true;
    }

    /**
     * Null or any mode other than "in-class" falls to the support-teacher layout.
     */
    private void switchUI(LiveVideoPoint liveVideoPoint) {
        logger.e("setFirstParam:mode=" + mode);
        if ("in-class".equals(mode)) {
            showMainTeacherUI();
        } else {
            showSupportTeacherUI(liveVideoPoint);
        }
    }

    /**
     * 展示副讲老师UI
     *
     * @param liveVideoPoint
     */
    private void showSupportTeacherUI(LiveVideoPoint liveVideoPoint) {
        showVedioLoading(View.INVISIBLE);
        ivTecherState.setVisibility(View.INVISIBLE);
        if (!mInited) {
            // Moves every child of the background view's current parent, always taking index 0 so
            // order is kept. Each view is removed before being added, because a View with a parent
            // cannot be added to another ViewGroup.
            ViewGroup rlFirstBackgroundViewParent = (ViewGroup) rlFirstBackgroundView.getParent();
            if (rlFirstBackgroundViewParent != rlFirstBackgroundContent) {
                while (rlFirstBackgroundViewParent.getChildCount() > 0) {
                    View v = rlFirstBackgroundViewParent.getChildAt(0);
                    rlFirstBackgroundViewParent.removeViewAt(0);
                    rlFirstBackgroundContent.addView(v);
                }
            }
        }
        // The cast requires the background view's layout params to extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams rlFirstBackgroundLayoutParams = (ViewGroup.MarginLayoutParams) rlFirstBackgroundView.getLayoutParams();
        // Size is reapplied only when it differs from the full screen, and the same params object
        // goes to ivTeacherNotpresent so both views cover the same area.
        if (rlFirstBackgroundLayoutParams.width != ScreenUtils.getScreenWidth()
                || rlFirstBackgroundLayoutParams.height != ScreenUtils.getScreenHeight()) {
            rlFirstBackgroundLayoutParams.width = ScreenUtils.getScreenWidth();
            rlFirstBackgroundLayoutParams.height = ScreenUtils.getScreenHeight();
            LayoutParamsUtil.setViewLayoutParams(rlFirstBackgroundView, rlFirstBackgroundLayoutParams);
            LayoutParamsUtil.setViewLayoutParams(ivTeacherNotpresent, rlFirstBackgroundLayoutParams);

            logger.d("setFirstParam:width=" + rlFirstBackgroundLayoutParams.width);
        }
        // y2 is used as both the top and bottom margin, but only rightMargin and bottomMargin are
        // compared; the two vertical margins are always written together, so they stay equal.
        int marginRight = liveVideoPoint.getRightMargin();
        int marginBotom = liveVideoPoint.y2;
        if (rlFirstBackgroundLayoutParams.rightMargin != marginRight
                || rlFirstBackgroundLayoutParams.bottomMargin != marginBotom) {
            rlFirstBackgroundLayoutParams.rightMargin = marginRight;
            rlFirstBackgroundLayoutParams.topMargin = marginBotom;
            rlFirstBackgroundLayoutParams.bottomMargin = marginBotom;
            LayoutParamsUtil.setViewLayoutParams(rlFirstBackgroundView, rlFirstBackgroundLayoutParams);
            LayoutParamsUtil.setViewLayoutParams(ivTeacherNotpresent, rlFirstBackgroundLayoutParams);
            logger.d("setFirstParam:rightMargin=" + marginRight);
        }
        // Support layout: the white loading hint, its backdrop image and the progress bar are
        // shown over a black background.
        ll_course_video_loading.setVisibility(View.VISIBLE);
        iv_course_video_loading_bg.setVisibility(View.VISIBLE);
        tvLoadingHint.setVisibility(View.VISIBLE);
        tvLoadingHint.setTextColor(Color.WHITE);
        rlFirstBackgroundView.setBackgroundColor(Color.BLACK);

        mContentView.findViewById(R.id.probar_course_video_loading_tip_progress).setVisibility(View.VISIBLE);
    }

    /**
     * Skin 2 zeroes the top margin, centers the animation in its parent and uses the arts
     * animation; other skins keep the XML position with the default animation.
     */
    private void initLoadingView() {
        if (ivVodeoLoading != null) {
            if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivVodeoLoading.getLayoutParams();
                params.topMargin = 0;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                LayoutParamsUtil.setViewLayoutParams(ivVodeoLoading, params);
                ivVodeoLoading.setImageResource(R.drawable.anim_live_video_loading_arts);
            } else {
                ivVodeoLoading.setImageResource(R.drawable.anim_live_video_loading);
            }
        }
    }

    /**
     * initLoadingView reads mGetInfo, so it runs after the superclass initialisation.
     */
    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        super.onLiveInit(getInfo);
        initLoadingView();
    }

    /**
     * 展示主讲老师UI
     */
    private void showMainTeacherUI() {
        // Width comes from the window's visible display frame, while height comes from
        // ScreenUtils, so the two can be measured against different areas.
        View decorView = (View) activity.findViewById(android.R.id.content).getParent();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenWidth = rect.right - rect.left;

        if (!mInited) {
            ViewGroup rlFirstBackgroundViewParent = (ViewGroup) rlFirstBackgroundView.getParent();
            if (rlFirstBackgroundViewParent != flFirstBackgroundContent) {
                while (rlFirstBackgroundViewParent.getChildCount() > 0) {
                    View v = rlFirstBackgroundViewParent.getChildAt(0);
                    rlFirstBackgroundViewParent.removeViewAt(0);
                    flFirstBackgroundContent.addView(v);
                }
            }
            //上课过程中，显示出来
            showVedioLoading(View.VISIBLE);

        }
        ViewGroup.MarginLayoutParams rlFirstBackgroundLayoutParams = (ViewGroup.MarginLayoutParams) rlFirstBackgroundView.getLayoutParams();
        int screenHeight = ScreenUtils.getScreenHeight();
        float density = ScreenUtils.getScreenDensity();
        // Density cancels out of the ratio except for int truncation; these values only set the
        // 16:9 proportion.
        int px1280 = (int) (1280 * density);
        int px720 = (int) (720 * density);
        float a = screenWidth / (float) screenHeight;
        // 按16:9的比例缩放
        if (a > 16 / 9f) {
            screenHeight = (int) ((float) screenWidth * px720 / px1280);
        } else if (a < 16 / 9f) {
            screenWidth = (int) ((float) screenHeight * px1280 / px720);
        }
        // rightMargin is reset to 0 only when the size changes; an unchanged size leaves any
        // margin from the support layout in place.
        if (rlFirstBackgroundLayoutParams.width != screenWidth
                || rlFirstBackgroundLayoutParams.height != screenHeight) {
            rlFirstBackgroundLayoutParams.width = screenWidth;
            rlFirstBackgroundLayoutParams.height = screenHeight;
            rlFirstBackgroundLayoutParams.rightMargin = 0;
            LayoutParamsUtil.setViewLayoutParams(rlFirstBackgroundView, rlFirstBackgroundLayoutParams);
            LayoutParamsUtil.setViewLayoutParams(ivTeacherNotpresent, rlFirstBackgroundLayoutParams);
        }
        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), getLoadingBg(), null);
        rlFirstBackgroundView.setBackground(drawable);
        // Skin 2 uses a white hint and other skins a teal one. The hint, the loading backdrop
        // image and the progress bar are then hidden, leaving only the loading container visible.
        if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
            tvLoadingHint.setTextColor(Color.WHITE);
        } else {
            tvLoadingHint.setTextColor(Color.parseColor("#3B9699"));
        }
        tvLoadingHint.setVisibility(View.INVISIBLE);
        ll_course_video_loading.setVisibility(View.VISIBLE);
        iv_course_video_loading_bg.setVisibility(View.INVISIBLE);
        mContentView.findViewById(R.id.probar_course_video_loading_tip_progress).setVisibility(View.INVISIBLE);
    }

    /**
     * VISIBLE applies the not-present artwork to both the background and ivTeacherNotpresent, and
     * GONE also hides the not-present view, state icon and loading animation. INVISIBLE changes
     * only the background view.
     */
    @Override
    public void setFirstBackgroundVisible(int visibility) {
        if (rlFirstBackgroundView == null) {
            return;
        }
        rlFirstBackgroundView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setTeacherNotpresent(rlFirstBackgroundView);
            ivTeacherNotpresent.setVisibility(View.VISIBLE);
            setTeacherNotpresent(ivTeacherNotpresent);
        }
        if (visibility == View.GONE) {
            ivTeacherNotpresent.setVisibility(View.GONE);
            ivTecherState.setVisibility(View.INVISIBLE);
            if (ivVodeoLoading != null) {
                ivVodeoLoading.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The runnable reads and changes views when mHandler runs it. If the background is GONE, the
     * not-present view is hidden too. Otherwise the loading animation and progress bar are hidden
     * and the not-present artwork is shown.
     */
    @Override
    public void onTeacherNotPresent(final boolean notPresent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int visiblityFirst = rlFirstBackgroundView.getVisibility();
                mLogtf.d("onTeacherNotPresent:First=" + visiblityFirst);

                if (rlFirstBackgroundView.getVisibility() == View.GONE) {
                    ivTeacherNotpresent.setVisibility(View.GONE);
                } else {

                    if (ivVodeoLoading != null) {
                        ivVodeoLoading.setVisibility(View.INVISIBLE);
                    }
                    ivTeacherNotpresent.setVisibility(View.VISIBLE);
                    setTeacherNotpresent(ivTeacherNotpresent);
                    mContentView.findViewById(R.id.probar_course_video_loading_tip_progress).setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * The parameter mode shadows the field inside the runnable, so the branch tests the value
     * passed in even if the field changes before the post runs.
     */
    @Override
    public void onModeChange(String mode, boolean isPresent) {
        this.mode = mode;
        super.onModeChange(mode, isPresent);
        logger.e("====>onModeChange:" + this.mode);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("in-class".equals(mode)) {
                    // Unlike the mInited-guarded moves in the layout methods, these moves run on
                    // every mode change, so views follow the new mode after the first layout.
                    ViewGroup rlFirstBackgroundViewParent = (ViewGroup) rlFirstBackgroundView.getParent();
                    if (rlFirstBackgroundViewParent != flFirstBackgroundContent) {
                        while (rlFirstBackgroundViewParent.getChildCount() > 0) {
                            View v = rlFirstBackgroundViewParent.getChildAt(0);
                            rlFirstBackgroundViewParent.removeViewAt(0);
                            flFirstBackgroundContent.addView(v);
                        }
                    }
                    // These visibilities are provisional; the setFirstParam call below applies the
                    // full layout for the new mode and resets them.
                    iv_course_video_loading_bg.setVisibility(View.GONE);
                    ll_course_video_loading.setVisibility(View.GONE);
                } else {
                    ViewGroup rlFirstBackgroundViewParent = (ViewGroup) rlFirstBackgroundView.getParent();
                    if (rlFirstBackgroundViewParent != rlFirstBackgroundContent) {
                        while (rlFirstBackgroundViewParent.getChildCount() > 0) {
                            View v = rlFirstBackgroundViewParent.getChildAt(0);
                            rlFirstBackgroundViewParent.removeViewAt(0);
                            rlFirstBackgroundContent.addView(v);
                        }
                    }
                    iv_course_video_loading_bg.setVisibility(View.VISIBLE);
                    ll_course_video_loading.setVisibility(View.VISIBLE);
                    rlFirstBackgroundView.setBackgroundColor(Color.BLACK);

                    logger.e("=======>onModeChange:");
                }
                // Re-lays out with the shared LiveVideoPoint for the new mode. mInited is already
                // true after an earlier call, so the layout method does not move children again.
                setFirstParam(LiveVideoPoint.getInstance());
            }
        });
    }

    /**
     * The parameter shadows the field, and the identity check tells the background view apart from
     * ivTeacherNotpresent or any other view passed in. In "in-class" mode, with mGetInfo set and
     * the loading animation visible, a non-background view is left unchanged.
     */
    private void setTeacherNotpresent(View rlFirstBackgroundView) {
        if ("in-class".equals(mode)) {
            // Epoch seconds, compared below against mGetInfo.getsTime() to choose before-class or
            // teacher-absent artwork. For example, a current time of 1000 against a start time of
            // 1200 gives the before-class image.
            long currentTime = System.currentTimeMillis() / 1000;
            if (rlFirstBackgroundView == this.rlFirstBackgroundView) {
                Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), getLoadingBg(), null);
                rlFirstBackgroundView.setBackground(drawable);
            } else if (mGetInfo == null) {
                ivTecherState.setVisibility(View.VISIBLE);
                ivTecherState.setImageResource(getTeachNotpresentStateImg());
                Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), getNoTeacherBg(), null);
                rlFirstBackgroundView.setBackground(drawable);
            } else if (!videoLoadingShowing()) {
                if (currentTime < mGetInfo.getsTime()) {
                    ivTecherState.setVisibility(View.VISIBLE);
                    ivTecherState.setImageResource(getClassBeforStateImg());
                    Drawable drawable = activity.getResources().getDrawable(getClassBeforeBg());
                    rlFirstBackgroundView.setBackground(drawable);
                } else {
                    ivTecherState.setVisibility(View.VISIBLE);
                    ivTecherState.setImageResource(getTeachNotpresentStateImg());
                    Drawable drawable = activity.getResources().getDrawable(getNoTeacherBg());
                    rlFirstBackgroundView.setBackground(drawable);
                }
            }
        } else {
            logger.d("setTeacherNotpresent:mode=training");
            // In training modes the background view is plain black; other views get waiting
            // artwork chosen by LiveVideoConfig, with isSmallChinese checked before isPrimary.
            if (rlFirstBackgroundView == this.rlFirstBackgroundView) {
                this.rlFirstBackgroundView.setBackgroundColor(Color.BLACK);
                return;
            }
            Drawable drawable;
            if (LiveVideoConfig.isSmallChinese) {
                drawable = activity.getResources().getDrawable(R.drawable.livevideo_small_chinese_zw_dengdaida_bg_psnormal);
            } else if (LiveVideoConfig.isPrimary) {
                drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.livevideo_zw_dengdaida_bg_psnormal, null);
            } else {
                drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.livevideo_zw_dengdaida_bg_normal, null);
            }
            rlFirstBackgroundView.setBackground(drawable);
        }
    }

    /**
     * Skin value 2 selects the arts variant here and in each drawable helper below; any other
     * value, or a null mGetInfo, selects the default.
     */
    private int getClassBeforStateImg() {
        if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
            return R.drawable.live_halfbody_class_before_state_arts;
        }
        return R.drawable.live_halfbody_class_before_state;
    }

    private int getTeachNotpresentStateImg() {
        if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
            return R.drawable.live_halfbody_teacher_notpresent_state_arts;
        }
        return R.drawable.live_halfbody_teacher_notpresent_state;
    }

    /**
     * 视频是否加载
     *
     * @return
     */
    private boolean videoLoadingShowing() {
        // A null animation view counts as not showing.
        return ivVodeoLoading != null && ivVodeoLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * getLoadingBg, getNoTeacherBg and getClassBeforeBg return the same pair of drawables, so each
     * kind of background is chosen only by skin.
     */
    private int getLoadingBg() {
        int loadingBgId = R.drawable.live_halfbody_bg;
        if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
            loadingBgId = R.drawable.live_halfbody_bg_arts;
        }
        return loadingBgId;
    }

    private int getNoTeacherBg() {
        if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
            return R.drawable.live_halfbody_bg_arts;
        }
        return R.drawable.live_halfbody_bg;
    }

    private int getClassBeforeBg() {
        if (mGetInfo != null && mGetInfo.getUseSkin() == 2) {
            return R.drawable.live_halfbody_bg_arts;
        }
        return R.drawable.live_halfbody_bg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The loading animation is shown once the stream starts; showVedioLoading ignores this outside
     * "in-class" mode.
     */
    @Override
    public void onLiveStart(PlayServerEntity playServerEntity, LiveTopic liveTopic, boolean isPlayBack) {
        super.onLiveStart(playServerEntity, liveTopic, isPlayBack);
        showVedioLoading(View.VISIBLE);
    }

    /**
     * Acts only in "in-class" mode, and returns early when the animation already has the requested
     * visibility. That check runs before posting, so two quick calls can both post. Inside the
     * runnable, a visible progress bar blocks any change so two loading indicators never overlap.
     * Showing hides the state icon and paints the loading backdrop; hiding restores the
     * not-present artwork.
     */
    private void showVedioLoading(int visible) {
        if (!"in-class".equals(mode)) {
            return;
        }
        if (ivVodeoLoading != null) {
            if (visible == ivVodeoLoading.getVisibility()) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bufferView == null) {
                        bufferView = mContentView.findViewById(R.id.probar_course_video_loading_tip_progress);
                    }
                    if (bufferView != null && bufferView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    ivVodeoLoading.setVisibility(visible);
                    if (visible == View.VISIBLE) {
                        ivTecherState.setVisibility(View.INVISIBLE);
                        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), getLoadingBg(), null);
                        ivTeacherNotpresent.setBackground(drawable);
                    } else {
                        setTeacherNotpresent(ivTeacherNotpresent);
                    }
                }
            });
        }
    }

    /**
     * Cached progress-bar view, looked up lazily in showVedioLoading's runnable.
     */
    private View bufferView;

    /**
     * This and the following error, failure and completion callbacks each delegate to the
     * superclass first, then hide the loading animation.
     */
    @Override
    public void onLiveDontAllow(String from) {
        super.onLiveDontAllow(from);
        showVedioLoading(View.INVISIBLE);
    }

    @Override
    public void onPlayError() {
        super.onPlayError();
        showVedioLoading(View.INVISIBLE);
    }

    @Override
    public void onPlayError(int playError, PlayErrorCode error) {
        super.onPlayError(playError, error);
        showVedioLoading(View.INVISIBLE);
    }

    @Override
    public void playComplete() {
        super.playComplete();
        showVedioLoading(View.INVISIBLE);
    }

    @Override
    public void onFail(int failconst, int code) {
        super.onFail(failconst, code);
        showVedioLoading(View.INVISIBLE);
    }

    @Override
    public void onLiveError(ResponseEntity responseEntity) {
        super.onLiveError(responseEntity);
        showVedioLoading(View.INVISIBLE);
    }

    @Override
    public void rePlay(boolean isPlayBack) {
        super.rePlay(isPlayBack);
    }

    /**
     * The animation is hidden before the superclass handles the timeout, the reverse of the order
     * used by the other callbacks.
     */
    @Override
    public void onClassTimoOut() {
        showVedioLoading(View.INVISIBLE);
        super.onClassTimoOut();
    }
}
