/*
 * Shows a full-screen transition page for a CutMsg: its title and description, a Lottie animation,
 * a ribbon animation and a sound chosen by the type, with the content card scaling in. The Lottie
 * files are read from the app cache; when missing, playBalloon copies a bundled zip and passes it
 * to ZipUtils with that cache directory, then initAnim runs again, up to three attempts. The page
 * closes when the main animation ends or is cancelled, or after 3000 ms. On destroy it frees the
 * sound and posts TASK_FINISH so CutToPriorityTask moves the popup queue on.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.cut;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.common.util.zip.ZipCallBack;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.ui.widget.lottie.LocalConfig;
import com.evrirex.ui.widget.lottie.LottieEffectInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeCutToActivity extends XesBaseActivity {
    /**
     * Milliseconds after which cancleRunable stops both animations and closes the page, even if
     * the main animation is still repeating.
     */
    public static final int PAGE_DURATION = 3000;
    private View contentView = null;
    private TextView tvContent;
    private TextView tvName;
    private LottieAnimationView lottieAnimationViewOne;
    private LottieAnimationView lottieAnimationViewTwo;
    /**
     * Set only in cancelLottieAnimation; null means no timer was posted, which onDestroy checks
     * before removing it.
     */
    private Handler mHandler = null;
    private MediaPlayer mediaPlayer;
    private ConstraintLayout clContent;

    /**
     * Points at the image directory of the animation being played; the delegate returns null
     * images until it is set.
     */
    LottieEffectInfo bubbleEffectInfo = null;
    /**
     * Lottie asks this for each image asset; the file name from the animation JSON is looked up in
     * the directory held by bubbleEffectInfo.
     */
    private ImageAssetDelegate imageAssetDelegate = new ImageAssetDelegate() {
        @Override
        public Bitmap fetchBitmap(LottieImageAsset asset) {
            if (bubbleEffectInfo == null) {
                return null;
            }
            String imageName = asset.getFileName();
            return bubbleEffectInfo.getBitMapFromSdcard(imageName);
        }
    };
    CutMsg cutMsg = null;
    /**
     * Attempt counter for initAnim: the body runs while count is 1, 2 or 3, so the load is tried
     * at most three times.
     */
    int count=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_cutto);
        drawBehindStatusBar();
        initView();
        initData();
        // Read again only for logging; initData may already have called finish, which does not
        // stop this event from being sent.
        CutMsg cutMsg = getIntent().getParcelableExtra("CutMsg");
        if (cutMsg != null && cutMsg.getCutType() != null) {
            Map<String, String> sLog = new HashMap<>();
            sLog.put("transition_type", "" + cutMsg.getCutType());
            XrsBury.showBury4id("show_08_09_019", sLog);
        }
    }

    /**
     * Lets the layout extend under a transparent status bar; any exception is swallowed, so the
     * page still shows with the default window.
     */
    private void drawBehindStatusBar() {
        try {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(visibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    private void initView() {
        contentView = findViewById(R.id.content_ll);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        lottieAnimationViewOne = findViewById(R.id.lottie_animation_view_one);
        lottieAnimationViewTwo = findViewById(R.id.lottie_animation_view_two);
        clContent = findViewById(R.id.cl_content);
    }


    private void initData() {
        // Without a CutMsg or with a null type the page finishes at once, so initAnim can later
        // unbox the type without a null check.
        cutMsg = getIntent().getParcelableExtra("CutMsg");
        if (cutMsg != null && cutMsg.getCutType() != null) {
            String title = cutMsg.getTitle();
            String desc = cutMsg.getDesc();
            if (!TextUtils.isEmpty(title)) {
                tvName.setText(title);
            }
            if (!TextUtils.isEmpty(desc)) {
                tvContent.setText(desc);
                // The line count is known only after layout, so the check is posted; two or more
                // lines switch the card to the dual-line background.
                tvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvContent.getLineCount() > 1) {//双行
                            clContent.setBackgroundResource(R.drawable.bg_content_home_cut_dualline);
                        }
                    }
                });
            }
            // Any exception while loading the animation is logged and closes the page instead of
            // crashing it.
            try {
                initAnim();
            }catch (Exception e){
                UmsAgentManager.warningLog("zipFile_lottie", "exce"+e.getMessage());
                finish();
                e.printStackTrace();
            }
        } else {
            finish();
        }

    }

    private void initAnim() {
        // Example: the first call sees count 1 and raises it to 2; if files stay missing, the
        // retries from playBalloon see 2 and 3, and a fourth call sees 4 and finishes.
        if(count>=4){
            finish();
            return;
        }
        count++;
        File file = LoadFileUtils.geCacheFile(ContextManager.getContext(), "saveLottie");
        if (cutMsg != null) {
            int cutType = cutMsg.getCutType();
            switch (cutType) {
                case CutMsg.FRESH_USER:
                case CutMsg.CHUM_USER:
                    String bollonJson = file.getAbsolutePath() + "/bollon/balloon.json";
                    String bollonImageDir = file.getAbsolutePath() + "/bollon/images";
                    File bollonJsonFile = new File(bollonJson);
                    // Missing JSON starts the zip step and returns, skipping the scale animation;
                    // onDataSucess calls initAnim again, which repeats this check.
                    if (!bollonJsonFile.exists()) {
                        playBalloon("bollon0608.zip");
                        UmsAgentManager.warningLog("zipFile_lottie", "bexists=false");
                        return;
                    }else{
                        UmsAgentManager.warningLog("zipFile_lottie", "bexists=true");
                        // bubbleEffectInfo is set before the delegate is attached and playback
                        // starts, so image lookups find their directory; the 3000 ms timer starts
                        // last.
                        bubbleEffectInfo = new LottieEffectInfo(bollonImageDir, bollonJson);
                        lottieAnimationViewOne.setAnimationFromJson(bubbleEffectInfo.getJsonStr(), bollonImageDir);
                        lottieAnimationViewOne.setImageAssetDelegate(imageAssetDelegate);
                        setMonkeyAnimationConfig(lottieAnimationViewOne);
                        setLottieAnimationViewRibbon();
                        playMusic(R.raw.contentcenter_fresh_user);
                        cancelLottieAnimation();
                    }
                    break;
                case CutMsg.TASK_COMPLETE:
                    String wandJson = file.getAbsolutePath() + "/wand/wand.json";
                    String wandImageDir = file.getAbsolutePath() + "/wand/images";
                    File wandJsonFile = new File(wandJson);
                    if (!wandJsonFile.exists()) {
                        playBalloon("wand0608.zip");
                        UmsAgentManager.warningLog("zipFile_lottie", "wexists=false");
                        return;
                    }else{
                        UmsAgentManager.warningLog("zipFile_lottie", "wexists=true");
                        bubbleEffectInfo = new LottieEffectInfo(wandImageDir, wandJson);
                        lottieAnimationViewOne.setAnimationFromJson(bubbleEffectInfo.getJsonStr(), wandImageDir);
                        lottieAnimationViewOne.setImageAssetDelegate(imageAssetDelegate);
                        setMonkeyAnimationConfig(lottieAnimationViewOne);
                        setLottieAnimationViewRibbon();
                        playMusic(R.raw.contentcenter_mission_accomplished);
                        cancelLottieAnimation();
                    }

                    break;
            }
            // Reached only when no branch returned; a type outside the three constants gets only
            // this scale-in. The card grows from 0.3 to 1 in 350 ms with an overshoot tension of
            // 1.6.
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentView, "scaleX", 0.3f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentView, "scaleY", 0.3f, 1f);
            set.setDuration(350);
            set.setInterpolator(new OvershootInterpolator(1.6f));
            set.playTogether(scaleY, scaleX);
            set.start();
        } else {
            finish();
        }
    }

    /**
     * Copies the named zip out of the assets and passes it with the cache directory to ZipUtils;
     * the callbacks either retry initAnim or close the page.
     */
    private void playBalloon(String zipString){
        String zipFile = LocalConfig.copyAssetDirs(ContextManager.getContext(), zipString);
        File file = LoadFileUtils.geCacheFile(ContextManager.getContext(), "saveLottie");
        ZipUtils.zipFile(new File(zipFile), file, new ZipCallBack() {
            @Override
            public void onProgressUpdate(Integer... progress) {

            }

            @Override
            public void onDataSucess() {
                UmsAgentManager.warningLog("zipFile_lottie", "onDataSucess");
                // The callback can arrive after the page started closing; retrying then would
                // touch views of a finished activity.
                if (HomeCutToActivity.this.isFinishing() || HomeCutToActivity.this.isDestroyed()) {
                    return;
                }
                initAnim();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg) {
                UmsAgentManager.warningLog("zipFile_lottie", "errStatus:"+errStatus+"failMsg:"+failMsg);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 人物动效的配置
     */
    private void setMonkeyAnimationConfig(final LottieAnimationView lottieAnimationViewOne) {
        // Repeat count 2 means three plays in all; when the last ends or it is cancelled, the
        // listener closes the page.
        lottieAnimationViewOne.setRepeatCount(2);
        lottieAnimationViewOne.setRepeatMode(LottieDrawable.RESTART);
        lottieAnimationViewOne.playAnimation();
        lottieAnimationViewOne.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exitActivity();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                exitActivity();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    void setLottieAnimationViewRibbon() {
        // Loaded from the app assets, unlike the main animation, and played once with no exit
        // listener.
        lottieAnimationViewTwo.setAnimation("ribbon/ribbon.json");
        lottieAnimationViewTwo.setRepeatCount(0);
        lottieAnimationViewTwo.playAnimation();
    }

    private void exitActivity() {
        // overridePendingTransition is called right after finish so the exit uses these two
        // animations.
        finish();
        overridePendingTransition(R.anim.anim_activity_cutto_in, R.anim.anim_activity_cutto_out);
    }

    public void cancelLottieAnimation() {
        mHandler = XesMainHandlerUtils.createMainHandler();
        mHandler.postDelayed(cancleRunable, PAGE_DURATION);
    }

    private void playMusic(int resId) {
        // MediaPlayer.create returns null when the resource cannot be prepared, so playback is
        // skipped then; the player is kept for release in onDestroy.
        mediaPlayer = MediaPlayer.create(this, resId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the page ends only through its animations, the timer or a load
        // failure.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final Runnable cancleRunable = new Runnable() {
        @Override
        public void run() {
            lottieAnimationViewOne.cancelAnimation();
            lottieAnimationViewTwo.cancelAnimation();
            exitActivity();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(cancleRunable);
        }
        destoryPlayer();
        // Sent on every destroy, including early finishes from initData or a failed load, so the
        // waiting CutToPriorityTask moves on in each of these cases.
        EventBus.getDefault().post(Message.obtain(null, CutToPriorityTask.TASK_FINISH));
    }

    /**
     * 设置默认的父布局窗口背景色
     */
    @Override
    public void setDefaultPadWindowBackgroud() {

    }

    /**
     * Stops and releases the player, then clears the field so a second call does nothing.
     */
    private void destoryPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
