/*
 * Shortens multi-line text by hand before each draw. When the laid-out text runs past the maxLines
 * limit, the text is rebuilt as everything up to the visible end of the last allowed line, minus
 * three characters, followed by "...", and set as the new text.
 * setEnableEllipsizeWorkaround(false) turns this off, and onDraw then only draws.
 */
package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizeTextView extends TextView {

    /**
     * volatile, so a change made on another thread is seen by the next onDraw.
     */
    private volatile boolean enableEllipsizeWorkaround = true;

    private static final String THREE_DOTS = "...";
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    // 复用的 SpannableStringBuilder，避免重复创建
    private SpannableStringBuilder spannableStringBuilder;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getMaxLines exists only from API 16 (Jelly Bean), hence the version check.
        if (enableEllipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Layout layout = getLayout();
            if (null != layout && layout.getLineCount() >= getMaxLines()) {
                CharSequence originText = getText();
                // Worked example: with maxLines 2 and the second line visibly ending at offset 40,
                // the kept text is characters 0 to 36 followed by "...". The result is 40
                // characters and fits the same two lines.
                int end = layout.getLineVisibleEnd(getMaxLines() - 1);
                // The end >= 3 check keeps the subSequence end from going negative; truncation
                // only happens when hidden text lies past the end of the last allowed line.
                if (end >= THREE_DOTS_LENGTH
                        && originText.length() > layout.getLineEnd(getMaxLines() - 1)) {
                    if (null == spannableStringBuilder) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }
                    spannableStringBuilder
                            .append(originText.subSequence(0, end - THREE_DOTS_LENGTH))
                            .append(THREE_DOTS);
                    // The shortened text replaces the original in the view, so getText returns the
                    // cut version afterwards. Showing the full text again needs a new setText.
                    setText(spannableStringBuilder);
                }
            }
        }

        super.onDraw(canvas);
    }

}
