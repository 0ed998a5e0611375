package com.evrirex.xesalib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head image under the name the chat and collection lists use; the drawing lives in
 * com.evrirex.ui.widget.CircleImageView.
 */
public class CircleImageView extends com.evrirex.ui.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
