/*
 * Shortens displayed text to a character count estimated by dividing the maxTLength dimension
 * attribute by the current text size, replacing the rest with "...". Truncation starts only after
 * the attributes are read, and the XML text is then set again so it is cut as well.
 */
package com.evrirex.parentsmeeting.modules.liveexperience.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.liveexperience.R;

public class AutoOmitTextView extends TextView {

    private int maxLength;

    /**
     * False while the super constructor runs, since it may call setText before maxLength is read;
     * truncation is held off until this is set.
     */
    private boolean attrsLoaded;

    public AutoOmitTextView(Context context) {
        super(context);
        attrsLoaded = true;
    }

    public AutoOmitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoOmitTextView);
        maxLength = (int) a.getDimension(R.styleable.AutoOmitTextView_maxTLength, 0);
        a.recycle();
        attrsLoaded = true;
        // Re-applies the text from XML now that maxLength is known.
        setText(getText());
    }

    public AutoOmitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoOmitTextView);
        maxLength = (int) a.getDimension(R.styleable.AutoOmitTextView_maxTLength, 0);
        a.recycle();
        attrsLoaded = true;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The limit is the pixel length divided by text size, e.g. 300px / 30px gives 10, so a
        // 12-character text shows its first 10 characters plus "..."; the cut text becomes a plain
        // String.
        int maxIndex = (int) (maxLength / getTextSize());
        if (attrsLoaded && text != null && maxIndex < text.length()) {
            text = text.subSequence(0, maxIndex) + "...";
        }
        super.setText(text, type);
    }
}
