package com.renvatec.sdk.bookreader.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The book page's photo view helper (a repackaged PhotoView attacher): keeps the image view and the
 * tap listeners that DefaultOnDoubleTapListener hands a tap to, and tells where the picture is
 * drawn on the view.
 */
public class PhotoViewAttacher {

    final ImageView mImageView;
    View.OnClickListener mOnClickListener;
    OnPhotoTapListener mPhotoTapListener;
    OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    /** Tap listeners of the view, the newest last; the newest one gets the tap first. */
    final List<OnViewTapListener> mViewTapListenerList = new ArrayList<>();

    private final RectF mDisplayRect = new RectF();

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    /**
     * The picture's rectangle on the view (its bounds through the view's image matrix), null while
     * the view shows no picture.
     */
    public RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix matrix = mImageView.getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(mDisplayRect);
        }
        return mDisplayRect;
    }
}
