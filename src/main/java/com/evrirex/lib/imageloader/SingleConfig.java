package com.evrirex.lib.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.DataLengthListener;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.transformation.RoundedCornersTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次图片加载的配置，由 ConfigBuilder 收集后交给 Glide。
 */
public class SingleConfig {

    /**
     * 图片加载结果
     */
    public interface BitmapListener {
        void onSuccess(Drawable drawable);

        void onFail();
    }

    public static class ConfigBuilder extends ImageLoader {
        private final Context context;
        private Object source;
        private String thumbnailUrl;
        private int placeHolderResId;
        private Drawable placeHolderDrawable;
        private boolean transformPlaceHolder = true;
        private int errorResId;
        private ImageView.ScaleType scaleType;
        private boolean asCircle;
        /** 圆角半径，单位 dp；0 为不做圆角 */
        private int roundCornerDp;
        private RoundedCornersTransformation.CornerType cornerType = RoundedCornersTransformation.CornerType.ALL;
        private DiskCacheStrategy diskCacheStrategy;
        private boolean skipMemoryCache;
        private int overrideWidth;
        private int overrideHeight;
        private ConfigBuilder errorConfig;
        private RequestListener<Drawable> requestListener;
        private DataLengthListener dataLengthListener;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        /** 网络地址、本地路径、File、Uri 或资源 id */
        @Override
        public ConfigBuilder load(Object source) {
            this.source = source;
            return this;
        }

        public ConfigBuilder thumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public ConfigBuilder placeHolder(int resId) {
            return placeHolder(resId, true);
        }

        /**
         * @param transform 占位图是否也做圆角/圆形等变换
         */
        public ConfigBuilder placeHolder(int resId, boolean transform) {
            this.placeHolderResId = resId;
            this.transformPlaceHolder = transform;
            return this;
        }

        /** 占位图直接用给定的 Drawable，不做变换 */
        public ConfigBuilder placeHolder(Drawable drawable) {
            this.placeHolderDrawable = drawable;
            return this;
        }

        public ConfigBuilder error(int resId) {
            this.errorResId = resId;
            return this;
        }

        /** 主请求失败时改用这份配置再加载 */
        public ConfigBuilder errorConfig(ConfigBuilder errorConfig) {
            this.errorConfig = errorConfig;
            return this;
        }

        public ConfigBuilder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ConfigBuilder asCircle() {
            this.asCircle = true;
            return this;
        }

        public ConfigBuilder rectRoundCornerPx(int radiusPx) {
            return rectRoundCorner(XesDensityUtils.px2dp(radiusPx));
        }

        public ConfigBuilder rectRoundCorner(int radiusDp) {
            return rectRoundCorner(radiusDp, RoundedCornersTransformation.CornerType.ALL);
        }

        public ConfigBuilder rectRoundCorner(int radiusDp, RoundedCornersTransformation.CornerType cornerType) {
            this.roundCornerDp = radiusDp;
            this.cornerType = cornerType;
            return this;
        }

        public ConfigBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            this.diskCacheStrategy = strategy;
            return this;
        }

        public ConfigBuilder skipMemoryCache(boolean skip) {
            this.skipMemoryCache = skip;
            return this;
        }

        public ConfigBuilder override(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        public ConfigBuilder listener(RequestListener<Drawable> listener) {
            this.requestListener = listener;
            return this;
        }

        public ConfigBuilder setDataLengthListener(DataLengthListener listener) {
            this.dataLengthListener = listener;
            return this;
        }

        public void into(View view) {
            into(view, null);
        }

        public void into(final View view, final BitmapListener listener) {
            if (view == null || !canLoad()) {
                return;
            }
            RequestBuilder<Drawable> request = build(listener);
            if (view instanceof ImageView) {
                if (scaleType != null) {
                    ((ImageView) view).setScaleType(scaleType);
                }
                request.into((ImageView) view);
            } else {
                request.into(new CustomViewTarget<View, Drawable>(view) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        view.setBackground(errorDrawable);
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        view.setBackground(placeholder);
                    }
                });
            }
        }

        /** 只取图片，不显示；结果交给 listener */
        public void asBitmap(final BitmapListener listener) {
            if (!canLoad()) {
                return;
            }
            build(null).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (listener != null) {
                        listener.onSuccess(resource);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (listener != null) {
                        listener.onFail();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        /** 只下载到 Glide 的磁盘缓存，结果文件交给 listener */
        public void downloadOnly(RequestListener<File> listener) {
            if (!canLoad()) {
                return;
            }
            RequestBuilder<File> request = Glide.with(context).downloadOnly().load(source).listener(listener);
            if (errorConfig != null) {
                request = request.error(Glide.with(context).downloadOnly().load(errorConfig.source));
            }
            request.submit();
        }

        private boolean canLoad() {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Glide refuses to start a load for a destroyed activity.
                return !activity.isDestroyed() && !activity.isFinishing();
            }
            return context != null;
        }

        RequestBuilder<Drawable> build(final BitmapListener listener) {
            RequestManager manager = Glide.with(context);
            RequestOptions options = options();
            RequestBuilder<Drawable> request = manager.load(source).apply(options);
            RequestBuilder<Drawable> placeHolderThumbnail = null;
            if (placeHolderResId != 0) {
                if (transformPlaceHolder && hasTransformation()) {
                    placeHolderThumbnail = manager.load(placeHolderResId).apply(transformOptions());
                    request = request.thumbnail(placeHolderThumbnail);
                } else {
                    request = request.placeholder(placeHolderResId);
                }
            } else if (placeHolderDrawable != null) {
                request = request.placeholder(placeHolderDrawable);
            }
            if (thumbnailUrl != null) {
                RequestBuilder<Drawable> thumbnail = manager.load(thumbnailUrl).apply(options);
                if (placeHolderThumbnail != null) {
                    thumbnail = thumbnail.thumbnail(placeHolderThumbnail);
                }
                request = request.thumbnail(thumbnail);
            }
            if (errorConfig != null) {
                RequestBuilder<Drawable> fallback = errorConfig.build(null);
                if (listener != null || dataLengthListener != null) {
                    fallback = fallback.addListener(resultListener(listener, false));
                }
                request = request.error(fallback);
            }
            if (requestListener != null) {
                request = request.addListener(requestListener);
            }
            if (listener != null || dataLengthListener != null) {
                request = request.addListener(resultListener(listener, errorConfig != null));
            }
            return request;
        }

        private RequestListener<Drawable> resultListener(final BitmapListener listener, final boolean fallbackFollows) {
            return new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (listener != null && !fallbackFollows) {
                        listener.onFail();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (dataLengthListener != null) {
                        dataLengthListener.onGetDataLength(byteSize(resource), dataSource);
                    }
                    if (listener != null) {
                        listener.onSuccess(resource);
                    }
                    return false;
                }
            };
        }

        private boolean hasTransformation() {
            return asCircle || roundCornerDp > 0 || scaleType != null;
        }

        private RequestOptions transformOptions() {
            List<Transformation<android.graphics.Bitmap>> list = new ArrayList<>();
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                list.add(new CenterCrop());
            } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                list.add(new FitCenter());
            } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                list.add(new CenterInside());
            }
            if (asCircle) {
                list.add(new CircleCrop());
            } else if (roundCornerDp > 0) {
                list.add(new RoundedCornersTransformation(XesDensityUtils.dp2px(context, roundCornerDp), 0, cornerType));
            }
            RequestOptions options = new RequestOptions();
            if (list.size() == 1) {
                options = options.transform(list.get(0));
            } else if (list.size() > 1) {
                options = options.transform(new MultiTransformation<>(list));
            }
            return options;
        }

        private RequestOptions options() {
            RequestOptions options = transformOptions();
            if (errorResId != 0) {
                options = options.error(errorResId);
            }
            if (diskCacheStrategy != null) {
                options = options.diskCacheStrategy(diskCacheStrategy);
            }
            if (skipMemoryCache) {
                options = options.skipMemoryCache(true);
            }
            if (overrideWidth > 0 && overrideHeight > 0) {
                options = options.override(overrideWidth, overrideHeight);
            }
            return options;
        }

        private static int byteSize(Drawable drawable) {
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap().getByteCount();
            }
            if (drawable instanceof GifDrawable) {
                return ((GifDrawable) drawable).getSize();
            }
            return 0;
        }
    }
}
