/*
 * A text view that, after each draw, compares the laid-out line count with the count it last saw
 * and calls the listener when it differs, so callers learn the line count only after layout has
 * produced it.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.parentsmeeting.modules.englishmorningread.callback.OnDrawCallbackListener;
import com.evrirex.parentsmeeting.modules.englishmorningread.config.EngMorReadConstant;

public class EnMorTextView extends AppCompatTextView {
    /**
     * Last line count passed on to the listener. Because it starts at 0, the first draw that lays
     * out one or more lines triggers the callback.
     */
    private int lineCount = 0;
    private OnDrawCallbackListener onDrawCallbackListener;

    public EnMorTextView(Context context) {
        super(context);
    }

    public EnMorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnMorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        EngMorReadConstant.logger.i("debugPrint onDraw lineCount = " + getLineCount());
        if (getLineCount() != lineCount) {
            lineCount = getLineCount();
            onDrawCallbackListener.timeToGetLinecount();
        }
    }

    /**
     * Sets the receiver of timeToGetLinecount; a later call replaces the earlier one.
     */
    public void setOnDrawFinishedListener(OnDrawCallbackListener onDrawCallbackListener) {
        this.onDrawCallbackListener = onDrawCallbackListener;
    }
}
