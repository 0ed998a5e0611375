/*
 * Lays out a sequence of TextLabel characters as rows of equal-width cells, with optional pinyin
 * drawn above each cell, and reports taps on a label to a listener. onMeasure calls
 * isLayoutChanged, which saves the current padding and measure specs. When anything has changed,
 * measureTextView computes the cell size through initFontBound, breaks the labels into FontLine
 * rows and stores the view size in dimensions. onDraw then walks those rows, places each cell
 * according to gravity and passes its bounds to the label to paint. The size and data setters
 * reset the cached cell size and set textChange, so the next measure rebuilds the rows. Touch
 * handling records where the finger went down and whether it moved past the touch slop; a release
 * without that movement triggers handleUserClick.
 */
package com.evrirex.ui.widget.chinese;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evrirex.ui.component.R;
import com.evrirex.ui.widget.chinese.font.TextData;
import com.evrirex.ui.widget.chinese.font.TextLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChineseFontView extends View {

    /**
     * Typefaces keyed by asset path and shared by every instance; a load that throws is not
     * stored, so it is tried again on the next call.
     */
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    /**
     * Returns null when creating the typeface from assets throws; the constructor then keeps the
     * DEFAULT_BOLD typeface.
     */
    public static Typeface getTypeface(Context context, String fontPath) {
        Typeface font = fontCache.get(fontPath);
        if (font == null) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Exception e) {
                return null;
            }
            fontCache.put(fontPath, font);
        }
        return font;
    }

    /**
     * One laid-out row: the inclusive label range fromFont..stopFont in textData, its row number,
     * and usewidth, the pixel width added up while measureTextView broke the lines.
     */
    static class FontLine {
        private TextData textData;
        private int fromFont = 0;
        private int stopFont = 0;
        private int fontline;

        public FontLine(TextData textData, int from, int stop, int fontline, int width) {
            this.textData = textData;
            this.fromFont = from;
            this.stopFont = stop;
            this.fontline = fontline;
            this.usewidth = width;
        }

        private int usewidth;

        private int lineSpace;

        /**
         * Takes the maximum over the row's labels of measured width plus X spacing and of font
         * height plus Y spacing, so a row is as tall as its widest or tallest cell; for example,
         * width 30 with spacing 2 and height 28 with spacing 6 gives 34. The value is cached after
         * the first call, but a result of 0 is recomputed each time.
         */
        public int getLineSpace(Paint paint) {
            if (this.lineSpace > 0) {
                return lineSpace;
            }
            int saveX = 0;
            int saveY = 0;
            for (int i = this.fromFont; i <= this.stopFont; i++) {
                TextLabel lable = textData.getLable(i);
                int width = (int) paint.measureText(lable.getString()) + lable.getFontSpaceX();
                if (width > saveX) {
                    saveX = width;
                }
                int height = (int) (paint.descent() - paint.ascent() + 0.5f) + lable.getFontSpaceY();
                if (height > saveY) {
                    saveY = height;
                }
            }
            return lineSpace = Math.max(saveX, saveY);
        }

        /**
         * 判断本行是否存在拼音
         */
        public boolean hasPinyin() {
            for (int i = this.fromFont; i <= this.stopFont; i++) {
                TextLabel lable = textData.getLable(i);
                if (!TextUtils.isEmpty(lable.getPinyin())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Side of each character cell in pixels, shared by all labels; 0 means initFontBound must
     * recompute it.
     */
    private int fontHeight;

    /**
     * Line height of the pinyin paint, which sets the height of the pinyin strip drawn above each
     * cell.
     */
    private int charHeight;

    /**
     * Padding (left, top, right, bottom) saved by isLayoutChanged; measureTextView reads these
     * values rather than the live padding.
     */
    private int[] oldPadding;

    /**
     * Width and height measure specs from the last onMeasure call that counted as a change.
     */
    private int[] oldMeasure;

    /**
     * Set by the setters so that the next onMeasure rebuilds the rows even when the specs and
     * padding are unchanged.
     */
    private boolean textChange;

    /**
     * Width and height last computed by measureTextView; onMeasure reports them again when nothing
     * changed.
     */
    private int[] dimensions;

    private List<FontLine> fontLines;

    private boolean debugMode;

    private TextPaint stringPaint;

    private TextPaint pinyinPaint;

    private int gravity;

    private TextData textData;

    private int stringColor;

    private int pinyinColor;

    private int spaceSizeX;

    private int spaceSizeY;

    /**
     * A single rect reused for every cell in onDraw, first as the character bounds and then as the
     * pinyin bounds.
     */
    private Rect charBounds;

    /**
     * Gap in pixels between the top of a character cell and the bottom of its pinyin.
     */
    private int pinSpacing;

    /**
     * Pointer whose movement is checked against the touch slop.
     */
    private int mPointerId;

    private float touchDownX, touchDownY;

    private int mTouchSlop;

    /**
     * Becomes true once the tracked pointer has moved at least mTouchSlop from the down point; a
     * release after that is not treated as a click.
     */
    private boolean isUserSlop;

    public ChineseFontView(Context context) {
        this(context, null);
    }

    public ChineseFontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChineseFontView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        charBounds = new Rect();
        oldPadding = new int[4];
        oldMeasure = new int[2];
        dimensions = new int[2];
        fontLines = new ArrayList<FontLine>();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChineseFontView);
        debugMode = array.getBoolean(R.styleable.ChineseFontView_debugMode, false);
        // These defaults are raw pixel values and apply only when the attribute is absent.
        float stringSize = array.getDimension(R.styleable.ChineseFontView_stringSize, 12);
        float pinyinSize = array.getDimension(R.styleable.ChineseFontView_pinyinSize, 16);
        stringColor = array.getColor(R.styleable.ChineseFontView_stringColor, 0xff333333);
        pinyinColor = array.getColor(R.styleable.ChineseFontView_pinYinColor, 0xff333333);
        spaceSizeX = array.getDimensionPixelSize(R.styleable.ChineseFontView_spaceSizeX, 0);
        spaceSizeY = array.getDimensionPixelSize(R.styleable.ChineseFontView_spaceSizeY, 0);
        pinSpacing = array.getDimensionPixelSize(R.styleable.ChineseFontView_pinSpacing, 0);
        String typeface = array.getString(R.styleable.ChineseFontView_strTypeface);
        array.recycle();
        stringPaint = new TextPaint();
        stringPaint.setColor(stringColor);
        stringPaint.setTextSize(stringSize);
        stringPaint.setAntiAlias(true);
        // Bold is the fallback; it is replaced below only if the strTypeface asset loads.
        stringPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Typeface tf = getTypeface(getContext(), typeface);
        if (tf != null) {
            stringPaint.setTypeface(tf);
        }
        pinyinPaint = new TextPaint();
        pinyinPaint.setColor(pinyinColor);
        pinyinPaint.setTextSize(pinyinSize);
        pinyinPaint.setAntiAlias(true);
    }

    public float getTextSize() {
        return this.stringPaint.getTextSize();
    }

    private LabelClickListener labelListener;

    public void setLabelClickListener(LabelClickListener lis) {
        labelListener = lis;
    }

    /**
     * 设置汉字大小
     */
    public void setStringSize(float fontSize) {
        // Clearing both cached sizes makes initFontBound measure again with the new size, and
        // textChange forces onMeasure past its spec comparison.
        stringPaint.setTextSize(fontSize);
        fontHeight = 0;
        charHeight = 0;
        textChange = true;
        if (getMeasuredWidth() >= 0 || getMeasuredHeight() >= 0) {
            requestLayout();
        }
    }

    /**
     * 设置拼音大小
     */
    public void setPinyinSize(float fontSize) {
        pinyinPaint.setTextSize(fontSize);
        fontHeight = 0;
        charHeight = 0;
        textChange = true;

        if (getMeasuredWidth() >= 0 || getMeasuredHeight() >= 0) {
            requestLayout();
        }
    }

    /**
     * 对齐方式
     */
    public void setGravity(int gravity) {
        // Gravity affects only where onDraw places rows, not the measured size, so a redraw is
        // enough.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            invalidate();
        }
    }

    /**
     * 设置显示内容
     */
    public void setTextData(TextData textData) {
        // Resetting the cell size matters because the widest label may differ in the new data.
        fontHeight = 0;
        charHeight = 0;
        this.textData = textData;
        textChange = true;
        if (getMeasuredWidth() >= 0 || getMeasuredHeight() >= 0) {
            requestLayout();
        }
    }

    /**
     * Redraws the existing rows without relayout; changes that affect line breaking need
     * setTextData or a size setter.
     */
    public void forceRefresh() {
        invalidate();
    }

    /**
     * Returns true when the text changed or any padding value or either spec differs from the
     * saved ones. In that case it saves the new values and clears textChange, so the snapshot
     * always matches the rows measureTextView is about to build.
     */
    private boolean isLayoutChanged(int widthMeasureSpec, int heightMeasureSpec) {
        boolean changed = textChange || oldPadding[0] != getPaddingLeft()
                || oldPadding[1] != getPaddingTop()
                || oldPadding[2] != getPaddingRight()
                || oldPadding[3] != getPaddingBottom()
                || oldMeasure[0] != widthMeasureSpec
                || oldMeasure[1] != heightMeasureSpec;
        if (changed) {
            oldPadding[0] = getPaddingLeft();
            oldPadding[1] = getPaddingTop();
            oldPadding[2] = getPaddingRight();
            oldPadding[3] = getPaddingBottom();
            oldMeasure[0] = widthMeasureSpec;
            oldMeasure[1] = heightMeasureSpec;
            textChange = false;
        }
        return changed;
    }

    /**
     * Computes the cell size once per change. fontHeight is the largest, over all labels, of width
     * plus X spacing and line height plus Y spacing, so every cell is square; charHeight is the
     * pinyin line height rounded by adding 0.5. With null data both become 0.
     */
    private void initFontBound() {
        if (fontHeight > 0 && charHeight >= 0) {
            return;
        }
        if (textData == null) {
            fontHeight = charHeight = 0;
            return;
        }
        int saveX = 0;
        int saveY = 0;
        for (int i = 0, len = textData.length(); i < len; i++) {
            TextLabel lable = textData.getLable(i);
            String string = lable.getString();
            int width = (int) stringPaint.measureText(string);
            int fontSpaceX = lable.getFontSpaceX();
            int spacedWidth = width + fontSpaceX;
            if (spacedWidth > saveX) {
                saveX = spacedWidth;
            }
            int height = (int) (stringPaint.descent() - stringPaint.ascent() + 0.5f);
            int fontSpaceY = lable.getFontSpaceY();
            int spacedHeight = height + fontSpaceY;
            if (spacedHeight > saveY) {
                saveY = spacedHeight;
            }
            if (debugMode) {
                Log.i("debugMode", "width=" + width + " height=" + height + " spaceX=" + fontSpaceX + " spaceY=" + fontSpaceY);
            }
        }
        // Taking the larger of the two extents makes the cell square, for example max(32, 34) =
        // 34.
        fontHeight = Math.max(saveX, saveY);
        charHeight = (int) (pinyinPaint.descent() - pinyinPaint.ascent() + 0.5f);
        if (debugMode) {
            Log.i("debugMode", "saveX=" + saveX + " saveY=" + saveY + " fontHeight=" + fontHeight);
        }
    }

    /**
     * Width of the widest row; 0 until a measure pass has built rows.
     */
    public int getContentWidth() {
        int width = 0;
        for (FontLine line : fontLines) {
            width = Math.max(line.usewidth, width);
        }
        return width;
    }

    /**
     * Adds each row height plus one spaceSizeY per row, then removes one spacing when the first
     * row has no pinyin, matching onDraw, which adds top spacing only in that case. For example, 3
     * rows of 40 with spacing 10 give 150, or 140 without pinyin on the first row.
     */
    public int getContentHeight() {
        int height = 0;
        for (FontLine line : fontLines) {
            height += line.getLineSpace(stringPaint);
        }
        int size = fontLines.size();
        height += size * spaceSizeY;
        if (size > 0 && !fontLines.get(0).hasPinyin()) {
            height -= spaceSizeY;
        }
        return height;
    }

    /**
     * Works from the saved specs and padding, so it depends on isLayoutChanged having stored them;
     * called before the first measure, it sees zeros.
     */
    public void measureTextView() {
        int wSpecMode = MeasureSpec.getMode(oldMeasure[0]);
        int wSpecSize = MeasureSpec.getSize(oldMeasure[0]);
        int hSpecMode = MeasureSpec.getMode(oldMeasure[1]);
        int hSpecSize = MeasureSpec.getSize(oldMeasure[1]);
        // Largest size a MeasureSpec can carry
        int maxWidth = wSpecMode != MeasureSpec.UNSPECIFIED ? wSpecSize : 0x1FFFFFFF;
        int maxHeight = hSpecMode != MeasureSpec.UNSPECIFIED ? hSpecSize : 0x1FFFFFFF;
        // Width available to a row inside the horizontal padding, clamped so it is never negative.
        int barX = Math.max(maxWidth - oldPadding[0] - oldPadding[2], 0);
        int len = textData != null ? textData.length() : 0;
        fontLines.clear();
        initFontBound();
        int index = 0;
        int line = 0;
        int currX = 0;
        int currLeft = 0;
        int currRight = 0;
        // Greedy line breaking: each outer pass starts a row at index and adds cells until one
        // would overflow barX or a line-break label appears.
        while (index < len) {
            currLeft = index;
            currRight = index;
            currX = 0;
            while (index < len) {
                TextLabel lable = textData.getLable(index);
                // A label flagged nextLine ends the current row and is skipped, so it never
                // belongs to any row.
                if (lable.nextLine()) {
                    currRight = index - 1;
                    index++;
                    break;
                }
                // The first label of a row is always placed, even when wider than barX, so every
                // pass consumes at least one label and the loop ends.
                if (index == currLeft) {
                    currX += fontHeight;
                    currRight = index;
                } else if (currX + spaceSizeX + fontHeight > barX) {
                    currRight = index - 1;
                    break;
                } else {
                    currX = currX + spaceSizeX + fontHeight;
                    currRight = index;
                }
                index++;
            }
            // A line break at the start of a row leaves currRight below currLeft, so leading or
            // repeated breaks add no empty rows.
            if (currRight >= currLeft) {
                fontLines.add(new FontLine(textData, currLeft, currRight, line, currX));
                line++;
            }
        }
        int currentWidth = getContentWidth();
        int currentHeight = getContentHeight();
        // EXACTLY takes the spec size; otherwise content plus padding is used, capped at the spec
        // size for AT_MOST, while the large UNSPECIFIED cap lets the content size stand.
        if (wSpecMode == MeasureSpec.EXACTLY) {
            dimensions[0] = wSpecSize;
        } else {
            dimensions[0] = currentWidth + oldPadding[0] + oldPadding[2];
            if (dimensions[0] > maxWidth) {
                dimensions[0] = maxWidth;
            }
        }
        if (hSpecMode == MeasureSpec.EXACTLY) {
            dimensions[1] = hSpecSize;
        } else {
            dimensions[1] = currentHeight + oldPadding[1] + oldPadding[3];
            if (dimensions[1] > maxHeight) {
                dimensions[1] = maxHeight;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When specs, padding and text are unchanged, the rows and sizes from the previous pass
        // are reused as they are.
        boolean changed = isLayoutChanged(widthMeasureSpec, heightMeasureSpec);
        if (changed) {
            measureTextView();
        }
        setMeasuredDimension(dimensions[0], dimensions[1]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int linescount = fontLines.size();
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        final int contentHeight = getContentHeight();
        int currStartY = 0;
        // The center case shifts the block by half the difference between top and bottom padding,
        // so it is centred within the padded area.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                currStartY = height / 2 - contentHeight / 2 + getPaddingTop() / 2 - getPaddingBottom() / 2;
                break;
            case Gravity.BOTTOM:
                currStartY = height - contentHeight - getPaddingBottom();
                break;
            default:
                currStartY = getPaddingTop();
                break;
        }
        // Leaves room above the first row for its pinyin, mirroring the spacing getContentHeight
        // subtracts when there is no pinyin.
        if (fontLines.size() > 0 && fontLines.get(0).hasPinyin()) {
            currStartY += spaceSizeY;
        }
        for (int currLine = 0; currLine < linescount; currLine++) {
            FontLine fontline = fontLines.get(currLine);
            int lineheight = fontline.getLineSpace(stringPaint);
            int currStartX = 0;
            int lineFrom = fontline.fromFont;
            int lineStop = fontline.stopFont;
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.RIGHT:
                    currStartX = width - getPaddingRight() - fontline.usewidth;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    currStartX = width / 2 - fontline.usewidth / 2 + getPaddingLeft() / 2 - getPaddingRight() / 2;
                    break;
                default:
                    currStartX = getPaddingLeft();
                    break;
            }
            for (int i = lineFrom; i <= lineStop; i++) {
                TextLabel lable = textData.getLable(i);
                // The character cell is fontHeight wide and as tall as the row.
                charBounds.left = currStartX;
                charBounds.top = currStartY;
                charBounds.right = charBounds.left + fontHeight;
                charBounds.bottom = charBounds.top + lineheight;
                if (lable.isVisible()) {
                    stringPaint.setColor(stringColor);
                    lable.drawString(canvas, stringPaint, charBounds);
                }
                // The same rect is reused for the pinyin strip: it ends pinSpacing above the cell
                // top and is charHeight tall, keeping the cell's horizontal extent.
                charBounds.bottom = currStartY - pinSpacing;
                charBounds.top = charBounds.bottom - charHeight;
                if (lable.isVisible()) {
                    pinyinPaint.setColor(pinyinColor);
                    lable.drawPinyin(canvas, pinyinPaint, charBounds);
                }
                // Cells advance by the cell size plus spaceSizeX, the same step measureTextView
                // used to compute usewidth.
                currStartX += fontHeight + spaceSizeX;
            }
            // Each row moves down by its own height plus spaceSizeY, so rows with larger labels
            // take more room.
            currStartY += lineheight + spaceSizeY;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPointerId = event.getPointerId(0);
            touchDownX = event.getX();
            touchDownY = event.getY();
            isUserSlop = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int index = event.findPointerIndex(mPointerId);
            if (!isUserSlop && index >= 0) {
                float eventX = event.getX(index);
                float eventY = event.getY(index);
                if (Math.abs(eventX - touchDownX) >= mTouchSlop
                        || Math.abs(eventY - touchDownY) >= mTouchSlop) {
                    isUserSlop = true;
                }
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Extracts the index of the pointer that was lifted from the action bits.
            int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerId = event.getPointerId(pointerIndex);
            if (pointerId == mPointerId) {
                // If the tracked pointer was lifted, tracking moves to whichever of the first two
                // pointers remains.
                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                mPointerId = event.getPointerId(newPointerIndex);
            }
            int index = event.findPointerIndex(mPointerId);
            if (!isUserSlop && index >= 0) {
                float eventX = event.getX(index);
                float eventY = event.getY(index);
                if (Math.abs(eventX - touchDownX) >= mTouchSlop
                        || Math.abs(eventY - touchDownY) >= mTouchSlop) {
                    isUserSlop = true;
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // A click uses the down coordinates and fires only if no movement past the slop was
            // seen.
            if (labelListener != null && !isUserSlop) {
                handleUserClick();
            }
        }
        return true;
    }

    /**
     * Searches the labels in order and takes the first whose layout rectangle, as reported by
     * TextLabel, contains the down point, with edges counted as inside; nothing is reported when
     * no label matches.
     */
    private void handleUserClick() {
        int len = textData != null ? textData.length() : 0;
        TextLabel hit = null;
        for (int i = 0; i < len; i++) {
            TextLabel lable = textData.getLable(i);
            if ((touchDownX >= lable.getLayoutL() && touchDownX <= lable.getLayoutR())
                    && (touchDownY >= lable.getLayoutT() && touchDownY <= lable.getLayoutB())) {
                hit = lable;
                break;
            }
        }
        if (hit != null && labelListener != null) {
            labelListener.onClickLabel(hit);
        }
    }

    /**
     * Receives the label that a tap without movement landed on.
     */
    public interface LabelClickListener {
        void onClickLabel(TextLabel label);
    }
}
