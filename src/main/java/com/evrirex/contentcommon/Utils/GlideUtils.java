/*
 * Loads images into ImageViews with Glide, either plain, center-cropped with rounded corners, or
 * circle-cropped. Every method skips the request when the context is null or is an Activity that
 * is finishing. Otherwise Activity and non-Activity contexts run the same request chain. The
 * rounded variants use shape_emoji_default_bg, or its _20 version for 20-pixel corners, as both
 * placeholder and error image, while circleCrop sets only an error image.
 */
package com.evrirex.contentcommon.Utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evrirex.contentcommon.R;

/**
 * @Description glide 工具类
 */
public class GlideUtils {

    /**
     * @param context  上下文
     * @param obj    加载资源
     * @param imageView ImageView
     */
    public static void load(Context context, Object obj, ImageView imageView) {
        // A finishing Activity is caught before Glide.with is called on it; any other context is
        // loaded without that check.
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with(context).load(obj).into(imageView);
                }
            } else {
                Glide.with(context).load(obj).into(imageView);
            }
        }
    }

    /**
     * @param context  上下文
     * @param obj    加载资源
     * @param imageView ImageView
     */
    public static void roundedCorners(Context context, Object obj, ImageView imageView) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    // CenterCrop runs before RoundedCorners inside the MultiTransformation, so the
                    // corners are cut from the already cropped image, here with a fixed radius of
                    // 10 pixels.
                    Glide.with(context).load(obj)
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners( 10))))
                            .apply(new RequestOptions().placeholder(R.drawable.shape_emoji_default_bg))
                            .apply(new RequestOptions().error(R.drawable.shape_emoji_default_bg))
                            .into(imageView);
                }
            } else {
                // Same request as the Activity branch; when one changes, the other must change
                // with it.
                Glide.with(context).load(obj)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners( 10))))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_emoji_default_bg))
                        .apply(new RequestOptions().error(R.drawable.shape_emoji_default_bg))
                        .into(imageView);
            }
        }
    }

    /**
     * @param context  上下文
     * @param obj    加载资源
     * @param imageView ImageView
     */
    public static void roundedCorners(Context context, int corners, Object obj, ImageView imageView) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    // corners goes straight to RoundedCorners as a pixel radius, so passing 10
                    // gives the same result as the three-argument overload.
                    Glide.with(context).load(obj)
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(corners))))
                            .apply(new RequestOptions().placeholder(R.drawable.shape_emoji_default_bg))
                            .apply(new RequestOptions().error(R.drawable.shape_emoji_default_bg))
                            .into(imageView);
                }
            } else {
                Glide.with(context).load(obj)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(corners))))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_emoji_default_bg))
                        .apply(new RequestOptions().error(R.drawable.shape_emoji_default_bg))
                        .into(imageView);
            }
        }
    }

    /**
     * Same as roundedCorners with a 20-pixel radius, but with the _20 drawable as placeholder and
     * error image.
     */
    public static void rounded20Corners(Context context, Object obj, ImageView imageView) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with(context).load(obj)
                            .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners( 20))))
                            .apply(new RequestOptions().placeholder(R.drawable.shape_emoji_default_20_bg))
                            .apply(new RequestOptions().error(R.drawable.shape_emoji_default_20_bg))
                            .into(imageView);
                }
            } else {
                Glide.with(context).load(obj)
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners( 20))))
                        .apply(new RequestOptions().placeholder(R.drawable.shape_emoji_default_20_bg))
                        .apply(new RequestOptions().error(R.drawable.shape_emoji_default_20_bg))
                        .into(imageView);
            }
        }
    }

    /**
     * @param context  上下文
     * @param obj    加载资源
     * @param imageView ImageView
     */
    public static void circleCrop(Context context, Object obj, ImageView imageView) {
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    // Only an error drawable is set here, with no placeholder while the image
                    // loads.
                    Glide.with(context).load(obj).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(new RequestOptions().error(R.drawable.shape_emoji_default_circle_bg)).into(imageView);
                }
            } else {
                Glide.with(context).load(obj).apply(RequestOptions.bitmapTransform(new CircleCrop())).apply(new RequestOptions().error(R.drawable.shape_emoji_default_circle_bg)).into(imageView);
            }
        }
    }
}
