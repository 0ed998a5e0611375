package com.evrirex.ui.widget.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.ui.widget.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 每页一张铺满的图片的轮播适配器，子类在 onBindView 里加载图片
 */
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {

    public BannerImageAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }
}
