package com.garrora.publish.lib.img;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 把加载结果（包括占位图、失败图）设为 View 的背景
 */
public class CustomBackgroundTarget extends CustomViewTarget<View, Drawable> {

    public CustomBackgroundTarget(@NonNull View view) {
        super(view);
    }

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        view.setBackground(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        view.setBackground(errorDrawable);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        view.setBackground(placeholder);
    }
}
