/*
 * Swaps selected Lottie image assets for images loaded through ImageLoader. putTransformItem maps
 * an asset file name to the source to load. When Lottie asks for a bitmap whose file name is
 * mapped, the image loads asynchronously and is scaled to the asset's width. The result is pushed
 * into the view by asset id, and the method returns null at once.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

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
 * 描述： 自定义图片的bitmap转换配置
 */
public class TeamPKLottileBuilder implements ImageBuilder {

    // 控制效果的图片列表 {"原图名称":"需要替换的图片名称"}
    private HashMap<String, String> transformers = new HashMap<>();

    /**
     * No replacement happens unless this view is set before Lottie requests bitmaps.
     */
    private LottieAnimationView mLottieAnimationView;


    public void setLottileAnimView(LottieAnimationView lottieAnimationView) {
        mLottieAnimationView = lottieAnimationView;
    }


    public void putTransformItem(String fileName, String transformName) {
        this.transformers.put(fileName, transformName);
    }

    /**
     * 缩放Bitmap
     *
     * @param origin 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // The scale is uniform with filtering on; for example, a 200x100 origin at ratio 0.5
        // becomes 100x50.
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    @Override
    public Bitmap buildNewBitmap(LottieImageAsset lottieImageAsset) {
        // Unmapped file names, or a missing view, skip loading and fall through to the null
        // return.
        if (transformers.containsKey(lottieImageAsset.getFileName())
                && mLottieAnimationView != null) {
            ImageLoader.with(mLottieAnimationView.getContext()).load(transformers.get(lottieImageAsset.getFileName())).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    Bitmap bitmap = DrawableHelper.drawable2bitmap(drawable);
                    if (bitmap != null) {
                        // The ratio is asset width over loaded width, so the width matches the
                        // asset and the aspect ratio is kept; for example, an asset 150 wide and a
                        // bitmap 300x200 give 0.5 and a 150x100 result.
                        bitmap = scaleBitmap(bitmap, (float) lottieImageAsset.getWidth() / (float) bitmap.getWidth());
                    }
                    // If the drawable could not be converted, null is still passed to updateBitmap
                    // for that id.
                    mLottieAnimationView.updateBitmap(lottieImageAsset.getId(), bitmap);
                }

                @Override
                public void onFail() {
                }
            });

        }
        // Returns null for every asset; a replacement arrives only later, through updateBitmap in
        // the load callback.
        return null;
    }
}
