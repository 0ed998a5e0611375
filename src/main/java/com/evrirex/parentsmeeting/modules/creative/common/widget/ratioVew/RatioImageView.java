package com.evrirex.parentsmeeting.modules.creative.common.widget.ratioVew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view held at a width:height ratio: one side comes from the layout (the datum), the
 * other is computed from it. With no ratio set it measures as a plain image view.
 */
public class RatioImageView extends AppCompatImageView {
    private RatioDatumMode datumMode = RatioDatumMode.DATUM_WIDTH;
    private float ratioWidth;
    private float ratioHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(RatioDatumMode datumMode, float ratioWidth, float ratioHeight) {
        this.datumMode = datumMode;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            return;
        }
        if (datumMode == RatioDatumMode.DATUM_WIDTH) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * ratioHeight / ratioWidth));
        } else {
            int height = getMeasuredHeight();
            setMeasuredDimension((int) (height * ratioWidth / ratioHeight), height);
        }
    }
}
