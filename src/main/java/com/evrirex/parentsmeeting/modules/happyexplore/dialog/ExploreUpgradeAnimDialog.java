/*
 * Runs a full-screen reward sequence after an answer submission. It reads the result entity and
 * the optional tracking JSON from the Intent, starts the theme audio, then loads title images
 * whose callbacks choose which Lottie sequence plays. Every timed step (title fades, star reveal,
 * coin reveal, extra-gold count) is posted on one shared handler or animator start delay, so the
 * stages line up in order. The coin stage reveals the report button and the optional Douyin share
 * buttons, and both lead to screens that finish this activity. onStop cancels the Lottie views,
 * finish stops the streamed audio, and onDestroy posts UpgradeAnimFinish and releases all players.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.TextViewCompat;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.handler.XesSafeHandler;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreBuryParam;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.SubmitAnswerResultEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.UpgradeAnimFinish;
import com.evrirex.parentsmeeting.modules.happyexplore.util.DrawUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.util.HappyFile2URIDouYin;
import com.evrirex.parentsmeeting.modules.happyexplore.util.MusicPlayer;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.ExploreStarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class ExploreUpgradeAnimDialog extends XesBaseActivity {
    /**
     * Intent extra key for the Serializable result entity; parseIntent reads it back under the
     * same key.
     */
    public static final String KEY_RESULT = "KEY_RESULT";
    private SubmitAnswerResultEntity mSubmitAnswerResultEntity;

    private LottieAnimationView lottieBg;
    private LottieAnimationView lottieTitleOld;
    private LottieAnimationView lottieTitleNew;
    private LottieAnimationView lottieCoin;

    private Drawable dTitleOld;
    private Drawable dTitleNew;

    private TextView tvGold;
    private RelativeLayout rlExDesc;
    private TextView tvExtraGoldTip;
    private TextView tvBuff;
    private ExploreStarView starView;
    private ImageView ivTitleBadge;
    private TextView tvSeeReport;

    /**
     * Created in onCreate and used by the share flow for the install check, the mixed-share check
     * and sending the request.
     */
    private DouYinOpenApi douyinOpenApi;
    private LinearLayoutCompat llDouYinShare;
    private LinearLayoutCompat llDouYinShareGold;
    private TextView tvDouYin;
    private TextView tvDouYinGold;
    private LinearLayout llDialogView;
    private ImageView ivDouYinIcon;
    private ImageView ivDouYinGold;

    /**
     * Share tap gate: 0 means a share may start, 1 means a share started within the last five
     * seconds; douYinClick sets and resets it.
     */
    private int douYinShake = 0;
    private  ExploreBuryParam exploreBuryParam;
    /**
     * One handler shared by all delayed stages, so stage delays are measured from when each post
     * is made.
     */
    private Handler handler = new XesSafeHandler(this);
    private String paramJson;

    /**
     * The entity must be Serializable to travel as an extra. paramJson may be null or empty, in
     * which case no tracking params are built and every tracking map sent later is empty.
     */
    public static void start(Context context, SubmitAnswerResultEntity entity, String paramJson) {
        Intent intent = new Intent(context, ExploreUpgradeAnimDialog.class);
        intent.putExtra(ExploreUpgradeAnimDialog.KEY_RESULT, entity);
        intent.putExtra("extrakey_jsonparam", paramJson);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parseIntent must run before playAudio and initView, because both read
        // mSubmitAnswerResultEntity and its save-theme config straight away, so the result extra
        // is required.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_explore_upgrade_anim);
        overridePendingTransition(com.evrirex.parentsmeeting.base.R.anim.anim_slide_in_center_blur, 0);
        // The Douyin SDK is configured with the app id before the API object is created; the API
        // object is what later checks install state and sends shares.
        DouYinOpenApiFactory.init(new DouYinOpenConfig(AppSDkInfo.getDouyinAppId()));
        douyinOpenApi = DouYinOpenApiFactory.create(this);
        parseIntent();
        playAudio(mSubmitAnswerResultEntity.getSaveThemeConf().getBgm());
        // Taps outside the dialog-styled window do not close it; only the report or share buttons
        // finish the screen.
        this.setFinishOnTouchOutside(false);
        initView();
        initData();
        // Exposure event carrying the common tracking map, which is empty when no tracking JSON
        // was passed.
        XrsBury.showBury4id("show_CV1JYvX4", JsonUtil.toJson(parseCommBury()));
    }

    private MusicPlayer mVoicePlayer;

    /**
     * Each call makes a new player that destroys itself when its clip completes; the field keeps
     * only the latest one so onDestroy can release it.
     */
    private void playVoice(int musicRawId) {
        final MusicPlayer player = new MusicPlayer(this);
        player.setOnCompleteListener(mp -> player.onDestroy());
        player.play(musicRawId);
        mVoicePlayer = player;
    }

    private MusicPlayer mBgmPlayer;

    /**
     * Plays one raw clip, then 3000 ms after it completes plays a second clip on the same player.
     */
    private void playBgm() {
        mBgmPlayer = new MusicPlayer(ExploreUpgradeAnimDialog.this);
        mBgmPlayer.play(R.raw.explore_result_upload)
                .setOnCompleteListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        new XesSafeHandler(ExploreUpgradeAnimDialog.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBgmPlayer.play(R.raw.explore_see_report);
                            }
                        }, 3000);
                    }
                });
    }

    /**
     * The tracking JSON is parsed only when non-empty; otherwise exploreBuryParam stays null, and
     * parseCommBury and doBury fall back accordingly.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mSubmitAnswerResultEntity = (SubmitAnswerResultEntity) intent.getSerializableExtra(KEY_RESULT);
        paramJson = intent.getStringExtra("extrakey_jsonparam");
        if (!TextUtils.isEmpty(paramJson)){
            exploreBuryParam = GSONUtil.fromJson(paramJson, ExploreBuryParam.class);
        }
    }

    /**
     * Builds a new map per call with six ids when tracking params exist, or an empty map when they
     * don't.
     */
    private Map<String, Object> parseCommBury() {
        Map<String, Object> comBury = new HashMap<>();
        if (exploreBuryParam!=null) {
            comBury.put("stu_id", exploreBuryParam.stuId);
            comBury.put("grade_id", exploreBuryParam.gradeId);
            comBury.put("plan_id", exploreBuryParam.planId);
            comBury.put("class_id", exploreBuryParam.classId);
            comBury.put("subject_id", exploreBuryParam.subjectId);
            comBury.put("course_id", exploreBuryParam.courseId);
        }
        return comBury;
    }

    private void initView() {
        tvGold = findViewById(R.id.tv_gold);
        tvExtraGoldTip = findViewById(R.id.tv_extra_gold);
        tvBuff = findViewById(R.id.tv_buff);

        lottieTitleOld = findViewById(R.id.lottie_view_old_title);
        lottieTitleNew = findViewById(R.id.lottie_view_new_title);
        lottieCoin = findViewById(R.id.lottie_view_coin);
        lottieBg = findViewById(R.id.lottie_view_bg);

        starView = findViewById(R.id.stars_view);
        ivTitleBadge = findViewById(R.id.iv_upgrade_badge);

        tvSeeReport = findViewById(R.id.tv_read_report);
        llDialogView = findViewById(R.id.ll_dialog_view);
        llDouYinShare = findViewById(R.id.ll_explore_share_douyin);
        llDouYinShareGold = findViewById(R.id.ll_douyin_gold);
        tvDouYin = findViewById(R.id.tv_douyin_share);
        tvDouYinGold = findViewById(R.id.tv_douyin_share_gold_num);
        ivDouYinIcon = findViewById(R.id.iv_douyin_share_icon);
        ivDouYinGold = findViewById(R.id.iv_douyin_share_gold);
        // Both share buttons route to douYinClick; the listener type filters rapid repeat taps on
        // the same view, and douYinClick adds a five-second gate across both.
        llDouYinShareGold.setOnClickListener(new OnUnDoubleClickListener(){

            @Override
            public void onUnDoubleClick(View v) {
                douYinClick();
            }
        });
        llDouYinShare.setOnClickListener(new OnUnDoubleClickListener(){

            @Override
            public void onUnDoubleClick(View v) {
                douYinClick();
            }
        });
        TextView tvSubTitle = findViewById(R.id.tv_subtitle);
        // A value of 1 hides the extra description area but keeps its layout space. rlExDesc is
        // looked up only in this branch, so it stays null otherwise.
        if (mSubmitAnswerResultEntity.getSaveThemeConf().getShowTitlesReward() == 1) {
            rlExDesc = findViewById(R.id.rl_ex_desc);
            rlExDesc.setVisibility(View.INVISIBLE);
        }
        tvSeeReport.setText(mSubmitAnswerResultEntity.getSaveThemeConf().getBtnTitle());
        // The whole dialog body fades in over 200 ms; getDisplayAnimation makes it visible as the
        // fade starts.
        ObjectAnimator alphaDialog = getDisplayAnimation(llDialogView, 200);
        alphaDialog.start();
        SpannableString spannableString = new SpannableString("所获称号可在" + "直播间讨论区" + "展示哦");
        // The first concatenated piece is six characters long, so indices 6 to 12 cover exactly
        // the second piece, which is the part drawn in yellow.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FAED69")), 6, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSubTitle.setText(spannableString);
        tvSeeReport.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The click is recorded before seeReport, because seeReport finishes the activity.
                doBury();
                seeReport();
            }
        });

        // The star view asks for a sound through this callback, and the answer is a self-releasing
        // voice clip.
        starView.setBgmCallback(new ExploreStarView.BgmCallback() {
            @Override
            public void playBgm() {
                playVoice(R.raw.explore_star1);
            }
        });
    }

    /**
     * The first tap in a five-second window runs the report and the share; any later tap inside
     * that window only shows a toast that depends on whether the app is installed.
     */
    private void douYinClick() {

        if (douYinShake==0){
            douYinShake = 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    douYinShake = 0;
                }
            },5000);
            // seeReport runs first: when a report URL exists, it starts the report pages and
            // finishes, and openDouYinShare still runs after it.
            seeReport();
            openDouYinShare();
        }else {
            if (!douyinOpenApi.isAppInstalled()){
                XesToastUtils.showToast("分享失败");
            }else {
                XesToastUtils.showToast("正在打开抖音，请稍等");
            }
        }

    }

    /**
     * Sends the share click event, stops with a toast if the app is missing, otherwise builds and
     * sends a share request and finishes.
     */
    private void openDouYinShare() {
        XrsBury.clickBury4id("click_PmY6McSt",JsonUtil.toJson(parseCommBury()));
        if (!douyinOpenApi.isAppInstalled()){
            XesToastUtils.showToast("分享失败");
            return;
        }
        Share.Request request = new Share.Request();
        ArrayList<String> uriList = new ArrayList<>();
        // uriPath receives this flag along with each resource; the value it holds after the loop
        // decides whether the media is sent as images or as video.
        AtomicBoolean isImage = new AtomicBoolean();
        for (int i = 0; i < mSubmitAnswerResultEntity.getShareConf().getDyResourcesInfo().size(); i++) {
            String src = HappyFile2URIDouYin.uriPath(mSubmitAnswerResultEntity.getShareConf().getDyResourcesInfo().get(i),mContext,isImage);
            Log.e("devuser","openDouYinShare: uri "+src+",image="+isImage);
            Log.e("devuser","openDouYinShare: filepath "+mSubmitAnswerResultEntity.getShareConf().getDyResourcesInfo().get(i));
            // Resources that yield an empty URI are skipped, so uriList may be shorter than the
            // resource list, or empty.
            if (!TextUtils.isEmpty(src)) {
                uriList.add(src);
            }
        }
        request.newShare = true;
        ShareParam shareParam = new ShareParam();
        TitleObject titleObject = new TitleObject();
        titleObject.title = mSubmitAnswerResultEntity.getShareConf().getDyTitle();
        shareParam.titleObject = titleObject;

        request.shareParam = shareParam;

        ArrayList<String> hashTag = new ArrayList<>();
        hashTag.addAll(mSubmitAnswerResultEntity.getShareConf().getDyLabel());
        request.mHashTagList = hashTag;

        // Media is attached only when the installed app supports mixed share; otherwise the
        // request carries just the title and hashtags.
        boolean isSupportMixShare = douyinOpenApi.isAppSupportMixShare();

        if (isSupportMixShare) {
            MediaContent mediaContent = new MediaContent();
            if (isImage.get()) {
                ImageObject imageObject = new ImageObject();
                imageObject.mImagePaths = uriList;
                mediaContent.mMediaObject = imageObject;
            } else {
                VideoObject videoObject = new VideoObject();
                videoObject.mVideoPaths = uriList;
                mediaContent.mMediaObject = videoObject;
            }
            request.mMediaContent = mediaContent;
        }

        // Names the local activity that receives the share result callback.
        request.callerLocalEntry = "com.evrirex.parentsmeeting.modules.happyexplore.HappyExploreDouYinEntityActivity";
        request.shareToType = 1;
     douyinOpenApi.share(request);
        // The activity closes right after the request is handed off, without waiting for the share
        // result.
        finish();
    }

    /**
     * With a new title, the background and old title loop their second half from the start;
     * without one, they play once in full and then loop through setLottieAttribute's listener. The
     * new-title view always plays once and then loops.
     */
    private void setupLottieRes() {
        if (dTitleNew != null) {//新称号存在 设置为循环播放
            setLottieRepeatAttribute(lottieBg, "reward_bg.zip");
            setLottieRepeatAttribute(lottieTitleOld, "reward_title_old.json");
        } else {
            setLottieAttribute(lottieBg, "reward_bg.zip");
            setLottieAttribute(lottieTitleOld, "reward_title_old.json");
        }
        setLottieAttribute(lottieTitleNew, "reward_title_new.json");
    }

    /**
     * Loops only progress 0.5 to 1.0 forever, so an animation of 2 s repeats its last 1 s.
     */
    private void setLottieRepeatAttribute(LottieAnimationView lottieAnimationView, String json) {
        lottieAnimationView.setAnimation(json);
        lottieAnimationView.setMinAndMaxProgress(0.5f, 1.0f);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * Plays once in full, then at the end switches to looping the second half. Removing all
     * listeners first stops them from stacking when this is called again on the same view, as the
     * later stages do with lottieBg.
     */
    private void setLottieAttribute(LottieAnimationView lottieAnimationView, String json) {
        lottieAnimationView.setAnimation(json);
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.setMinAndMaxProgress(0.5f, 1.0f);
                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                lottieAnimationView.playAnimation();
            }
        });
    }

    /**
     * Callers set dTitleOld before calling. Both titles: the old title fades at 1000 ms, the new
     * one appears at 1000 ms and fades at 3000 ms, stars show at 1000 ms, and coins at 3000 ms.
     * Old title only: it fades at 2000 ms, stars show at once, and coins at 2000 ms.
     */
    private void playLottieAnimation() {
        setupLottieRes();
        lottieBg.playAnimation();

        if (dTitleOld != null) {// 老称号存在
            if (dTitleNew != null) {//新称号存在 播放 重复循环
                playOldTitleLottie(1000);
                playNewTitleLottie(1000, 3000);
                showStar(1000);
                playCoinLottie(3000);
            } else {//老称号存在 新称号不存在时 播放老称号Lottie
                playVoice(R.raw.explore_reward_title_show);
                playOldTitleLottie(2000);
                showStar(0);
                playCoinLottie(2000);
            }
        }
    }

    /**
     * Nothing is posted when the star count is 0 or less. The coin stage later hides the star view
     * again.
     */
    private void showStar(long delayTime) {
        if (mSubmitAnswerResultEntity.getTitlesConf().getStar() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDisplayAnimation(starView, 150).start();
                    starView.setVisibility(View.VISIBLE);
                    starView.setUpdateStarNumber(mSubmitAnswerResultEntity.getTitlesConf().getStar());
                }
            }, delayTime);
        }
    }

    //播放老称号lottie，延迟后渐隐
    private void playOldTitleLottie(int delayTime) {
        // The fade-out is timed by the animator start delay rather than the handler. It ends by
        // hiding the view and cancelling its Lottie.
        lottieTitleOld.setVisibility(View.VISIBLE);
        ObjectAnimator alphaSet = getDisappearAnimation(lottieTitleOld, 150);
        alphaSet.setStartDelay(delayTime);
        alphaSet.start();
        // Every image asset in the title animation is drawn from the loaded title drawable, scaled
        // to that asset's size. The delegate is set before playAnimation so the first frame
        // already uses it.
        lottieTitleOld.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return DrawUtil.drawableToBitMap(dTitleOld, asset.getWidth(), asset.getHeight());
            }
        });
        lottieTitleOld.playAnimation();
    }

    //延迟播放新称号 新老称号都存在 时候播放，播放完成后就重复循环
    private void playNewTitleLottie(long startDelay, long hideDelay) {
        // hideDelay counts from the call, not from the reveal.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVoice(R.raw.explore_reward_title_show);
                // The background restarts in play-once mode, so it replays in full on the reveal
                // and then loops its second half.
                lottieBg.cancelAnimation();
                setLottieAttribute(lottieBg, "reward_bg.zip");
                lottieBg.playAnimation();
                ObjectAnimator alphaNewTitle = getDisplayAnimation(lottieTitleNew, 150);
                ObjectAnimator alphaNewHideTitle = getDisappearAnimation(lottieTitleNew, 150);
                alphaNewTitle.start();
                // Converts the absolute hide time into a delay after the reveal: 3000 - 1000 =
                // 2000 ms.
                alphaNewHideTitle.setStartDelay(hideDelay - startDelay);
                alphaNewHideTitle.start();
                lottieTitleNew.setImageAssetDelegate(new ImageAssetDelegate() {
                    @Override
                    public Bitmap fetchBitmap(LottieImageAsset asset) {
                        return DrawUtil.drawableToBitMap(dTitleNew, asset.getWidth(), asset.getHeight());
                    }
                });
                lottieTitleNew.playAnimation();
            }
        }, startDelay);
    }

    //最后显示奖励等 最后播放就循环了
    private void playCoinLottie(long delayTime) {
        // Final stage, reached from the title sequences or straight from initData on a load
        // failure or when no title image exists.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVoice(R.raw.explore_reward_title_show);
                if (mSubmitAnswerResultEntity !=null){
                    // A value of 0 hides both share buttons and restyles the report button.
                    // Otherwise the share button and its exposure event appear, and the gold badge
                    // shows only for a positive amount, e.g. 20 gives "+20".
                    if (mSubmitAnswerResultEntity.getShareConf().getShowDyBtn()==0){
                        llDouYinShare.setVisibility(View.GONE);
                        llDouYinShareGold.setVisibility(View.GONE);
                        tvSeeReport.setTextColor(Color.parseColor("#B97200"));
                        tvSeeReport.setBackground(getResources().getDrawable(R.drawable.explore_share_report_bg));

                    }else {
                    tvDouYin.setText(mSubmitAnswerResultEntity.getShareConf().getDyBtnContent());
                    llDouYinShare.setVisibility(View.VISIBLE);
                    XrsBury.showBury4id("show_OrNYfyqM",JsonUtil.toJson(parseCommBury()));
                        if (mSubmitAnswerResultEntity.getShareConf().getDySharGoldNum()>0){
                            tvDouYinGold.setText("+"+mSubmitAnswerResultEntity.getShareConf().getDySharGoldNum());
                            llDouYinShareGold.setVisibility(View.VISIBLE);
                        }
                    }
                }
                tvSeeReport.setVisibility(View.VISIBLE);
                // The stars give way to the coin animation.
                starView.setVisibility(View.GONE);
                lottieBg.cancelAnimation();
                setLottieAttribute(lottieBg, "reward_bg.zip");
                lottieBg.playAnimation();
                // Started here and again when the coin Lottie starts, which restarts the fade from
                // alpha 0.
                ObjectAnimator alphaSet = getDisplayAnimation(lottieCoin, 150);
                alphaSet.start();
                lottieCoin.setAnimation("reward_coin.zip");
                lottieCoin.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Gold counting starts with the coin animation, not when this stage is
                        // posted.
                        setCoinData();
                        alphaSet.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lottieCoin.removeAllAnimatorListeners();
                        lottieCoin.setMinAndMaxProgress(0.5f, 1.0f);
                        lottieCoin.setRepeatCount(LottieDrawable.INFINITE);
                        lottieCoin.playAnimation();
                    }
                });
                lottieCoin.playAnimation();
            }
        }, delayTime);
    }

    private void setCoinData() {

        // Nothing is shown when the gold amount is 0 or less, and the extra-gold step is skipped
        // too.
        if (mSubmitAnswerResultEntity.getGoldNum() > 0) {
            // Auto-size lets the count shrink from 22 dp down to 15 dp in 1 dp steps, so wide
            // numbers still fit the field.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvGold,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    tvGold,
                    15, 22, 1, TypedValue.COMPLEX_UNIT_DIP);
            tvGold.setVisibility(View.VISIBLE);
            // Counts from 0 up to the gold amount over 1000 ms on an ease-out curve, rewriting the
            // text on each frame.
            ValueAnimator va = ValueAnimator.ofInt(0, mSubmitAnswerResultEntity.getGoldNum());
            va.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1));
            va.setDuration(1000);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    tvGold.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
            va.start();
            setExtraGoldData();
        }
    }

    private void setExtraGoldData() {
        if (mSubmitAnswerResultEntity.getExtraGoldNum() > 0) {
            // Posted 1500 ms after the first count starts, so it begins 500 ms after that 1000 ms
            // count ends.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator aFloat4 = ObjectAnimator.ofFloat(tvExtraGoldTip, "alpha", 0f, 1f);
                    aFloat4.setDuration(300);
                    // translationY is in pixels, so the tip rises 30 px into place while it fades
                    // in.
                    ObjectAnimator upToStart = ObjectAnimator.ofFloat(tvExtraGoldTip, "translationY", 30f, 0f);
                    aFloat4.setDuration(300);
                    AnimatorSet txAniSet = new AnimatorSet();
                    txAniSet.play(aFloat4).with(upToStart);
                    txAniSet.start();

                    tvExtraGoldTip.setVisibility(View.VISIBLE);

                    // Continues counting from the base amount, e.g. 50 gold plus 10 extra counts
                    // from 50 to 60 over 1000 ms.
                    ValueAnimator exAnim = ValueAnimator.ofInt(mSubmitAnswerResultEntity.getGoldNum(),
                            mSubmitAnswerResultEntity.getGoldNum() + mSubmitAnswerResultEntity.getExtraGoldNum());
                    exAnim.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1));
                    exAnim.setDuration(1000);
                    exAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            tvGold.setText(String.valueOf(animation.getAnimatedValue()));
                        }
                    });
                    exAnim.start();
                }
            }, 1500);
        }
    }

    private void setBuffData() {
        // The buff text is set only for a positive value; otherwise the layout's text stays as it
        // is.
        if (mSubmitAnswerResultEntity.getBuff() > 0) {
            tvBuff.setText(String.valueOf(mSubmitAnswerResultEntity.getBuff()));
        }
    }

    /**
     * Visibility switches to VISIBLE when the fade actually starts, including after any start
     * delay, so a GONE or INVISIBLE view appears only as it begins fading in.
     */
    private ObjectAnimator getDisplayAnimation(View view, long duration) {
        ObjectAnimator aFloat = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        aFloat.setDuration(duration);
        aFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
        return aFloat;
    }

    /**
     * After fading out, the view is set to GONE and its Lottie playback stops, so a hidden title
     * no longer runs.
     */
    private ObjectAnimator getDisappearAnimation(LottieAnimationView view, long duration) {
        ObjectAnimator aFloat = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        aFloat.setDuration(duration);
        aFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                view.cancelAnimation();
            }
        });
        return aFloat;
    }

    /**
     * Each view is checked for null before it is cancelled.
     */
    public void cancelAnimation() {
        if (lottieCoin != null) {
            lottieCoin.cancelAnimation();
        }
        if (lottieBg != null) {
            lottieBg.cancelAnimation();
        }
        if (lottieTitleOld != null) {
            lottieTitleOld.cancelAnimation();
        }
        if (lottieTitleNew != null) {
            lottieTitleNew.cancelAnimation();
        }
    }

    private void initData() {
        // Without a result entity, nothing is shown or played beyond the layout.
        if (mSubmitAnswerResultEntity == null) {
            return;
        }

        SubmitAnswerResultEntity.TitlesConfEntity titlesConf = mSubmitAnswerResultEntity.getTitlesConf();
        if (titlesConf != null) {
            String upgradeTitle = titlesConf.getUpgradeTitle();
            // The badge image shows only when an upgrade title exists and showTitlesReward is 0.
            if (!TextUtils.isEmpty(upgradeTitle) && mSubmitAnswerResultEntity.getSaveThemeConf().getShowTitlesReward() == 0) {
                ivTitleBadge.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(upgradeTitle).into(ivTitleBadge);
            } else {
                ivTitleBadge.setVisibility(View.GONE);
            }

            String currentTitlePicString = titlesConf.getCurrentTitle2();
            String upgradeTitlePicString = titlesConf.getUpgradeTitle2();
            // With no upgrade picture, the coins come 500 ms later, and only when showGoldReward
            // is 0. With a picture, the loaded drawable decides the flow: no current picture or
            // the same picture plays the single-title sequence; a different picture becomes the
            // new title and the current picture is loaded as the old one. Any load failure jumps
            // to the coin stage at once.
            if (!TextUtils.isEmpty(upgradeTitlePicString)) {
                ImageLoader.with(mContext).load(upgradeTitlePicString).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable d) {
                        if (TextUtils.isEmpty(currentTitlePicString)) {
                            dTitleOld = d;
                            playLottieAnimation();
                        } else {//存在当前称号
                            if (!upgradeTitlePicString.equals(currentTitlePicString)) {//新老不相等
                                dTitleNew = d;
                                ImageLoader.with(mContext).load(currentTitlePicString)
                                        .asBitmap(new SingleConfig.BitmapListener() {
                                            @Override
                                            public void onSuccess(Drawable d) {
                                                dTitleOld = d;
                                                playLottieAnimation();
                                            }

                                            @Override
                                            public void onFail() {
                                                playCoinLottie(0);
                                            }
                                        });
                            } else {
                                dTitleOld = d;
                                playLottieAnimation();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        playCoinLottie(0);
                    }
                });
            } else {//不显示称号动画
                if (mSubmitAnswerResultEntity.getSaveThemeConf().getShowGoldReward() == 0) {
                    playCoinLottie(500);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Pauses the Lottie views when the screen is left; handler posts already queued still run
        // later.
        super.onStop();
        cancelAnimation();
    }

    @Override
    public void onDestroy() {
        // The finish event is posted before teardown so listeners learn this screen closed, then
        // the short clip players and the streamed audio are released.
        EventBus.getDefault().post(new UpgradeAnimFinish());
        super.onDestroy();
        if (mBgmPlayer != null) {
            mBgmPlayer.onDestroy();
        }
        if (mVoicePlayer != null) {
            mVoicePlayer.onDestroy();
        }
        if (audioPlayerManager!=null){
            audioPlayerManager.release();
        }
    }

    private void seeReport() {
        // Requires a report URL. The class page, when present, starts first, so the report page
        // opens on top of it, and then this screen finishes.
        if (mSubmitAnswerResultEntity == null || TextUtils.isEmpty(mSubmitAnswerResultEntity.getReportUrl())) {
            return;
        }
        String classReport = mSubmitAnswerResultEntity.getClasspkPage();
        if (!XesStringUtils.isEmpty(classReport)) {
            StartPath.start(this, classReport);
        }
        StartPath.start(this, mSubmitAnswerResultEntity.getReportUrl());
        finish();
    }

    private void doBury() {
        // Skipped without tracking params; the click event carries the six ids in a fixed order.
        if (exploreBuryParam==null){
            return;
        }

        BuryUtil.click(R.string.click_03_149_008,
                exploreBuryParam.gradeId,
                exploreBuryParam.planId,
                exploreBuryParam.classId,
                exploreBuryParam.subjectId,
                exploreBuryParam.stuId,
                exploreBuryParam.courseId);
    }

    private AudioPlayerManager audioPlayerManager;

    public void playAudio(String audioUrl) {
        // The manager is fetched once and reused. The completion callback does nothing, so the
        // theme audio plays through once.
        if (audioPlayerManager == null) {
            audioPlayerManager = AudioPlayerManager.get(mContext);
        }
        audioPlayerManager.start(audioUrl, new PlayerCallback() {
            @Override
            public void onCompletion(Object id, AudioPlayerManager audioPlayManager) {

            }
        });
    }

    @Override
    public void finish() {
        // Stops the streamed audio as soon as finishing begins, earlier than the release in
        // onDestroy.
        super.finish();
        if (audioPlayerManager!=null){
            audioPlayerManager.stop();
        }
    }
}
