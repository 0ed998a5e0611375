package com.evrirex.parentsmeeting.modules.xesmall.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XrsBaseFragment;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.DateUtil;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.videoplayer.media.AppAloneVideoActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailBlurWebViewPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailEvaluationPager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailMallPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.SafeTimer;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailAuditionEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.BuryUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class CourseDetailLiveFragment extends XrsBaseFragment {

    //预售拼团
    private View vGrouponProcessMain;
    private TextView tvGrouponProcessTime;
    private ImageView ivGrouponProcessContent;
    private WebView wvProcessContent;
    private RelativeLayout vProcessMain;
    private TextView tvProcessAction;
    private ViewStub stubProcessMain;

    private View vAuditionMain;
    private ImageButton imgbtnAudition;

    private LinearLayout llSummaryMain;

    private LinearLayout llCourseDescriptionAudition;

    private ViewStub stubCourseGeneral;
    private LinearLayout llCourseGeneral;
    private WebView wvCourseDescription;

    private ViewStub stubOutline;
    private LinearLayout llOutline;
    private WebView webViewOutLine;

    private RelativeLayout rlTheOutlineMain;

    private RelativeLayout rlEvaluationMain;

    private TextView tvCurrentPrice;
    private TextView tvOriginPrice;
    private TextView tvPreSalePrice;

    private TextView tvCourseNumber;

    private View vSignupAction;
    private TextView tvSignupTip;
    private TextView tvSignupPrice;

    private TextView tvPersonCount;

    //计时器
    private SafeTimer safeTimer;

    private boolean isAuditionImgLoaded;

    private CourseDetailEntity mCourseDetailEntity;

    private Activity mActivity;

    /**
     * Builds the pre-sale process section, then the groupon block with its countdown and process
     * image. Expects mCourseDetailEntity to be set.
     */
    private void setProcessInfo() {
        setProcessMain();

        if (mCourseDetailEntity.isShowGrouponProcess()) {
            vGrouponProcessMain.setVisibility(View.VISIBLE);

            try {
                Date endTimeDate = DateUtil.parse(mCourseDetailEntity.getGrouponEndTime());
                Date currentTimeDate = TimeUtils.getDate();

                long ms = endTimeDate.getTime() - currentTimeDate.getTime();

                // Cancel any countdown from an earlier call before starting a new one, so two
                // timers never write to the same label.
                if (safeTimer != null) {
                    safeTimer.cancel();
                }

                // When the end time is already past, the countdown label is hidden but the groupon
                // block itself stays visible.
                if (ms <= 0) {
                    tvGrouponProcessTime.setVisibility(View.GONE);
                } else {
                    tvGrouponProcessTime.setVisibility(View.VISIBLE);
                    // Counts down the remaining milliseconds in one-second steps.
                    safeTimer = new SafeTimer(ms, 1000);
                    safeTimer.setCallback(new SafeTimer.Callback() {
                        @Override
                        public void onDate(long day, long hour, long minute, long second) {
                            if (tvGrouponProcessTime != null) {
                                StringBuilder stringBuilder = new StringBuilder();

                                String processDesc = mCourseDetailEntity.getGrouponDesc();
                                if (!TextUtils.isEmpty(processDesc)) {
                                    stringBuilder.append(processDesc);
                                }

                                // The day part is added only when it is non-zero. For example,
                                // desc + "1天2时3分4秒" becomes desc + "2时3分4秒" when day is 0.
                                if (day > 0) {
                                    stringBuilder.append(String.format("%d天", day));
                                }

                                stringBuilder.append(String.format("%d时%d分%d秒",
                                        hour, minute, second));

                                tvGrouponProcessTime.setText(stringBuilder.toString());
                            }
                        }

                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            // When the countdown runs out, the whole groupon block is hidden, not
                            // just the time label.
                            if (vGrouponProcessMain != null) {
                                vGrouponProcessMain.setVisibility(View.GONE);
                            }
                        }
                    });
                    safeTimer.start();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // If the end time cannot be parsed, the label falls back to showing only the
                // description, or an empty string.
                tvGrouponProcessTime.setVisibility(View.VISIBLE);
                tvGrouponProcessTime.setText(mCourseDetailEntity != null
                        && !TextUtils.isEmpty(mCourseDetailEntity.getGrouponDesc())
                        ? mCourseDetailEntity.getGrouponDesc() : "");
            }

            ImageLoader.with(mContext)
                    .load(mCourseDetailEntity.getGrouponProcess())
                    .into(ivGrouponProcessContent, new SingleConfig.BitmapListener() {
                        @Override
                        public void onSuccess(Drawable drawable) {
                        }

                        @Override
                        public void onFail() {
                            // If the process image fails to load, the whole groupon block is
                            // hidden, since it would have no content.
                            if (vGrouponProcessMain != null) {
                                vGrouponProcessMain.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            vGrouponProcessMain.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first process entry in a lazily inflated WebView. Hides the section when the
     * list is null or empty, and returns early if the stub can no longer be inflated.
     */
    private void setProcessMain() {
        if (mCourseDetailEntity.getProcessInfoEntities() == null
                || mCourseDetailEntity.getProcessInfoEntities().isEmpty()) {
            if (vProcessMain != null) {
                vProcessMain.setVisibility(View.GONE);
            }

            return;
        }

        if (vProcessMain == null && stubProcessMain != null) {
            // An inflated ViewStub detaches itself from its parent. A stub with no parent while
            // vProcessMain is still null cannot be inflated again, so there is nothing to show.
            if (stubProcessMain.getParent() == null) {
                return;
            }

            vProcessMain = (RelativeLayout) stubProcessMain.inflate();

            FrameLayout flWebViewHolder = (FrameLayout) vProcessMain.findViewById(R.id.fl_xesmall_detail_courseinfo_process_content_holder);
            wvProcessContent = getWebView();
            addWebViewToParent(flWebViewHolder, wvProcessContent);

            tvProcessAction = (TextView) vProcessMain.findViewById(R.id.tv_xesmall_detail_courseinfo_process_action);
        }

        // The listener is reattached on every call. It re-checks the list at click time and opens
        // the rules page of the first entry.
        tvProcessAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mCourseDetailEntity.getProcessInfoEntities() != null && mCourseDetailEntity.getProcessInfoEntities().size() > 0) {
                    CourseDetailEntity.ProcessInfoEntity entity = mCourseDetailEntity.getProcessInfoEntities().get(0);
                    CourseDetailBlurWebViewPager pager = new CourseDetailBlurWebViewPager(mActivity, entity.getUrl());
                    pager.setCourseTitle("预售规则");
                    pager.show(view);
                    mLstPager.add(pager);
                    //预售规则弹层曝光
                    buryShowGrouponProcess();
                }

                UmsAgentManager.umsAgentCustomerBusiness(mActivity, getResources().getString(R.string.xesmall_1003025), mCourseDetailEntity.getCourseID());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Either view may still be null here if the stub was missing or already used.
        if (vProcessMain == null || wvProcessContent == null) {
            return;
        }

        vProcessMain.setVisibility(View.VISIBLE);

        CourseDetailEntity.ProcessInfoEntity entity = mCourseDetailEntity.getProcessInfoEntities().get(0);
        initWebView(wvProcessContent);
        wvProcessContent.loadUrl(entity.getContent());
        //拼团规则曝光
        BuryUtil.show(R.string.course_show_10_03_030,mCourseDetailEntity.getCourseID(),getPromotionId(),getBizType());
    }

    private void setAudition() {
        // A course flagged as having audition but with an empty list is treated as having none.
        if (mCourseDetailEntity.hasAudition()) {
            List<CourseDetailAuditionEntity> auditionEntities = mCourseDetailEntity.getCourseAuditionEntities();
            if (auditionEntities == null || auditionEntities.size() == 0) {
                vAuditionMain.setVisibility(View.GONE);
                return;
            }

            initAuditionImg(auditionEntities);
            vAuditionMain.setVisibility(View.VISIBLE);
            //课程试听弹层曝光
            buryShowAuditionVideo();
        } else {
            vAuditionMain.setVisibility(View.GONE);
        }
    }

    /**
     * Preloads the first audition image only to record whether it loaded. The caller guarantees
     * the list is non-empty.
     */
    private void initAuditionImg(List<CourseDetailAuditionEntity> cd) {
        if (cd.get(0) == null)
            return;

        ImageLoader.with(getContext()).load(cd.get(0).getImgUrl())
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

    private void setSummary() {
        if (!mCourseDetailEntity.hasSummary()) {
            llSummaryMain.setVisibility(View.GONE);
            return;
        }

        llSummaryMain.setVisibility(View.VISIBLE);
        //课程介绍底部曝光
        buryShowSummary();

        // The audition button is offered only when an audition URL exists.
        if (!TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
            llCourseDescriptionAudition.setVisibility(View.VISIBLE);
            buryShowAudition();

            imgbtnAudition.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {

                    // Reads the URL again at click time, since it is taken from the entity then
                    // and not from when the listener was set.
                    if (TextUtils.isEmpty(mCourseDetailEntity.getAuditionUrl())) {
                        XESToastUtils.showToast(mContext, "老师还未录制试听课程哦！");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.xesmall_1003009), mCourseDetailEntity.getCourseID());
                    //点击试听
                    AppAloneVideoActivity.openAppAloneVideoActivity(mContext, mCourseDetailEntity.getAuditionUrl(), true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            llCourseDescriptionAudition.setVisibility(View.GONE);
        }

        // Course general, outline and foreign video are set up only while the summary section is
        // shown.
        setCourseGeneral();
        setOutline();
        setForeignVideoInfo();
    }

    private void setCourseGeneral() {
        // An empty URL hides the general section if it was inflated before, and otherwise leaves
        // it uninflated.
        String url = mCourseDetailEntity.getCourseWebDetailUrl();
        if (TextUtils.isEmpty(url)) {
            if (llCourseGeneral != null) {
                llCourseGeneral.setVisibility(View.GONE);
            }

            return;
        }

        if (llCourseGeneral == null && stubCourseGeneral != null) {
            // Same rule as the process stub: a detached stub is already inflated and cannot be
            // inflated again.
            if (stubCourseGeneral.getParent() == null) {
                return;
            }

            llCourseGeneral = (LinearLayout) stubCourseGeneral.inflate();

            FrameLayout flWebViewHolder = (FrameLayout) llCourseGeneral.findViewById(R.id.fl_xesmall_detail_description_holder);
            wvCourseDescription = getWebView();
            addWebViewToParent(flWebViewHolder, wvCourseDescription);
        }

        if (llCourseGeneral == null || wvCourseDescription == null) {
            return;
        }

        llCourseGeneral.setVisibility(View.VISIBLE);
        if (url.startsWith("http")) {
            wvCourseDescription.loadUrl(url);
        } else {
            wvCourseDescription.loadUrl(url);
            wvCourseDescription.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
        }
    }

    private void setOutline() {
        String url = mCourseDetailEntity.getCourseTimeTableUrl();
        if (TextUtils.isEmpty(url)) {
            if (llOutline != null) {
                llOutline.setVisibility(View.GONE);
            }
            return;
        }

        if (llOutline == null && stubOutline != null) {
            // Same rule as the process stub: a detached stub is already inflated and cannot be
            // inflated again.
            if (stubOutline.getParent() == null) {
                return;
            }

            llOutline = (LinearLayout) stubOutline.inflate();

            webViewOutLine = getWebView();
            addWebViewToParent(llOutline, webViewOutLine);
        }

        if (llOutline == null || webViewOutLine == null) {
            return;
        }

        llOutline.setVisibility(View.VISIBLE);
        initWebView(webViewOutLine);
        webViewOutLine.loadUrl(url);
    }

    private void initWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        webView.setWebViewClient(new CourseDetailWebViewClient());
        webView.setWebChromeClient(new CourseDetailChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);

        // These interface names can be present on older system WebViews. Removing them keeps page
        // script, which is enabled just above, from reaching them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static class CourseDetailWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link or redirect, so these panes
            // stay on the content they were given.
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Reports to the crash log unless the system gives detail saying the render process
            // was killed rather than crashed. Returning true tells the system the app has handled
            // the loss, so the app process is not killed with it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (detail != null && detail.didCrash())) {
                XrsCrashReport.postCatchedException(new Throwable("Handle CourseDetailFragment WebView init crash."));
            }

            return true;
        }
    }

    public static class CourseDetailChromeClient extends WebChromeClient {
        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            // A 1x1 bitmap is all zero, so it is fully transparent. It replaces the default poster
            // that video elements would draw before playback.
            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            return bmp;
        }
    }


    private void setCourseOutline() {
        if (mCourseDetailEntity.hasOutlineChapter()) {
            CourseDetailMallPager pager = new CourseDetailMallPager(mActivity, mCourseDetailEntity,
                    1, onOutlineClickListener);
            // Clear the container first so that repeated calls replace the pager instead of
            // stacking them.
            rlTheOutlineMain.removeAllViews();
            rlTheOutlineMain.addView(pager.getRootView());
            rlTheOutlineMain.setVisibility(View.VISIBLE);
        } else {
            rlTheOutlineMain.setVisibility(View.GONE);
        }
    }

    private void setEvaluation() {
        if (mCourseDetailEntity.hasEvaluation()) {
            CourseDetailEvaluationPager pager = new CourseDetailEvaluationPager(mActivity, mCourseDetailEntity);
            // Clear the container first so that repeated calls replace the pager instead of
            // stacking them.
            rlEvaluationMain.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlEvaluationMain.addView(pager.getRootView(), layoutParams);
            rlEvaluationMain.setVisibility(View.VISIBLE);
            //课程评价区域曝光
            if (mCourseDetailEntity.getCourseDetailEvaluationEntity() != null) {
                buryShowEvaluation(mCourseDetailEntity.getCourseDetailEvaluationEntity().getTeacherIds());
            }
        } else {
            rlEvaluationMain.setVisibility(View.GONE);
        }
    }

    private void setPricePay() {
        CourseDetailEntity.PriceEntity priceEntity = mCourseDetailEntity.getPriceEntity();
        CourseDetailEntity.SaleStatusEntity statusEntity = mCourseDetailEntity.getSaleStatusEntity();
        CourseMallEntity.PromotionEntity promotionEntity = mCourseDetailEntity.getPromotionEntity();

        if (priceEntity != null) {
            int resale = priceEntity.getResale();
            int originalPrice = priceEntity.getOriginalPrice();

            // The currency sign, the first character, is drawn at 70% size. For example, resale
            // 199 gives "¥199" with a smaller "¥".
            SpannableString ssCurrentPrice = new SpannableString("¥" + resale);
            ssCurrentPrice.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvCurrentPrice.setText(ssCurrentPrice);

            // The struck-through original price appears only when it is strictly higher than the
            // resale price. Equal prices hide it.
            if (resale < originalPrice) {
                SpannableString ssOriginalPrice = new SpannableString("¥" + priceEntity.getOriginalPrice());
                ssOriginalPrice.setSpan(new StrikethroughSpan(), 0, ssOriginalPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText(ssOriginalPrice);
            } else {
                tvOriginPrice.setVisibility(View.GONE);
            }
        }

        if (statusEntity != null) {
            if (statusEntity.isUnable()) {
                tvPreSalePrice.setVisibility(View.GONE);
            } else if (statusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                StringBuilder stringBuilder = new StringBuilder();

                String statusDesc = statusEntity.getStatusDesc();
                if (!TextUtils.isEmpty(statusDesc)) {
                    stringBuilder.append(statusDesc);
                }

                int deposit = promotionEntity.getDeposit();
                if (deposit > 0) {
                    stringBuilder.append("¥");
                    stringBuilder.append(String.valueOf(deposit));
                }

                tvPreSalePrice.setVisibility(View.VISIBLE);
                tvPreSalePrice.setText(stringBuilder);
            } else {
                tvPreSalePrice.setVisibility(View.GONE);
            }
        }

        StringBuilder courseNumberStringBuilder = new StringBuilder();

        // Joins the dead time and the count text with "·" only when both are non-empty. For
        // example, "A·B", "A" or "B". If both are empty, the view is hidden.
        if (!TextUtils.isEmpty(mCourseDetailEntity.getDeadTime())) {
            courseNumberStringBuilder.append(mCourseDetailEntity.getDeadTime());
        }

        String numDesc = mCourseDetailEntity.getNumDesc();
        if (!TextUtils.isEmpty(numDesc)) {
            if (!TextUtils.isEmpty(courseNumberStringBuilder)) {
                courseNumberStringBuilder.append("·");
            }

            courseNumberStringBuilder.append(numDesc);
        }

        if (TextUtils.isEmpty(courseNumberStringBuilder)) {
            tvCourseNumber.setVisibility(View.GONE);
        } else {
            tvCourseNumber.setVisibility(View.VISIBLE);
            tvCourseNumber.setText(courseNumberStringBuilder);
        }

        if (statusEntity != null) {
            // An unavailable course gets a disabled, grey signup button that shows only the status
            // text.
            if (statusEntity.isUnable()) {
                vSignupAction.setEnabled(false);
                vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_solid_f9f9fc);
                tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_999999));
                tvSignupTip.setText(statusEntity.getStatusDesc());

                tvSignupPrice.setVisibility(View.GONE);
            } else {
                vSignupAction.setEnabled(true);

                // Both available branches use the same red background. Only the pre-sale branch
                // adds the deposit price, shown only when it is above 0.
                if (statusEntity.isPreSaleEarnest() && promotionEntity != null && promotionEntity.isPreSale()) {
                    vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_solid_eb002a);
                    tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupPrice.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));

                    tvSignupTip.setText(statusEntity.getStatusDesc());

                    int deposit = promotionEntity.getDeposit();
                    if (deposit > 0) {
                        tvSignupPrice.setText("¥" + deposit);
                        tvSignupPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSignupPrice.setVisibility(View.GONE);
                    }
                } else {
                    vSignupAction.setBackgroundResource(R.drawable.shape_corners_20_solid_eb002a);
                    tvSignupTip.setTextColor(getResources().getColor(R.color.COLOR_FFFFFF));
                    tvSignupTip.setText(statusEntity.getStatusDesc());

                    tvSignupPrice.setVisibility(View.GONE);
                }
            }
        }

        // The sale count is treated as text, so "0" still shows as "0人已报名". Only an empty value
        // hides the label.
        if (!TextUtils.isEmpty(mCourseDetailEntity.getSaleCount())) {
            tvPersonCount.setText(mCourseDetailEntity.getSaleCount() + "人已报名");
            tvPersonCount.setVisibility(View.VISIBLE);
        } else {
            tvPersonCount.setVisibility(View.GONE);
        }
    }
}
