/*
 * Runs the group-PK welcome ceremony overlay. The constructor creates the sound pool and hands the
 * inflated Lottie view, the logo list, the groups and the live info to a TeamSelectController.
 * startTeamCeremony plays the opening Lottie from assets with background music and starts a
 * welcome sound once the animation passes its halfway point. When the animation ends, the welcome
 * sound stops and control passes to the controller's marquee. Pause and resume toggle the
 * controller's background flag. onCeremonyEnd notifies the listener, then tears everything down
 * through closePager, which destroy also calls.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity.Groups;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.SoundPoolHelper;
import com.evrirex.parentsmeeting.modules.livevideo.widget.TeamPkRecyclerView;

/**
 * 描述：小组PK入场开启欢迎仪式pager
 */
public class TeamCeremonyPager extends TeamPkBasePage {

    private LogToFile mLogtf;
    private LottieAnimationView lavPkCeremonyAnimView;
    private OnTeamCeremonyListener mTeamCeremonyListener;
    private static final String LOTTIE_RES_ASSETS_ROOTDIR = "teampk/ceremony/";
    private String[] iconImgs = new String[]{"img_18.png", "img_17.png",
            "img_16.png", "img_15.png",
            "img_14.png", "img_13.png"};

    private TeamPkRecyclerView teamPkLogoRecyclerView;
    private TeamSelectController mTeamSelectController;
    private Groups mGroups;
    private LiveGetInfo mGetInfo;

    public TeamCeremonyPager(Context context, LogToFile logToFile, Groups groups, LiveGetInfo getInfo) {
        super(context);
        mLogtf = logToFile;
        // 初始化音效管理
        soundPoolHelper = new SoundPoolHelper(mContext, 5, AudioManager.STREAM_MUSIC);
        mGroups = groups;
        mGetInfo = getInfo;
        // Runs after mGroups and mGetInfo are assigned, because the controller is built from both.
        initData();
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_business_team_pk_ceremony_view, null);
        lavPkCeremonyAnimView = view.findViewById(R.id.lav_pk_ceremony);
        teamPkLogoRecyclerView = view.findViewById(R.id.rcl_pk_ceremony_team_logo);
        return view;
    }

    @Override
    public void initData() {
        // Uses the view fields set in initView, so those views must be inflated before this runs.
        mTeamSelectController = new TeamSelectController(this, mContext, mView, teamPkLogoRecyclerView, lavPkCeremonyAnimView, mGroups, soundPoolHelper, mGetInfo);
        // The controller starts with the pager's current background flag rather than assuming the
        // foreground.
        mTeamSelectController.setBackgroundState(isBackgroundState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the controller the page is in the background, after the base class handles the
        // pause.
        mTeamSelectController.setBackgroundState(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTeamSelectController.setBackgroundState(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because closePager also nulls the listener, a ceremony destroyed early never fires
        // onCeremonyEndListener.
        closePager();
    }

    /**
     * 设置仪式监听
     *
     * @param teamCeremonyListener
     */
    public void setTeamCeremonyListener(OnTeamCeremonyListener teamCeremonyListener) {
        mTeamCeremonyListener = teamCeremonyListener;
    }

    /**
     * 开始组队仪式
     */
    public void startTeamCeremony() {
        mLogtf.d("startTeamCeremony");
        playWelcomeAnim();
    }

    /**
     * 组队仪式结束
     */
    public void onCeremonyEnd() {
        // Must notify before closePager, which sets the listener to null.
        if (mTeamCeremonyListener != null) {
            mTeamCeremonyListener.onCeremonyEndListener();
        }
        closePager();
    }

    /**
     * 仪式开场动画
     */
    private void playWelcomeAnim() {
        mLogtf.d("playWelcomeAnim");
        playWarBgMusic();
        // Both the images folder and data.json are read from assets under
        // teampk/ceremony/ceremony_start.
        final LottieEffectInfo effectInfo = new LottieEffectInfo(LOTTIE_RES_ASSETS_ROOTDIR + "ceremony_start/images",
                LOTTIE_RES_ASSETS_ROOTDIR + "ceremony_start/data.json");
        lavPkCeremonyAnimView.setAnimationFromJson(effectInfo.getJsonStrFromAssets(mContext));
        lavPkCeremonyAnimView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // Each frame image is loaded from the assets folder at the size Lottie declares
                // for that asset.
                return effectInfo.fetchBitmapFromAssets(lavPkCeremonyAnimView, asset.getFileName(), asset.getId(),
                        asset.getWidth(), asset.getHeight(), mContext);
            }
        });
        lavPkCeremonyAnimView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Kept per listener instance, so each playWelcomeAnim call plays the welcome sound
            // only once.
            boolean isInit = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                // For example, the first update with fraction 0.51 starts the sound, and later
                // updates are skipped.
                if (!isInit && animatedFraction > 0.5) {
                    isInit = true;
                    playWelcomeMusic();
                }
            }
        });
        lavPkCeremonyAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLogtf.d("playWelcomeAnim onAnimationEnd");
                stopWelcomeMusic();
                // Re-syncs the background flag, which may have changed during the animation,
                // before the marquee starts.
                mTeamSelectController.setBackgroundState(isBackgroundState);
                mTeamSelectController.playMarquee();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        lavPkCeremonyAnimView.useHardwareAcceleration(true);
        lavPkCeremonyAnimView.playAnimation();
    }


    private void closePager() {
        // Listeners are removed before cancelAnimation, so a cancel cannot run the end callback
        // that starts the marquee.
        lavPkCeremonyAnimView.removeAllAnimatorListeners();
        lavPkCeremonyAnimView.removeAllUpdateListeners();
        lavPkCeremonyAnimView.cancelAnimation();
        lavPkCeremonyAnimView.clearAnimation();
        // Hides the Lottie view and releases its animation and sound resources, but leaves the
        // pager's root view as it is.
        lavPkCeremonyAnimView.setVisibility(View.GONE);
        mTeamCeremonyListener = null;
        releaseSoundRes();
    }

    /**
     * 组队仪式监听
     */
    public interface OnTeamCeremonyListener {
        /**
         * Called from onCeremonyEnd just before the pager tears itself down.
         */
        void onCeremonyEndListener();
    }
}
