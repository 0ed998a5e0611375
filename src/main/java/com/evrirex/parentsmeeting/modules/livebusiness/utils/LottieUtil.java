package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.layer.Layer;

/**
 * Lottie 动画里某张图片的位置（动画坐标），用来把控件摆在图片下面。
 */
public class LottieUtil {

    public interface OnGetInfo {
        void onGet(BitmapInfo bitmapInfo);
    }

    /**
     * 图片左上角和高度，动画坐标。
     */
    public static class BitmapInfo {
        public PointF pointF;
        public float height;
    }

    /**
     * Finds image imageId drawn by the layer whose "ind" is layerId, at the animation's current
     * progress. Waits for the composition when it is still loading; nothing is reported when the
     * image or the layer is not in it.
     */
    public static void getBitMapLoc(final LottieAnimationView view, final String imageId, final int layerId,
                                    final OnGetInfo onGetInfo) {
        if (view.getComposition() != null) {
            report(view, view.getComposition(), imageId, layerId, onGetInfo);
            return;
        }
        view.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                view.removeLottieOnCompositionLoadedListener(this);
                report(view, composition, imageId, layerId, onGetInfo);
            }
        });
    }

    private static void report(LottieAnimationView view, LottieComposition composition, String imageId, int layerId,
                               OnGetInfo onGetInfo) {
        LottieImageAsset asset = composition.getImages() == null ? null : composition.getImages().get(imageId);
        Layer layer = composition.layerModelForId(layerId);
        if (asset == null || layer == null) {
            return;
        }
        // Layer.toString starts with the layer's name, the key the drawn layers are found by.
        String name = layer.toString("").split("\n")[0];
        RectF bounds = new RectF(0, 0, asset.getWidth(), asset.getHeight());
        for (KeyPath keyPath : view.resolveKeyPath(new KeyPath(name))) {
            if (keyPath.getResolvedElement() instanceof DrawingContent) {
                ((DrawingContent) keyPath.getResolvedElement()).getBounds(bounds, new Matrix());
                break;
            }
        }
        BitmapInfo info = new BitmapInfo();
        info.pointF = new PointF(bounds.left, bounds.top);
        info.height = bounds.height();
        onGetInfo.onGet(info);
    }
}
