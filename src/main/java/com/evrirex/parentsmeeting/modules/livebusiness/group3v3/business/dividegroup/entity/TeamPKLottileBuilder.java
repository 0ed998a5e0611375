/*
 * Replaces chosen Lottie image assets with network images, keyed by the asset's file name. The
 * animation view must be set before the builder is used, because the view supplies both the loader
 * context and the target of updateBitmap.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.dividegroup.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.compat.ImageBuilder;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;

import java.util.HashMap;

/**
 * lottie图片转换器：按文件名替换为网络图片
 */
public class TeamPKLottileBuilder implements ImageBuilder {

    private LottieAnimationView mLottieAnimationView;
    /**
     * Maps an asset file name to the image URL; putting the same name again replaces the earlier
     * URL.
     */
    private HashMap<String, String> transformers = new HashMap<>();

    public void setLottileAnimView(LottieAnimationView view) {
        mLottieAnimationView = view;
    }

    public void putTransformItem(String oldFileName, String newFileUrl) {
        transformers.put(oldFileName, newFileUrl);
    }

    /**
     * scale bitMap
     */
    public static Bitmap scaleBitmap(Bitmap origin, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Applies the same factor to width and height, with filtering on, and returns a new
        // bitmap.
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    @Override
    public Bitmap buildNewBitmap(final LottieImageAsset lottieImageAsset) {
        // Unmapped assets, or a view that was never set, return null at once without starting a
        // load.
        if (!transformers.containsKey(lottieImageAsset.getFileName()) || mLottieAnimationView == null){
            return null;
        }
        ImageLoader.with(mLottieAnimationView.getContext()).load(transformers.get(lottieImageAsset.getFileName())).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bitmap = DrawableHelper.drawable2bitmap(drawable);
                if (bitmap != null) {
                    // Matches the asset's declared width: a 300-pixel-wide download for a
                    // 100-pixel asset gets scale of about 0.33.
                    float scale = (float) lottieImageAsset.getWidth() / bitmap.getWidth();
                    bitmap = scaleBitmap(bitmap, scale);
                }
                mLottieAnimationView.updateBitmap(lottieImageAsset.getId(),bitmap);
            }

            @Override
            public void onFail() {

            }
        });
        // Always returns null; mapped images arrive later through updateBitmap, keyed by the asset
        // id.
        return null;
    }
}
