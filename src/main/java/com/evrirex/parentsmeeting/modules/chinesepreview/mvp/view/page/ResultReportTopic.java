/*
 * Builds and runs the result-report page shown after a practice session: a medal panel, an
 * optional rank and answer grid, and a control bar with study-wrong, practise-again and share
 * buttons. The constructor inflates the views through cusInitView and then fills them through
 * initData, which reads the StatisticsResult entity. onShow puts the page view into the
 * container's main area and the control bar into its controller area. Sharing inflates a separate
 * card, loads its images one after another, saves a screenshot of the card and opens the share
 * panel. A successful share can claim a gold reward, which plays as a Lottie overlay.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.page;
import com.airbnb.lottie.compat.LottieCompat;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.compat.Transformer;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.util.FontCache;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.share.XesShareView;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.lib.share.listener.XesShareListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.StatisticsResult;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.ChiPreviewContainer;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.widget.unity.UnityControlerPreview;

import java.io.File;

/**
 * <pre>
 *  desc: 作业结果页
 * </pre>
 */
public class ResultReportTopic extends BaseTopicPage {

    private static final String KEY_RESULT_REPORT_TOPIC_PK = "ResultReportTopic_PK";
    /**
     * 作业完成结果
     */
    private StatisticsResult mResultEntity;
    /**
     * gridview
     */
    private LinearLayout mLlGrid;

    /**
     * 完成名次
     */
    private TextView tvRank;

    /**
     * 答对题数
     */
    private TextView tvRightNum;
    /**
     * 正确率
     */
    private TextView tvSurpass;

    /**
     * 鼓励语
     */
    private TextView tvEncourage;

    /**
     * 统计视图
     */
    private View vStatics;

    /**
     * 学习错题、再练一次按钮
     */
    private View vStudyWrong;
    private View vStudyAgain;

    private View vShareButton;

    /**
     * Reward tip bubble next to the share button. It is inflated only when the entity reports a
     * share action above zero, so it stays null otherwise, and every use checks for null.
     */
    private View vShareGold;

    private TextView tvReportBuffPercent;

    private TextView tvReportBuffTips;

    private View vReportBuffPercentMain;

    private ImageView ivQRCode;

    private TextView tvSubject;

    private TextView tvTitle;

    //控制栏
    private View controlView;
    private TextView tv_cong;

    private TextView tv_cumulative;

    private ConstraintLayout tv_conbg;

    /**
     * 数字展示面板
     */
    private LinearLayout llMedalNum;

    private ImageView ivMedalNum1;

    private ImageView ivMedal;

    /**
     * Share card layout. It is inflated on the first share attempt and reused by later attempts,
     * so its digit panel must be cleared before it is refilled.
     */
    private View shareView;
    /**
     * Path of the last saved screenshot. share() reuses it while the file still exists, so the
     * card is rendered and saved at most once per existing file.
     */
    private String shareBitmap;
    /**
     * Final, and read by initMedalData. It must be assigned before initData runs in the
     * constructor.
     */
    private final StatisticsResult.PkEntity pkEntity;
    private TextView tvChipvResultReportEncourageTitle,tvChipvResultReportRightNumTitle,
            tvChipvResultReportSurpassTitle,tvChipvResultReportRankTitle;
    /**
     * Part of the share card. It is visible unless the type is "2", and that choice sets the
     * screenshot height in share().
     */
    private View situationView;
    //用来加载的文本数字
    private int[] nums = {R.drawable.chipv_0, R.drawable.chipv_1, R.drawable.chipv_2,
            R.drawable.chipv_3, R.drawable.chipv_4, R.drawable.chipv_5,
            R.drawable.chipv_6, R.drawable.chipv_7, R.drawable.chipv_8,
            R.drawable.chipv_9};

    /**
     * The null passed to the base constructor is replaced straight away by the view that
     * cusInitView builds.
     */
    public ResultReportTopic(Context context, ChiPreviewContainer parent, StatisticsResult entity,
                             final UnityControlerPreview unityControler, TopicController controller) {
        super(context, parent, null, unityControler, controller);
        mResultEntity = entity;
        // Order matters here. cusInitView reads mResultEntity, so the entity is stored first.
        // initData writes into the views that cusInitView looked up, including the control-bar
        // buttons, so it must come last.
        mView = cusInitView();
        pkEntity = entity.getPkEntity();
        setExGradeId(entity.getGradeId());
        //更新数据
        initData();
    }

    private View cusInitView() {
        // Type "2" selects a different layout. That layout has no rank widgets, so initRankView
        // and initRankData are skipped for it.
        int layoutId = "2".equals(mResultEntity.getType()) ?
                R.layout.page_chi_preview_result_report_just_study :
                R.layout.page_chi_preview_result_report;
        mView = View.inflate(mContext, layoutId, null);
        //非仅学习模式，初始化视图。
        if (!"2".equals(mResultEntity.getType())) {
            initRankView();
        }
        //勋章视图初始化
        initMedalView();

        //创建控制栏
        controlView =
                View.inflate(mContext, R.layout.layout_chi_preview_report_control, null);

        tvReportBuffPercent = mView.findViewById(R.id.tv_chipv_result_report_buff_percent);
        tvReportBuffTips = mView.findViewById(R.id.tv_chipv_result_report_buff_tips);
        vReportBuffPercentMain = mView.findViewById(R.id.ll_chipv_result_report_buff_percent_main);

        //学习错题
        vStudyWrong = controlView.findViewById(R.id.v_chi_preview_report_control_wrong);
        vStudyWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTopicController.studyWrong();
            }
        });
        //再练一次
        vStudyAgain = controlView.findViewById(R.id.v_chi_preview_report_control_again);
        tvChipvResultReportEncourageTitle = mView.findViewById(R.id.tv_chipv_result_report_encourage_title);
        tvChipvResultReportRightNumTitle = mView.findViewById(R.id.tv_chipv_result_report_right_num_title);
        tvChipvResultReportSurpassTitle = mView.findViewById(R.id.tv_chipv_result_report_surpass_title);
        tvChipvResultReportRankTitle = mView.findViewById(R.id.tv_chipv_result_report_rank_title);
        vStudyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is reported to the tracking library under a string resource key
                // before the controller acts.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_81_002));
                mTopicController.studyAgain();
            }
        });

        //分享
        vShareButton = controlView.findViewById(R.id.v_chi_preview_report_control_share);
        vShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four module ids falls back to an empty string when the controller
                // has no module parameter, so a missing parameter cannot throw here.
                XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_81_001),
                        mTopicController.getModuleParam() == null ? "" : mTopicController.getModuleParam().getSubjectId(),
                        mTopicController.getModuleParam() == null ? "" : mTopicController.getModuleParam().getCourseId(),
                        mTopicController.getModuleParam() == null ? "" : mTopicController.getModuleParam().getClassId(),
                        mTopicController.getModuleParam() == null ? "" : mTopicController.getModuleParam().getPlanId()
                );
                share();
            }
        });
        // The reward tip is placed from the X/Y of the control bar and the share button, and those
        // values are only real after layout. The bar is attached in onShow, so the tip waits for
        // the first global layout pass.
        vShareButton.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the tip is added once
                        // and not on every later layout pass.
                        vShareButton.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        // A share action above zero shows the tip with the reward count. Otherwise
                        // any existing tip is hidden.
                        if (mResultEntity.getGetShareAction() > 0) {
                            addShareTip(mResultEntity.getGetShareNum());
                        } else {
                            if (vShareGold != null) vShareGold.setVisibility(View.GONE);
                        }
                    }
                });
        return mView;
    }

    private void share() {
        // A new screenshot is rendered when no path is cached or when the cached file has been
        // deleted. Otherwise the saved image is shared again straight away.
        if (TextUtils.isEmpty(shareBitmap) || !new File(shareBitmap).exists()) {
            mTopicController.showLoading(true);
            getShareView(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    mTopicController.showLoading(false);
                    // The file name is the current time in milliseconds plus ".png", inside the
                    // image directory, which is created if missing.
                    String viewPath = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir) + "/" + System.currentTimeMillis() + ".png";
                    // The capture is 337dp wide. It is 450dp tall when the preparation section is
                    // visible and 345dp when it is hidden.
                    ChiPreviewUtil.viewShot(vShareContent,
                            viewPath,
                            XesDensityUtils.dp2px(337),
                            XesDensityUtils.dp2px(situationView.getVisibility() == View.VISIBLE ? 450 : 345),
                            new ChiPreviewUtil.ShotListener() {
                                @Override
                                public void onSuccess(Bitmap bitmap, String path) {

                                    // Caching the path lets a later tap skip the image loading and
                                    // the screenshot.
                                    shareBitmap = path;

                                    realShare();
                                }
                            });
                }

                @Override
                public void onFail() {
                    mTopicController.showLoading(false);
                    // Any failure in the image-loading chain ends here: the loading indicator is
                    // dismissed and a retry toast is shown.
                    XesToastUtils.showToast("图片加载失败，请稍后重试");
                }
            });
        } else {
            realShare();
        }
    }

    private View vShareContent;

    private void realShare() {
        // mContext must be an Activity, because it is cast here. Nothing is shown once the
        // Activity is finishing or destroyed, which can happen while the images load or the
        // screenshot is saved.
        if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setImageLocalPath(shareBitmap);
            shareEntity.setShareScene(7);
            shareEntity.setShareType(2);
            int screenHeight = XesScreenUtils.getScreenHeight() - XesDensityUtils.dp2px(153 + XesDensityUtils.px2dp(XesDensityUtils.sp2px(14)));
            int screenHeightWidth = screenHeight * 337 / 345;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = XesDensityUtils.dp2px(11);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            new XesShareView((Activity) mContext, shareEntity, AppSDkInfo.getWxAppId(),
                    AppSDkInfo.getQQAppId(), layoutParams, 3,
                    new XesShareListener() {
                        @Override
                        public void onSuccess(int shareType) {
                            // Only success is handled. Cancel and failure leave the page unchanged
                            // and leave any reward tip in place.
                            onShareSuccess();
                        }

                        @Override
                        public void onCancel(int shareType) {
                        }

                        @Override
                        public void onFailed(int shareType) {
                        }
                    });
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Tapping the Unity character plays the local "JLYY" audio. The mouth action runs while
        // the audio plays, and completion or error both return the character to its default
        // action.
        mUnityController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始说话
                mAudioPlayerManager.start(mLocalResMap.getAudioPath("JLYY"), new PlayerCallback() {
                    //播放中
                    @Override
                    public void onPlaying(Object dataSource, AudioPlayerManager manager) {
                        mUnityController.playAction("onTheMouth", true);
                    }

                    //播放完成
                    @Override
                    public void onCompletion(Object dataSource, AudioPlayerManager manager) {
                        mUnityController.playDefault();
                    }

                    //播放失败
                    @Override
                    public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
                        mUnityController.playDefault();
                    }
                });
            }
        });

        // The page view goes into the main content area.
        mViewContainer.getFlMainContent().addView(mView);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The controller area is cleared first, so the control bar replaces whatever bar the
        // previous page left there.
        mViewContainer.getFlController().removeAllViews();
        mViewContainer.getFlController().addView(controlView, params);

    }

    @Override
    View initView() {
        // The view for this page is built by cusInitView in the constructor, not here.
        return null;
    }

    private void initData() {
        // Rank data is filled only when the type is not "2", which matches the views initRankView
        // looked up. Medal data is always filled.
        if (!"2".equals(mResultEntity.getType())) {
            initRankData();
        }
        initMedalData();
    }

    /**
     * 初始化分享视图并加载其中的图片
     */
    private void getShareView(final SingleConfig.BitmapListener listener) {
        // The lookups below run on every call even though the layout is inflated once, so
        // vShareContent, ivQRCode and situationView always point into the current share card.
        if (shareView == null) shareView = View.inflate(mContext, R.layout.junior_share_view, null);
        vShareContent = shareView.findViewById(R.id.v_junior_share_content);

        ivQRCode = shareView.findViewById(R.id.iv_share_qrcode);
        situationView = shareView.findViewById(R.id.view_preparation_situation);
        LinearLayout llShareLayout =
                shareView.findViewById(R.id.ll_share_layout);
        // The share-layout section is hidden in the WeChat, subject and high-school app variants,
        // and shown in all others.
        if (AppBaseInfo.isWxAPP() ||
                AppBaseInfo.isSubjectApp() ||
                AppBaseInfo.isHighSchoolApp()) {
            llShareLayout.setVisibility(View.GONE);
        } else {
            llShareLayout.setVisibility(View.VISIBLE);
        }
        LinearLayout llReportShareCard =
                shareView.findViewById(R.id.ll_report_share_card);

        ImageView ivShareLogo = shareView.findViewById(R.id.iv_junior_share_logo);
        ImageView ivShareAvatar = shareView.findViewById(R.id.iv_junior_share_avatar);
        TextView tvShareName = shareView.findViewById(R.id.tv_junior_report_share_name);
        TextView tvShareCorrectNum = shareView.findViewById(R.id.tv_share_correct_num);
        TextView tvShareAccuracy = shareView.findViewById(R.id.tv_share_accuracy_rate);
        TextView tvShareRank = shareView.findViewById(R.id.tv_share_rank);
        TextView tvShareComplete = shareView.findViewById(R.id.tv_junior_complete);
        TextView tvSharePlanNum =
                shareView.findViewById(R.id.tv_junior_share_plan_num);
        TextView tvShareSubject =
                shareView.findViewById(R.id.tv_junior_report_share_subject);
        LinearLayout llShareMeadalNum =
                shareView.findViewById(R.id.ll_junior_report_share_medal_num);
        ImageView ivShareMedalNum1 =
                shareView.findViewById(R.id.iv_junior_report_share_medal_num_1);
        final ImageView ivShareMedal = shareView.findViewById(R.id.iv_junior_report_share_medal);
        // Type "2" hides the preparation section. That also shortens the screenshot in share().
        situationView.setVisibility("2".equals(mResultEntity.getType()) ? View.GONE : View.VISIBLE);
        // Turning horizontal scrolling off lets these TextViews wrap long text instead of
        // extending it on one line.
        tvShareName.setHorizontallyScrolling(false);
        tvShareCorrectNum.setHorizontallyScrolling(false);
        tvShareAccuracy.setHorizontallyScrolling(false);
        tvShareRank.setHorizontallyScrolling(false);
        tvSharePlanNum.setHorizontallyScrolling(false);
        tvShareSubject.setHorizontallyScrolling(false);
        tvShareSubject.setText(mResultEntity.getResult()
                .getSubject());
        tvSharePlanNum.setText(mResultEntity.getPlanNum());
        // An empty plan number keeps its space (INVISIBLE rather than GONE), so the card layout
        // does not shift.
        tvSharePlanNum.setVisibility(TextUtils.isEmpty(mResultEntity.getPlanNum()) ? View.INVISIBLE : View.VISIBLE);
        tvShareRank.setText(mResultEntity.getResult()
                .getRank());
        tvShareCorrectNum.setText(mResultEntity.getResult().getRightNum());
        // The accuracy value goes through setStringSpan, which adds a "%" if needed and shrinks
        // it.
        setStringSpan(tvShareAccuracy, mResultEntity.getResult().getRightRage());
        tvShareComplete.setText(mResultEntity.getResult().getEncourageWords());
        //设置昵称
        tvShareName.setText(mResultEntity.getStuInfo().getName());
        //设置数字
        setMedalNum(llShareMeadalNum, ivShareMedalNum1);
        //依次加载logo、头像、二维码、勋章
        ImageLoader.with(mContext)
                .load(mResultEntity.getImages().getLogo())
                .placeHolder(R.drawable.icon_share_logo)
                .error(R.drawable.icon_share_logo)
                .into(ivShareLogo);
        // The logo loads independently. The avatar, QR code and medal load in a chain, each
        // started from the previous success, so the listener fires only after all three have
        // loaded or as soon as one fails. The medal load passes the caller's listener directly, so
        // its result decides whether the screenshot is taken.
        ImageLoader.with(mContext)
                .load(mResultEntity.getStuInfo().getAvatar())
                .placeHolder(R.drawable.defult_head_img)
                .into(ivShareAvatar, new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // Load the QR code only after the avatar has loaded.
                        ImageLoader.with(mContext)
                                .load(mResultEntity.getImages().getQrcode())
                                .into(ivQRCode, new SingleConfig.BitmapListener() {
                                    @Override
                                    public void onSuccess(Drawable drawable) {
                                        // Load the medal last, and report its success or failure
                                        // straight to the caller.
                                        ImageLoader.with(mContext)
                                                .load(mResultEntity.getImages().getNewImage())
                                                .into(ivShareMedal, listener);

                                    }

                                    @Override
                                    public void onFail() {
                                        // A QR failure stops the chain, and the medal is never
                                        // requested.
                                        listener.onFail();
                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                        listener.onFail();
                    }
                });

    }

    /**
     * Null or empty input leaves the view's existing text unchanged.
     */
    private void setStringSpan(TextView view, String spanStr) {
        if (TextUtils.isEmpty(spanStr)) {
            return;
        }

        // Example: "85" becomes "85%". "90%" is left as it is.
        if (!spanStr.endsWith("%")) {
            spanStr += "%";
        }

        SpannableString sp = new SpannableString(spanStr);
        // Only the last character, which is always "%" at this point, is set to 13
        // density-independent pixels. The `true` flag makes the size dip rather than raw pixels.
        sp.setSpan(new AbsoluteSizeSpan(13, true), sp.length() - 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sp);

    }

    /**
     * 设置勋章的数字展示面板
     */
    private void setMedalNum(LinearLayout llShareMeadalNum, ImageView ivShareMedalNum1) {
        //向数字面板中添加内容
        try {
            // Same digit layout as the end of initMedalData, but sized for the share card: 25dp
            // tall, 11dp wide for a "1" and 18dp for other digits.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    XesDensityUtils.dp2px(25));
            // The second digit added by an earlier call carries this tag. Removing it first keeps
            // repeated shares from stacking extra digits on the reused card.
            View oldNum = llShareMeadalNum.findViewWithTag("share_medal_num_2");
            if (oldNum != null) {
                llShareMeadalNum.removeView(oldNum);
            }
            // A non-numeric finish count throws here. The catch below swallows it, so the card
            // keeps whatever digits it had before.
            int num = Integer.parseInt(mResultEntity.getFinishNum());
            // Example: 13 gives tens 1 and ones 3. A new ImageView shows 3 at 18dp with a 2dp left
            // margin, and the existing first image then shows 1. A count of 100 or more leaves a
            // tens value of 10 or more, which is outside the ten digit drawables and ends in the
            // catch.
            if (num > 9) {
                //大于9说明是两位数
                int tens = num / 10;
                int ones = num % 10;
                ImageView iv1 = new ImageView(mContext);
                LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        XesDensityUtils.dp2px(25));
                // The "1" drawable is narrower, so it gets 11dp instead of 18dp.
                if (ones == 1) {
                    tempParams.width = XesDensityUtils.dp2px(11);
                } else {
                    tempParams.width = XesDensityUtils.dp2px(18);
                }
                tempParams.leftMargin = XesDensityUtils.dp2px(2);
                iv1.setImageResource(nums[ones]);
                iv1.setTag("share_medal_num_2");
                llShareMeadalNum.addView(iv1, tempParams);
                // The existing first image now shows the tens digit, so the panel reads tens and
                // then ones.
                num = tens;
            }
            //设置图片
            ivShareMedalNum1.setImageResource(nums[num]);
            //设置1位置宽度
            if (num == 1) {
                params.width = XesDensityUtils.dp2px(11);
                // The 5-pixel right margin applies only when the whole count is the single digit
                // 1. For 10 to 19 the first image is also "1" but gets no margin.
                if (Integer.parseInt(mResultEntity.getFinishNum()) < 10) {
                    params.rightMargin = 5;
                }
            } else {
                params.width = XesDensityUtils.dp2px(18);
            }
            ivShareMedalNum1.setLayoutParams(params);
        } catch (Exception e) {
            // Failures are only printed. The card is still captured with whatever the panel holds.
            e.printStackTrace();
        }
    }

    private SpannableString getColoredSpan(String text, int color) {

        // Colours the full length of the text with one foreground span.
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        sp.setSpan(colorSpan,
                0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sp;
    }

    @Override
    public boolean interceptBack() {
        // Back is logged, the host Activity is finished, and true is returned without passing back
        // to the container.
        XrsBury.clickBury(mContext.getResources().getString(R.string.click_03_81_003));
        ((Activity) mContext).finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the character click listener set in onShow, so the Unity controller no longer
        // holds a callback into this page after it is destroyed.
        mUnityController.setOnClickListener(null);
    }

    /**
     * 获取题目结果
     */
    private View getQuestionItem(StatisticsResult.Answer entity) {
        // Each call inflates a fresh item view, so the same answer can be rendered twice
        // (initRankData uses that for its hidden placeholder).
        View view = View.inflate(mContext, R.layout.item_report_question_result, null);

        TextView tvIndex = view.findViewById(R.id.tv_page_chi_result_report_question_index);
        ImageView icon = view.findViewById(R.id.iv_page_chi_result_report_question_result);

        tvIndex.setText("第" + entity.getIndexNum() + "题");
        // An isRight value of 15 shows the right icon. Every other value, including unset ones,
        // shows the wrong icon.
        icon.setImageResource(entity.getIsRight() == 15 ?
                R.drawable.chipv_right_img :
                R.drawable.chipv_wrong_img);

        return view;
    }

    /**
     * 加载勋章图片，加载成功后显示数字面板和标题
     *
     * @param res        源资源
     * @param imageView  加载控件
     * @param retryNum   重试次数
     * @param bitmapListener
     */
    private void loadImageWithRetry(final Object res, final ImageView imageView, final int retryNum,
                                    SingleConfig.BitmapListener bitmapListener) {
        // The placeholder and the error image are the default medal drawable, so the ImageView
        // always shows a medal.
        ImageLoader.with(mContext)
                .load(res)
                .placeHolder(R.drawable.chipv_medal_default)
                .error(R.drawable.chipv_medal_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On a successful load the digit panel and subject title are made visible.
                        llMedalNum.setVisibility(View.VISIBLE);
                        tvSubject.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on to deliver the drawable (or the error
                        // drawable) to the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    private void initMedalView() {
        // These lookups exist in both layouts and are used by initMedalData in either mode.
        llMedalNum = (LinearLayout) mView.findViewById(R.id.ll_chipv_result_report_medal_num);
        ivMedalNum1 = (ImageView) mView.findViewById(R.id.iv_chipv_result_report_medal_num_1);
        tvTitle = (TextView) mView.findViewById(R.id.tv_chipv_result_report_title);
        tv_cong = (TextView) mView.findViewById(R.id.tv_congratulation);
        tv_cumulative = (TextView) mView.findViewById(R.id.tv_cumulative);
        tv_conbg = (ConstraintLayout) mView.findViewById(R.id.tv_conbg);
        ivMedal = (ImageView) mView.findViewById(R.id.iv_chipv_result_report_medal);
        tvSubject = (TextView) mView.findViewById(R.id.tv_chipv_result_report_subject);
    }

    /**
     * 初始化排名视图
     */
    private void initRankView() {
        // Only used for the layout whose type is not "2". In type "2" these fields stay null, and
        // initRankData is never called.
        mLlGrid = (LinearLayout) mView.findViewById(R.id.gv_chipv_result_report_answers);
        tvRank = (TextView) mView.findViewById(R.id.tv_chipv_result_report_rank);
        tvRightNum = (TextView) mView.findViewById(R.id.tv_chipv_result_report_right_num);
        tvSurpass = (TextView) mView.findViewById(R.id.tv_chipv_result_report_surpass);
        tvEncourage = (TextView) mView.findViewById(R.id.tv_chipv_result_report_encourage);
        vStatics = mView.findViewById(R.id.ll_chipv_result_report_statics);
    }

    /**
     * 初始化勋章信息
     */
    private void initMedalData() {
        //设置标题
        tvSubject.setText(mResultEntity.getResult()
                .getSubject());
        // The medal title shows the raw finish count string.
        tvTitle.setText(mResultEntity.getFinishNum());
        // For sub-type "2" the headline texts change and the background of tv_conbg is removed.
        if (TextUtils.equals(mTopicController.getModuleParam().getSubType(), "2")) {
            tv_cong.setText("恭喜完成背单词");
            tv_cumulative.setText("累计背单词 ");
            tv_conbg.setBackgroundResource(0);
        }
        // This direct index works only for counts 0 to 9. Larger or non-numeric counts throw and
        // are logged, and the digit layout further down handles the two-digit case.
        try {
            //设置图片
            ivMedalNum1.setImageResource(nums[Integer.parseInt(mResultEntity.getFinishNum())]);
            llMedalNum.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            XesLog.d("e", e);
        }
        // The medal image loads asynchronously. Its request listener shows the digit panel and the
        // subject title once the image is ready.
        loadImageWithRetry(mResultEntity.getImages().getNewImage(), ivMedal, 3, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                llMedalNum.setVisibility(View.VISIBLE);
                tvSubject.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail() {
            }
        });


        //全部答对时隐藏学习错题
        if (mResultEntity.getAnswers() != null
                && TextUtils.equals(mResultEntity.getResult().getRightNum(), "" + mResultEntity.getAnswers().size())) {
            // Example: rightNum "5" with five answers means every answer was right, so study-wrong
            // is hidden and practise-again is given the bar's margins. The comparison is on
            // strings, so "05" would not match.
            vStudyWrong.setVisibility(View.GONE);
            //适配margin
            LinearLayout.LayoutParams lltParams = (LinearLayout.LayoutParams) vStudyAgain.getLayoutParams();
            // The left margin is removed and a 30dp right margin is set, so the remaining button
            // sits where the pair used to sit.
            lltParams.leftMargin = 0;
            lltParams.rightMargin = XesDensityUtils.dp2px(30);
            vStudyAgain.setLayoutParams(lltParams);
        } else {
            // When some answers were wrong, study-wrong is still hidden in pre-class mode.
            if (vStudyWrong != null)
                vStudyWrong.setVisibility(isPreClass() ? View.GONE : View.VISIBLE);
        }

        try {
            // When the PK buff is non-empty its "x"-prefixed value is written. The container is
            // set to GONE in both branches.
            if (pkEntity != null && vReportBuffPercentMain != null) {
                String buffText = pkEntity.getBuffText();
                String buff = pkEntity.getBuff();
                if (!TextUtils.isEmpty(buff)) {
                    tvReportBuffPercent.setText("x" + buff);
                    vReportBuffPercentMain.setVisibility(View.GONE);
                } else {
                    vReportBuffPercentMain.setVisibility(View.GONE);
                }
            }
            if(tvChipvResultReportEncourageTitle !=null){
                // Each title is set only if the current layout has that view. Pre-class mode and
                // sub-type "2" choose between the texts.
                tvChipvResultReportEncourageTitle.setText(isPreClass() ? "随堂预习情况" :"答题情况");
                if (TextUtils.equals(mTopicController.getModuleParam().getSubType(), "2")) {
                    tvChipvResultReportEncourageTitle.setText(isPreClass() ? "背单词情况" :"答题情况");
                }
            }
            if(tvChipvResultReportRightNumTitle !=null){
                tvChipvResultReportRightNumTitle.setText(isPreClass() ? "成功题数" : "答对题数");
            }
            if(tvChipvResultReportSurpassTitle !=null){
                tvChipvResultReportSurpassTitle.setText(isPreClass() ? "预习准确率" : "答题准确率");
                if (TextUtils.equals(mTopicController.getModuleParam().getSubType(), "2")) {
                    tvChipvResultReportSurpassTitle.setText(isPreClass() ? "背单词准确率" : "答题准确率");
                }
            }
            if(tvChipvResultReportRankTitle !=null){
                tvChipvResultReportRankTitle.setText(isPreClass() ? "你的速度" : "完成名次");
            }
            //按完成数设置数字面板
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    XesDensityUtils.dp2px(21));
            // Fills the page's own digit panel: 21dp tall, 9dp wide for a "1" and 15dp for other
            // digits. It follows the same rules as setMedalNum but nothing is removed first,
            // because this runs once from the constructor.
            int num = Integer.parseInt(mResultEntity.getFinishNum());
            if (num > 9) {
                //大于9说明是两位数
                int tens = num / 10;
                int ones = num % 10;
                ImageView iv1 = new ImageView(mContext);
                LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        XesDensityUtils.dp2px(21));
                // Example: 21 gives ones 1, so the added second image is 9dp wide, and tens 2
                // gives the first image 15dp.
                if (ones == 1) {
                    tempParams.width = XesDensityUtils.dp2px(9);
                } else {
                    tempParams.width = XesDensityUtils.dp2px(15);
                }
                tempParams.leftMargin = XesDensityUtils.dp2px(2);
                iv1.setImageResource(nums[ones]);
                // The ones digit is appended after the existing first image, so the panel reads
                // tens and then ones.
                llMedalNum.addView(iv1, tempParams);
                num = tens;
            }
            //设置图片
            ivMedalNum1.setImageResource(nums[num]);
            //设置1位置宽度
            if (num == 1) {
                // As in setMedalNum, the 5-pixel right margin is set only when the whole count is
                // 1.
                params.width = XesDensityUtils.dp2px(9);
                if (Integer.parseInt(mResultEntity.getFinishNum()) < 10) {
                    params.rightMargin = 5;
                }
            } else {
                params.width = XesDensityUtils.dp2px(15);
            }
            ivMedalNum1.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化排名信息
     */
    private void initRankData() {
        // Rank and right-count strings are shown as given by the result.
        tvRank.setText(mResultEntity.getResult()
                .getRank());
        tvRightNum.setText(mResultEntity.getResult()
                .getRightNum());
        SpannableString sps = new SpannableString(mResultEntity.getResult()
                .getRightRage());
        // The span covers only the last character and is sized with dp2px(10). With no dip flag it
        // is taken as pixels. An empty string is shown unstyled.
        if (sps.length() > 0) {
            sps.setSpan(new AbsoluteSizeSpan(XesDensityUtils.dp2px(10)), sps.length() - 1, sps.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSurpass.setText(sps);

        //向线性布局中添加题目结果
        if (mResultEntity.getAnswers() != null) {
            //显示gridView
            mLlGrid.setVisibility(View.VISIBLE);
            // Answers are laid out three per row: each row is a new horizontal LinearLayout with
            // 9dp top padding, appended to mLlGrid.
            int width = 0;
            LinearLayout.LayoutParams childParams = null;
            LinearLayout linearLayout = null;
            //每行放三个题目
            for (int i = 0; i < mResultEntity.getAnswers()
                    .size(); i++) {
                // The column is i % 3. Column 0 starts a new row, so answer 0 starts row one and
                // answer 3 starts row two.
                width = i % 3;
                //每一行新建一个linearLayout
                if (width == 0) {
                    //new 出linearLayout控件
                    linearLayout = new LinearLayout(mContext);
                    //设置横向参数
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setPadding(0, XesDensityUtils.dp2px(9), 0, 0);
                    //声明横纵参数
                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    //向mLlGrid中添加
                    mLlGrid.addView(linearLayout, linearLayoutParams);
                }
                //设置linearLayout参数
                View view = getQuestionItem(mResultEntity.getAnswers()
                        .get(i));
                LinearLayout.LayoutParams tempParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                boolean isAddLast = false;
                // The middle item takes weight 1 at zero width, filling the space between the
                // first and third items, so they are pushed to the row's edges.
                if (width == 1) {
                    tempParams.weight = 1;
                    tempParams.width = 0;
                    isAddLast = true;
                }

                //在行布局中添加view
                linearLayout.addView(view, tempParams);
                // When the last answer lands in the middle column, an invisible copy is added as
                // the third item, so the short row matches full rows. Example: five answers give
                // row two answers 3 and 4 plus a hidden copy of 4. Four answers leave answer 3
                // alone in row two with no placeholder.
                if (isAddLast && i == mResultEntity.getAnswers()
                        .size() - 1) {
                    View lastView = getQuestionItem(mResultEntity.getAnswers()
                            .get(i));
                    //隐藏
                    lastView.setVisibility(View.INVISIBLE);
                    //向linearLayout中添加占位
                    linearLayout.addView(lastView);
                }
            }
        }
        // Both branches hide tvEncourage and show vStatics. They differ only in the top margin:
        // 12dp for answer status "2" and 24dp otherwise.
        LinearLayout.LayoutParams tempParams =
                (LinearLayout.LayoutParams) vStatics.getLayoutParams();
        if ("2".equals(mResultEntity.getResult()
                .getAnswerStatus())) {
            tvEncourage.setVisibility(View.GONE);
            vStatics.setVisibility(View.VISIBLE);
            tempParams.topMargin = XesDensityUtils.dp2px(12);
            // The cheer words are written only when present, so an empty value keeps the layout's
            // own text.
            if (!TextUtils.isEmpty(mResultEntity.getResult().getCheerWords())) {
                tvEncourage.setText(mResultEntity.getResult().getCheerWords());
            }
        } else {
            tvEncourage.setVisibility(View.GONE);
            vStatics.setVisibility(View.VISIBLE);
            tempParams.topMargin = XesDensityUtils.dp2px(24);
        }
        vStatics.setLayoutParams(tempParams);
    }

    /**
     * Adapter version of getQuestionItem. It binds the same "第n题" label and the same check of
     * isRight against 15 to the same item layout.
     */
    private class QuestionItem implements AdapterItemInterface<StatisticsResult.Answer> {

        TextView tvIndex;

        ImageView icon;

        @Override
        public int getLayoutResId() {
            return R.layout.item_report_question_result;
        }

        @Override
        public void initViews(View root) {
            icon = root.findViewById(R.id.iv_page_chi_result_report_question_result);
            tvIndex = root.findViewById(R.id.tv_page_chi_result_report_question_index);
        }

        @Override
        public void updateViews(StatisticsResult.Answer entity, int postion, Object objTag) {
            tvIndex.setText("第" + entity.getIndexNum() + "题");
            // Same rule as getQuestionItem: 15 shows the right icon, any other value the wrong
            // one.
            icon.setImageResource(entity.getIsRight() == 15 ?
                    R.drawable.chipv_right_img :
                    R.drawable.chipv_wrong_img);
        }

        @Override
        public void bindListener() {
        }
    }

    /**
     * The success toast always shows. A reward is requested only while the tip bubble exists and
     * is still visible, and the bubble is hidden once the reward arrives, so one tip yields at
     * most one overlay.
     */
    public void onShareSuccess() {
        XesToastUtils.showToast("分享成功");
        if (vShareGold != null && vShareGold.getVisibility() == View.VISIBLE) {
            // The gold request starts one second after the share success.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTopicController.getShareGold(new AbstractBusinessDataCallBack() {
                        @Override
                        public void onDataSucess(Object... objData) {
                            // The callback can arrive after the page is gone, so views are touched
                            // only while it is not destroyed. The first callback value is cast to
                            // String and used as the score.
                            if (!isDestroyed) {
                                vShareGold.setVisibility(View.GONE);
                                showShareGold((String) objData[0]);
                            }
                        }
                    });
                }
            }, 1000);

        }
    }

    private void showShareGold(final String score) {
        // The overlay is a new LottieAnimationView for each reward. It is added full screen to the
        // container's top layer and removed when the animation ends.
        final LottieAnimationView lottieAnimationView = new LottieAnimationView(mContext);
        // Being clickable, the overlay consumes taps while it plays, so they do not reach the page
        // below.
        lottieAnimationView.setClickable(true);
        LottieCompat.setCompatName(lottieAnimationView, "chipv_share_gold", new Transformer() {
            @Override
            public Bitmap transformBitmap(LottieImageAsset asset, Bitmap bitmap) {
                // The "img_0.png" image asset is replaced with a bitmap of the score text. All
                // other assets keep their own bitmaps.
                if ("img_0.png".equals(asset.getFileName())) {
                    return createBitmap(score);
                } else {
                    return bitmap;
                }
            }
        });
        lottieAnimationView.setBackgroundColor(Integer.MIN_VALUE);
        mViewContainer.getFlTopFullScreen()
                .addView(lottieAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view at animation end keeps overlays from piling up on the top
                // layer. A cancelled animation does not remove it.
                mViewContainer.removeComponent(lottieAnimationView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
    }

    private Bitmap createBitmap(String text) {
        // The score is drawn into a 21.5dp × 30dp ARGB_8888 bitmap with 32dp text. Text wider than
        // the bitmap is clipped at its edges.
        Bitmap image = Bitmap.createBitmap(XesDensityUtils.dp2px(21.5f), XesDensityUtils.dp2px(30f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(image, 0, 0, null);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(XesDensityUtils.dp2px(32f));
        Typeface typeface =
                FontCache.getTypeface(mContext, "fangzhengcuyuan.ttf");
        paint.setTypeface(typeface);
        float size = paint.measureText("" + text);
        paint.setColor(0xFFFFD247);
        paint.setFakeBoldText(true);
        // The baseline comes from getBaseline for the bitmap's height, then moves up by 8 pixels.
        // The text is drawn starting 7 pixels left of the edge.
        int y = getBaseline(text, image.getHeight(), paint) - 8;
        canvas.drawText("" + text, -7, y, paint);
        return image;
    }

    /**
     * Returns the y at which text is vertically centred in the given height.
     */
    public int getBaseline(String s, float height, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(s, 0, s.length(), rect);
        int width = rect.width();
        // Example: height 60 with text bounds 40 tall gives (60 + 40) / 2 = 50, which puts the
        // text bounds from 10 to 50.
        return (int) ((height + rect.height()) / 2f);
    }

    /**
     * Positions the reward tip in the controller area from the laid-out positions of the control
     * bar and the share button. It must therefore run after layout, as the global layout listener
     * ensures.
     */
    private void addShareTip(int shareNum) {
        vShareGold =
                View.inflate(mContext, R.layout.layout_share_gold_tip, null);
        TextView tvNum =
                (TextView) vShareGold.findViewById(R.id.tv_chi_preview_report_share_gold_num);
        tvNum.setText(shareNum + "");
        // The left edge is the bar's x plus the button's x plus 104dp. It is then capped at the
        // controller width minus 56dp, so the bubble stays inside the area. Example: bar x 200 px,
        // button x 50 px and 104dp = 208 px give 458 px, which stays as long as the cap is larger.
        float endX = controlView.getX() + vShareButton.getX() + XesDensityUtils.dp2px(104);
        FrameLayout.LayoutParams shareParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = mViewContainer.getFlController().getWidth() - XesDensityUtils.dp2px(56);
        // The top edge is 10dp above the button. It is clamped at 0, so a button near the top
        // cannot push the bubble off screen.
        float maxY = controlView.getY() + vShareButton.getY() - XesDensityUtils.dp2px(10);
        int endY = (int) Math.max(maxY, 0);
        shareParams.leftMargin = Math.min((int) endX, screenWidth);
        shareParams.topMargin = endY;
        mViewContainer.getFlController().addView(vShareGold, shareParams);
    }
}
