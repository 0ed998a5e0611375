package com.evrirex.parentsmeeting.modules.livebusiness.common.resultview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.livebusiness.widget.CircleProgressBar;

/**
 * The ring of the result page that shows the class's finish rate (0-100) when panelType is 3.
 */
public class CircleProgress extends CircleProgressBar {

    private int value;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the finish rate in percent; values outside 0-100 are held to the ring's ends.
     */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(getTotlaProgress(), value));
        setProgress(this.value);
    }

    public int getValue() {
        return value;
    }
}
