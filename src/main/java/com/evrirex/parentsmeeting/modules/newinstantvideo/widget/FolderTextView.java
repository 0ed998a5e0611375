/*
 * Shows text cut to a configured number of lines, ending the last kept line with a coloured,
 * clickable fold label when the full text would need more. Each setText call keeps the original
 * text and registers a layout listener. Once the view has a width, the listener lays the text out
 * with StaticLayout. If the text runs past maxLine lines, it trims the last allowed line from its
 * end until the label fits, then applies the shortened text with spans. Without the maxLine
 * attribute the limit is Integer.MAX_VALUE, so nothing is folded.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

public class FolderTextView extends AppCompatTextView {

    private static final String TAG = "FoldedTextView";

    private int maxLine = 3;
    private String foldText = "...查看更多>";
    private int foldTextColor = Color.RED;
    /**
     * Result of the last fold check; it keeps its previous value until the listener for a new text
     * has run.
     */
    private boolean fold = false;

    private ClickableSpan foldClickSpan;

    private StaticLayout contentStaticLayout;
    private StaticLayout foldStaticLayout;

    /**
     * Full text from the latest setText, used as the source for measuring and trimming while the
     * view may be showing the shortened version.
     */
    private CharSequence originCharSequence;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The field default of 3 is overridden here, so the limit comes only from the attribute.
        maxLine = Integer.MAX_VALUE;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FoldedTextView);
            maxLine = typedArray.getInt(R.styleable.FoldedTextView_maxLine, Integer.MAX_VALUE);
            foldTextColor = typedArray.getColor(R.styleable.FoldedTextView_ellipsisTextColor, Color.BLACK);
            String foldText = typedArray.getString(R.styleable.FoldedTextView_ellipsisText);
            if (!TextUtils.isEmpty(foldText)) {
                this.foldText = foldText;
            }
            typedArray.recycle();
        }
        setMaxLines(maxLine);
        // LinkMovementMethod is what routes touches to a ClickableSpan, so without it the fold
        // label would not respond to clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
        foldClickSpan = new FoldClickableSpan();

        //设置点击时的背景色
        setHighlightColor(Color.TRANSPARENT);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**
     * Raised once folded text has been applied; a layout listener that finds it set returns at
     * once instead of folding again.
     */
    boolean flag = false;
    @Override
    public void setText(final CharSequence text, TextView.BufferType type) {
        flag = false;
        originCharSequence = text;
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (flag) {
                    return;
                }
                // Removed before the work starts, so this listener handles only one layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Laid out at the view's current width, so the result depends on the first layout
                // after setText having settled that width.
                contentStaticLayout = new StaticLayout(originCharSequence, getPaint(), FolderTextView.this.getWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                if (contentStaticLayout.getLineCount() > maxLine) {
                    // Refers to the last allowed line (index maxLine - 1). lastCharShown starts at
                    // that line's final character and stays there if no cut point leaves room for
                    // the label.
                    int lastCharShown = contentStaticLayout.getLineEnd(maxLine - 1) - 1;
                    int lastLineStart = contentStaticLayout.getLineStart(maxLine - 1);
                    int searchStart = lastCharShown < 0 ? 0 : lastCharShown;

                    foldStaticLayout = new StaticLayout(foldText, getPaint(), FolderTextView.this.getWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());

                    float rightOffset = foldStaticLayout.getLineWidth(0);

                    // 从最后一行末尾往前找，直到剩余宽度能放下折叠文字
                    for (int i = searchStart; i >= lastLineStart; i--) {
                        // Measures the last line's text up to, but not including, i, and the first
                        // i whose leftover width holds the label becomes the cut point. With a 300
                        // px view, a 90 px label and characters 40 to 51 measuring 205 px, i = 52
                        // leaves 95 px, so the first 52 characters are kept.
                        StaticLayout tempStaticLayout = new StaticLayout(originCharSequence.subSequence(lastLineStart, i), getPaint(), FolderTextView.this.getWidth(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());

                        if (FolderTextView.this.getWidth() - tempStaticLayout.getLineWidth(0) >= rightOffset) {
                            lastCharShown = i;
                            break;
                        }
                    }

                    CharSequence endCharSequence = originCharSequence.subSequence(0, lastCharShown);
                    // Concatenating with a String gives a plain String, so spans present in the
                    // original text are not carried over.
                    CharSequence showCharSequenceText = endCharSequence + foldText;

                    // The label occupies the tail of the new text, so its range is the last
                    // foldText.length() characters.
                    int start = showCharSequenceText.length() - foldText.length();
                    int end = showCharSequenceText.length();

                    SpannableStringBuilder result = new SpannableStringBuilder(showCharSequenceText);
                    result.setSpan(new ForegroundColorSpan(foldTextColor), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    result.setSpan(foldClickSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    FolderTextView.super.setText(result);
                    flag = true;
                    fold = true;
                } else {
                    fold = false;
                }
            }
        });

        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public boolean isFolded() {
        return fold;
    }

    private class FoldClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Clicking the label only clears focus; the text stays folded.
            clearFocus();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replacing the default drawing keeps the label in foldTextColor, without the default
            // link colour and underline.
            ds.setColor(foldTextColor);
        }
    }
}
