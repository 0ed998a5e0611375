package com.evrirex.parentsmeeting.module.browser.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The photo to crop, shown fit-center, with a {@link CropOverlayView} on top whose four corners
 * the user drags; {@link #crop} cuts that quadrilateral out of the full-size bitmap and
 * straightens it.
 */
public class CropImageView extends FrameLayout {

    private ImageView mImageView;
    private CropOverlayView mCropOverlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCropOverlayView = new CropOverlayView(context);
        addView(mCropOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        mCropOverlayView.setBitmap(bitmap);
    }

    /**
     * The listener gets null when the frame is empty, and is not called before the corners are
     * laid out.
     */
    public void crop(CropListener cropListener) {
        crop(cropListener, true);
    }

    /**
     * needStretch: whether the cut quadrilateral is straightened into a rectangle.
     */
    public void crop(CropListener cropListener, boolean needStretch) {
        if (cropListener == null) {
            return;
        }
        mCropOverlayView.crop(cropListener, needStretch);
    }
}
