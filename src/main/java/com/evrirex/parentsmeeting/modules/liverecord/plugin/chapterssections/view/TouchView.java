package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A see-through shield over the screen while the sections list is open: it takes the touches
 * meant for the views below and reports a tap on it.
 */
public class TouchView extends View {

    private TouchListener touchListener;

    public TouchView(Context context) {
        this(context, null);
    }

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touchListener != null) {
                    touchListener.onTouchClick();
                }
            }
        });
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouchClick();
    }
}
