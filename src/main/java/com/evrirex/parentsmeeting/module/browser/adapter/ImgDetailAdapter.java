/*
 * Pages through a list of image URLs for full-screen viewing, one zoomable photo view per page.
 * Each page loads a resized variant of its URL, then redraws the loaded bitmap over a white fill.
 * A tap on the view or on the photo calls the listener's finish callback when one is set. The page
 * view itself is the key object returned to the pager, which is why isViewFromObject compares
 * identity and setPrimaryItem can keep it as the current view.
 */
package com.evrirex.parentsmeeting.module.browser.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.listener.ImageGalleryListener;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

import java.util.List;

public class ImgDetailAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mImageUrl;

    /**
     * Holds the photo view of the page instantiated last, not necessarily the one shown;
     * getCurrentView gives the visible page.
     */
    private LoadingRefreshPhotoView pvImageDetailItem;

    private View mCurrentView;

    ImageGalleryListener listener;

    public void setListener(final ImageGalleryListener listener) {
        this.listener = listener;
    }

    public ImgDetailAdapter(Context context, List<String> imageUrl) {
        mContext = context;
        mImageUrl = imageUrl;
    }

    @Override
    public int getCount() {
        return mImageUrl.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, so the root gets its layout parameters from addView below;
        // the photo view is told to fill its parent explicitly.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_papertest_image_detail_item, null);

        pvImageDetailItem = (LoadingRefreshPhotoView) itemView.findViewById(R.id.img_activity_papertest_image_detail_item);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pvImageDetailItem.setLayoutParams(params);

        pvImageDetailItem.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The field is overwritten by later pages, so the callback captures this page's view in a
        // local to draw into the right page.
        final LoadingRefreshPhotoView pageImageView = pvImageDetailItem;
        ImageLoader.with(mContext).load(getSmallImgUrl(mImageUrl.get(position))).into(pvImageDetailItem, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                try {
                    // Copies the bitmap onto a same-size canvas filled white, so transparent areas
                    // show white; other drawable types stay as loaded. Any exception goes to
                    // XrsCrashReport instead of escaping the callback.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap0 = ((BitmapDrawable) drawable).getBitmap();
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        Bitmap resultBitmap = Bitmap.createBitmap(bitmap0.getWidth(), bitmap0.getHeight(), bitmap0.getConfig());
                        Canvas canvasTemp = new Canvas(resultBitmap);
                        canvasTemp.drawRect(0, 0, bitmap0.getWidth(), bitmap0.getHeight(), paint);
                        canvasTemp.drawBitmap(bitmap0, 0, 0, paint);
                        if (pageImageView != null)
                            pageImageView.setImageBitmap(resultBitmap);
                    }
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onFail() {
            }
        });

        container.addView(itemView);

        pvImageDetailItem.setOnViewTapListener(onViewTapListener);
        pvImageDetailItem.setOnPhotoTapListener(onPhotoTapListener);

        return itemView;
    }

    public View getCurrentView() {
        return this.mCurrentView;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The object is the page view returned by instantiateItem, so this tracks the page the
        // pager currently shows.
        this.mCurrentView = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 压缩图片，用于大图预览
    private String getSmallImgUrl(String imgUrl) {
        String result = imgUrl;
        if (imgUrl.contains("http://")) {
            int queryStart = imgUrl.indexOf('?');
            int pathEnd = queryStart >= 0 ? queryStart : imgUrl.length();
            int index = imgUrl.lastIndexOf(".", pathEnd - 1);
            // A dot counts only if it follows the last slash, so a path ending in /a.b/c, with no
            // extension, is returned as is.
            if (index > imgUrl.lastIndexOf("/", pathEnd - 1)) {
                String suffix = imgUrl.substring(index, pathEnd);
                result = imgUrl.substring(0, index) + "_1200x900" + suffix + imgUrl.substring(pathEnd);
            }
        }
        return result;
    }

    /**
     * Both tap kinds do the same thing; with no listener set, taps do nothing.
     */
    private PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
        @Override
        public void onViewTap(View view, float v, float v1) {
            if (listener != null) {
                listener.onFinishClick();
            }
        }
    };

    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float v, float v1) {
            if (listener != null) {
                listener.onFinishClick();
            }
        }
    };
}
