package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailRegisterPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDialogEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.PromotionButtonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ActivityBeltLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;
import java.util.List;

public class CourseDetailLiveFragment extends XrsBaseFragment {
    RelativeLayout rlFloatVideo;
    TextView tvFloatVideoTips;
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private Handler handler;
    private final Logger logger = LoggerFactory.getLogger(
            "CourseDetailLiveFragment");
    CourseDetailBannerVideo3Pager video3Pager;
    private ActivityBeltLayout mBeltLayout;
    private CourseDetailEntity mCourseDetailEntity;
    private View vSignupAction;
    private View llAddCartBtnLayout;
    private String clickId;
    private String prePageUid;
    /**
     * Current placement of the banner video: VIDEO_STYLE_FLOAT (floating window) or VIDEO_STYLE_PAGE (in the header).
     */
    int videoStyle = VIDEO_STYLE_PAGE;

    private void onVideoViewControl(int y) {
        // Thresholds use strict comparisons on both sides, so y == 335 changes nothing. The switch
        // to the floating window happens only while the video is playing; returning to the header
        // does not need playback.
        if (y > 335 && videoStyle == VIDEO_STYLE_PAGE && video3Pager != null && video3Pager.isPlaying()) {
            {
                LOGGER.d("onVideoViewControl:VIDEO_STYLE_FLOAT");
                videoStyle = VIDEO_STYLE_FLOAT;
                rlFloatVideo.setVisibility(View.VISIBLE);

                tvFloatVideoTips.setText("加载中...");
                tvFloatVideoTips.setVisibility(View.GONE);
                // move the playing video out of the banner into the floating window
                MallPlayVideoView xesVideoView = video3Pager.getXesVideoView();
                ViewGroup parent = (ViewGroup) video3Pager.getXesVideoView().getParent();
                // A View can have only one parent; addView below throws IllegalStateException
                // unless the video is first detached from the banner.
                parent.removeView(xesVideoView);
                xesVideoView.setFlow(true);
                setVideViewTopMargin(xesVideoView, false);
                // Index 0 puts the video below the other children of the floating layout, such as
                // the tips text, in drawing order.
                rlFloatVideo.addView(xesVideoView, 0);

                buryShow(video3Pager.getBannerEntity(), video3Pager.getBannerCurrentPosition());
            }
        } else if (y < 335 && videoStyle == VIDEO_STYLE_FLOAT && video3Pager != null) {
            LOGGER.d("onVideoViewControl:VIDEO_STYLE_PAGE");
            videoStyle = VIDEO_STYLE_PAGE;
            rlFloatVideo.setVisibility(View.GONE);

            moveVideoViewToHeader(false);
        }
    }

    private void setVideViewTopMargin(MallPlayVideoView xesVideo, boolean isHaveTopMargin) {
        // The cast requires the video view's layout params to be FrameLayout.LayoutParams; other
        // params throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) xesVideo.getLayoutParams();
        // The top margin is the status bar height when requested, otherwise 0.
        layoutParams.topMargin = isHaveTopMargin ? XesBarUtils.getStatusBarHeight(mContext) : 0;
        xesVideo.setLayoutParams(layoutParams);
    }

    private void buryShow(CourseDetailBannerEntity bannerEntity, long bannerCurrentPosition) {
        if (null != bannerEntity) {
            XrsBury.showBury(getResources().getString(R.string.show_02_09_083), bannerEntity.getUrl(), bannerEntity.getCourseId(), bannerEntity.getBackground(), bannerEntity.getCategory(), bannerCurrentPosition);
        }
    }


    private void videoComplete() {
        // The style is reset even when there is no pager, but the floating window is then left as
        // it is.
        videoStyle = VIDEO_STYLE_PAGE;
        if (video3Pager != null) {
            if (handler == null) {
                // A no-arg Handler binds to the calling thread's Looper, so this must run on a
                // thread that has one, such as the main thread.
                handler = new Handler();
            }
            // The pager's pause is deferred by 800 ms while the view moves back to the header
            // right away.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    video3Pager.onPageVideoPause();
                }
            }, 800);
        } else {
            return;
        }
        rlFloatVideo.setVisibility(View.GONE);
        moveVideoViewToHeader(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        if (video3Pager != null) {
            video3Pager.onStart();
        }

        // Belt lifecycle calls are forwarded only while it is visible, so a hidden belt receives
        // neither start nor stop.
        if (mBeltLayout != null && mBeltLayout.getVisibility() == View.VISIBLE) {
            mBeltLayout.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != video3Pager) {
            video3Pager.onStop();
        }
        if (mBeltLayout != null && mBeltLayout.getVisibility() == View.VISIBLE) {
            mBeltLayout.onStop();
        }
    }

    private void addWebViewToParent(ViewGroup viewParent, WebView webView) {
        // This clears every child of the web view's old parent, not just the web view, so it can
        // be added below without an IllegalStateException.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
        }
        if (viewParent != null && webView != null) {
            // The target is emptied first, so the web view ends up as its only child.
            viewParent.removeAllViews();
            viewParent.addView(webView);
        }
    }

    private XesWebView getWebView() {
        logger.e("sacowiw");
        XesWebView xesWebView = null;
        // Returns null when construction or initialization throws; callers must handle a null web
        // view. addWebViewToParent ignores a null one.
        try {
            xesWebView = new XesWebView(getContext());
            initWebView(xesWebView);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
        }

        return xesWebView;
    }

    private void setCartAndSignButtonBg() {
        setSignButtonBg();
        setCartButtonBg();
    }

    private void setSignButtonBg() {
        if (mCourseDetailEntity == null) {
            return;
        }
        int color1 = BaseApplication.getContext().getColor(R.color.COLOR_EB002A);
        int color2 = BaseApplication.getContext().getColor(R.color.COLOR_EB002A);

        if (!TextUtils.isEmpty(mCourseDetailEntity.getSignColorLeft())) {
            // Color.parseColor throws IllegalArgumentException on malformed strings; the exception
            // is caught and logged so a background is still set.
            try {
                color1 = Color.parseColor(mCourseDetailEntity.getSignColorLeft());
                color2 = Color.parseColor(mCourseDetailEntity.getSignColorRight());
            } catch (Exception e) {
                logger.e(e);
            }
        }
        // The last argument is true only when the cart button is hidden.
        vSignupAction.setBackground(PromotionButtonUtils.getStateDrawable(color1, color2, PromotionButtonUtils.Corner.ALL, llAddCartBtnLayout.getVisibility() == View.GONE));
    }

    private void setCartButtonBg() {
        if (mCourseDetailEntity == null) {
            return;
        }
        int color1 = BaseApplication.getContext().getColor(R.color.COLOR_F0AC3D);
        int color2 = BaseApplication.getContext().getColor(R.color.COLOR_EEBC45);

        if (!TextUtils.isEmpty(mCourseDetailEntity.getSignColorLeft())) {
            try {
                color1 = Color.parseColor(mCourseDetailEntity.getCartColorLeft());
                color2 = Color.parseColor(mCourseDetailEntity.getCartColorRight());
            } catch (Exception e) {
                logger.e(e);
            }
        }
        llAddCartBtnLayout.setBackground(PromotionButtonUtils.getStateDrawable(color1, color2, PromotionButtonUtils.Corner.LEFT, true));
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setPrePageUid(String prePageUid) {
        this.prePageUid = prePageUid;
    }

    private void showNewRegisterDialog(List<CourseDialogEntity.PopInfoEntity> mPopInfo, int mFrom) {
        CourseDetailRegisterPager registerPager = new CourseDetailRegisterPager(getContext(), mFrom);
        registerPager.setDataAndShow(mPopInfo, mFrom, registerPagerListener);
        buryShowRegisterDialog(mFrom);
    }

    private void buryShowRegisterDialog(int from) {

        // Fragment.getResources throws when the fragment is not attached, so event reporting is
        // skipped once it is detached.
        if (isDetached()) {
            return;
        }
        if (null != mCourseDetailEntity) {
            // Source 11 reports its own id-based event. Every other source joins the source and
            // the course id, for example from 3 and course 1001 giving "3_1001".
            if (from == 11) {
                XrsBury.showBury4id("show_02_09_095", mCourseDetailEntity.getCourseID());
            } else {
                XrsBury.showBury(getResources().getString(R.string.show_02_09_084), from + "_" + mCourseDetailEntity.getCourseID());
            }
        }
    }

    private void buryClickRegisterDialog(int from) {
        if (isDetached()) {
            return;
        }
        if (null != mCourseDetailEntity) {
            if (from == 11) {
                XrsBury.clickBury4id("click_02_09_095", mCourseDetailEntity.getCourseID());
            } else {
                XrsBury.clickBury(getResources().getString(R.string.click_02_09_084), from + "_" + mCourseDetailEntity.getCourseID());
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public static class CourseDetailWebViewClient extends XesWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true stops the WebView from loading any navigated URL itself, so link
            // clicks do not change the page in this view.
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    public static class CourseDetailChromeClient extends XesWebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to a bundled play icon when the base client provides no poster.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.ic_video_play);
            }
            return super.getDefaultVideoPoster();
        }
    }

    private class CourseDetailHandler extends Handler {

        public CourseDetailHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes come in show/hide pairs: 1/2 for the barrage, 101/102 for the feedback
            // hint, 201/202 for the service tip. Other codes are ignored.
            switch (msg.what) {
                case 1:
                    showBarrage();
                    break;
                case 2:
                    hideBarrage();
                    break;
                case 101:
                    showFeedBackHint();
                    break;
                case 102:
                    hideFeedBackHint();
                    break;
                case 201:
                    showServiceTip();
                    break;
                case 202:
                    hideServiceTip();
                    break;
                default:
                    break;
            }
        }
    }
}
