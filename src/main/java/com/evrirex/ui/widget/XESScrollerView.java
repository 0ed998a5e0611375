/*
 * Adds no behaviour of its own: every constructor chains to the three-argument one, which passes
 * null attributes or a 0 style unchanged to XesBuryScrollerView.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class XESScrollerView extends XesBuryScrollerView {

    public XESScrollerView(Context context) {
        this(context, null);
    }

    public XESScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XESScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
