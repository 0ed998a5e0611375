package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LottieEffectInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Lottie images of the in-class PK opponent card: the target images are replaced by the two team
 * logos, loaded from their URLs and scaled to the slot's width.
 */
public class TeamPkInClassLottieEffectInfo extends LottieEffectInfo {

    private final Map<String, String> logos = new HashMap<>();

    public TeamPkInClassLottieEffectInfo(String imageDir, String jsonFilePath, String... targetFileNames) {
        super(imageDir, jsonFilePath, targetFileNames);
    }

    /** fileName 的图片换成 url 的队标 */
    public void addLogo(String fileName, String url) {
        logos.put(fileName, url);
    }

    /**
     * A logo slot starts empty (null) and is filled through updateBitmap once its URL loads; a
     * target without a logo keeps its own image.
     */
    @Override
    public Bitmap fetchTargetBitMap(final LottieAnimationView lottieAnimationView, String fileName,
                                    final String bitmapId, final int width, int height) {
        if (!logos.containsKey(fileName)) {
            return super.fetchTargetBitMap(lottieAnimationView, fileName, bitmapId, width, height);
        }
        String url = logos.get(fileName);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(lottieAnimationView.getContext()).load(url).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    Bitmap bitmap = DrawableHelper.drawable2bitmap(drawable);
                    if (bitmap != null && bitmap.getWidth() > 0) {
                        lottieAnimationView.updateBitmap(bitmapId, scaleBitmap(bitmap, width * 1.0f / bitmap.getWidth()));
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }
        return null;
    }
}
