package com.evrirex.parentsmeeting.module.fusionlogin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The login pages' button: a text view whose look follows its enabled state (its background in the layout).
 */
public class LogInTextView extends TextView {

    public LogInTextView(Context context) {
        super(context);
    }

    public LogInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogInTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
