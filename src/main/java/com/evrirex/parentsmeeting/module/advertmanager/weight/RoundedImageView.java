package com.evrirex.parentsmeeting.module.advertmanager.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded image of the inquiry pages; the rounding is the shared RoundedImageView's.
 */
public class RoundedImageView extends com.garrora.publish.common.views.roundedImageView.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
