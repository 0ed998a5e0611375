package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.roundedImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（同 com.garrora.publish.common.views.roundedImageView.RoundedImageView）
 */
public class RoundedImageView extends com.garrora.publish.common.views.roundedImageView.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
