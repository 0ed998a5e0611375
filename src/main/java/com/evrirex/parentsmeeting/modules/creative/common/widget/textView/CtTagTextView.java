package com.evrirex.parentsmeeting.modules.creative.common.widget.textView;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.common.widget.textView.TagTextView;

/**
 * The creative module's tag text view: a tag drawn before the content text. The tag work is done
 * by the common TagTextView.
 */
public class CtTagTextView extends TagTextView {

    public CtTagTextView(Context context) {
        super(context);
    }

    public CtTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
