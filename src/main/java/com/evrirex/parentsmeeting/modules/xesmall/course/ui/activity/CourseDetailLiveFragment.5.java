package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebChromeClient;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.BasePagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerImagePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBannerVideo3Pager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.IBasePagerLifeCycle;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.widget.EnterToolsIndicatorView;
import com.evrirex.parentsmeeting.modules.xesmall.widget.ScrollViewPager;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailLiveFragment extends XrsBaseFragment {
    private final Logger logger = LoggerFactory.getLogger("CourseDetailLiveFragment");
    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailLiveFragmen");
    private CourseDetailEntity mCourseDetailEntity;

    private String mCourseName;

    private FrameLayout vBannerMain;
    private TextView tvBannerIndicator;
    private EnterToolsIndicatorView ivBannerIndicator;
    private ScrollViewPager bvpViewPager;
    private List<BasePager> bannerBasePagers;
    private int curBannerPagerPos = -1;
    CourseDetailBannerVideo3Pager video3Pager;
    private int firstBannerVideoPos = -1;
    private int firstBannerImagePos = -1;

    private Activity mActivity;

    private RelativeLayout rlTheOutlineMain;

    private ViewStub stubProcessMain;
    private RelativeLayout vProcessMain;
    private TextView tvProcessAction;
    private XesWebView wvProcessContent;

    private ViewStub stubOutline;
    private LinearLayout llOutline;
    private XesWebView webViewOutLine;

    private ViewStub stubCourseGeneral;
    private LinearLayout llCourseGeneral;
    private XesWebView wvCourseDescription;

    private View vAuditionMain;
    private ImageButton imgbtnAudition;

    private LinearLayout llSummaryMain;
    private LinearLayout llCourseDescriptionAudition;

    private boolean isAuditionImgLoaded;

    private void setCourseBanner() {
        ivBannerIndicator.setVisibility(View.GONE);
        tvBannerIndicator.setVisibility(View.GONE);
        mCourseName = mCourseDetailEntity.getCourseName();
        List<CourseDetailBannerEntity> courseDetailBannerEntities = mCourseDetailEntity.getCourseDetailBannerEntities();
        if (courseDetailBannerEntities != null && !courseDetailBannerEntities.isEmpty()) {
            vBannerMain.setVisibility(View.VISIBLE);
            bannerBasePagers = new ArrayList<>();
            int size = courseDetailBannerEntities.size();

            List<CourseDetailBannerEntity> listBannerVideo = new ArrayList<>();
            List<CourseDetailBannerEntity> listBannerImage = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                CourseDetailBannerEntity courseDetailBannerEntity = courseDetailBannerEntities.get(i);
                // Every banner entity is given the shared course, group and type fields before it
                // is sorted into the video or image list.
                courseDetailBannerEntity.setGroupId(String.valueOf(getGrouponId()));
                courseDetailBannerEntity.setCourseId(mCourseDetailEntity.getCourseID());
                courseDetailBannerEntity.setGroupon(getIsGroupon());
                courseDetailBannerEntity.setCourseType(getBizType());
                courseDetailBannerEntity.setIsLive(getIsLive());
                courseDetailBannerEntity.setBackgroundUrl(mCourseDetailEntity.getBackgroundUrl());
                courseDetailBannerEntity.setCategory(mCourseDetailEntity.getCourseType() + "");
                if (courseDetailBannerEntity.isVideo()) {
                    listBannerVideo.add(courseDetailBannerEntity);
                } else {
                    listBannerImage.add(courseDetailBannerEntity);
                }
            }

            // 就有一张图片或者视频的时候，有视频优先视频，没有视频就用图片
            if (size == 1) {
                // With exactly one entity, only one of the two lists holds an item, so only one
                // pager is created.
                BasePager tempBasePager = null;
                if (listBannerVideo.size() > 0) {
                    if (firstBannerVideoPos < 0) {
                        firstBannerVideoPos = 0;
                    }
                    // createVideo only writes the share data into the existing video3Pager field.
                    // It does not create the pager, so video3Pager must already be set here.
                    createVideo(listBannerVideo.get(0));
                    tempBasePager = video3Pager;
                }
                if (listBannerImage.size() > 0) {
                    if (firstBannerImagePos < 0) {
                        firstBannerImagePos = 0;
                    }
                    tempBasePager = new CourseDetailBannerImagePager(mActivity, listBannerImage.get(0), vBannerMain);
                }
                bannerBasePagers.add(tempBasePager);
            } else {
                if (listBannerVideo.size() > 0) { // 只要有视频的时候
                    if (listBannerImage.size() > 0) { // 当视频图片都有时,视频只取一个,图片多个
                        CourseDetailBannerEntity courseDetailBannerEntity = listBannerVideo.get(0);
                        if (firstBannerVideoPos < 0) {
                            firstBannerVideoPos = 0;
                        }
                        createVideo(courseDetailBannerEntity);
                        // 只取第一个视频, 加入Page中
                        bannerBasePagers.add(video3Pager);
                        for (int i = 0; i < listBannerImage.size(); i++) {
                            CourseDetailBannerEntity courseDetailBannerEntity2 = listBannerImage.get(i);
                            if (firstBannerImagePos < 0) {
                                // The guard means this is set only on the first pass, to 0.
                                firstBannerImagePos = i;
                            }
                            CourseDetailBannerImagePager courseDetailBannerImagePager = new CourseDetailBannerImagePager
                                    (mActivity, courseDetailBannerEntity2, vBannerMain);
                            bannerBasePagers.add(courseDetailBannerImagePager);
                        }
                    } else {
                        for (int i = 0; i < listBannerVideo.size(); i++) {
                            CourseDetailBannerEntity courseDetailBannerEntity1 = listBannerVideo.get(i);
                            if (firstBannerVideoPos < 0) {
                                firstBannerVideoPos = 0;
                            }
                            createVideo(courseDetailBannerEntity1);
                            bannerBasePagers.add(video3Pager);
                        }
                    }
                } else {
                    for (int i = 0; i < listBannerImage.size(); i++) {
                        CourseDetailBannerEntity courseDetailBannerEntity = listBannerImage.get(i);
                        if (firstBannerImagePos < 0) {
                            firstBannerImagePos = i;
                        }
                        CourseDetailBannerImagePager courseDetailBannerImagePager = new CourseDetailBannerImagePager
                                (mActivity, courseDetailBannerEntity, vBannerMain);
                        bannerBasePagers.add(courseDetailBannerImagePager);
                    }
                }
            }
            // The pager count can be smaller than the entity count, because with mixed media only
            // the first video is kept. Example: 2 videos and 3 images give 4 pagers, so the
            // indicator shows 4 dots.
            final int realBannerSize = bannerBasePagers.size();
            ivBannerIndicator.setIndicatorCount(realBannerSize);
            bvpViewPager.setAdapter(new BasePagerAdapter(bannerBasePagers));
            // Keeps every banner page alive offscreen, so pagers are not torn down and rebuilt
            // while the user swipes.
            bvpViewPager.setOffscreenPageLimit(realBannerSize);

            bvpViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    curBannerPagerPos = i;
                    ivBannerIndicator.setCurrentIndicator(curBannerPagerPos);
                    tvBannerIndicator.setVisibility(View.VISIBLE);
                    // Position is zero-based, so page index 1 of 4 shows as "2/4".
                    tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + realBannerSize);
                    // Pager positions index into courseDetailBannerEntities here, and that list
                    // can be longer than the pager list, so the bounds check keeps the lookup in
                    // range.
                    if (courseDetailBannerEntities.size() > i && i >= 0) {
                        CourseDetailBannerEntity courseDetailBannerEntity = courseDetailBannerEntities.get(i);
                        buryShowGrouponVideoBanner(courseDetailBannerEntity);
                    }
                    // The selected page gets state 1 and index i - 1 gets state 2. When i is 0,
                    // last is -1 and nothing is sent to it.
                    handleBannerLifecycle(i, i - 1, 1);
                    buryShowImageBanner(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // onPageSelected does not fire for the initial page, so position 0 and its tracking
            // events are set up by hand below.
            curBannerPagerPos = 0;
            // A single banner shows no "1/1" counter. With 3 pagers the text starts as "1/3".
            if (realBannerSize > 1) {
                tvBannerIndicator.setVisibility(View.VISIBLE);
                tvBannerIndicator.setText((curBannerPagerPos + 1) + "/" + realBannerSize);
            } else {
                tvBannerIndicator.setVisibility(View.GONE);
            }
            buryShowBanner();
            // Index 0 always exists here, because the empty case was handled by the outer check.
            buryShowGrouponVideoBanner(courseDetailBannerEntities.get(0)); // 初始化第一张图片为视频时的埋点
            buryShowImageBanner(0);
        } else {
            vBannerMain.setVisibility(View.GONE);
        }
    }

    private void createVideo(CourseDetailBannerEntity bean) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mCourseDetailEntity.getCourseName()); //课程名
        // An empty share URL falls back to AppConfig.HOST_TOUCH.
        if (TextUtils.isEmpty(mCourseDetailEntity.getShareUrl())) {
            shareEntity.setUrl(AppConfig.HOST_TOUCH);
        } else {
            shareEntity.setUrl(mCourseDetailEntity.getShareUrl());//分享的详情页连接
        }
        shareEntity.setDescription(AppSDkInfo.getSogLen());  //分享语
        shareEntity.setTip("课程分享");
        shareEntity.setShareType(1);
        shareEntity.setAgentKey("courseDetailVideo");
        shareEntity.setBusinessId(4);
        video3Pager.setShareEntity(shareEntity);
    }


    // 轮播图广告生命周期
    private void handleBannerLifecycle(final int current, final int last, int curState) {
        LOGGER.d("CourseDetailBannerVideo current:" + current);

        // bannerBasePagers stays null until a non-empty banner list has been set up. Until then,
        // lifecycle calls do nothing.
        if (bannerBasePagers == null) {
            return;
        }
        // 状态3分发给所有页
        if (curState == 3) {
            // State 3 goes to every pager that implements IBasePagerLifeCycle, not just the
            // current and previous ones.
            for (BasePager base : bannerBasePagers) {
                if (base instanceof IBasePagerLifeCycle) {
                    ((IBasePagerLifeCycle) base).dispatchPagerState(curState);
                }
            }
        } else {
            // 正常切换页面
            int size = bannerBasePagers.size();
            BasePager basePager;
            if (current >= 0 && current < size) {
                basePager = bannerBasePagers.get(current);
                if (basePager instanceof IBasePagerLifeCycle) {
                    ((IBasePagerLifeCycle) basePager).dispatchPagerState(curState);
                }
            }
            if (last >= 0 && last < size) {
                basePager = bannerBasePagers.get(last);
                if (basePager instanceof IBasePagerLifeCycle) {
                    // Only state 1 is turned into 2 for the page left behind. Any other state
                    // reaches both pages unchanged.
                    if (curState == 1) {
                        curState = 2;
                    }
                    ((IBasePagerLifeCycle) basePager).dispatchPagerState(curState);
                }
            }
        }
    }

    private void setProcessInfo() {
        setProcessMain();
    }

    private void setProcessMain() {
        // An empty or missing process list hides the section if it was already inflated. The stub
        // is never inflated in that case.
        if (mCourseDetailEntity.getProcessInfoEntities() == null || mCourseDetailEntity.getProcessInfoEntities().isEmpty()) {
            if (vProcessMain != null) {
                vProcessMain.setVisibility(View.GONE);
            }
            return;
        }
        if (vProcessMain == null) {
            if (stubProcessMain != null) {
                // A ViewStub has no parent once it has been inflated. Inflating it a second time
                // would throw, so this returns without touching any views.
                if (stubProcessMain.getParent() == null) {
                    return;
                }
                vProcessMain = (RelativeLayout) stubProcessMain.inflate();
                FrameLayout flHolder = vProcessMain.findViewById(R.id.fl_xesmall_detail_courseinfo_process_content_holder);
                wvProcessContent = getWebView();
                addWebViewToParent(flHolder, wvProcessContent);
                tvProcessAction = vProcessMain.findViewById(R.id.tv_xesmall_detail_courseinfo_process_action);
            }
        }
        tvProcessAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The process list is read again from mCourseDetailEntity when the click happens,
                // so the popup only opens if an entry is present at that moment.
                if (mCourseDetailEntity.getProcessInfoEntities() != null && mCourseDetailEntity.getProcessInfoEntities().size() > 0) {
                    CourseDetailEntity.ProcessInfoEntity processInfoEntity = mCourseDetailEntity.getProcessInfoEntities().get(0);
                    CourseDetailBlurWebViewPager blurPager = new CourseDetailBlurWebViewPager(mActivity, processInfoEntity.getUrl());
                    blurPager.show(v);
                    // The popup pager is kept in mLstPager after it is shown.
                    mLstPager.add(blurPager);
                    buryShowGrouponProcess();
                }
                // This event is sent on every click, even when no popup was shown.
                UmsAgentManager.umsAgentCustomerBusiness(mActivity, getResources().getString(R.string.xesmall_1003025), mCourseDetailEntity.getCourseID());
            }
        });
        if (vProcessMain == null || wvProcessContent == null) {
            return;
        }
        vProcessMain.setVisibility(View.VISIBLE);
        CourseDetailEntity.ProcessInfoEntity processInfoEntity = mCourseDetailEntity.getProcessInfoEntities().get(0);
        initWebView(wvProcessContent);
        // The inline web view loads the entry's content field as its URL, while a click opens the
        // popup with the url field.
        wvProcessContent.loadUrl(processInfoEntity.getContent());
        BuryUtil.show(R.string.course_show_10_03_030, mCourseDetailEntity.getCourseID(), getPromotionId(), getBizType());
    }


    private void setAudition() {
        if (mCourseDetailEntity.hasAudition()) {
            List<CourseDetailAuditionEntity> courseAudintionEntities = mCourseDetailEntity.getCourseAuditionEntities();
            if (courseAudintionEntities == null || courseAudintionEntities.size() == 0) {
                vAuditionMain.setVisibility(View.GONE);
                return;
            } else {
                initAuditionImg(courseAudintionEntities);
                vAuditionMain.setVisibility(View.VISIBLE);
                buryShowAuditionVideo();
            }
        } else {
            vAuditionMain.setVisibility(View.GONE);
        }

    }

    private void initAuditionImg(List<CourseDetailAuditionEntity> courseAudintionEntities) {
        // Only the first audition entry's image is loaded. A null first entry skips loading, and
        // isAuditionImgLoaded keeps its previous value.
        if (courseAudintionEntities.get(0) == null) {
            return;
        }
        ImageLoader.with(getContext())
                .load(courseAudintionEntities.get(0).getImgUrl())
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        isAuditionImgLoaded = true;
                    }

                    @Override
                    public void onFail() {
                        isAuditionImgLoaded = false;
                    }
                });
    }

    /**
     * 课程简介和课程大纲
     */
    private void setSummary() {
        // Also covers the outline and course description sections, which depend on the summary
        // flag below.
        if (!mCourseDetailEntity.hasSummary()) {
            llSummaryMain.setVisibility(View.GONE);
        } else {
            llSummaryMain.setVisibility(View.VISIBLE);
            buryShowSummary();
            if (!TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
                llCourseDescriptionAudition.setVisibility(View.VISIBLE);
                buryShowAudition();
                imgbtnAudition.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The audition URL is read again at click time; if it has become empty,
                        // the user sees a toast instead of the player.
                        if (TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
                            XesToastUtils.showToast(mContext, "老师还未录制试听课程哦！");
                        } else {
                            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003009), mCourseDetailEntity.getCourseID());
                            AppAloneVideoActivity.openPlayerFromCourseDetail(mContext, mCourseDetailEntity.getAuditionUrl(), true, "免费试听", "", mCourseDetailEntity.getCourseID());
                        }
                    }
                });
            } else {
                llCourseDescriptionAudition.setVisibility(View.GONE);
            }
            // The description, outline and foreign video sections are set up only when the course
            // has a summary.
            setCourseGeneral();
            setOutline();
            setForeignVideoInfo();
        }
    }


    private void setCourseGeneral() {
        String webDetailUrl = mCourseDetailEntity.getCourseWebDetailUrl();
        if (TextUtils.isEmpty(webDetailUrl)) {
            if (llCourseGeneral != null) {
                llCourseGeneral.setVisibility(View.GONE);
            }
            return;
        }

        // The description stub is inflated only once. Later calls reuse llCourseGeneral and
        // wvCourseDescription.
        if (llCourseGeneral == null) {
            if (stubCourseGeneral != null) {
                if (stubCourseGeneral.getParent() == null) {
                    return;
                }
                llCourseGeneral = (LinearLayout) stubCourseGeneral.inflate();
                FrameLayout flHolder = llCourseGeneral.findViewById(R.id.fl_xesmall_detail_description_holder);
                wvCourseDescription = getWebView();
                addWebViewToParent(flHolder, wvCourseDescription);
            }
        }
        if (llCourseGeneral == null || wvCourseDescription == null) {
            return;
        }
        llCourseGeneral.setVisibility(View.VISIBLE);

        // Values starting with "http" are loaded as a URL. Anything else is treated as HTML
        // markup.
        if (webDetailUrl.startsWith("http")) {
            wvCourseDescription.loadUrl(webDetailUrl);
        } else {
            final String pfix = "img";
            /***
             * 由于webview的原因 有时候图片会超出屏幕范围，所以在图片的标签上加上这一属性，防止图片超出屏幕范围
             */
            if (webDetailUrl != null && webDetailUrl.contains(pfix)) {
                if (!webDetailUrl.contains("style")) {
                    try {
                        // Inserts the style attribute right after the first "img" in the markup,
                        // so only that first tag gets it. Example: "<img src=a>" becomes "<img
                        // style=\" width:100%; object-fit: cover\"  src=a>". Markup that already
                        // contains "style" anywhere is left unchanged.
                        webDetailUrl = webDetailUrl.substring(0, webDetailUrl.indexOf(pfix) + pfix.length()) + " style=\" width:100%; object-fit: cover\" " + webDetailUrl.substring(webDetailUrl.indexOf(pfix) + pfix.length());
                    } catch (Exception e) {
                        logger.e("", e);
                    }
                }
            }
            // The markup is loaded with an empty base URL, as "text/html" encoded in UTF-8.
            wvCourseDescription.loadDataWithBaseURL("", webDetailUrl, "text/html", "UTF-8", "");
        }
    }

    private void setOutline() {

        String tableUrl = mCourseDetailEntity.getCourseTimeTableUrl();
        if (TextUtils.isEmpty(tableUrl)) {
            if (llOutline != null) {
                llOutline.setVisibility(View.GONE);
            }
            return;
        }

        if (llOutline == null) {
            if (stubOutline != null) {
                if (stubOutline.getParent() == null) {
                    return;
                }
                llOutline = (LinearLayout) stubOutline.inflate();
                webViewOutLine = getWebView();
                // The outline web view is added straight to llOutline, with no separate holder
                // frame.
                addWebViewToParent(llOutline, webViewOutLine);
            }
        }

        if (llOutline == null || webViewOutLine == null) {
            return;
        }
        llOutline.setVisibility(View.VISIBLE);
        initWebView(webViewOutLine);
        webViewOutLine.loadUrl(tableUrl);
    }

    /**
     * Turns off zoom and turns on JavaScript, and removes the three named JavaScript interfaces
     * from the view. Null is ignored.
     */
    private void initWebView(XesWebView webView) {
        if (webView != null) {
            webView.setWebViewClient(new CourseDetailWebViewClient());
            webView.setWebChromeClient(new CourseDetailChromeClient());
            WebSettings web = webView.getSettings();
            web.setSupportZoom(false);
            web.setJavaScriptEnabled(true);
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void setCourseOutline() {

        if (mCourseDetailEntity.hasOutlineChapter()) {
            rlTheOutlineMain.setVisibility(View.VISIBLE);
        } else {
            rlTheOutlineMain.setVisibility(View.GONE);
        }

    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the view from following links clicked
     * inside these pages. Load errors are ignored.
     */
    public static class CourseDetailWebViewClient extends XesWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean onRenderProcessGone(WebView view, WebViewClient.RenderProcessGoneDetail a) {
            return super.onRenderProcessGone(view, a);
        }
    }


    public static class CourseDetailChromeClient extends XesWebChromeClient {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // If the base client gives no poster, the ic_video_play drawable is decoded and used
            // instead.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.ic_video_play);
            } else {
                return super.getDefaultVideoPoster();
            }
        }
    }
}
