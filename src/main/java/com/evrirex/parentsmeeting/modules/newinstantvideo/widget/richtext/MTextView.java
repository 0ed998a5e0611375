package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.MyImageSpan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.ReplaceSpan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span.XesTextSpan;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.utils.ClickableMovementMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Text view that lays its text out itself, line by line: plain characters are Strings, spanned
 * characters and replacement spans (images, blanks, dots, wavy lines) are SpanObjects whose laid-out
 * box (x, y = bottom, width, height) ClickableMovementMethod hit-tests. Lines share a baseline and
 * grow to their tallest element; a Latin word is moved to the next line whole.
 */
public class MTextView extends AppCompatTextView {

    private final ArrayList<LINE> contentList = new ArrayList<>();
    private final ArrayList<Object> obList = new ArrayList<>();
    private CharSequence mText = "";
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mSpanPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint();
    private final Paint.FontMetricsInt mFm = new Paint.FontMetricsInt();
    private int lineSpacing;
    private int maxImageWidthPx;
    private int contentWidth;
    private int contentHeight;

    public MTextView(Context context) {
        super(context);
        init();
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        lineSpacing = Math.round(5 * getResources().getDisplayMetrics().density);
    }

    /** Widest image in px that XUrlImageSpan may show here; 0 or less means no limit of the view. */
    public void setMaxImageWidth(int maxImageWidthPx) {
        this.maxImageWidthPx = maxImageWidthPx;
    }

    public int getMaxImageWidthPx() {
        return maxImageWidthPx;
    }

    public ArrayList<LINE> getContentList() {
        return contentList;
    }

    /** Shows the entities through XesTextSpan; a null or empty list clears the text. */
    public void setMutuallyText(List<MutuallyTextEntity> list) {
        if (list == null || list.isEmpty()) {
            setMText("");
        } else {
            XesTextSpan.getInstance().getSpan(getContext(), list, this);
        }
        setMovementMethod(ClickableMovementMethod.getInstance(null));
    }

    /**
     * Splits the text into elements: one String per code point outside spans, one SpanObject per
     * replacement span and one per code point under other character styles.
     */
    public void setMText(CharSequence text) {
        mText = text == null ? "" : text;
        // The TextView keeps the same text, so its Layout and Spannable buffer serve the movement method.
        super.setText(mText);
        obList.clear();
        Spanned sp = mText instanceof Spanned ? (Spanned) mText : null;
        int len = mText.length();
        int i = 0;
        while (i < len) {
            int n = Character.charCount(Character.codePointAt(mText, i));
            if (sp != null) {
                Object r = spanOver(sp, i, n, ReplacementSpan.class);
                if (r != null) {
                    int end = Math.max(sp.getSpanEnd(r), i + n);
                    if (sp.getSpanStart(r) == i) {
                        obList.add(new SpanObject(r, mText, i, end));
                    }
                    i = end;
                    continue;
                }
                Object c = spanOver(sp, i, n, CharacterStyle.class);
                if (c != null) {
                    obList.add(new SpanObject(c, mText, i, i + n));
                    i += n;
                    continue;
                }
            }
            obList.add(mText.subSequence(i, i + n).toString());
            i += n;
        }
        contentList.clear();
        requestLayout();
        invalidate();
    }

    /** First span of the kind that covers the n chars at i (empty spans cover nothing). */
    private static Object spanOver(Spanned sp, int i, int n, Class<?> kind) {
        for (Object span : sp.getSpans(i, i + n, kind)) {
            if (sp.getSpanEnd(span) > i && sp.getSpanStart(span) < i + n) {
                return span;
            }
        }
        return null;
    }

    private void preparePaint() {
        mPaint.set(getPaint());
        mPaint.setColor(getCurrentTextColor());
    }

    /** Styles mSpanPaint with every non-replacement style over the element's characters. */
    private TextPaint styledPaint(SpanObject so) {
        mSpanPaint.set(mPaint);
        mSpanPaint.bgColor = 0;
        if (mText instanceof Spanned) {
            for (CharacterStyle c : ((Spanned) mText).getSpans(so.start, so.end, CharacterStyle.class)) {
                if (!(c instanceof ReplacementSpan)) {
                    c.updateDrawState(mSpanPaint);
                }
            }
        }
        return mSpanPaint;
    }

    /** Width of the element; its ascent and descent are left in mFm. */
    private int measureElement(Object obj) {
        if (obj instanceof String) {
            mPaint.getFontMetricsInt(mFm);
            return Math.round(mPaint.measureText((String) obj));
        }
        SpanObject so = (SpanObject) obj;
        if (so.span instanceof ReplacementSpan) {
            mPaint.getFontMetricsInt(mFm);
            return ((ReplacementSpan) so.span).getSize(mPaint, mText, so.start, so.end, mFm);
        }
        TextPaint p = styledPaint(so);
        p.getFontMetricsInt(mFm);
        mFm.ascent += Math.min(p.baselineShift, 0);
        mFm.descent += Math.max(p.baselineShift, 0);
        return Math.round(p.measureText(mText, so.start, so.end));
    }

    private boolean isLatinLetter(Object obj) {
        if (!(obj instanceof String)) {
            return false;
        }
        char ch = ((String) obj).charAt(0);
        return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || ch == '\'';
    }

    /** Width of the rest of the Latin word that starts at index i (0 when i does not start one). */
    private int restOfWord(int i) {
        if (!isLatinLetter(obList.get(i)) || (i > 0 && isLatinLetter(obList.get(i - 1)))) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (int k = i + 1; k < obList.size() && isLatinLetter(obList.get(k)); k++) {
            sb.append((String) obList.get(k));
        }
        return Math.round(mPaint.measureText(sb.toString()));
    }

    /** Breaks the elements into lines no wider than maxWidth and places every element. */
    private void layoutContent(int maxWidth) {
        preparePaint();
        contentList.clear();
        contentWidth = 0;
        mPaint.getFontMetricsInt(mFm);
        int fontAscent = -mFm.ascent;
        int fontDescent = mFm.descent;
        LINE line = new LINE();
        int lineWidth = 0;
        int ascent = fontAscent;
        int descent = fontDescent;
        for (int i = 0; i < obList.size(); i++) {
            Object obj = obList.get(i);
            if ("\n".equals(obj)) {
                finishLine(line, lineWidth, ascent, descent);
                line = new LINE();
                lineWidth = 0;
                ascent = fontAscent;
                descent = fontDescent;
                continue;
            }
            int w = measureElement(obj);
            int elAscent = -mFm.ascent;
            int elDescent = mFm.descent;
            int word = restOfWord(i);
            boolean wordFitsAlone = w + word <= maxWidth;
            if (!line.line.isEmpty() && (lineWidth + w > maxWidth
                    || (wordFitsAlone && lineWidth + w + word > maxWidth))) {
                finishLine(line, lineWidth, ascent, descent);
                line = new LINE();
                lineWidth = 0;
                ascent = fontAscent;
                descent = fontDescent;
            }
            line.line.add(obj);
            line.widthList.add(w);
            lineWidth += w;
            ascent = Math.max(ascent, elAscent);
            descent = Math.max(descent, elDescent);
        }
        if (!line.line.isEmpty()) {
            finishLine(line, lineWidth, ascent, descent);
        }
        // Places the lines from the top padding down and records each span's box.
        int y = getCompoundPaddingTop();
        for (LINE l : contentList) {
            l.top = y;
            l.baseline = y + l.ascent;
            int bottom = y + (int) l.height;
            int x = getCompoundPaddingLeft();
            for (int j = 0; j < l.line.size(); j++) {
                Object obj = l.line.get(j);
                int w = l.widthList.get(j);
                if (obj instanceof SpanObject) {
                    SpanObject so = (SpanObject) obj;
                    so.x = x;
                    so.y = bottom;
                    so.width = w;
                    so.height = (int) l.height;
                    if (so.span instanceof MyImageSpan) {
                        ((MyImageSpan) so.span).x = x;
                        ((MyImageSpan) so.span).y = l.baseline;
                    } else if (so.span instanceof ReplaceSpan) {
                        ReplaceSpan rs = (ReplaceSpan) so.span;
                        rs.x = x;
                        rs.y = l.baseline;
                        rs.lineWidth = w;
                        rs.lineHeight = fontAscent;
                    }
                }
                x += w;
            }
            y = bottom + lineSpacing;
        }
        contentHeight = contentList.isEmpty() ? 0 : y - lineSpacing - getCompoundPaddingTop();
    }

    private void finishLine(LINE line, int lineWidth, int ascent, int descent) {
        line.ascent = ascent;
        line.height = ascent + descent;
        contentList.add(line);
        contentWidth = Math.max(contentWidth, lineWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The TextView's own Layout is still made: the movement method looks up offsets in it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = getResources().getDisplayMetrics().widthPixels;
        }
        int padH = getCompoundPaddingLeft() + getCompoundPaddingRight();
        layoutContent(Math.max(0, widthSize - padH));
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(widthSize, contentWidth + padH);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = contentHeight + getCompoundPaddingTop() + getCompoundPaddingBottom();
        height = Math.max(height, getSuggestedMinimumHeight());
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onPreDraw() {
        boolean result = super.onPreDraw();
        // The TextView may scroll its own Layout to the cursor; the lines here always start at 0.
        if (getScrollX() != 0 || getScrollY() != 0) {
            scrollTo(0, 0);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        preparePaint();
        for (LINE line : contentList) {
            int x = getCompoundPaddingLeft();
            int bottom = line.top + (int) line.height;
            for (int i = 0; i < line.line.size(); i++) {
                Object obj = line.line.get(i);
                int w = line.widthList.get(i);
                if (obj instanceof String) {
                    canvas.drawText((String) obj, x, line.baseline, mPaint);
                } else {
                    SpanObject so = (SpanObject) obj;
                    if (so.span instanceof ReplacementSpan) {
                        ((ReplacementSpan) so.span).draw(canvas, mText, so.start, so.end, x, line.top,
                                line.baseline, bottom, mPaint);
                    } else {
                        TextPaint p = styledPaint(so);
                        if (p.bgColor != 0) {
                            mBgPaint.setColor(p.bgColor);
                            canvas.drawRect(x, line.top, x + w, bottom, mBgPaint);
                        }
                        canvas.drawText(mText, so.start, so.end, x, line.baseline + p.baselineShift, p);
                    }
                }
                x += w;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Plain text has nothing to hit, so the touch goes on to the parent.
        for (Object o : obList) {
            if (!(o instanceof String)) {
                return super.onTouchEvent(event);
            }
        }
        return false;
    }

    /** One laid-out row: elements with their pixel widths, and the row height. */
    public static class LINE {
        public ArrayList<Object> line = new ArrayList<>();
        public ArrayList<Integer> widthList = new ArrayList<>();
        public float height;
        int top;
        int baseline;
        int ascent;
    }

    /** A spanned element; x, y (bottom of its box), width and height are set by the layout. */
    public static class SpanObject {
        public CharSequence source;
        public Object span;
        public int start;
        public int end;
        public int x;
        public int y;
        public int width;
        public int height;

        SpanObject(Object span, CharSequence text, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.source = text.subSequence(start, end);
        }
    }
}
