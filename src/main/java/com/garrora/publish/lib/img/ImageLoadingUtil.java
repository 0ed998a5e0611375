/*
 * Wraps Glide so the rest of the program can load pictures into an ImageView, a view background, a
 * listener or a caller's Target with one static call. Sources can be URLs or paths, resource ids,
 * Uris, drawables, files and byte arrays. It also adds Bitmap helpers for EXIF rotation and JPEG
 * size reduction. Nearly every loader first passes its Context, Activity, Fragment or View to
 * checkContextIsAvailable and returns silently when that check fails; it then builds
 * RequestOptions (placeholder, error image, size override, decode format, transformations) and
 * starts the request. Short overloads fill in defaults and delegate to a fuller overload of the
 * same name. The class keeps no state of its own: caching and request lifecycles are left to Glide
 * and tied to whichever host object the call received.
 */
package com.garrora.publish.lib.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Holds only static methods and no fields, so every call is independent of every other.
 */
public class ImageLoadingUtil {

    /**
     * The same resource serves as placeholder and error image, so a failed load leaves the default
     * picture in place. The request follows the lifecycle Glide derives from the given context.
     */
    public static void loadImg(Context context, String path, int defaultResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path)
                .placeholder(defaultResourceId)
                .error(defaultResourceId)
                .into(imageView);
    }


    /**
     * Placeholder and error images are separate here, and both ids are applied as given, with no
     * check for 0.
     */
    public static void loadImg(Context context, String path, int defaultResourceId, int errorResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * Binding to the Activity lets Glide cancel the request when that Activity is destroyed. A
     * finishing or destroyed Activity seen on the main thread turns the call into a no-op.
     */
    public static void loadImg(Activity activity, String path, int defaultResourceId, int errorResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        Glide.with(activity).load(path).apply(options).into(imageView);
    }

    /**
     * Binding to the Fragment ties the request to the Fragment's lifecycle; the call is skipped
     * while the Fragment has no context.
     */
    public static void loadImg(Fragment fragment, String path, int defaultResourceId, int errorResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(fragment)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        Glide.with(fragment).load(path).apply(options).into(imageView);
    }

    /**
     * asBitmap decodes a still Bitmap rather than a Drawable, so an animated source shows only its
     * first frame.
     */
    public static void loadImg(View view, String url, int defaultResourceId, int errorResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        Glide.with(view).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * Plain load with no placeholder, error image or transformation; Glide still picks a crop or
     * fit from the ImageView's scale type, because no transformation is set.
     */
    public static void loadImg(Context context, String path, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadImg(Context context, Uri path, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * Passing true bypasses Glide's memory cache, so a Uri whose content changed is decoded again
     * instead of being served from memory. The disk cache is still used.
     */
    public static void loadImg(Context context, Uri path, ImageView imageView,
                               boolean skipMemoryCache) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    /**
     * Delegates with radius 0 and sampling 1, so the full overload applies only the blur, with no
     * crop or rounded corners.
     */
    public static void loadBlurImg(Context context, String path, int defaultResourceId,
                                   int w, int h, ImageView imageView) {
        loadBlurImg(context, path, defaultResourceId, w, h, imageView, 0, 1);
    }

    /**
     * Passes 0 for both sizes; the full overload reads that as "no override" and lets Glide size
     * from the ImageView.
     */
    public static void loadBlurImg(Context context, String path, int defaultResourceId, ImageView imageView,
                                   int radius, int sampling) {
        loadBlurImg(context, path, defaultResourceId, 0, 0, imageView, radius, sampling);
    }

    public static void loadBlurImg(Context context, String path, int defaultResourceId,
                                   int w, int h, ImageView imageView, int radius, int sampling) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultResourceId);
        // With a positive radius the chain runs blur, then center crop, then rounded corners, so
        // the corners are cut from the already cropped image. The blur strength is fixed at 25 and
        // only sampling varies. Example: radius 12 rounds 12-pixel corners with margin 0 after
        // cropping; radius 0 or below gives a blur only.
        if (radius > 0) {
            options.transform(new BlurTransformation(25, sampling), new CenterCrop(), new RoundedCornersTransformation(radius, 0));
        } else {
            options.transform(new BlurTransformation(25, sampling));
        }
        // Both sizes must be positive for the override. A 0 or negative value on either side keeps
        // the size Glide takes from the ImageView.
        if (w > 0 && h > 0) {
            options.override(w, h);
        }
        Glide.with(context)
                .load(path).apply(options)
                .into(imageView);
    }

    /**
     * Delegates with 0 for both sizes, which the full overload treats as no size override.
     */
    public static void loadBlurBackground(Context context, String path, int defaultResourceId, View targetView, int radius, int sampling) {
        loadBlurBackground(context, path, defaultResourceId, 0, 0, targetView, radius, sampling);
    }

    public static void loadBlurBackground(Context context, String path, int defaultResourceId, int w, int h, View targetView,
                                          int radius, int sampling) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Same options as the blurred ImageView loader. The override and the transformations are
        // independent options, so setting the size first changes nothing. The result is handed to
        // a CustomBackgroundTarget built around targetView rather than to an ImageView.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId);
        if (w > 0 && h > 0) {
            options.override(w, h);
        }
        if (radius > 0) {
            options.transform(new BlurTransformation(25, sampling), new CenterCrop(), new RoundedCornersTransformation(radius, 0));
        } else {
            options.transform(new BlurTransformation(25, sampling));
        }
        Glide.with(context).load(path).apply(options).into(new CustomBackgroundTarget(targetView));
    }

    /**
     * A 0 for either id leaves that option unset, so callers can ask for only a placeholder or
     * only an error image.
     */
    public static void loadViewBackground(Context context, String path, int defaultResourceId, int errorResourceId, View targetView) {
        RequestOptions options = new RequestOptions();
        if (defaultResourceId != 0) {
            options.placeholder(defaultResourceId);
        }
        if (errorResourceId != 0) {
            options.error(errorResourceId);
        }
        Glide.with(context).load(path).apply(options).into(new CustomBackgroundTarget(targetView));
    }

    public static void loadBlurImg(Context context, String path, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Animation is turned off for this fixed blurred look.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .centerCrop();
        // Blurs with strength 14 and sampling 3, then lays ColorFilterTransformation with the
        // given color over the blurred result.
        options.transform(new BlurTransformation(14, 3), new ColorFilterTransformation(0x1A000000));
        // DiskCacheStrategy.RESOURCE keeps the transformed result on disk, so a repeat of the same
        // request skips the decode and blur; the original download is not stored.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * FitCenter scales the whole image to fit inside the view's bounds without cropping any of it.
     */
    public static void loadImgFitCenter(Context context, String path, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).transform(new FitCenter()).into(imageView);
    }

    /**
     * Cropping runs before blurring, so the blur works on the cropped image rather than the full
     * source.
     */
    public static void loadBlurImgCenterCrop(Context context, String path, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).transform(new CenterCrop(), new BlurTransformation(14, 3)).into(imageView);
    }

    public static void loadImg(View view, String path, ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        Glide.with(view)
                .load(path)
                .into(imageView);
    }

    public static void loadImg(Context context, int resourceId, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void loadSizeImg(Context context, String path, int w, int h, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Both sizes must be positive; otherwise the image is sized from the ImageView.
        if (w > 0 && h > 0) {
            options.override(w, h);
        }
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    /**
     * 按指定尺寸加载资源图片
     */
    public static void loadImg(Context context, int resId, int w, int h, ImageView imageView) {
        // Both sizes must be positive for the override; otherwise the resource decodes at the size
        // Glide derives from the ImageView.
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (w > 0 && h > 0) {
            options.override(w, h);
        }
        Glide.with(context)
                .load(resId).apply(options)
                .into(imageView);
    }

    public static void loadImg(View view, int resId, ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        Glide.with(view)
                .load(resId)
                .into(imageView);
    }

    public static void loadImg(Context context, Drawable resId, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImg(View view, Drawable resId, ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        Glide.with(view).load(resId).into(imageView);
    }

    /**
     * Caller-built options are applied as they are, for combinations the other overloads do not
     * offer.
     */
    public static void loadImg(Context context, String path, RequestOptions options, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void loadImgForTag(Context context, String path, int tagKey, int defaultResourceId, int errorResourceId, final ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // An empty or null path shows the default resource through the plain resource-id loader
        // and returns before any tag is set or request is made.
        if (TextUtils.isEmpty(path)) {
            loadImg(context, defaultResourceId, imageView);
            return;
        }
        // Stores the requested path on the view under tagKey before loading, so the view remembers
        // the latest path it was asked to show.
        imageView.setTag(tagKey, path);
        Glide.with(context)
                .load(path)
                .placeholder(defaultResourceId)
                .error(errorResourceId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // If the view was asked for another path while this one was loading, as
                        // happens when list rows are reused, the tag no longer matches and the
                        // late image is dropped. Example: a row asks for a.jpg and then b.jpg;
                        // when a.jpg arrives the tag holds "b.jpg", so a.jpg is ignored.
                        Object tag = imageView.getTag(tagKey);
                        if (tag instanceof String && ((String) tag).equals(path)) {
                            // The finished drawable goes through a second Glide request aimed at
                            // the ImageView itself, preferring RGB_565, so Glide manages what the
                            // view finally shows.
                            Glide.with(context).load(resource).format(DecodeFormat.PREFER_RGB_565).into(imageView);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the error drawable is loaded into the view without comparing
                        // the tag.
                        Glide.with(context).load(errorDrawable).into(imageView);
                    }
                });
    }

    public static void loadImgForReady(Context context, String path, final IResourceReadyListener readyListener) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // An empty path reports failure at once with a null drawable. The listener may be null, in
        // which case every result is dropped.
        if (TextUtils.isEmpty(path)) {
            if (readyListener != null) {
                readyListener.readyFailed(null);
            }
            return;
        }
        // Loads at the size SimpleTarget reports and hands the Drawable to the listener rather
        // than to a view.
        Glide.with(context)
                .load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (readyListener != null) {
                            readyListener.readySuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (readyListener != null) {
                            readyListener.readyFailed(errorDrawable);
                        }
                    }
                });
    }

    public static void loadImgForReady(Context context, String path, int w, int h, final IResourceReadyListener readyListener) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (readyListener != null) {
                readyListener.readyFailed(null);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        // CenterCrop fills exactly w by h. Unlike most overloads here, the size is applied without
        // checking that it is positive.
        options.transform(new CenterCrop());
        options.override(w, h);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (readyListener != null) {
                            readyListener.readySuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (readyListener != null) {
                            readyListener.readyFailed(errorDrawable);
                        }
                    }
                });
    }

    public static void loadImgForCircle(Context context, String path, int defaultResourceId, int errorResourceId,
                                        ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        // Uses the GlideCircleTransUtils transformation, with separate placeholder and error
        // images.
        options.transform(new GlideCircleTransUtils());
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void loadImgForCircle(Context context, int resId, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new GlideCircleTransUtils());
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static void loadImgForCircle(Context context, byte[] data, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Uses Glide's built-in circleCrop on the raw image bytes, with no placeholder or error
        // image.
        RequestOptions options = new RequestOptions()
                .circleCrop();
        Glide.with(context).load(data).apply(options).into(imageView);
    }

    public static void loadImgForCircle(Context context, String path, int errorResourceId,
                                        ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Glide's built-in circleCrop, with an error image but no placeholder.
        RequestOptions options = new RequestOptions()
                .error(errorResourceId)
                .circleCrop();
        Glide.with(context).load(path).apply(options).into(imageView);
    }


    public static void loadImgForCircle(View view, String path, int errorResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(errorResourceId)
                .circleCrop();
        Glide.with(view).load(path).apply(options).into(imageView);
    }

    public static void loadRoundedCorners(Context context, String path, ImageView imageView, int corner, int margin) {
        // Passes -1 as cover, which the fuller overload reads as "no placeholder or error image".
        loadRoundedCorners(context, path, -1, imageView, corner, margin);
    }

    @Deprecated
    public static void loadRoundedCorners(Context context, String path, int cover, ImageView imageView, int corner, int margin) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Only -1 means "no cover". Any other value, 0 included, is set as both placeholder and
        // error image.
        if (cover != -1) {
            options.placeholder(cover).error(cover);
        }
        // Setting a transformation stops Glide from adding the crop or fit it would otherwise take
        // from the view's scale type. So CENTER_CROP views get an explicit CenterCrop before
        // rounding, and the corners are cut from the cropped image.
        ImageView.ScaleType scaleType = imageView.getScaleType();
        switch (scaleType) {
            case CENTER_CROP:
                options.transform(new CenterCrop(), new RoundedCornersTransformation(corner, margin));
                break;
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            default:
                // Every other scale type only rounds the decoded image; no crop or fit is added.
                options.transform(new RoundedCornersTransformation(corner, margin));
                break;
        }
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

    /**
     * RoundedCorners的api只支持四个角全部圆角,并且centerCrop,
     */
    public static void loadRoundedCornersCropCenter(Context context, String path, int cover,
                                                    ImageView imageView, int corner) {
        // Glide's RoundedCorners rounds all four corners equally and takes no margin; CenterCrop
        // runs first, so the rounded shape matches the cropped area.
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context)
                .load(path)
                .placeholder(cover)
                .error(cover)
                .transform(new CenterCrop(), new RoundedCorners(corner))
                .into(imageView);
    }

    /**
     * 加载带静态封面的圆角图片
     *
     * @param view      用于绑定生命周期的view
     * @param path      网络地址
     * @param cover     正在加载图,加载错误图
     * @param imageView 加载图片的imageview
     * @param corner    圆角半径
     * @param margin    外边距
     */
    public static void loadRoundedCorners(View view, String path, int cover, ImageView imageView, int corner, int margin) {
        // Same scale-type handling as the Context overload, but here cover is always set as
        // placeholder and error image.
        if (!checkContextIsAvailable(view)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(cover)
                .error(cover);
        ImageView.ScaleType scaleType = imageView.getScaleType();
        switch (scaleType) {
            case CENTER_CROP:
                options.transform(new CenterCrop(), new RoundedCornersTransformation(corner, margin));
                break;
            case CENTER_INSIDE:
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
            default:
                options.transform(new RoundedCornersTransformation(corner, margin));
                break;
        }
        Glide.with(view)
                .load(path).apply(options)
                .into(imageView);
    }

    /**
     * 加载带静态封面的圆角图片
     */
    public static void loadRoundedCorners(Activity activity, String path, int cover, ImageView imageView,
                                          RoundedCornersTransformation.CornerType cornerType, int corner, int margin) {
        if (!checkContextIsAvailable(activity)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(cover)
                .error(cover);
        // cornerType chooses which corners are rounded. No crop is added, whatever the ImageView's
        // scale type.
        options.transform(new RoundedCornersTransformation(corner, margin, cornerType));
        Glide.with(activity)
                .load(path).apply(options)
                .into(imageView);
    }

    public static void loadRoundedCorners(Context context, int resId, ImageView imageView,
                                          int corner, int margin) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Rounds a local resource with no placeholder or error image, and no crop.
        options.transform(new RoundedCornersTransformation(corner, margin));
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static void loadRoundedCornersTop(Context context, String path, int cover, ImageView imageView,
                                             int corner, int margin) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(cover)
                .error(cover);
        // CornerType.TOP rounds only the top two corners. No crop is added before it.
        options.transform(new RoundedCornersTransformation(corner, margin, RoundedCornersTransformation.CornerType.TOP));
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void loadRoundedCornersRight(Context context, String path, int cover, ImageView imageView,
                                               int corner, int margin) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(cover)
                .error(cover);
        // Crops to the view first, then rounds only the two right-hand corners.
        options.transform(new CenterCrop(), new RoundedCornersTransformation(corner, margin, RoundedCornersTransformation.CornerType.RIGHT));
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void loadImgForCircle(Fragment fragment, String path, int defaultResourceId, int errorResourceId,
                                        ImageView imageView) {
        if (!checkContextIsAvailable(fragment)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        // Same circle transformation as the Context overload, bound to the Fragment's lifecycle.
        options.transform(new GlideCircleTransUtils());
        Glide.with(fragment).load(path).apply(options).into(imageView);
    }

    public static void loadImgForCircle(View view, String path, int defaultResourceId, int errorResourceId,
                                        ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(errorResourceId);
        options.transform(new GlideCircleTransUtils());
        Glide.with(view).load(path).apply(options).into(imageView);
    }

    public static void loadImgGif(View view, int resId, ImageView imageView) {
        if (!checkContextIsAvailable(view)) {
            return;
        }
        // asGif decodes the resource as an animated GIF; a resource that is not a GIF fails to
        // load.
        Glide.with(view).asGif().load(resId).into(imageView);
    }

    public static void clearViewCache(Context context, View view) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Cancels any request Glide holds for the view and releases the image it loaded there.
        Glide.with(context).clear(view);
    }

    public static void clearDiskCache(Context context) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Glide requires clearDiskCache to run off the main thread and throws if called on it, so
        // callers must invoke this from a background thread.
        Glide.get(context).clearDiskCache();
    }

    public static void clearMemory(Context context) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Glide requires clearMemory to run on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void trimMemory(Context context, int level) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Forwards the level from the system's memory-trim callback, so Glide trims its caches
        // according to how severe the pressure is.
        Glide.get(context).onTrimMemory(level);
    }

    /**
     * @param defaultResourceId 占位图
     * @param errorResourceId   错误图(可为空)
     */
    public static void loadImg565(Context context, String path, Drawable defaultResourceId, Drawable errorResourceId, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // PREFER_RGB_565 asks for two bytes per pixel instead of four, halving bitmap memory at
        // the cost of color depth.
        Glide.with(context).load(path).format(DecodeFormat.PREFER_RGB_565).placeholder(defaultResourceId).error(errorResourceId)
                .into(imageView);
    }

    public static void loadImg565(Context context, String path, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        Glide.with(context).load(path).format(DecodeFormat.PREFER_RGB_565).into(imageView);
    }

    public static void loadImg565(Context context, String path, ImageView imageView, boolean notUseCache) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // true turns off only the disk cache (DiskCacheStrategy.NONE); the memory cache still
        // applies, and false restores Glide's AUTOMATIC choice.
        Glide.with(context).load(path).format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(notUseCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    public static void loadImg565(Context context, String path,
                                  int defaultResourceId, int errorResourceId, boolean centerCrop,
                                  ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // A 0 for either resource id leaves that option unset, and centerCrop is added only when
        // asked for.
        if (defaultResourceId != 0) {
            options.placeholder(defaultResourceId);
        }
        if (errorResourceId != 0) {
            options.error(errorResourceId);
        }
        if (centerCrop) {
            options.centerCrop();
        }
        Glide.with(context).load(path)
                .apply(options)
                .format(DecodeFormat.PREFER_RGB_565).into(imageView);
    }

    public static void loadImg565ForCircle(Context context, byte[] data, ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Applies the GlideCircleTransUtils transformation to raw byte data, preferring RGB_565.
        Glide.with(context)
                .load(data)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GlideCircleTransUtils())
                .into(imageView);
    }

    public static void loadImg565ForCircle(Context context, String path, int errorResourceId,
                                           ImageView imageView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }

        Glide.with(context)
                .load(path)
                .format(DecodeFormat.PREFER_RGB_565)
                .error(errorResourceId)
                .transform(new GlideCircleTransUtils())
                .into(imageView);
    }

    /**
     * 根据图片的url获取图片对应的bitmap
     */
    public static void getBitmap(Context context, Object resource, Target<Bitmap> target) {
        // Passes 0 for placeholder and error, and channel 2. Any channel other than 4 makes the
        // fuller overload prefer RGB_565.
        getBitmap(context, resource, 0, 0, 2, target);
    }

    public static void getBitmap(Activity activity, Object resource, Target<Bitmap> target) {
        getBitmap(activity, resource, 0, 0, 2, target);
    }

    public static void getBitmap(Activity activity, Object resource, int channel, Target<Bitmap> target) {
        // Sends the chosen channel through with no placeholder or error image; only channel 4
        // switches to ARGB_8888.
        getBitmap(activity, resource, 0, 0, channel, target);
    }

    /**
     * 根据图片的url获取图片对应的bitmap
     *
     * @param resource 图片地址,resources,file,byte[]
     */
    public static void getBitmap(Activity activity, Object resource, int placeholderId, int errorResourceId, int channel, Target<Bitmap> target) {
        if (!checkContextIsAvailable(activity)) {
            return;
        }
        RequestOptions options;
        // Only one of the two images is set. With both ids non-zero, only the placeholder is used
        // and the error id is ignored; the error image is used only when the placeholder id is 0.
        if (placeholderId == 0 && errorResourceId == 0) {
            options = new RequestOptions();
        } else if (placeholderId == 0) {
            options = new RequestOptions().error(errorResourceId);
        } else {
            options = new RequestOptions().placeholder(placeholderId);
        }
        // Only channel 4 selects ARGB_8888. Every other value, including the default 2, keeps
        // RGB_565.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        if (channel == 4) {
            decodeFormat = DecodeFormat.PREFER_ARGB_8888;

        }
        // The Object is routed by runtime type to Glide's typed load calls. Only String, Integer
        // (a resource id), File and byte[] are accepted; anything else, null included, throws
        // IllegalArgumentException once the context check has passed.
        if (resource instanceof String) {
            Glide.with(activity).asBitmap().load((String) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else if (resource instanceof Integer) {
            Glide.with(activity).asBitmap().load((Integer) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else if (resource instanceof File) {
            Glide.with(activity).asBitmap().load((File) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else if (resource instanceof byte[]) {
            Glide.with(activity).asBitmap().load((byte[]) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else throw new IllegalArgumentException("resource is a IllegalArgument please check it");
    }


    public static void getBitmap(Context context, Object resource, int channel, Target<Bitmap> target) {
        // Context variant of the channel overload, with no placeholder or error image.
        getBitmap(context, resource, 0, 0, channel, target);
    }

    /**
     * 根据图片的url获取图片对应的bitmap
     *
     * @param resource 图片地址,resources,file,byte[]
     */
    public static void getBitmap(Context context, Object resource, int placeholderId, int errorResourceId, int channel, Target<Bitmap> target) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options;
        // Same choice as the Activity overload, written in the other order: a non-zero placeholder
        // wins, and the error id is used only when the placeholder is 0.
        if (placeholderId == 0 && errorResourceId == 0) {
            options = new RequestOptions();
        } else if (placeholderId != 0) {
            options = new RequestOptions().placeholder(placeholderId);
        } else {
            options = new RequestOptions().error(errorResourceId);
        }
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        if (channel == 4) {
            decodeFormat = DecodeFormat.PREFER_ARGB_8888;

        }
        // Same runtime-type routing as the Activity overload, with the same
        // IllegalArgumentException for any other type or null.
        if (resource instanceof String) {
            Glide.with(context).asBitmap().load((String) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else if (resource instanceof Integer) {
            Glide.with(context).asBitmap().load((Integer) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else if (resource instanceof File) {
            Glide.with(context).asBitmap().load((File) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else if (resource instanceof byte[]) {
            Glide.with(context).asBitmap().load((byte[]) resource)
                    .format(decodeFormat)
                    .apply(options)
                    .into(target);
        } else throw new IllegalArgumentException("resource is a IllegalArgument please check it");
    }

    public static void getBytes(Context context, String path, int defaultResourceId, final IResourceListenter listenter) {
        // An empty path returns without calling the listener, so a caller waiting for bytes gets
        // no callback at all.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // override(120) bounds both width and height to 120 pixels, and one resource serves as
        // both placeholder and error image.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(defaultResourceId)
                .override(120);
        Glide.with(context).asBitmap().load(path)
                .apply(new RequestOptions())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listenter != null) {
                            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                                // PNG is lossless, so the quality argument has no effect. The
                                // listener receives the full encoding of the downsized bitmap; if
                                // encoding throws, the listener is not called.
                                resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                listenter.setBytes(outputStream.toByteArray());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failure yields bytes only when the error drawable is a BitmapDrawable;
                        // a vector or color error drawable produces no callback.
                        if (listenter != null && errorDrawable instanceof BitmapDrawable) {
                            Bitmap resource = ((BitmapDrawable) errorDrawable)
                                    .getBitmap();
                            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                                resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                listenter.setBytes(outputStream.toByteArray());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * No byte encoding happens here; the caller's Target receives the Bitmap bounded to 120
     * pixels, with the same resource as placeholder and error image.
     */
    public static void getBytes(Context context, String path, int defaultResourceId, Target<Bitmap> target) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(defaultResourceId)
                .override(120);
        Glide.with(context).asBitmap().load(path)
                .apply(new RequestOptions())
                .apply(options)
                .into(target);
    }

    public static void getBitmap(Context context, String path, int defaultResourceId, int w, int h,
                                 final IResourceBitmapListenter listenter) {
        // An empty path returns without notifying the listener.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // The size is applied exactly as passed, and one resource serves as both placeholder and
        // error image.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResourceId)
                .error(defaultResourceId)
                .override(w, h);
        Glide.with(context).asBitmap().load(path)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listenter != null) {
                            listenter.onResourceBitmapSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the listener gets the error drawable's Bitmap when Glide
                        // supplies one, and null otherwise.
                        if (listenter != null) {
                            if (errorDrawable != null) {
                                Bitmap resource = ((BitmapDrawable) errorDrawable).getBitmap();
                                listenter.onResourceBitmapFail(resource);
                            } else {
                                listenter.onResourceBitmapFail(null);
                            }
                        }
                    }
                });
    }

    /**
     * 加载Video的帧图片
     *
     * @param imageView
     * @param videoUrl
     * @param millis    帧所在时间(毫秒)
     */
    public static void loadVideoImg(Context context, ImageView imageView, String videoUrl, long millis) {
        if (context == null) {
            return;
        }
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Glide 的 frame 以微秒为单位
        RequestOptions options = new RequestOptions()
                .frame(millis * 1000L)
                .dontAnimate();
        // Example: millis 2500 requests the frame at 2,500,000 microseconds of the video.
        Glide.with(context).load(videoUrl).apply(options).into(imageView);
    }

    /**
     * 用glide加载背景
     */
    public static void loadBackground(Context context, int resId, View targetView) {
        // Passes 0 sizes (no override) and a null format, which leaves Glide's default decode
        // format.
        loadBackground(context, resId, 0, 0, null, targetView);
    }

    public static void loadBackgroundByFilePath(Context context, String resId, View targetView) {
        loadBackgroundByFilePath(context, resId, 0, 0, null, targetView);
    }

    /**
     * Asks for ARGB_8888 so the background keeps full color depth and alpha.
     */
    public static void loadBackground8888(Context context, int resId, View targetView){
        loadBackground(context,resId,0,0, DecodeFormat.PREFER_ARGB_8888,targetView);
    }
    public static void loadBackground(Context context,int resId,int viewWidth,int viewHeight,View targetView){
        loadBackground(context,resId,viewWidth,viewHeight,null,targetView);
    }
    public static void loadBackgroundByFilePath(Context context,String resId,int viewWidth,int viewHeight,View targetView){
        loadBackgroundByFilePath(context,resId,viewWidth,viewHeight,null,targetView);
    }
    public static void loadBackground8888(Context context, int resId, int width, int height, View targetView){
        loadBackground(context,resId,width,height, DecodeFormat.PREFER_ARGB_8888,targetView);
    }
    private static void loadBackground(Context context, int resId,int viewWidth,int viewHeight,DecodeFormat format, View targetView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Both sizes must be positive for the override; otherwise Glide decides the size.
        if(viewWidth>0&&viewHeight>0){
            options.override(viewWidth,viewHeight);
        }
        // A null format leaves Glide's default decode format in place.
        if(format!=null){
            options.format(format);
        }
        Glide.with(context).load(resId).apply(options).into(new CustomBackgroundTarget(targetView));
    }

    private static void loadBackgroundByFilePath(Context context, String filePath,int viewWidth,int viewHeight,DecodeFormat format, View targetView) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // An empty path or a file that does not exist returns silently, and nothing is loaded for
        // targetView.
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        File file = new File(filePath);
        if(!file.exists()){
            return;
        }
        RequestOptions options = new RequestOptions();
        if(viewWidth>0&&viewHeight>0){
            options.override(viewWidth,viewHeight);
        }
        if(format!=null){
            options.format(format);
        }
        Glide.with(context).load(file).apply(options).into(new CustomBackgroundTarget(targetView));
    }

    private static boolean checkContextIsAvailable(Object target) {
        if (target == null) return false;
        // The Activity state is checked only on the main thread. Off it, an Activity matches none
        // of the later branches and passes. The check uses the runtime type, so an Activity passed
        // in as a Context is tested the same way.
        if (target instanceof Activity && Util.isOnMainThread()) {
            Activity act = (Activity) target;
            return !act.isFinishing() && !act.isDestroyed();
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            // A Fragment counts as usable only while it has a context, that is, while it is
            // attached.
            return fragment.getContext() != null;
        } else if (target instanceof android.app.Fragment) {
            Fragment fragment = (Fragment) target;
            return fragment.getActivity() != null;
        } else if (target instanceof View) {
            View targetView = (View) target;
            // A View passes when it has a context.
            return targetView.getContext() != null;
        } else {
            // Any other object, such as an application Context, passes.
            return true;
        }
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
        // Stays 0 unless a rotation tag is read.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to 90, 180 or 270. Normal, mirrored,
            // transposed or missing tags all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // An I/O error while reading the EXIF data also returns 0.
            e.printStackTrace();
        }
        return degree;
    }

    // 旋转图片
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // With filter set to true, createBitmap smooths the rotated pixels and sizes the new
        // bitmap to the rotated bounds. Example: a 4000x3000 bitmap rotated 90 degrees comes back
        // 3000x4000.
        Matrix mtx = new Matrix();
        mtx.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
    }

    public static Bitmap imageZoom(Bitmap bitMap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size is in whole KB by integer division, so the loop runs while the output is at least
        // 31 × 1024 = 31744 bytes. The first pass repeats quality 100, then tries 90, 80 and so on
        // down to 10. After that options is 0 and the loop stops, even if the output is still over
        // 30 KB.
        int options = 100;
        //循环判断如果压缩后图片是否大于30kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 30 && options >= 10) {
            baos.reset();//重置baos即清空baos
            bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos
                .toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes gives a new Bitmap with the compression loss but the same pixel
        // dimensions.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    /**
     * 根据质量压缩,采用二分法压缩来获取到指定大小的质量,不递归;
     *
     * @param src     源bitmap
     * @param maxSize 允许的最大值(字节)
     */
    public static byte[] compressByQuality(final Bitmap src, final long maxSize, final boolean recycle) {
        // A null bitmap or a maxSize of 0 or less returns an empty array, not null, and the source
        // is not recycled.
        if (src == null || maxSize <= 0) {
            return new byte[0];
        }
        byte[] bytes;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // If the quality-100 JPEG already fits, those bytes are returned unchanged.
        if (baos.size() <= maxSize) {
            bytes = baos.toByteArray();
        } else {
            baos.reset(); // 重置baos即清空baos
            // Quality 0 gives the smallest output. If even that is not below maxSize, the
            // quality-0 bytes are returned as they are and may be larger than maxSize.
            src.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            int curQuality = 0;
            if (baos.size() < maxSize) {
                //此时压缩0%的大小已经小于允许允许的最大值,说明压缩给定的倍数是可行的
                // 二分法寻找最佳结果
                int left = 0, right = 100;
                // Binary search over quality 0 to 100, encoding again at each probe; that is about
                // seven encodes, and an exact size match stops it early.
                while (left <= right) {
                    curQuality = (left + right) / 2;
                    baos.reset(); // 重置baos即清空baos
                    src.compress(Bitmap.CompressFormat.JPEG, curQuality, baos);
                    int size = baos.size();
                    if (size == maxSize) {
                        break;
                    } else if (size > maxSize) {
                        right = curQuality - 1;
                    } else {
                        left = curQuality + 1;
                    }
                }
                // After the loop, baos holds the last probe. When that probe was too large, right
                // equals curQuality − 1, so the pre-decrement makes the test true and the image is
                // encoded again at right, the highest quality already seen to fit. Example: if
                // qualities up to 62 fit, the probes are 50, 75, 62, 68, 65 and 63; the search
                // ends with right 62 and the last probe at 63, so it encodes again at 62.
                if (right == --curQuality) {
                    // 如果结果为最大允许的质量,直接采用---这里有可能还有最后一轮二分还未应用
                    baos.reset(); // 重置baos即清空baos
                    src.compress(Bitmap.CompressFormat.JPEG, right, baos);
                }

            }
            bytes = baos.toByteArray();
        }
        // The source is recycled only when asked for, and only after all encoding is done.
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        return bytes;
    }

    /**
     * 压缩文件到指定大小
     *
     * @param path
     */
    public static byte[] compressBmpFileToTargetSize(File path) {
        //先压缩大小
        byte[] bitmap;
        // Files of 1 MiB (1,048,576 bytes) or less are returned as their raw bytes, with no
        // decoding and no EXIF rotation.
        if (path.length() > (1024 * 1024)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap realImage = BitmapFactory.decodeFile(path.getAbsolutePath(), options);
            // Turns the decoded pixels upright according to the EXIF orientation, so the
            // re-encoded JPEG shows the picture the right way round.
            realImage = ImageLoadingUtil.rotateBitmap(realImage, ImageLoadingUtil.readPictureDegree(path.getAbsolutePath()));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options1 = 90;
            int size = baos.toByteArray().length / 1024;
            // Picks a starting quality from the quality-100 size in KB. Example: 4500 KB falls in
            // the over-4000 tier and is re-encoded at 40; 2000 KB matches no tier and keeps the
            // quality-100 output.
            if (size > 5000) {
                baos.reset();
                realImage.compress(Bitmap.CompressFormat.JPEG, 30, baos);
            } else if (size > 4000) {
                baos.reset();
                realImage.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            } else if (size > 3000) {
                baos.reset();
                realImage.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            } else if (size > 2500) {
                baos.reset();
                realImage.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            }
            //循环判断如果压缩后图片是否大于1024kb,大于继续压缩
            while (baos.toByteArray().length / 1024 > 1024 && options1 >= 0) {
                baos.reset();//重置baos即清空baos
                realImage.compress(Bitmap.CompressFormat.JPEG, options1, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options1 -= 10;//每次都减少10
            }
            bitmap = baos.toByteArray();
        } else {
            //直接读文件即可
            bitmap = file2byte(path);
        }
        return bitmap;
    }

    public static byte[] file2byte(File tradeFile) {
        try {
            // Copies the file in 1 KB chunks into memory. It returns null when the file is missing
            // or cannot be read.
            FileInputStream fis = new FileInputStream(tradeFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadThumbnailForMatisse(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Square thumbnail: decodes to resize × resize, center-cropped, preferring RGB_565, with
        // the given placeholder drawable.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);

    }

    public static void loadGifThumbnailForMatisse(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Uses the same settings as the still thumbnail; asBitmap means an animated source shows
        // only its first frame.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    public static void loadImageForMatisse(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // SIZE_ORIGINAL decodes at the source's full pixel size at high priority, then fits the
        // result inside the view. Only the RGB_565 preference reduces memory use.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565).fitCenter()
                )
                .into(imageView);

    }

    public static void loadImageForMatisse(Context context, ImageView imageView, String uri, Drawable sourcePlaceHolder) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // No size override here, so Glide sizes from the ImageView; the request runs at high
        // priority, fit inside the view, with the given placeholder.
        Glide.with(context)
                .load(uri)
                .placeholder(sourcePlaceHolder)
                .apply(new RequestOptions().priority(Priority.HIGH).format(DecodeFormat.PREFER_RGB_565).fitCenter())
                .into(imageView);
    }


    public static void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        if (!checkContextIsAvailable(context)) {
            return;
        }
        // Decodes an animated GIF bounded to resizeX by resizeY, fitted inside the view at high
        // priority.
        Glide.with(context)
                .asGif()
                .load(uri)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView);
    }

}
