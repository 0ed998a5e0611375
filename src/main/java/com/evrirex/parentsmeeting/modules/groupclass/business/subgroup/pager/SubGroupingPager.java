/*
 * Plays a Lottie animation while students are being grouped, built from the current
 * SubGroupEntity. getRootView inflates the layout once. On every call it then looks up the
 * animation view again and calls upDataData, which loads the animation JSON from assets through
 * SubGroupLottieEffectInfo. upDataData attaches the image delegate only on the next global layout.
 * Lottie's bitmap requests go through getLottieData to the effect info, which receives the entity
 * and three image file names. bindData and bindPresenter are empty.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.parentsmeeting.modules.groupclass.R;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.utils.SubGroupLottieEffectInfo;
import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;

/**
 * 小组讨论分组中的动画页面
 *
 */

public class SubGroupingPager implements ISubgroupView {
    LottieAnimationView lottieView;
    SubGroupLottieEffectInfo lottieEffectInfo;
    ImageAssetDelegate imageAssetDelegate;
    private View mRootView;
    private Context mContext;
    SubGroupEntity mSubGroupEntity;
    /**
     * These resolve to subgroup/grouping, subgroup/grouping/images and subgroup/grouping/data.json
     * inside assets.
     */
    public static final String GROUP_GROUPING_JSON_FILE_DIR = "subgroup/grouping";
    public static final String GROUP_GROUPING_JSON_FILE_IMAGES = GROUP_GROUPING_JSON_FILE_DIR + "/images";
    public static final String GROUP_GROUPING_JSON_FILE = GROUP_GROUPING_JSON_FILE_DIR + "/data.json";

    public SubGroupingPager(Context context, SubGroupEntity subGroupEntity) {
        this.mContext = context;
        mSubGroupEntity = subGroupEntity;
    }

    @Override
    public void bindData() {

    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public View getRootView() {
        // The view is inflated only on the first call. Later calls reuse it but rebuild the effect
        // info and layout listener, and restart playback.
        if (mRootView == null) {
            mRootView = View.inflate(mContext, R.layout.pager_groupclass_sub_group_loading, null);

        }
        // Must be looked up before upDataData runs, because that method dereferences lottieView;
        // calling upDataData before getRootView throws a NullPointerException.
        lottieView = (LottieAnimationView) mRootView.findViewById(R.id.lav_groupclass_sub_group_loading);

        upDataData(mSubGroupEntity);
        // Playback starts immediately, and the layout listener starts it again once the image
        // delegate is attached.
        lottieView.playAnimation();
        return mRootView;
    }

    /**
     * 刷新数据
     *
     */
    @Override
    public void upDataData(SubGroupEntity subGroupEntity) {
        this.mSubGroupEntity = subGroupEntity;
        // A new effect info is built on each refresh. getLottieData reads this field when a bitmap
        // is fetched, so it picks up the latest entity.
        lottieEffectInfo = new SubGroupLottieEffectInfo(mSubGroupEntity, GROUP_GROUPING_JSON_FILE_IMAGES, GROUP_GROUPING_JSON_FILE, "img_1.png", "img_21.png", "img_16.png");
        lottieView.setAnimationFromJson(lottieEffectInfo.getJsonStrFromAssets(mContext), "group_class_sub_grouping");
        lottieView.useHardwareAcceleration(true);
        imageAssetDelegate = new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return getLottieData(asset);
            }
        };
        // The listener removes itself after its first run, so each upDataData call attaches the
        // delegate and restarts playback only once.
        lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lottieView.setImageAssetDelegate(imageAssetDelegate);
                lottieView.playAnimation();
                // API 16 and later provide removeOnGlobalLayoutListener; older versions only have
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lottieView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Hands the asset's file name, id, width and height, together with lottieView and the context,
     * to the effect info, which produces the bitmap Lottie draws.
     */
    private Bitmap getLottieData(LottieImageAsset asset) {
        String imageName = asset.getFileName();
        return lottieEffectInfo.fetchBitmapFromAssets(lottieView, imageName, asset.getId(), asset.getWidth(), asset.getHeight(), mContext);
    }


}
