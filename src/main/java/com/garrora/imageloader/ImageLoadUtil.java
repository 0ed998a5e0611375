/*
 * Loads images into ImageView targets with Glide, as plain, rounded-corner or circular bitmaps.
 * Each overload returns without loading when the context, target or source is missing or the URL
 * is empty. Shorter overloads pass 0 as the placeholder. Corner radii are given in dp and
 * converted with dp2px before the transformations are built.
 */
package com.garrora.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtil {

    public static void loadRoundedImage(Context context, ImageView target, String url, int corners, int placeholder) {
        if (context == null || target == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Center-crops before rounding, so the corners are cut on the final view-filling image
        // rather than on the uncropped source.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp2px(context, corners))))
                .into(target);
    }

    public static void loadRoundedImage(Context context, ImageView target, String url, int corners) {
        if (context == null || target == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadRoundedImage(context, target, url, corners, 0);
    }

    public static void loadRoundedImage(Context context, ImageView target, String url, RectF rectRadius, int placeholder) {
        if (context == null || target == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The RectF fields serve as four corner radii in the order GranularRoundedCorners takes
        // them: left is top-left, top is top-right, right is bottom-right and bottom is
        // bottom-left.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .apply(new RequestOptions().transform(new CenterCrop(), new GranularRoundedCorners(dp2px(context, rectRadius.left), dp2px(context, rectRadius.top), dp2px(context, rectRadius.right), dp2px(context, rectRadius.bottom))))
                .into(target);
    }

    public static void loadRoundedImage(Context context, ImageView target, String url, RectF rectRadius) {
        if (context == null || target == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadRoundedImage(context, target, url, rectRadius, 0);
    }

    public static void loadCircleImage(Context context, ImageView target, String url, int placeholder) {
        if (context == null || target == null || TextUtils.isEmpty(url)) {
            return;
        }
        // bitmapTransform makes CircleCrop the only transformation, cropping the image to a
        // circle.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(target);
    }

    /**
     * Has no guard of its own and relies on the four-argument overload's checks.
     */
    public static void loadCircleImage(Context context, ImageView target, String url) {
        loadCircleImage(context, target, url, 0);
    }

    public static void loadCircleImage(Context context, ImageView target, Bitmap bitmap) {
        if (context == null || target == null || bitmap == null) {
            return;
        }
        // Takes an in-memory bitmap and sets no placeholder.
        Glide.with(context)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(target);
    }

    public static void loadImage(Context context, ImageView target, String url, int placeholder) {
        if (context == null || target == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .into(target);
    }

    /**
     * Like the circle overload, this relies on the delegate's null and empty checks.
     */
    public static void loadImage(Context context, ImageView target, String url) {
        loadImage(context, target, url, 0);
    }

    /**
     * Truncates the scaled value toward zero; for example, 3 dp at density 2.75 is 8.25 px and
     * returns 8.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }
}
