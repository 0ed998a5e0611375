package com.garrora.photo.logic.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can be pinch-zoomed and panned (through its PhotoViewAttacher).
 */
public class PhotoView extends ImageView {

    /**
     * Told when the user taps the view beside the picture.
     */
    public interface OnOutsidePhotoTapListener {
        void onOutsidePhotoTap(ImageView imageView);
    }

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PhotoViewAttacher(this);
    }
}
