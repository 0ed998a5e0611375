package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The PictureSelector 2.x calls the code makes that the served 2.7.3 no longer has. 2.x loaded the
 * picker's thumbnails with Glide itself, scaled by sizeMultiplier or, when set, to glideOverride's
 * size; 2.7.3 loads every image through an {@link ImageEngine}, so these options become a Glide
 * engine set on the same selection. deleteCacheDirFile(Context) of 2.x emptied all of the picker's
 * cache folders, which 2.7.3 does with deleteAllCacheDirFile.
 */
public final class PictureSelectorCompat {

    private static final Map<PictureSelectionModel, GlideImageEngine> ENGINES = new WeakHashMap<>();

    private PictureSelectorCompat() {
    }

    /** Thumbnail size as a part (0~1) of the image's size; not used once glideOverride is set. */
    public static PictureSelectionModel sizeMultiplier(PictureSelectionModel model, float sizeMultiplier) {
        GlideImageEngine engine = engineOf(model);
        engine.sizeMultiplier = sizeMultiplier;
        return model.imageEngine(engine);
    }

    /** Thumbnail width and height in pixels. */
    public static PictureSelectionModel glideOverride(PictureSelectionModel model, int width, int height) {
        GlideImageEngine engine = engineOf(model);
        engine.overrideWidth = width;
        engine.overrideHeight = height;
        return model.imageEngine(engine);
    }

    public static void deleteCacheDirFile(Context context) {
        PictureFileUtils.deleteAllCacheDirFile(context);
    }

    private static synchronized GlideImageEngine engineOf(PictureSelectionModel model) {
        GlideImageEngine engine = ENGINES.get(model);
        if (engine == null) {
            engine = new GlideImageEngine();
            ENGINES.put(model, engine);
        }
        return engine;
    }

    /** Loads the picker's images with Glide; grid thumbnails at the size the options ask for. */
    static final class GlideImageEngine implements ImageEngine {
        float sizeMultiplier = 1f;
        int overrideWidth;
        int overrideHeight;

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                              final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
            if (callback != null) {
                callback.onShowLoading();
            }
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                    // A long image goes to the tiled view the preview shows for it.
                    if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                        longImageView.setImage(ImageSource.cachedBitmap(resource));
                    } else {
                        imageView.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (callback != null) {
                        callback.onHideLoading();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        @Override
        public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).apply(gridOptions()).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
            Glide.with(context).load(url).apply(gridOptions()).centerCrop().into(imageView);
        }

        private RequestOptions gridOptions() {
            if (overrideWidth > 0 && overrideHeight > 0) {
                return RequestOptions.overrideOf(overrideWidth, overrideHeight);
            }
            return RequestOptions.sizeMultiplierOf(sizeMultiplier);
        }
    }
}
