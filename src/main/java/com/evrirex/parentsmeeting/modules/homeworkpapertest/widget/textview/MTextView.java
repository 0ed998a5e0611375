package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.DynamicDrawableSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ReplaceSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.NewFillQuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.ClickableLineSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.ClickableMovementMethod;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.MyImageSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.PointSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.WavyLineSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span.XesTextSpan;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MTextView extends AppCompatTextView {

    /**
     * Shared by every instance and keyed only by the text string. Values are soft references, so
     * entries can vanish under memory pressure.
     */
    private static HashMap<String, SoftReference<MeasuredData>> measuredData = new HashMap<>(); // 缓存测量数据，加速显示
    private static int hashIndex = 0;
    ArrayList<LINE> contentList = new ArrayList<>(); // 解析后的显示行列表，以后直接显示这一列表
    Paint mCirclePaint;
    Paint mSubPaint;
    private TextPaint paint = new TextPaint();
    private Context mContext;
    private int maxWidth;
    private int maxHeight;
    private int minHeight;
    private float lineSpacing;
    private Paint.FontMetricsInt mSpanFmInt = new Paint.FontMetricsInt();
    private Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
    private DisplayMetrics displayMetrics;
    private int textColor = 0xFF000000;
    private int lineSpacingDP = 5;
    private int paragraphSpacing = -1;
    private int oneLineWidth = -1; // 单行的时候显示的宽度，正常为-1
    private float lineWidthMax = -1; // 截至目前为止最长的那一行的宽度
    private ArrayList<Object> obList = new ArrayList<>(); // 字串或样式组成的列表，其中样式是预先解析好的
    private boolean useDefault = false;

    public CharSequence text = "";
    private Paint textBgColorPaint = new Paint();
    private Rect textBgColorRect = new Rect();

    private List<NormalElementLocation> locationList;
    private ClickableMovementMethod.OnNormalTxtAreaListener normalListener;
    private int maxImageWidthPx;

    public MTextView(Context context) {
        super(context);
        init(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        paint.setAntiAlias(true);
        lineSpacing = dip2px(mContext, lineSpacingDP);
        // The default minimum height is 16dp. setMinHeight replaces it.
        minHeight = dip2px(mContext, 16f);
        displayMetrics = new DisplayMetrics();
        setFocusable(true);
        setClickable(true);
        initPaint();
    }


    /**
     * Rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5, so 8px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        this.maxWidth = maxWidth;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        this.maxHeight = maxHeight;
    }

    @Override
    public void setMinHeight(int minHeight) {
        super.setMinHeight(minHeight);
        this.minHeight = minHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useDefault) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            // Case 0 is MeasureSpec.UNSPECIFIED. Width falls back to the screen width, which
            // requires mContext to be an Activity, then falls through to the break.
            case 0:
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                widthSize = displayMetrics.widthPixels;
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                break;
            default:
                widthSize = 0;
                break;
        }
        if (maxWidth > 0) {
            widthSize = Math.min(widthSize, maxWidth);
        }
        paint.setTextSize(getTextSize());
        paint.setColor(textColor);

        // Lays out contentList as a side effect. onDraw only replays that list.
        int contenHeight = measureContentHeight(widthSize);
        int contentMaxWidth = (int) lineWidthMax;
        int pl = getCompoundPaddingLeft();
        int pr = getCompoundPaddingRight();
        int visualWidth = widthSize;
        // Width is the widest laid-out line plus padding, capped at the available width.
        int measureContentWidth = Math.min(visualWidth, contentMaxWidth + pl + pr);
        if (oneLineWidth > -1) {
            measureContentWidth = oneLineWidth;
        }
        switch (heightMode) {
            // UNSPECIFIED and AT_MOST fall through to use the content height. EXACTLY keeps the
            // given size.
            case 0:
            case MeasureSpec.AT_MOST:
                heightSize = contenHeight;
            case MeasureSpec.EXACTLY:
                break;
            default:
                heightSize = 0;
                break;
        }
        // Never smaller than minHeight, and capped by maxHeight when that is non-zero.
        int measureContentHeight = Math.max(heightSize + (getCompoundPaddingTop() + getCompoundPaddingBottom()), minHeight);
        if (maxHeight != 0) {
            measureContentHeight = Math.min(measureContentHeight, maxHeight);
        }
        // Views with a movement method register for pre-draw, and any failure of the reflective
        // write is ignored. Other views are scrolled back to the origin.
        if (getMovementMethod() != null) {
            getViewTreeObserver().addOnPreDrawListener(this);
            try {
                Field fd = TextView.class.getDeclaredField("mPreDrawRegistered");
                fd.setAccessible(true);
                fd.set(this, true);
            } catch (Exception e) {
            }
        } else {
            scrollTo(0, 0);
        }
        setMeasuredDimension(measureContentWidth, measureContentHeight);
    }

    /**
     * Truncates instead of rounding: 16sp at scaledDensity 2.75 gives 44px.
     */
    public int Sp2Px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Returns the pixel width of the run of ASCII letters and apostrophes that follows index i, so
     * the caller can keep the word together. Only the first char of each String element is tested.
     * A non-String element ends the run and returns its width so far, and a run longer than 30
     * elements gives 0.
     */
    private int getLastChar(List<Object> obList, int i, Paint paint) {
        StringBuilder sb = new StringBuilder();
        int m = 0;
        for (int k = i + 1; k < obList.size(); k++) {
            m++;
            Object obj = obList.get(k);
            if (!(obj instanceof String)) {
                return (int) paint.measureText(sb.toString());
            }
            if (m > 30) {
                sb = new StringBuilder();
                break;
            }
            char ch = ((String) obj).charAt(0);
            if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || obj.equals("'") || obj.equals("’")) {
                sb.append(ch);
            } else {
                break;
            }
        }
        return (int) paint.measureText(sb.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useDefault) {
            super.onDraw(canvas);
            return;
        }
        if (locationList != null) {
            locationList.clear();
        }
        if (!contentList.isEmpty()) {
            int x = getCompoundPaddingLeft();
            float descent;
            float baseline = 0 + getCompoundPaddingTop() + lineSpacing;
            // A single line is centred in the measured height instead of stacked from the top.
            if (oneLineWidth != -1) { // 单行显示
                baseline = getMeasuredHeight() / 2 - contentList.get(0).height / 2f;
            }
            for (LINE line : contentList) {
                x = getCompoundPaddingLeft();
                int wordLen = line.line.size();
                boolean needNewLine = false;
                for (int i = 0; i < wordLen; i++) {
                    Object obj = line.line.get(i);
                    int w = line.widthList.get(i);
                    this.paint.getFontMetrics(mFontMetrics);
                    descent = baseline + line.height -
                            ((this.paint.getFontMetrics().descent));
                    float top = descent - line.height;
                    float bottom = descent + mFontMetrics.descent;
                    this.paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    if (obj instanceof String) { // 是字符的话直接draw
                        // Centres a 16sp font height within the line, then lifts the text 10px.
                        // The span branches below repeat this formula, so keep them in step.
                        float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                        canvas.drawText((String) obj, x, textY, this.paint);
                        int endX = x + w;
                        String txt = (String) obj;
                        if (txt.endsWith("\n") && i == wordLen - 1) {
                            needNewLine = true;
                        }
                        NormalElementLocation txtRect = new NormalElementLocation();
                        txtRect.left = x;
                        txtRect.right = endX;
                        txtRect.top = top;
                        txtRect.bottom = bottom;
                        // locationList is created only in setMutuallyText, so plain text may be
                        // drawn only after that call.
                        locationList.add(txtRect);
                        x = endX;
                    } else if (obj instanceof SpanObject) {
                        SpanObject so = (SpanObject) obj;
                        Object span = so.span;
                        if (span instanceof PointSpan) {
                            float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                            canvas.drawText(so.source.toString(), x, textY, this.paint);
                            int endX = x + w;
                            if (so.source.toString().endsWith("\n") && i == wordLen - 1) {
                                needNewLine = true;
                            }
                            float fontWidth = getFontWidth(so.source.toString(), Sp2Px(mContext, 16f));
                            float cx = x + fontWidth / 2f;
                            // The dot sits 20px below the text baseline, centred on the text's
                            // width measured at 16sp whatever the view's text size.
                            float cy = textY + 20;
                            canvas.drawCircle(cx, cy, 5, mCirclePaint);
                            x = endX;
                        } else if (span instanceof UnderlineSpan) {

                            float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                            canvas.drawText(so.source.toString(), x, textY, this.paint);
                            int endX = x + w;
                            if (so.source.toString().endsWith("\n") && i == wordLen - 1) {
                                needNewLine = true;
                            }
                            float fontWidth = getFontWidth(so.source.toString(), Sp2Px(mContext, 16f));
                            float cy = textY + 15;
                            canvas.drawLine(x, cy, x + fontWidth, cy, mCirclePaint);
                            x = endX;
                        } else if (span instanceof ClickableLineSpan) {

                            float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                            float endX = x + w;
                            if (so.source.toString().endsWith("\n") && i == wordLen - 1) {
                                needNewLine = true;
                            }
                            Paint linePaint = new Paint();
                            linePaint.setStrokeWidth(3.0f);
                            ((ClickableLineSpan) span).drawLine(canvas, x, textY + 15, x + SizeUtils.Dp2Px(mContext, 140), textY + 15, linePaint);
                            // The drawn position (x, descent) and size are written back to both
                            // the SpanObject and the span on every draw.
                            so.x = x;
                            so.y = (int) descent;
                            so.width = ((ClickableLineSpan) span).lineWidth;
                            so.height = ((ClickableLineSpan) span).lineHeight;
                            ((ClickableLineSpan) span).x = x;
                            ((ClickableLineSpan) span).y = (int) descent;
                            x = (int) endX;
                        } else if (span instanceof DynamicDrawableSpan) {
                            // text must be Spannable here. These spans only arise when setMText
                            // received a Spannable.
                            int start = ((Spannable) text).getSpanStart(span);
                            int end = ((Spannable) text).getSpanEnd(span);
                            if (span instanceof WavyLineSpan) {
                                float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                                ((WavyLineSpan) span).draw(canvas, text, start, end, x, (int) top, (int) textY, (int) bottom, paint);
                                x += w;
                            } else {
                                int startX = x;
                                ((DynamicDrawableSpan) span).draw(canvas, text, start, end, startX, (int) top, (int) descent, (int) bottom, paint);
                                x += w;
                                so.x = startX;
                                so.y = (int) descent;
                                if (span instanceof MyImageSpan) {
                                    so.width = ((MyImageSpan) span).imgWidth;
                                    so.height = ((MyImageSpan) span).imgHeight;
                                    ((MyImageSpan) span).x = startX;
                                    ((MyImageSpan) span).y = (int) descent;
                                }
                            }
                        } else if (span instanceof BackgroundColorSpan) { // 背景色
                            textBgColorPaint.setColor(((BackgroundColorSpan) span).getBackgroundColor());
                            textBgColorPaint.setStyle(Paint.Style.FILL);
                            textBgColorRect.left = x;
                            int fh = (int) getTextSize();
                            // The background runs from one text size above the baseline to
                            // lineSpacing below it.
                            textBgColorRect.top = (int) (baseline + line.height - fh - mFontMetrics.descent);
                            textBgColorRect.right = textBgColorRect.left + w;
                            textBgColorRect.bottom = (int) (baseline + line.height + lineSpacing - mFontMetrics.descent);
                            canvas.drawRect(textBgColorRect, textBgColorPaint);
                            canvas.drawText(so.source.toString(), x, baseline + line.height - mFontMetrics.descent, paint);
                            x += w;
                        } else if (span instanceof StyleSpan) {

                            float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                            this.paint.setTypeface(Typeface.defaultFromStyle(((StyleSpan) span).getStyle()));
                            canvas.drawText(so.source.toString(), x, textY, this.paint);
                            x += w;
                        } else if (span instanceof SuperscriptSpan) {
                            // Drawn with mSubPaint, raised by the difference between the 16sp and
                            // 8sp font heights.
                            int size = getFontHeight(Sp2Px(mContext, 16f));
                            int subFontHeight = getFontHeight(Sp2Px(mContext, 8f));
                            canvas.drawText(so.source.toString(), x, descent - (descent - top - size) / 2f - 10 - size + subFontHeight, mSubPaint);
                            x += w;
                        } else if (span instanceof SubscriptSpan) {
                            float textY = descent - (descent - top - getFontHeight(Sp2Px(mContext, 16))) / 2f - 10;
                            canvas.drawText(so.source.toString(), x, textY, mSubPaint);
                            x += w;
                        } else if (span instanceof ReplaceSpan) {
                            int startX = x;
                            int endX = x + w;
                            ((ReplaceSpan) span).draw(canvas, text, startX, startX + SizeUtils.Dp2Px(mContext, 80), startX, (int) top, (int) descent, (int) bottom, paint);
                            x = endX;
                            so.x = startX;
                            so.y = (int) descent;
                            so.width = SizeUtils.Dp2Px(mContext, 80);
                            so.height = SizeUtils.Dp2Px(mContext, 15);
                            ((ReplaceSpan) span).x = startX;
                            ((ReplaceSpan) span).y = (int) descent;
                            ((ReplaceSpan) span).lineWidth = SizeUtils.Dp2Px(mContext, 80);
                            ((ReplaceSpan) span).lineHeight = SizeUtils.Dp2Px(mContext, 15);
                        } else {
                            canvas.drawText(so.source.toString(), x, baseline + line.height - mFontMetrics.descent, paint);
                            x += w;
                        }
                    }
                }
                // A line whose last text element ends in "\n" is followed by a positive
                // paragraphSpacing instead of lineSpacing.
                if (needNewLine && paragraphSpacing > 0) {
                    baseline += line.height + paragraphSpacing;
                } else {
                    baseline += line.height + lineSpacing;
                }
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
    }

    // 测量文本显示时的高度
    private int measureContentHeight(int widthSize) {
        // A cached result is reused only for the same text, text size and width. On a hit,
        // contentList, lineWidthMax and oneLineWidth come from the cache and no layout is done.
        int height = getCachedData(text.toString(), widthSize);
        if (height > 0) {
            return height;
        }
        float lineWidth;
        float fontHeight = getTextSize();
        float right = 0;
        float lineHeight = 0;
        Paint.FontMetrics metrics = this.paint.getFontMetrics();
        float maxFontHeight = metrics.bottom - metrics.top;
        // Starts at one lineSpacing because onDraw places the first baseline lineSpacing below the
        // top padding.
        float totalHeight = 0 + lineSpacing;
        int pl = getCompoundPaddingLeft();
        int pr = getCompoundPaddingRight();
        int maxWidth = widthSize - pl - pr;
        lineWidth = 0;
        int maxLen = obList.size();
        oneLineWidth = -1; // 重新计算时恢复为默认值
        lineWidthMax = -1;
        contentList.clear();
        LINE line = new LINE();
        for (int i = 0; i < maxLen; i++) {
            boolean needNewLine = false; // 是否需要强制换行
            Object obj = obList.get(i);
            this.paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (obj instanceof String) {
                lineHeight = fontHeight;
                right = this.paint.measureText((String) obj);
                // A "\n" is charged the full line width, so it always ends up on a line of its
                // own: any content before it breaks off, and the next element breaks after it.
                // When it follows other content, that line's height becomes one eighth of the text
                // size, e.g. 6px at 48px text.
                if ("\n".equals(obj)) {
                    right = maxWidth;
                    lineHeight = fontHeight / 8;
                }
            } else if (obj instanceof SpanObject) {
                SpanObject so = (SpanObject) obj;
                Object span = so.span;
                if (span instanceof WavyLineSpan) {
                    int start = ((Spannable) text).getSpanStart(span);
                    int end = ((Spannable) text).getSpanEnd(span);

                    right = ((DynamicDrawableSpan) span).getSize(getPaint(), text, start, end, mSpanFmInt);
                    lineHeight = fontHeight;
                } else if (span instanceof DynamicDrawableSpan) {
                    int start = ((Spannable) text).getSpanStart(span);
                    int end = ((Spannable) text).getSpanEnd(span);
                    right = ((DynamicDrawableSpan) span).getSize(getPaint(), text, start, end, mSpanFmInt);
                    lineHeight = Math.abs(mSpanFmInt.top) + Math.abs(mSpanFmInt.bottom);
                    // Drawables taller than the text raise the line height. The size is |top| +
                    // |bottom| as written into mSpanFmInt by getSize.
                    if (lineHeight > maxFontHeight) {
                        maxFontHeight = lineHeight;
                    }
                } else if (span instanceof BackgroundColorSpan) {
                    String txt = so.source.toString();
                    lineHeight = fontHeight;
                    right = this.paint.measureText(txt);
                    int count = txt.length() - 1;
                    // Drops one character per pass until the text fits the space left. Afterwards
                    // right is the width of txt.substring(0, count + 1).
                    while (count >= (lineWidth > 0 ? 0 : 1) && maxWidth - lineWidth < right) {
                        right = this.paint.measureText(txt.substring(0, count));
                        count--;
                    }
                    // 超出行宽时拆成两段，剩余部分留在原位置下一轮处理
                    if (count < txt.length() - 1) {
                        SpanObject s = new SpanObject();
                        s.start = so.start;
                        s.end = so.start + count;
                        s.source = txt.substring(0, count + 1);
                        s.span = so.span;
                        SpanObject rest = new SpanObject();
                        rest.start = s.end;
                        rest.end = so.end;
                        rest.source = txt.substring(count + 1, txt.length());
                        rest.span = so.span;
                        // Writing the remainder back at i and stepping i back makes the next pass
                        // measure it. obList keeps the split, so later measurements start from the
                        // pieces. If not even one character fits after earlier content, the first
                        // piece is empty and the whole text is retried; at the start of a line at
                        // least one character is kept.
                        obList.set(i, rest);
                        i -= 1;
                        obj = s;
                        // A split always forces a line break at this step.
                        needNewLine = true;
                    }
                } else if (span instanceof StyleSpan) { // 加粗样式
                    lineHeight = fontHeight;
                    this.paint.setTypeface(Typeface.defaultFromStyle(((StyleSpan) span).getStyle()));
                    String txt = so.source.toString();
                    right = this.paint.measureText(txt);
                    int count = txt.length() - 1;
                    while (count >= (lineWidth > 0 ? 0 : 1) && maxWidth - lineWidth < right) {
                        right = this.paint.measureText(txt.substring(0, count));
                        count--;
                    }
                    if (count < txt.length() - 1) {
                        SpanObject s = new SpanObject();
                        s.start = so.start;
                        s.end = so.start + count;
                        s.source = txt.substring(0, count + 1);
                        s.span = so.span;
                        SpanObject rest = new SpanObject();
                        rest.start = s.end;
                        rest.end = so.end;
                        rest.source = txt.substring(count + 1, txt.length());
                        rest.span = so.span;
                        obList.set(i, rest);
                        i -= 1;
                        obj = s;
                        needNewLine = true;
                    }
                } else if (span instanceof UnderlineSpan) { // 加下划线
                    lineHeight = fontHeight;
                    String txt = so.source.toString();
                    right = this.paint.measureText(txt);
                    int count = txt.length() - 1;
                    while (count >= (lineWidth > 0 ? 0 : 1) && maxWidth - lineWidth < right) {
                        right = this.paint.measureText(txt.substring(0, count));
                        count--;
                    }
                    if (count < txt.length() - 1) {
                        SpanObject s = new SpanObject();
                        s.start = so.start;
                        s.end = so.start + count;
                        s.source = txt.substring(0, count + 1);
                        s.span = so.span;
                        SpanObject rest = new SpanObject();
                        rest.start = s.end;
                        rest.end = so.end;
                        rest.source = txt.substring(count + 1, txt.length());
                        rest.span = so.span;
                        obList.set(i, rest);
                        i -= 1;
                        obj = s;
                        needNewLine = true;
                    }
                } else if (span instanceof ClickableLineSpan) {
                    lineHeight = fontHeight;
                    String txt = so.source.toString();
                    // Clickable blanks always take 140dp, the same length onDraw draws. When the
                    // remaining width is smaller, they move to the next line.
                    right = SizeUtils.Dp2Px(mContext, 140);
                    int count = txt.length() - 1;
                    if (maxWidth - lineWidth < right) {
                        SpanObject s = new SpanObject();
                        s.start = so.start;
                        needNewLine = true;
                    }
                } else if (span instanceof SuperscriptSpan || span instanceof SubscriptSpan) { // 上下标
                    String txt = so.source.toString();
                    // Super- and subscripts are measured with the 8sp mSubPaint but reserve twice
                    // the text size in height.
                    right = mSubPaint.measureText(txt);
                    lineHeight = fontHeight * 2;
                    int count = txt.length() - 1;
                    while (count >= (lineWidth > 0 ? 0 : 1) && maxWidth - lineWidth < right) {
                        right = mSubPaint.measureText(txt.substring(0, count));
                        count--;
                    }
                    if (count < txt.length() - 1) {
                        SpanObject s = new SpanObject();
                        s.start = so.start;
                        s.end = so.start + count;
                        s.source = txt.substring(0, count + 1);
                        s.span = so.span;
                        SpanObject rest = new SpanObject();
                        rest.start = s.end;
                        rest.end = so.end;
                        rest.source = txt.substring(count + 1, txt.length());
                        rest.span = so.span;
                        obList.set(i, rest);
                        i -= 1;
                        obj = s;
                        needNewLine = true;
                    }
                } else if (span instanceof ReplaceSpan) {
                    lineHeight = fontHeight;
                    // ReplaceSpan takes a fixed 80dp. onDraw draws and records the same 80dp, so
                    // change these values together.
                    right = dip2px(mContext, 80f);
                    if (maxWidth - lineWidth < right) {
                        lineHeight = fontHeight;
                        needNewLine = true;
                    }
                } else { // 其它span按文本测量
                    lineHeight = fontHeight;
                    String txt = so.source.toString();
                    right = this.paint.measureText(txt);
                }
            }
            int wordRestWidth = 0;
            if (obj instanceof String) {
                char ch = ((String) obj).charAt(0);
                if ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z')) {
                    wordRestWidth = getLastChar(obList, i, paint);
                }
            }
            // Breaks before this element when it would overflow, counting the rest of the Latin
            // word it starts (wordRestWidth), so a word moves to the next line whole. Example: maxWidth
            // 300, lineWidth 280, a 10px letter followed by "ord" at 30px: 20 is left but 40 is
            // needed, so the word starts a new line. needNewLine forces the break whatever the
            // width.
            if ((maxWidth - lineWidth < right + wordRestWidth) || needNewLine) { // 换行操作
                contentList.add(line);
                if (lineWidth > lineWidthMax) {
                    lineWidthMax = lineWidth;
                }
                lineWidth = 0;
                int lineLength = line.line.size();
                // After a line that ends in a lone "\n", a positive paragraphSpacing replaces
                // lineSpacing. The default of -1 keeps lineSpacing.
                if (paragraphSpacing > 0 && lineLength > 0) {
                    if (line.line.get(lineLength - 1) instanceof String && "\n".equals(line.line.get(lineLength - 1))) {
                        totalHeight += line.height + paragraphSpacing;
                    } else {
                        totalHeight += line.height + lineSpacing;// 初始添加了一个lineSpacing
                    }
                } else {
                    totalHeight += line.height + lineSpacing;// 初始添加了一个lineSpacing
                }
                line = new LINE();
                // The new line's height starts from the element that opened it, not from the
                // default font metrics.
                maxFontHeight = lineHeight;
            }
            lineWidth += right;
            // Adjacent plain-text elements on one line are merged into one String with their
            // widths summed, so onDraw issues one drawText per run. Example: "a" at 8px followed
            // by "b" at 9px becomes "ab" at 17px.
            if (obj instanceof String && line.line.size() > 0 && line.line.get(line.line.size() - 1) instanceof String) {
                String s = "" + line.line.get(line.line.size() - 1) + obj;
                right += line.widthList.get(line.line.size() - 1);
                line.line.set(line.line.size() - 1, s);
                line.widthList.set(line.line.size() - 1, (int) right);
                line.height = (int) maxFontHeight;

            } else {
                line.line.add(obj);
                line.widthList.add((int) right);
                line.height = (int) maxFontHeight;
            }
        }
        if (lineWidth > lineWidthMax) {
            lineWidthMax = lineWidth;
        }
        if (line.line.size() > 0) {
            contentList.add(line);
            totalHeight += lineSpacing + maxFontHeight;
        }
        // With at most one line the view sizes to its content: oneLineWidth overrides the measured
        // width in onMeasure, and onDraw centres the line vertically. The height becomes the
        // tallest element plus lineSpacing above and below.
        if (contentList.size() <= 1) { // 单行
            oneLineWidth = (int) lineWidth + pl + pr;
            totalHeight = lineSpacing + maxFontHeight + lineSpacing; // 单行的高度：实际高度+lineSpacing*2
        }
        return (int) totalHeight;
    }

    /**
     * Returns -1 on any miss: no entry, an entry reclaimed by GC, or a different text size or
     * width. The clone is shallow, so the LINE objects are shared with the cache entry.
     */
    private int getCachedData(String text, int w) {
        SoftReference<MeasuredData> reference = measuredData.get(text);
        if (reference == null) {
            return -1;
        }
        MeasuredData data = reference.get();
        if (data == null) { // 被GC了
            return -1;
        }
        if (data.textSize != getTextSize() || w != data.width) {
            return -1;
        }
        lineWidthMax = data.lineWidthMax;
        contentList = (ArrayList<LINE>) data.contentList.clone();
        oneLineWidth = data.oneLineWidth;
        return data.measuredHeight;

    }

    /**
     * Stores a shallow copy of the line list together with the width and text size it was laid out
     * for. hashIndex numbers entries in the order they were cached.
     */
    private void cacheData(int w, int h) {
        MeasuredData data = new MeasuredData();
        data.contentList = (ArrayList<LINE>) contentList.clone();
        data.textSize = getTextSize();
        data.lineWidthMax = lineWidthMax;
        data.oneLineWidth = oneLineWidth;
        data.measuredHeight = h;
        data.width = w;
        data.hashIndex = ++hashIndex;
        SoftReference<MeasuredData> reference = new SoftReference<>(data);
        measuredData.put(text.toString(), reference);
    }

    @Override
    public boolean onPreDraw() {
        return super.onPreDraw();
    }

    /**
     * Every character outside a span becomes its own one-code-point String element. Each span
     * becomes one SpanObject, and the index jumps to its end. Empty text leaves obList empty.
     */
    public void setMText(CharSequence text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getText());
        spannableStringBuilder.append(text);
        this.text = text;
        obList.clear();
        ArrayList<SpanObject> spanObjects = new ArrayList<>();
        useDefault = false;
        if (text instanceof Spannable) {
            Spannable sp = (Spannable) text;
            CharacterStyle[] spans = sp.getSpans(0, text.length(), CharacterStyle.class);
            for (int i = 0; i < spans.length; i++) {
                int st = sp.getSpanStart(spans[i]);
                int e = sp.getSpanEnd(spans[i]);
                SpanObject so = new SpanObject();
                so.span = spans[i];
                so.start = st;
                so.end = e;
                so.source = text.subSequence(st, e);
                spanObjects.add(so);
            }
        }
        // Sorting by start lets the scan below meet spans from left to right.
        Collections.sort(spanObjects, new SpanObjectComparator());
        int spanIndex = 0;
        String str = text.toString();
        for (int i = 0; i < text.length(); ) {
            if (spanIndex < spanObjects.size()) {
                SpanObject so = spanObjects.get(spanIndex);
                // 如果当前是span范围之前的字符，则直接添加
                if (i < so.start) {
                    // Supplementary code points take two chars, so advance by 2 to keep the
                    // surrogate pair in one element.
                    Integer cp = str.codePointAt(i);
                    if (Character.isSupplementaryCodePoint(cp)) {
                        i += 2;
                    } else {
                        i += 1;
                    }
                    obList.add(new String(Character.toChars(cp)));
                } else if (i >= so.start) {
                    spanIndex++;
                    if (i == so.start) {
                        obList.add(so);
                        // Skips the span's characters. They are drawn from so.source.
                        i = so.end;
                    }
                }
            } else {
                Integer cp = str.codePointAt(i);
                if (Character.isSupplementaryCodePoint(cp)) {
                    i += 2;
                } else {
                    i += 1;
                }
                obList.add(new String(Character.toChars(cp)));
            }
        }
        requestLayout();
    }

    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Adds 2px to the rounded-up ascent-to-descent height.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }

    private float getFontWidth(String text, float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        this.paint.getFontMetrics();
        return paint.measureText(text);
    }

    private void initPaint() {
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCirclePaint.setAntiAlias(true);

        mSubPaint = new Paint();
        mSubPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mSubPaint.setAntiAlias(true);
        mSubPaint.setTextSize(Sp2Px(mContext, 8f));
        mSubPaint.setColor(textColor);
    }

    public ArrayList<LINE> getContentList() {
        return this.contentList;
    }


    public void setMutuallyText(List<MutuallyTextEntity> list) {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }
        locationList.clear();
        // TextView.setTextSize(float) takes sp, so interactive text is always 16sp.
        setTextSize(16);
        XesTextSpan.getInstance().getSpan(mContext, list, this);
        // normalListener must be set before this point. The two-argument overload stores it first.
        setMovementMethod(ClickableMovementMethod.getInstance(normalListener));
    }

    public void setMutuallyText(List<MutuallyTextEntity> list, ClickableMovementMethod.OnNormalTxtAreaListener normalListener) {
        this.normalListener = normalListener;
        setMutuallyText(list);
    }

    /**
     * 题干文字使用给定字号（sp），其余同 {@link #setMutuallyText(List)}
     */
    public void setMutuallyText(int textSizeSp, List<MutuallyTextEntity> list) {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }
        locationList.clear();
        setTextSize(textSizeSp);
        XesTextSpan.getInstance().getSpan(mContext, list, this);
        setMovementMethod(ClickableMovementMethod.getInstance(normalListener));
    }

    /**
     * 填空题：空位（ReplaceSpan）由填空页 pager 管理
     */
    public void setMutuallyText(List<MutuallyTextEntity> list, NewFillQuestionPager pager) {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }
        locationList.clear();
        setTextSize(16);
        XesTextSpan.getInstance().getSpan(mContext, list, this, pager);
        setMovementMethod(ClickableMovementMethod.getInstance(normalListener));
    }

    /**
     * 图片的最大显示宽度（px），0 表示不限制，由图片 span 自行按屏幕计算
     */
    public void setMaxImageWidth(int maxImageWidthPx) {
        this.maxImageWidthPx = maxImageWidthPx;
    }

    public int getMaxImageWidthPx() {
        return maxImageWidthPx;
    }

    public XesTextSpan getXesTextSpan() {
        return XesTextSpan.getInstance();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When every element is plain text, including empty text, the touch is not consumed.
        boolean canSelectText = true;
        for (Object o : obList) {
            if (!(o instanceof String)) {
                canSelectText = false;
                break;
            }
        }
        if (canSelectText) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    class SpanObjectComparator implements Comparator<SpanObject> {
        @Override
        public int compare(SpanObject o1, SpanObject o2) {
            // Offsets are non-negative, so the difference cannot overflow.
            return o1.start - o2.start;
        }
    }


    /**
     *  纯文本中英文坐标存储
     */
    class NormalElementLocation {
        public float left;
        public float right;
        public float top;
        public float bottom;
    }


    /**
     * One laid-out row. Each element and its pixel width share an index, and height is the tallest
     * element on the row.
     */
    public class LINE {
        public ArrayList<Object> line = new ArrayList<Object>();
        public ArrayList<Integer> widthList = new ArrayList<Integer>();
        public float height = 0;
    }

    class MeasuredData {
        ArrayList<LINE> contentList;
        public float textSize;
        public float lineWidthMax;
        public int oneLineWidth;
        public int measuredHeight;
        public int width;
        public int hashIndex;
    }

    /* 拥有样式span的数据 */
    public class SpanObject {
        /**
         * start and end are offsets into text. x, y, width and height are filled in by onDraw for
         * clickable, blank and image spans.
         */
        public CharSequence source;
        public Object span;
        public int start;
        public int end;
        public int x;
        public int y;
        public int width;
        public int height;

    }
}
