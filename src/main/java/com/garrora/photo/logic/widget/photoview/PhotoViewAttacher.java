package com.garrora.photo.logic.widget.photoview;

import android.view.View;
import android.widget.ImageView;

/**
 * Pinch-zoom and pan of an ImageView (the shared attacher does the gestures), with the photo
 * viewer's tap callbacks: a tap on the picture is a click, a tap beside it an outside tap (a click
 * when no outside listener is set).
 */
public class PhotoViewAttacher extends com.evrirex.lib.imageprocessor.photoview.PhotoViewAttacher {
    private final ImageView mImageView;
    private PhotoView.OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    private View.OnClickListener mOnClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
        mImageView = imageView;
        setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mImageView);
                }
            }
        });
        setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (mOutsidePhotoTapListener != null) {
                    mOutsidePhotoTapListener.onOutsidePhotoTap(mImageView);
                } else if (mOnClickListener != null) {
                    mOnClickListener.onClick(mImageView);
                }
            }
        });
    }

    public void setOnOutsidePhotoTapListener(PhotoView.OnOutsidePhotoTapListener listener) {
        mOutsidePhotoTapListener = listener;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }
}
