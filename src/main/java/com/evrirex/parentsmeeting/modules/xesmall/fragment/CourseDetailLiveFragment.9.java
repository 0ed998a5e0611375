package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;
import java.util.List;

/**
 * Course detail page that reports show and click tracking events for the loaded course. While the
 * banner video plays, it moves the video into a floating container as the page scrolls.
 */
public class CourseDetailLiveFragment extends XrsBaseFragment {
    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private CourseDetailEntity mCourseDetailEntity;

    
    RelativeLayout rlFloatVideo;
    int VIDEO_STYLE_FLOAT = 1;
    int VIDEO_STYLE_PAGE = 2;
    /**
     * The video starts inside the banner pager. Only onVideoViewControl switches it to floating,
     * and both onVideoViewControl and videoComplete switch it back.
     */
    int videoStyle = VIDEO_STYLE_PAGE;
    CourseDetailBannerVideo3Pager video3Pager;
    TextView tvFloatVideoTips;
    private Handler handler;

    /**
     * Reports only for courses whose promotion is a group buy. bannerEntity must not be null.
     */
    private void buryShowGrouponVideoBanner(CourseDetailBannerEntity bannerEntity) {
        if (mCourseDetailEntity == null) {
            return;
        }
        if (mCourseDetailEntity.getPromotionEntity() == null) {
            return;
        }
        if (!mCourseDetailEntity.getPromotionEntity().isGroupOn()) {
            return;
        }
        // Video banners send the background and URL. Image banners send the URL plus an empty
        // string so the later parameters keep their positions.
        if (bannerEntity.isVideo()) {
            BuryUtil.show(R.string.xesmall_show_02_06_002,
                    bannerEntity.getBackground(), bannerEntity.getUrl(), mCourseDetailEntity.getCourseID(),
                    getGrouponId(), getBizType(), getIsLive());
        } else {
            BuryUtil.show(R.string.xesmall_show_02_06_003,
                    bannerEntity.getUrl(), "", mCourseDetailEntity.getCourseID(),
                    getGrouponId(), getBizType(), getIsLive());
        }
    }

    private void buryShowAuditionVideo() {
        if (mCourseDetailEntity == null) {
            return;
        }
        List<CourseDetailAuditionEntity> courseAuditionEntities = mCourseDetailEntity.getCourseAuditionEntities();
        String auditionVideos = "";
        if (courseAuditionEntities != null) {
            for (CourseDetailAuditionEntity courseAuditionEntity : courseAuditionEntities) {
                // Each URL gets a trailing comma, so two URLs "a" and "b" give "a,b,".
                auditionVideos += courseAuditionEntity.getAuditionUrl() + ",";
            }
        }
        // Sent even when there are no audition videos. A null or empty list gives an empty string.
        BuryUtil.show(R.string.xesmall_show_02_06_004,
                auditionVideos, mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowGrouponProcess() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_005,
                mCourseDetailEntity.getCourseID(), getGrouponId(), getBizType(), getIsLive());
    }

    /**
     * 0 stands for "no group buy", both when the course detail is missing and when it has no
     * group-buy info.
     */
    private int getGrouponId() {
        if (mCourseDetailEntity == null) {
            return 0;
        }
        return mCourseDetailEntity.getGrouponInfo() == null ? 0 :
                mCourseDetailEntity.getGrouponInfo().getGrouponId();
    }

    private void buryShowEvaluation(String evaluateId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_09_080,
                mCourseDetailEntity.getCourseID(), evaluateId);
    }

    private void buryShowTeacher() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_007,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowAudition() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_008,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowSummary() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_009,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowOutline() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_010,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowOutlinePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_011,
                mCourseDetailEntity.getCourseID(), getBizType(), getIsLive());
    }

    private void buryShowActivityPop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_014,
                mCourseDetailEntity.getCourseID(), getBizType(), getGrouponId(), getIsLive(),
                getPromotionType(), getPromotionId());
    }

    private void buryShowServicePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_015,
                mCourseDetailEntity.getCourseID(), getBizType(), getGrouponId(), getIsLive());
    }

    private void buryShowDeclarePop() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_016,
                mCourseDetailEntity.getCourseID(), getBizType(), getGrouponId(), getIsLive());
    }

    private void buryShowSignupPop(String reasonId) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.show(R.string.xesmall_show_02_06_018,
                mCourseDetailEntity.getCourseID(), reasonId, getBizType(), getIsLive());
    }

    private void buryShowUnion() {
        if (mCourseDetailEntity == null) {
            return;
        }
        // Sent as "1" or "0". The union course id is empty when there is no union course.
        String isUnionCourse = mCourseDetailEntity.getIsUnionCourse() ? "1" : "0";
        String unionCourseId = mCourseDetailEntity.getUnionCourse() == null ? "" :
                mCourseDetailEntity.getUnionCourse().getCourseID();
        BuryUtil.show(R.string.xesmall_show_02_06_019,
                isUnionCourse, mCourseDetailEntity.getCourseID(), unionCourseId, getBizType(), getIsLive());
    }

    private void buryClickBanner(String id, String title, String url) {
        BuryUtil.click(R.string.xesmall_click_02_06_020, id, title, url);
    }

    private void buryClickGrouponRule() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_024,
                mCourseDetailEntity.getCourseID(), getGrouponId(), getBizType(), getIsLive());
    }

    private void buryClickActivity() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_001, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId(), getIsLive(),
                getPromotionType(), getPromotionId());
    }

    private void buryClickService() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_002, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId());
    }

    private void buryClickDeclare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_003, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId(), getIsLive());
    }

    private void buryClickTeacherTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_004, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                getBizType(), getIsLive());
    }

    private void buryClickCourseTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                getBizType(), getIsLive());
    }

    private void buryClickOutlineTab() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_006, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                getBizType(), getIsLive());
    }

    private void buryClickShare() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_005, mCourseDetailEntity.getGradeId(),
                mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                getMainTeacherId(), getCounselorId(), getExclusiveId(),
                mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                mCourseDetailEntity.getPromotionEntity() == null ? "" : mCourseDetailEntity.getPromotionEntity().getId(),
                getBizType(), getGrouponId(), getIsLive());
    }

    /**
     * Only teacher types 1, 7 and 5 send an event. Each type fills just its own id slot and leaves
     * the other two empty, and any other type sends nothing.
     */
    private void buryClickTeacher(CourseMallTeacherEntity tabEntity) {
        if (mCourseDetailEntity == null || tabEntity == null) {
            return;
        }
        String mainTeacherId = "";
        String counselorId = "";
        String exclusiveId = "";
        int resId = -1;
        // teacher types: 1 main teacher, 7 exclusive teacher, 5 counselor
        if (tabEntity.getType() == 1) {
            mainTeacherId = tabEntity.getTeacherId();
            resId = R.string.xesmall_click_02_06_011;
        } else if (tabEntity.getType() == 7) {
            exclusiveId = tabEntity.getTeacherId();
            resId = R.string.xesmall_click_02_06_010;
        } else if (tabEntity.getType() == 5) {
            counselorId = tabEntity.getTeacherId();
            resId = R.string.xesmall_click_02_06_009;
        }

        // resId stays -1 for an unknown teacher type.
        if (resId > -1) {
            BuryUtil.click(resId, mCourseDetailEntity.getGradeId(),
                    mCourseDetailEntity.getCourseID(), mCourseDetailEntity.getSubjectId(),
                    mainTeacherId, counselorId, exclusiveId,
                    mCourseDetailEntity.getLiveShowTime(), mCourseDetailEntity.getDifficultySift(),
                    getBizType(), getIsLive());
        }
    }

    private void buryClickAuditionVideo(String url) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_012,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), url, getBizType(), getIsLive());
    }

    private void buryClickOutlineLoadMore() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_013,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId() + "", getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), getBizType(), getIsLive());
    }

    private void buryClickSignup() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_014,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), getState(), getBizType(), getIsLive());
    }

    private void buryClickSignupExam() {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_016,
                mCourseDetailEntity.getGradeId(), mCourseDetailEntity.getCourseID(),
                mCourseDetailEntity.getSubjectId(), getMainTeacherId(), getCounselorId(),
                getExclusiveId(), mCourseDetailEntity.getLiveShowTime(),
                mCourseDetailEntity.getDifficultySift(), getBizType(), getIsLive());
    }

    private void buryClickSignupPopBtn(String reasonId, String reasonButtonType) {
        if (mCourseDetailEntity == null) {
            return;
        }
        BuryUtil.click(R.string.xesmall_click_02_06_017,
                mCourseDetailEntity.getCourseID(), reasonId, reasonButtonType, getBizType(),
                getIsLive());
    }

    /**
     * Moves the single video view between the banner pager and the floating container as the page
     * scrolls. Above 335 it floats, below 335 it returns, and exactly 335 changes nothing. The
     * videoStyle check keeps repeated scroll events from moving the view twice.
     */
    private void onVideoViewControl(int dy) {
        // Floating starts only while the pager's video is playing, so a paused or unloaded video
        // stays in the pager when scrolled away.
        if (dy > 335 && videoStyle == VIDEO_STYLE_PAGE && video3Pager != null
                && video3Pager.isPlaying()) {
            LOGGER.d("onVideoViewControl:" + "VIDEO_STYLE_FLOAT");
            videoStyle = VIDEO_STYLE_FLOAT;
            rlFloatVideo.setVisibility(View.VISIBLE);
            tvFloatVideoTips.setText("加载中...");
            tvFloatVideoTips.setVisibility(View.GONE);
            MallPlayVideoView videoView = video3Pager.getXesVideoView();
            ViewGroup oldParent = (ViewGroup) video3Pager.getXesVideoView().getParent();
            // An Android view can have only one parent, so it must be detached before addView or
            // addView throws IllegalStateException.
            oldParent.removeView(videoView);
            videoView.setFlow(true);
            // Index 0 puts the video under the tips text, and later code finds it again with
            // getChildAt(0).
            rlFloatVideo.addView(videoView, 0);
            buryShow(video3Pager.getBannerEntity(), video3Pager.getBannerCurrentPosition());
        } else if (dy < 335 && videoStyle == VIDEO_STYLE_FLOAT && video3Pager != null) {
            LOGGER.d("onVideoViewControl:" + "VIDEO_STYLE_PAGE");
            // Returning to the pager does not depend on playback state, so a floated video always
            // comes back when the user scrolls above the threshold.
            videoStyle = VIDEO_STYLE_PAGE;
            rlFloatVideo.setVisibility(View.GONE);
            // Assumes the floating container's first child is the video view added in the float
            // branch.
            MallPlayVideoView videoView = (MallPlayVideoView) rlFloatVideo.getChildAt(0);
            ViewGroup oldParent = (ViewGroup) videoView.getParent();
            oldParent.removeView(videoView);

            videoView.setFlow(false);
            video3Pager.addVideoView(videoView);
        }
    }

    private void buryShow(CourseDetailBannerEntity entity, long position) {
        // A null banner entity sends no event.
        if (entity != null) {
            XrsBury.showBury(getResources().getString(R.string.show_02_09_083),
                    entity.getUrl(), entity.getCourseId(), entity.getBackgroundUrl(),
                    entity.getCategory(), position);
        }
    }

    private void videoComplete() {
        // Reset before the null check, so a completed video never leaves the fragment in floating
        // mode, even without a pager.
        videoStyle = VIDEO_STYLE_PAGE;
        if (video3Pager == null) {
            return;
        }
        // Created lazily on the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        if (handler ==null){
            handler =  new Handler();
        }

        // The Runnable reads video3Pager when it runs 800 ms later, not when it is posted. The
        // pause is delayed while the view is moved back at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                video3Pager.onPageVideoPause();
            }
        },800);


        rlFloatVideo.setVisibility(View.GONE);

        // Like the scroll-back branch, this expects the video view to be child 0 of the floating
        // container.
        MallPlayVideoView videoView = (MallPlayVideoView) rlFloatVideo.getChildAt(0);
        ViewGroup oldParent = (ViewGroup) videoView.getParent();
        oldParent.removeView(videoView);

        videoView.setFlow(true);
        video3Pager.addVideoView(videoView);
    }

    private WebView getWebView() {
        WebView webView = null;
        // Creating or setting up a WebView can throw. The failure is reported and null is
        // returned, so callers must handle a null WebView.
        try {
            webView = new WebView(getContext());
            initWebView(webView);
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
        }
        return webView;
    }

    private void addWebViewToParent(ViewGroup parent, WebView webView) {
        // A WebView attached elsewhere is detached by emptying its whole old parent, not just by
        // removing the WebView.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
        }
        if (parent != null) {
            // The target is cleared first so it holds only this WebView after the call.
            parent.removeAllViews();
            parent.addView(webView);
        }
    }

    public  static class CourseDetailWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link, so the page never
            // navigates away from the loaded content.
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // On API 26 and above, a renderer killed by the system rather than crashed is not
            // reported.
            if (Build.VERSION
                    .SDK_INT < Build.VERSION_CODES.O || (detail != null && detail.didCrash())) {
                XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
            }
            // Returning true tells the system the loss was handled, so the app process is not
            // killed. This WebView instance cannot be used again.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    public static class CourseDetailChromeClient extends WebChromeClient {
        @Nullable
        @Override
        public Bitmap getDefaultVideoPoster() {
            // A 1x1 bitmap replaces the platform's default poster shown before an HTML5 video
            // starts. New ARGB_8888 pixels are transparent, so nothing visible is drawn.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }

    public interface VideoProcessInterface {
        void onProcess(long currentPosition, long duration);

        void onPlayComplete();

        void onPlayError(int errorType);

        void onScrollToTop();
    }

    @Override
    public XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
