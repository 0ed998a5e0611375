/*
 * Shows a zoomable image in a PhotoView inflated from view_live_photo_view, loaded either from a
 * URL through Glide or from a Drawable. A tap on the background layout is forwarded to the close
 * view, so the listener passed to setClickCallBack handles both the close button and the
 * background.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.evrirex.parentsmeeting.modules.livebasics.R;

/**
 * 展示图片的自定义View
 */
public class LivePhotoView extends FrameLayout {
    ConstraintLayout constraintLayout;
    private PhotoView photoView;

    private View ivClose;

    View.OnClickListener listener;

    public LivePhotoView(Context context) {
        super(context);
        init();
    }

    public LivePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LivePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so photoView and ivClose are set before any setter is used.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_live_photo_view, this);
        photoView = (PhotoView) view.findViewById(R.id.photoView);
        ivClose = view.findViewById(R.id.ivClose);

        //点击背景，也可以关闭页面
        constraintLayout = (ConstraintLayout) view.findViewById(R.id.clPhotoView);

        constraintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // callOnClick runs whatever listener ivClose has; before setClickCallBack is
                // called, background taps do nothing.
                ivClose.callOnClick();
            }
        });

    }

    /**
     * Glide loads the image asynchronously and scales it into photoView.
     */
    public void setView(String url) {
        if (photoView != null) {
            Glide.with(getContext()).load(url).into(photoView);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (photoView != null) {
            photoView.setImageDrawable(drawable);
        }
    }

    /**
     * 设置关闭按钮的点击事件
     * @param listener
     */
    public void setClickCallBack(OnClickListener listener) {
        this.listener = listener;
        if (ivClose != null) {
            ivClose.setOnClickListener(listener);
        }

    }


}
