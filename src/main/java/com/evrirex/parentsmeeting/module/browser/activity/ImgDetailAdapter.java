/*
 * Supplies a ViewPager with one zoomable image page per URL in the list. instantiateItem inflates
 * a page, asks ImageLoader for a resized variant of the URL built by getSmallImgUrl, and when the
 * bitmap arrives redraws it over a white background into that page's view. The inflated view is
 * also the key object the pager passes back, so setPrimaryItem can cache it for getCurrentView and
 * destroyItem can remove it directly.
 */
package com.evrirex.parentsmeeting.module.browser.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.widget.loadingrefreshimageview.LoadingRefreshPhotoView;

import java.util.List;

public class ImgDetailAdapter extends PagerAdapter {
    private List<String> mImageUrl;

    private Context mContext;

    private View mCurrentView;
    /**
     * Overwritten by every instantiateItem call, so once neighbouring pages are built it points at
     * the most recently inflated page, not the visible one.
     */
    private LoadingRefreshPhotoView pvImageDetailItem;


    public ImgDetailAdapter(Context mContext, List<String> mImageUrl) {
        this.mContext = mContext;
        this.mImageUrl = mImageUrl;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the inflated view as the page key, so identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return mImageUrl.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent drops the layout root's XML layout params, hence the
        // explicit match-parent params set on the photo view next.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_papertest_image_detail_item, null);

        pvImageDetailItem = view.findViewById(R.id.img_activity_papertest_image_detail_item);
        pvImageDetailItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        pvImageDetailItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 回调异步执行，需保留本页的控件
        final LoadingRefreshPhotoView photoView = pvImageDetailItem;
        ImageLoader.with(mContext).load(getSmallImgUrl(mImageUrl.get(position))).into(pvImageDetailItem, new SingleConfig.BitmapListener() {

            @Override
            public void onSuccess(Drawable drawable) {
                try {
                    // Only bitmap drawables are redrawn here; any other drawable type leaves this
                    // callback without touching the view.
                    if (drawable instanceof BitmapDrawable) {
                        // 透明图片绘制到白色背景上
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        Paint paint = new Paint();
                        paint.setColor(Color.WHITE);
                        // The copy has the same size and config as the loaded bitmap; filling it
                        // white and then drawing the original on top turns transparent pixels
                        // white while opaque pixels stay as loaded.
                        Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                                .getHeight(), bitmap.getConfig());

                        Canvas canvas = new Canvas(alteredBitmap);
                        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                        if (null != photoView) {
                            photoView.setImageBitmap(alteredBitmap);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while copying or drawing is reported to the crash reporter
                    // instead of propagating out of the callback.
                    XrsCrashReport.postCatchedException(e);

                }
            }

            @Override
            public void onFail() {

            }
        });

        container.addView(view);

        return view;
    }


    public View getCurrentView() {
        return mCurrentView;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (View) object;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private String getSmallImgUrl(String url_str) {
        if (url_str.contains("http://")) {
            int query_start = url_str.indexOf('?');
            int path_end = query_start >= 0 ? query_start : url_str.length();
            int last_dot_line = url_str.lastIndexOf(".", path_end - 1);
            if (last_dot_line <= url_str.lastIndexOf("/", path_end - 1)) {
                return url_str;
            }
            String dot_name = url_str.substring(last_dot_line, path_end);
            String small_url = url_str.substring(0, last_dot_line);
            return small_url + "_1200x900" + dot_name + url_str.substring(path_end);
        } else {
            return url_str;
        }
    }

}
