/*
 * Adapts an ImageGalleryEntity to a pager of zoomable PhotoView pages, one page per normal-size
 * URL. Each page loads the original image, or the normal one if no original exists, and shows the
 * normal URL as the thumbnail while it loads. A tap on any page calls the listener's
 * onFinishClick. notifyDataSetChanged and getItemPosition work together so that a refresh rebuilds
 * every page instead of reusing the old views.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageprocessor.photoview.PhotoView;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class ImageGalleryAdapter extends PagerAdapter {
  private ImageGalleryEntity entity;
  /**
   * Number of getItemPosition calls still due to answer POSITION_NONE; notifyDataSetChanged sets
   * it and each of those calls uses one up.
   */
  private int mChildCount = 0;
  private ImageGalleryListener listener;

  ImageGalleryAdapter(ImageGalleryEntity entity, ImageGalleryListener listener) {
    this.entity = entity;
    this.listener = listener;
  }

  @Override public void notifyDataSetChanged() {
    mChildCount = getCount();
    super.notifyDataSetChanged();
  }

  /**
   * POSITION_NONE makes the pager destroy and re-instantiate a page. The countdown forces that for
   * as many pages as existed at refresh time: with 3 images the first 3 calls return NONE, and
   * later calls fall back to the PagerAdapter default, POSITION_UNCHANGED.
   */
  @Override public int getItemPosition(Object object) {
    if (mChildCount > 0) {
      mChildCount--;
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @Override public int getCount() {
    return getImgCount();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page's root view as its key, so a page matches its key only by
    // identity.
    return view == object;
  }

  @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override @NonNull public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // Inflated without a parent and added by hand; destroyItem removes the same view through the
    // key.
    final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.img_contentcenter_image_gallery, null);
    container.addView(itemView);
    PhotoView photoView = (PhotoView) itemView.findViewById(R.id.iv_img);
    photoView.setMaximumScale(4);
    photoView.setMediumScale(2.5f);
    //给每一张图片设置点击隐藏事件
    setHideListener(photoView);

    String normalImgUrl = getNormalImgUrl(position);
    String originalImgUrl = getOriginalImgUrl(position);
    // Example: original "" and normal "a" gives url "a", and the thumbnail is also "a".
    String url = TextUtils.isEmpty(originalImgUrl) ? normalImgUrl : originalImgUrl;
    ImageLoader.with(photoView.getContext()).load(url).thumbnailUrl(normalImgUrl).into(photoView);
    return itemView;
  }

  private String getNormalImgUrl(int position) {
    String normalImgUrl;
    // A missing entity, a missing list or a position past its end gives "" instead of an
    // exception. This matters because the page count comes from the normal list, so the original
    // list may be shorter.
    if (entity == null || ListUtil.isEmpty(entity.getNormalImgUrls()) || entity.getNormalImgUrls().size() <= position) {
      normalImgUrl = "";
    } else {
      normalImgUrl = entity.getNormalImgUrls().get(position);
    }
    return normalImgUrl;
  }

  private String getOriginalImgUrl(int position) {
    String originalImgUrl;
    if (entity == null || ListUtil.isEmpty(entity.getOriginalImgUrls()) || entity.getOriginalImgUrls().size() <= position) {
      originalImgUrl = "";
    } else {
      originalImgUrl = entity.getOriginalImgUrls().get(position);
    }
    return originalImgUrl;
  }

  /**
   * Only the normal-URL list sets the page count; extra original URLs are never shown.
   */
  private int getImgCount() {
    int size;
    if (entity == null || ListUtil.isEmpty(entity.getNormalImgUrls())) {
      size = 0;
    } else {
      size = entity.getNormalImgUrls().size();
    }
    return size;
  }

  /**
   * Registering both tap listeners means a tap closes the gallery whether PhotoView reports it as
   * a view tap or a photo tap. Nothing happens when no listener was given.
   */
  private PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
    @Override public void onViewTap(View view, float x, float y) {
      if (listener != null) {
        listener.onFinishClick();
      }
    }
  };

  private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
    @Override public void onPhotoTap(View view, float v, float v1) {
      if (listener != null) {
        listener.onFinishClick();
      }
    }
  };

  // 给每张图片设置隐藏点击事件
  private void setHideListener(PhotoView photoView) {
    // Both listeners are shared fields, so every page reports to the same gallery listener.
    photoView.setOnViewTapListener(onViewTapListener);
    photoView.setOnPhotoTapListener(onPhotoTapListener);
  }
}
