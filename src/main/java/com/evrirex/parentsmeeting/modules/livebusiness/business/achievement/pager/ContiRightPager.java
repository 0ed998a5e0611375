/*
 * Shows a one-shot Lottie animation for the level and count passed in the arguments. It builds
 * asset paths from those two numbers and hands image loading to a ContiRightEffectInfo. The page
 * closes itself through the PageManager when the animation ends or when an "achieve_end_anim"
 * action arrives. An optional listener set through setAnimListener is told of the end before the
 * page closes.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.ContiRightEffectInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.AbsPageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livevideo.widget.XesLottieAnimView;

public class ContiRightPager extends AbsPageView {

    /**
     * Root folder inside assets. Every image, JSON and replacement path in onCreate is built under
     * it.
     */
    private static final String ANIM_ROOT_DIR = "contiright_anim";

    private XesLottieAnimView xesLottieAnimView;

    private ContiRightEffectInfo effectInfo;

    /**
     * Optional. Because it is read only inside the end callback, setting it any time before the
     * animation finishes is enough.
     */
    private AnimatorListenerAdapter mListener;

    @Override
    public void onCreate(ArgumentSet args) {
        addContentView(R.layout.live_business_contiright_anim_layout);
        xesLottieAnimView = (XesLottieAnimView) findViewById(R.id.live_business_ltv_contiright);
        xesLottieAnimView.useHardwareAcceleration();
        // For example, animLevel 3 and contiRights 5 give "contiright_anim/level_3/images",
        // "contiright_anim/level_3/data.json", the replacement
        // "contiright_anim/public/live_business_contiright_5.png" and the target "img_6.png".
        int animLevel = args.getInt("animLevel");
        int contiRight = args.getInt("contiRights");
        String imagesDir = ANIM_ROOT_DIR + "/" + "level_"
                + animLevel + "/" + "images";
        String jsonName = ANIM_ROOT_DIR + "/" + "level_"
                + animLevel + "/" + "data.json";
        String replaceName = ANIM_ROOT_DIR + "/" + "public/live_business_contiright_" + contiRight + ".png";
        String targetFileName = getTargetFileName(animLevel);

        // Levels outside 1 to 4 give a null target, so the two-argument constructor is used. The
        // replacement name is set in both cases.
        if (!TextUtils.isEmpty(targetFileName)) {
            effectInfo = new ContiRightEffectInfo(imagesDir, jsonName, targetFileName);
        }else{
            effectInfo = new ContiRightEffectInfo(imagesDir, jsonName);
        }
        effectInfo.setReplaceFileName(replaceName);
        // The animation JSON and the image delegate are set before playAnimation, so the first
        // frame already draws from this level's assets.
        xesLottieAnimView.setAnimationFromJson(effectInfo.getJsonStrFromAssets(mContext));
        xesLottieAnimView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // Each Lottie image is resolved by its file name, id and size through effectInfo,
                // with this view and the page context passed along.
                return effectInfo.fetchBitmapFromAssets(xesLottieAnimView, asset.getFileName(),
                        asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
            }
        });
        // Playback is capped at frame 90.
        xesLottieAnimView.setMaxFrame(90);
        xesLottieAnimView.playAnimation();
        xesLottieAnimView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The outer listener runs first, then the page is removed, so the caller sees the
                // end before finishPage.
                if(null != mListener){
                    mListener.onAnimationEnd(animation);
                }
                finishSelf();
            }
        });
    }

    public void setAnimListener(AnimatorListenerAdapter listener){
        mListener = listener;
    }

    @Override
    public void onAction(String action, ArgumentSet args) {
        // Any other action is ignored. This action lets the caller close the page before the
        // animation ends.
        if("achieve_end_anim".equals(action)){
            finishSelf();
        }
    }

    public void finishSelf(){
        PageManager.get().finishPage(this);
    }

    /**
     * Levels 1 and 2 map to img_46.png, and levels 3 and 4 map to img_6.png. Any other level
     * returns null.
     */
    private String getTargetFileName(int animLevel) {
        String targetFileName = null;
        switch (animLevel){
            case 1:
            case 2:
                targetFileName = "img_46.png";
                break;
            case 3:
            case 4:
                targetFileName = "img_6.png";
                break;
        }

        return targetFileName;
    }

    @Override
    public String getModuleTag() {
        return "contiright_tag";
    }
}
