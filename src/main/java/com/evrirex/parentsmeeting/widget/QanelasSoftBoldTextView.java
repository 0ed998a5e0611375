/*
 * Deprecated subclass of QanelasSoftTextView that adds no behavior: each of its three constructors
 * passes its arguments straight to the matching superclass constructor.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.ui.widget.QanelasSoftTextView;

@Deprecated
public class QanelasSoftBoldTextView extends QanelasSoftTextView {

    public QanelasSoftBoldTextView(Context context) {
        super(context);
    }

    public QanelasSoftBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QanelasSoftBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
