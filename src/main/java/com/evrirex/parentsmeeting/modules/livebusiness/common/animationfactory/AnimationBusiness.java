/*
 * Plays reward animations over the live view: an energy or gold icon that flies into place, a
 * Lottie burst over the target anchor, and a thumbs-up toast. The two fly methods look up a
 * provider through ProxUtil and take the first anchor view it reports. They add a 39dp icon near
 * the middle of the screen and pass it, with a fade-out animator, to AchievementStateManager. When
 * the animator it returns ends, addBlast plays a one-shot burst centered on that anchor and
 * removes it afterwards. showThumbUp stores the LiveGetInfo and runs thumbUp on the main thread.
 * thumbUp builds the toast and its Lottie view once and replays them on later calls.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.lib.framework.utils.Log;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.AchievementStateManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.List;

public class AnimationBusiness {
    private static AnimationBusiness instance;
    /**
     * Set by showThumbUp before thumbUp runs; thumbUp reads it only the first time, when it picks
     * the asset folder.
     */
    private LiveGetInfo mGetInfo;
    Toast toast_thumb_up;
    Context mContext;
    LottieAnimationView lottieAnimationView;
    /**
     * Handler bound to the main looper; it is created on first use by getMainHandler.
     */
    Handler mainHandler;
    public AnimationBusiness(Context context){
        this.mContext=context;

    }

    /**
     * Returns false only when context or liveViewAction is null. It returns true when no provider
     * or anchor exists, even though nothing is shown then.
     */
    public boolean energyFlyAndUpdate(final Context context, final int energy, final LiveViewAction liveViewAction, final View layoutEnergy) {
        if (context == null || liveViewAction == null) {
            return false;
        }

        IMotivateAchievementAction iMotivateAchievementAction = ProxUtil.getProvide(mContext, IMotivateAchievementAction.class);
        if (iMotivateAchievementAction == null) {
            return true;
        }

        List<AnchorViewInfo> anchorViewInfos = iMotivateAchievementAction.getEnergyAnchorViews();
        if (anchorViewInfos == null || anchorViewInfos.isEmpty()) {
            return true;
        }

        // Only the first anchor is used, both for the icon's vertical placement and as the burst
        // target.
        final AnchorViewInfo energyAnchorViewInfo = anchorViewInfos.get(0);
        ImageView energyView = new ImageView(context);
        energyView.setImageResource(R.drawable.live_business_icon_energy_primary);

        float density = ScreenUtils.getScreenDensity();
        // A square icon 39dp wide; at density 2.0 it is 78px.
        int imgWidth = (int) (39 * density);
        int imgHeight = imgWidth;
        RelativeLayout.LayoutParams glLayoutParam =
                new RelativeLayout.LayoutParams(imgWidth, imgHeight);

        // The anchor's height centers the icon vertically, which is then pushed down 33dp and
        // right 2dp. On a 1920px-wide screen at density 2.0, leftX = (1920 - 78) / 2 = 921, so
        // leftMargin = 925.
        int rightWidth = energyAnchorViewInfo.getHeight();
        int rightTopY = (ScreenUtils.getScreenHeight() - rightWidth) / 2;
        int leftX = (ScreenUtils.getScreenWidth() - imgWidth) / 2;

        glLayoutParam.leftMargin = (int) (leftX + 2 * density);
        glLayoutParam.topMargin = (int) (rightTopY + 33 * density);

        liveViewAction.addView(energyView, glLayoutParam);
        // Fades layoutEnergy from opaque to transparent over 500ms. It is handed to updateEnergy
        // rather than started here.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (layoutEnergy != null) {
                    layoutEnergy.setAlpha(value);
                }
            }
        });

        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (layoutEnergy != null) {
                    // Restores full opacity once the fade ends, so the energy layout is visible
                    // again for the next update.
                    layoutEnergy.setAlpha(1.0f);
                }
            }
        });

        // May return null, and then no listener is attached and no burst plays.
        ValueAnimator updateEnergyAnimator = AchievementStateManager.updateEnergy(context, energyView, energy, alphaAnimator);

        if (updateEnergyAnimator != null) {
            updateEnergyAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The burst starts only after the fly animation finishes, over the same anchor
                    // the icon was placed against.
                    addBlast(context, energyAnchorViewInfo, liveViewAction);
                }
            });
        }
        return true;
    }
    /**
     * Same flow as energyFlyAndUpdate, but it uses the achievement provider looked up with the
     * context argument and an inflated layout instead of a plain ImageView. Its return values
     * follow the same rules.
     */
    public boolean goldFlyAndUpdate(final Context context, final AchievementEntity achievement, final LiveViewAction liveViewAction, final View gone) {
        if (context == null || liveViewAction == null) {
            return false;
        }

        IAchievementAction iAchievementAction = ProxUtil.getProvide(context, IAchievementAction.class);
        if (iAchievementAction == null) {
            return true;
        }

        List<AnchorViewInfo> anchorViewInfos = iAchievementAction.getAnchorViews();
        if (anchorViewInfos == null || anchorViewInfos.isEmpty()) {
            // No anchor means nothing to fly toward; the miss is logged but still reported as
            // true.
            Log.e("AnimationBusiness goldFlyAndUpdate anchorViewInfos is null");
            return true;
        }
        final AnchorViewInfo goldAnchorViewInfo = anchorViewInfos.get(0);

        View view = liveViewAction.inflateView(R.layout.live_business_vote_gold_fly);
        float density = ScreenUtils.getScreenDensity();
        int imgWidth = (int) (39 * density);
        RelativeLayout.LayoutParams glLayoutParam =
                new RelativeLayout.LayoutParams(imgWidth, imgWidth);

        // Same placement as the energy icon: centered horizontally, and vertically against the
        // anchor height plus 33dp.
        int rightWidth = goldAnchorViewInfo.getHeight();
        int rightTopY = (ScreenUtils.getScreenHeight() - rightWidth) / 2;
        int leftX = (ScreenUtils.getScreenWidth() - imgWidth) / 2;

        glLayoutParam.leftMargin = (int) (leftX + 2 * density);
        glLayoutParam.topMargin = (int) (rightTopY + 33 * density);

        liveViewAction.addView(view, glLayoutParam);
        // Fades the passed view, named gone, from 1 to 0 over 500ms.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (gone != null) {
                    gone.setAlpha(value);
                }
            }
        });

        // A null result means no burst is chained.
        ValueAnimator updateGoldAnimator = AchievementStateManager.updateGold(context, view, achievement, alphaAnimator);

        if (updateGoldAnimator != null) {
            updateGoldAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    addBlast(context, goldAnchorViewInfo, liveViewAction);
                }
            });
        }
        return true;
    }
    /**
     * Adds a new Lottie view for each call, centers it on the anchor, plays it once and removes it
     * at the end.
     */
    private void addBlast(final Context context, AnchorViewInfo anchorViewInfo, final LiveViewAction liveViewAction) {
        String imageBasePath = "red_package_blast/";
        String imagePath = imageBasePath + "images";
        String jsonFileName = imageBasePath + "data.json";
        final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagePath, jsonFileName);
        final LottieAnimationView lvBusiRedPackBlast = new LottieAnimationView(context);
        // The fixed cache key lets repeated bursts reuse one parsed composition.
        lvBusiRedPackBlast.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(context), "red_package_blast");
        lvBusiRedPackBlast.useHardwareAcceleration(true);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int x = anchorViewInfo.getX();
        int y = anchorViewInfo.getY();
        int width = anchorViewInfo.getWidth();
        int height = anchorViewInfo.getHeight();
        // The burst is assumed to be 50dp square and is centered over the anchor. At density 2.0
        // defaultSize is 100, so an anchor at x = 500 with width 60 gets leftMargin = 500 - (100 -
        // 60) / 2 = 480.
        int defaultSize = (int) (100 / 2.0f * ScreenUtils.getScreenDensity());
        layoutParams.leftMargin = x - (defaultSize - width) / 2;
        layoutParams.topMargin = y - (defaultSize - height) / 2;

        liveViewAction.addView(lvBusiRedPackBlast, layoutParams);
        // Lottie calls this for each image asset, and it loads the file from the assets folder at
        // its declared size.
        final ImageAssetDelegate assetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                String fileName = asset.getFileName();
                return bubbleEffectInfo.fetchBitmapFromAssets(lvBusiRedPackBlast, fileName, asset.getId(),
                        asset.getWidth(), asset.getHeight(), context);
            }
        };
        lvBusiRedPackBlast.setImageAssetDelegate(assetDelegate);
        lvBusiRedPackBlast.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view when playback ends keeps finished bursts from piling up in the
                // layout.
                liveViewAction.removeView(lvBusiRedPackBlast);
            }
        });
        lvBusiRedPackBlast.playAnimation();
    }
    /**
     * Can be called from any thread, because the toast and view work is routed to the main thread.
     */
    public void showThumbUp(LiveGetInfo getInfo) {
        this.mGetInfo=getInfo;
        // Runs at once when already on the main thread; otherwise it queues the work on the main
        // looper.
        if(isMainThread()){
            thumbUp();

        }else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    thumbUp();
                }
            });
        }
    }

    private void thumbUp() {
        // First call inflates the layout, builds the centered toast and loads the animation;
        // mGetInfo must be non-null here.
        if (toast_thumb_up == null) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.live_business_vote_thumb_up, null);
            lottieAnimationView = view.findViewById(R.id.live_business_vote_lottie);


            toast_thumb_up = new Toast(mContext);
            toast_thumb_up.setView(view);
            toast_thumb_up.setGravity(Gravity.CENTER, 0, 0);

            // Defaults to livebusinessvote/ and switches to voice_barrage/primary/ when
            // isBigLivePrimarySchool is true.
            String imageBasePath =  "livebusinessvote/";
            if (mGetInfo.isBigLivePrimarySchool()){
                imageBasePath = "voice_barrage/primary/";
            }
            String imagePath = imageBasePath + "images";
            String jsonFileName = imageBasePath + "data.json";
            final LottieEffectInfo bubbleEffectInfo = new LottieEffectInfo(imagePath, jsonFileName);
            lottieAnimationView.setAnimationFromJson(bubbleEffectInfo.getJsonStrFromAssets(mContext), jsonFileName);
            lottieAnimationView.useHardwareAcceleration(true);
            final ImageAssetDelegate assetDelegate = new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset asset) {
                    String fileName = asset.getFileName();

                    return bubbleEffectInfo.fetchBitmapFromAssets(lottieAnimationView, fileName, asset.getId(),
                            asset.getWidth(), asset.getHeight(), mContext);
                }
            };
            lottieAnimationView.setImageAssetDelegate(assetDelegate);

            toast_thumb_up.show();
            lottieAnimationView.playAnimation();

        } else {

            // Later calls only show the cached toast and replay the animation.
            toast_thumb_up.show();
            lottieAnimationView.playAnimation();
        }
    }


    public boolean isMainThread() {
        // myLooper is null on a thread without a looper, so such threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
