package com.evrirex.parentsmeeting.widget.imagepreview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.parentsmeeting.base.R;

/**
 * ImagePreviewActivity 的大图页：每页一张图，优先原图、普通图作缩略图；点图片或图片外区域通过 listener 关闭大图。
 */
public class ImagePreviewAdapter extends PagerAdapter {
    private final ImageGalleryEntity entity;
    private final ImagePreviewListener listener;
    private final Context context;

    public ImagePreviewAdapter(ImageGalleryEntity entity, ImagePreviewListener listener, Context context) {
        this.entity = entity;
        this.listener = listener;
        this.context = context;
    }

    /**
     * 页数取普通图列表的长度。
     */
    @Override
    public int getCount() {
        return entity == null || ListUtil.isEmpty(entity.getNormalImgUrls()) ? 0 : entity.getNormalImgUrls().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.img_contentcenter_image_gallery, container, false);
        container.addView(itemView);
        PhotoView photoView = itemView.findViewById(R.id.iv_img);
        photoView.setMaximumScale(4);
        photoView.setMediumScale(2.5f);
        photoView.setOnViewTapListener(onViewTapListener);
        photoView.setOnPhotoTapListener(onPhotoTapListener);

        String normalImgUrl = urlAt(entity.getNormalImgUrls(), position);
        String originalImgUrl = urlAt(entity.getOriginalImgUrls(), position);
        String url = TextUtils.isEmpty(originalImgUrl) ? normalImgUrl : originalImgUrl;
        ImageLoader.with(context).load(url).thumbnailUrl(normalImgUrl).into(photoView);
        return itemView;
    }

    private static String urlAt(java.util.List<String> urls, int position) {
        return ListUtil.isEmpty(urls) || urls.size() <= position ? "" : urls.get(position);
    }

    private final PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
            if (listener != null) {
                listener.onFinishClick();
            }
        }
    };

    private final PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (listener != null) {
                listener.onFinishClick();
            }
        }
    };
}
