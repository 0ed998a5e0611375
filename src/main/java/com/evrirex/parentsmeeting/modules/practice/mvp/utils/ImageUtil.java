/*
 * Loads a remote image into an ImageView, showing a placeholder first and sizing the view to a
 * 16:9 aspect ratio of its width; also sets top or bottom margins given in dp. The height is set
 * once immediately and again after the first global layout, when the real width is known. The
 * loader callback then swaps in the bitmap.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class ImageUtil {

    public static void loadImage(final Context context, final ImageView imageView, String url) {
        // The placeholder is stretched with FIT_XY until the real image arrives.
        imageView.setImageResource(R.drawable.bg_default_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height is 9/16 of the width, truncated to int: a 320 px wide view gets 180 px.
                float height = imageView.getWidth() * 9.0f / 16.0f;
                if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams){
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = (int) height;
                    params.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(params);
                }

                if (imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = (int) height;
                    // Only this layout-pass branch handles RelativeLayout parents, centering the
                    // view there.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    imageView.setLayoutParams(params);
                }

                // Removing the listener makes the resize run only on the first layout pass.
                imageView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        // Before layout the width may still be 0, which gives a height of 0 until the listener
        // corrects it.
        float height = imageView.getWidth() * 9.0f / 16.0f;
        if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.height = (int) height;
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
        }

        ImageLoader.with(context).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // On success the image is cropped to fill the 16:9 box; on failure the placeholder
                // stays.
                imageView.setImageDrawable(drawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Applies only to LinearLayout parents; other layout params are left untouched. The dp value
     * is converted to pixels with the application Context from ContextUtil.
     */
    public static void setTopMargin (ImageView imageView, int margin){
        if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.topMargin = SizeUtils.Dp2Px(ContextUtil.getContext(), margin);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Same rule as setTopMargin, applied to the bottom margin.
     */
    public static void setBottomMargin (ImageView imageView, int margin){
        if (imageView.getLayoutParams() instanceof LinearLayout.LayoutParams){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.bottomMargin = SizeUtils.Dp2Px(ContextUtil.getContext(), margin);
            imageView.setLayoutParams(params);
        }
    }
}
