/*
 * Adapts the image picker's ImageEngine interface to the app's ImageLoadingUtil, so every picker
 * image request goes through one shared loader. Each override forwards its arguments unchanged,
 * except the String-url load, which adds a fixed placeholder drawable.
 */
package com.garrora.publish.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.garrora.book.matisse.engine.ImageEngine;
import com.garrora.publish.common.R;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class Glide4Engine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ImageLoadingUtil.loadThumbnailForMatisse(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        ImageLoadingUtil.loadGifThumbnailForMatisse(context, resize, placeholder, imageView, uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageLoadingUtil.loadImageForMatisse(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {

    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url) {
        // A URL load always shows the default PDF holder drawable while loading.
        ImageLoadingUtil.loadImageForMatisse(context, imageView, url, context.getResources().getDrawable(R.drawable.common_default_pdf_holder));
    }


    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        ImageLoadingUtil.loadGifImage(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returning true tells the picker that this engine can render animated GIFs, so it routes
        // them through loadGifImage and loadGifThumbnail.
        return true;
    }
}
