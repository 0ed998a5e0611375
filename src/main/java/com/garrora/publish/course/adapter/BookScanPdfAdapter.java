/*
 * Shows scanned page images in a list. Each row sizes a cover layer to the item's height and loads
 * the picture with Glide into a custom target. It hides the cover once the image arrives and shows
 * it again if loading fails. The last Glide target is kept in the ImageView's tag, so a recycled
 * row clears the earlier request before starting a new one. Image URLs pass through urlRSize,
 * which asks for a resized copy when the source is larger than the screen.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.framework.utils.ScreenUtil;

/**
 * 图片适配器
 *
 */
public class BookScanPdfAdapter   extends BaseRecycleViewAdapter {

    /**
     * Needed for Glide and the screen size lookups; when null, rows are still sized but no image
     * is requested.
     */
    private Context context;

    public BookScanPdfAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_scanpdf_item;
    }


    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookScanResultBean.Items item = (BookScanResultBean.Items) getItem(position);
        ImageView imageView = (ImageView) holder.findViewById(R.id.item_pic);
        RelativeLayout cover_rl = (RelativeLayout) holder.findViewById(R.id.cover_rl);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cover_rl.getLayoutParams();
        layoutParams.height = item.height;
        // -1 is MATCH_PARENT, so the cover spans the row while its height comes from the item.
        layoutParams.width = -1;
        cover_rl.setLayoutParams(layoutParams);

        if (context != null) {
            Object previous = imageView.getTag();
            // Clearing the target left by this view's previous binding keeps an older request from
            // drawing another page into a reused row.
            if (previous instanceof SimpleTarget) {
                Glide.with(this.context).clear((SimpleTarget<?>) previous);
            }
            SimpleTarget<Drawable> target = Glide.with(this.context)
                    .load(urlRSize(item))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            try {
                                imageView.setImageDrawable(resource);
                                cover_rl.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            cover_rl.setVisibility(View.VISIBLE);
                        }
                    });
            imageView.setTag(target);
        }
    }

    private String urlRSize(BookScanResultBean.Items item) {
        //防止文档过于清晰 进行处理
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        // Pages that fit the screen on both sides keep their URL: on a 1080x1920 screen a
        // 1000x1500 page is loaded as-is, but a 1200x1500 page is resized.
        if (item.width <= screenWidth && item.height <= screenHeight) {
            return item.url;
        } else {
            return addSize(item.url, screenWidth);
        }

    }

    private String addSize(String url, int screenWidth) {
        // Picks the separator from whether a query already exists: with a 1080 px wide screen,
        // "page.png" becomes "page.png?x-oss-process=image/resize,l_1080" and "page.png?v=2"
        // becomes "page.png?v=2&x-oss-process=image/resize,l_1080".
        if (url.contains("?")) {
            return url + "&x-oss-process=image/resize,l_" + screenWidth;
        } else {
            return url + "?x-oss-process=image/resize,l_" + screenWidth;
        }
    }
}
