package com.evrirex.lib.imageprocessor.imageslider.slidertypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;

/**
 * 轮播中的一页：一张老师头像。图片可以是网络地址或资源 id；empty 为加载中/无图时的图，error 为加载失败的图。
 * bundle 存放页的附加数据。
 */
public class TeacherHeadView {

    private final Context mContext;
    private String mUrl;
    private int mRes;
    private int mEmptyRes;
    private int mErrorRes;
    private String mDescription;
    private Bundle mBundle;

    public TeacherHeadView(Context context) {
        mContext = context;
    }

    public TeacherHeadView image(String url) {
        mUrl = url;
        mRes = 0;
        return this;
    }

    public TeacherHeadView image(int res) {
        mRes = res;
        mUrl = null;
        return this;
    }

    public TeacherHeadView empty(int resId) {
        mEmptyRes = resId;
        return this;
    }

    public TeacherHeadView error(int resId) {
        mErrorRes = resId;
        return this;
    }

    public TeacherHeadView description(String description) {
        mDescription = description;
        return this;
    }

    public String getDescription() {
        return mDescription;
    }

    public TeacherHeadView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 生成这一页的视图：铺满的头像图
     */
    public View getView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mRes != 0) {
            imageView.setImageResource(mRes);
        } else if (mUrl != null) {
            SingleConfig.ConfigBuilder builder = ImageLoader.with(mContext).load(mUrl);
            if (mEmptyRes != 0) {
                builder.placeHolder(mEmptyRes);
            }
            if (mErrorRes != 0) {
                builder.error(mErrorRes);
            }
            builder.into(imageView);
        } else if (mEmptyRes != 0) {
            imageView.setImageResource(mEmptyRes);
        }
        return imageView;
    }
}
