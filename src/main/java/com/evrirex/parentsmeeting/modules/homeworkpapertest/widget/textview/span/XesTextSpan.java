/*
 * Builds styled Android text for homework question stems from a list of typed text entities, and
 * manages the fill-in-blank placeholders inside that text. Each getSpan overload walks the
 * entities in order and picks a helper by the entity's numeric type. The helper's spanned output
 * is appended to one builder, and the result goes to the MTextView through setMText. The pager
 * overload turns blank entries into clickable ReplaceSpan placeholders registered in the pager's
 * mSpans list, which setSpanChecked and setData then address by list position. drawSpanRect and
 * setEtXY place an EditText over a chosen placeholder and raise the soft keyboard, while the
 * single shared instance keeps the selection, rectangle and editable flag between calls.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ImmFocus;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ReplaceSpan;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.NewFillQuestionPager;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

import java.util.List;

public class XesTextSpan {

    /**
     * Lazily created by getInstance, so every caller shares the state held in the fields below.
     */
    private static XesTextSpan mInstance;

    public int mOldSpan = -1;
    /**
     * Set by setSpanChecked to the placeholder at the selected position.
     */
    private ReplaceSpan mCheckedSpan;
    /**
     * Reused by drawSpanRect on every call, so callers always receive this same object.
     */
    private RectF mRf;
    /**
     * Descent from the font metrics of the first TextView passed to drawSpanRect, cached at the
     * same moment mRf is created.
     */
    private int mFontB;

    private ImmFocus mFocus = new ImmFocus();
    /**
     * Read when each ReplaceSpan is constructed, so setFillBlankEditable must be called before the
     * pager getSpan overload for its value to reach those spans.
     */
    private boolean fillBlankEditable;

    private XesTextSpan() {
    }

    /**
     * Not synchronized; the first call creates the instance and later calls return it.
     */
    public static XesTextSpan getInstance() {
        if (mInstance == null) {
            mInstance = new XesTextSpan();
        }
        return mInstance;
    }

    /**
     * Plain variant: blanks are rendered as their text plus a space, with no clickable
     * placeholder. An empty or null list returns before setMText, leaving the view's previous text
     * in place. Type 1 and unknown types append the text as it is, while the styled helpers skip
     * empty text.
     */
    public void getSpan(Context context, List<MutuallyTextEntity> spanEntityList, MTextView tvTitle) {
        SpannableStringBuilder total = new SpannableStringBuilder();
        if (spanEntityList == null || spanEntityList.size() == 0) {
            return;
        }
        for (int i = 0; i < spanEntityList.size(); i++) {
            MutuallyTextEntity entity = spanEntityList.get(i);
            if (entity.getType() == 1) {
                total.append(entity.getText());
            } else if (entity.getType() == 11) {
                getBlankText(entity.getText(), total);
            } else if (entity.getType() == 9) {
                getImageSpan(context, entity, tvTitle, total);
            } else if (entity.getType() == 2) {
                getBoldSpan(entity.getText(), total);
            } else if (entity.getType() == 3) {
                getItalicSpan(entity.getText(), total);
            } else if (entity.getType() == 4) {
                getSuperscriptSpan(entity.getText(), total);
            } else if (entity.getType() == 5) {
                getSubscriptSpan(entity.getText(), total);
            } else if (entity.getType() == 6) {
                getUnderlineSpan(entity.getText(), total);
            } else if (entity.getType() == 7) {
                getWavyLineSpan(context, entity, total);//波浪线
            } else if (entity.getType() == 8) {
                getPointSpan(entity, total);//着重号
            } else if (entity.getType() == 10) {
                // The voice icon is padded with a space on each side, and the helper reads
                // total.length() after the leading space, which is the icon's own offset.
                total.append(" ");
                getImageVoiceSpan(context, entity, tvTitle, total);
                total.append(" ");
            } else {
                total.append(entity.getText());//未添加任何span
            }
        }
        tvTitle.setMText(total);
    }

    /**
     * 填空题使用可点击的ReplaceSpan
     */
    public void getSpan(Context context, List<MutuallyTextEntity> spanEntityList, MTextView tvTitle, NewFillQuestionPager pager) {
        // Same dispatch as the plain getSpan except for type 11, which registers a ReplaceSpan in
        // the pager, so blanks are numbered in the order they appear in the list.
        SpannableStringBuilder total = new SpannableStringBuilder();
        if (spanEntityList == null || spanEntityList.size() == 0) {
            return;
        }
        for (int i = 0; i < spanEntityList.size(); i++) {
            MutuallyTextEntity entity = spanEntityList.get(i);
            if (entity.getType() == 1) {
                total.append(entity.getText());
            } else if (entity.getType() == 11) {
                getBlankText(entity.getText(), tvTitle, total, pager);
            } else if (entity.getType() == 9) {
                getImageSpan(context, entity, tvTitle, total);
            } else if (entity.getType() == 2) {
                getBoldSpan(entity.getText(), total);
            } else if (entity.getType() == 3) {
                getItalicSpan(entity.getText(), total);
            } else if (entity.getType() == 4) {
                getSuperscriptSpan(entity.getText(), total);
            } else if (entity.getType() == 5) {
                getSubscriptSpan(entity.getText(), total);
            } else if (entity.getType() == 6) {
                getUnderlineSpan(entity.getText(), total);
            } else if (entity.getType() == 7) {
                getWavyLineSpan(context, entity, total);//波浪线
            } else if (entity.getType() == 8) {
                getPointSpan(entity, total);//着重号
            } else if (entity.getType() == 10) {
                total.append(" ");
                getImageVoiceSpan(context, entity, tvTitle, total);
                total.append(" ");
            } else {
                total.append(entity.getText());//未添加任何span
            }
        }
        tvTitle.setMText(total);
    }

    /**
     * Forces a 36 dp square on the entity before building the image span, then appends one space
     * carrying it. total.length() is the offset that this placeholder character will occupy, since
     * nothing is appended in between.
     */
    private static void getImageVoiceSpan(Context context, MutuallyTextEntity entity, MTextView tvTitle, SpannableStringBuilder total) {
        entity.setHeight(XesDensityUtils.dp2px(36));
        entity.setWidth(XesDensityUtils.dp2px(36));
        XUrlImageSpan uris = new XUrlImageSpan(context, entity, tvTitle, total.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
        spannableStringBuilder.setSpan(uris.getImageSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(spannableStringBuilder);
    }

    /**
     * Differs from the voice variant only in the extra true argument, and leaves the entity's size
     * as given.
     */
    private static void getImageSpan(Context context, MutuallyTextEntity entity, MTextView tvTitle, SpannableStringBuilder total) {
        XUrlImageSpan uris = new XUrlImageSpan(context, entity, tvTitle, total.length(), true);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" ");
        spannableStringBuilder.setSpan(uris.getImageSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(spannableStringBuilder);
    }


    /**
     * 着重号
     */
    private static void getPointSpan(MutuallyTextEntity entity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        SpannableString spannableString = new SpannableString(entity.getText());
        // mChars only buffers each character for the whitespace test. Dots go on non-whitespace
        // characters only, one PointSpan per character, so for "a b" spans cover indices 0 and 2.
        char[] mChars = new char[entity.getText().length()];
        for (int i = 0; i < entity.getText().length(); i++) {
            mChars[i] = entity.getText().charAt(i);
            boolean isSpaceChar = Character.isWhitespace(mChars[i]);
            if (!isSpaceChar) {

                PointSpan span = new PointSpan();
                spannableString.setSpan(span, i, i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        total.append(spannableString);
    }

    /**
     * 波浪线
     */
    private static void getWavyLineSpan(Context context, MutuallyTextEntity entity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        SpannableString spannableString = new SpannableString(entity.getText());
        // One WavyLineSpan per character rather than one over the whole range; every character,
        // spaces included, gets its own instance.
        for (int i = 0; i < entity.getText().length(); i++) {
            WavyLineSpan span = new WavyLineSpan(context.getResources());
            spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spannableString);
    }

    /**
     * 下划线
     */
    private static void getUnderlineSpan(String text, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // The underline, superscript, subscript, bold and italic helpers all attach a fresh span
        // to each single character, and an empty or null text appends nothing.
        for (int i = 0; i < text.length(); i++) {
            UnderlineSpan span = new UnderlineSpan();
            spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spannableString);
    }

    /**
     * 上标
     */
    private static void getSuperscriptSpan(String text, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            SuperscriptSpan span = new SuperscriptSpan();
            spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spannableString);
    }

    /**
     * 下标
     */
    private static void getSubscriptSpan(String text, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            SubscriptSpan span = new SubscriptSpan();
            spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spannableString);
    }

    /**
     * 粗体
     */
    private static void getBoldSpan(String text, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spannableString);
    }

    /**
     * 斜体
     */
    private static void getItalicSpan(String text, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            StyleSpan span = new StyleSpan(Typeface.ITALIC);
            spannableString.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spannableString);
    }

    /**
     * 设置字号大小
     */
    private static void getSizeSpan(String text, int fontSize, SpannableStringBuilder total) {
        // Unlike the other helpers there is no empty check here; AbsoluteSizeSpan reads fontSize
        // as pixels.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(spannableString);
    }

    /**
     * 填空题
     */
    private static void getBlankText(String text, SpannableStringBuilder total) {
        // No empty check: an empty text still appends a single space.
        total.append(text + " ");
    }

    /**
     * 填空题，用ReplaceSpan占位
     */
    private void getBlankText(String text, final MTextView tvTitle, SpannableStringBuilder total, NewFillQuestionPager pager) {
        // An empty blank text produces no placeholder and consumes no id.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Spannable spanned = new SpannableString(" ");
        // A copy of the view's paint, so changes the span makes to it leave the TextView's own
        // paint untouched.
        TextPaint paint = new TextPaint(tvTitle.getPaint());
        ReplaceSpan replaceSpan = new ReplaceSpan(tvTitle.getContext(), paint, fillBlankEditable);
        // The id is the pager counter before the increment, and the span joins mSpans in the same
        // order; setSpanChecked and setData index by that order.
        replaceSpan.id = pager.index++;
        pager.mSpans.add(replaceSpan);
        // Clicks on the placeholder are routed back to the pager.
        replaceSpan.mOnClick = pager;
        spanned.setSpan(replaceSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(spanned);
    }

    /**
     * spanPosition must be a valid index into mSpans, because get is called before the loop
     * without a range check. The selected span gets the first line color and hides its bitmap, and
     * every other span gets the second color and shows its bitmap. For three spans and position 1,
     * spans 0 and 2 are reset and span 1 is highlighted.
     */
    public void setSpanChecked(int spanPosition, NewFillQuestionPager pager, TextView tv) {
        if (pager.mSpans.size() == 0) {
            return;
        }
        mCheckedSpan = pager.mSpans.get(spanPosition);
        for (int i = 0; i < pager.mSpans.size(); i++) {
            ReplaceSpan span = pager.mSpans.get(i);
            if (i == spanPosition) {
                span.setDrawLineColor(Color.parseColor("#F07737"));
                mCheckedSpan.setBitmapVisible(false);
                tv.invalidate();
            } else {
                span.setDrawLineColor(Color.parseColor("#DCDCDC"));
                span.setBitmapVisible(true);
                tv.invalidate();
            }
        }
    }

    public void setData(String text, Object checked, final int spanPosition, NewFillQuestionPager pager, TextView tv) {
        // Returns quietly on a null view, a null or empty list, or an out-of-range position, such
        // as position 3 with three spans.
        if (tv == null || pager.mSpans == null) {
            return;
        }
        if (pager.mSpans.size() == 0) {
            return;
        }
        if (spanPosition < 0 || spanPosition > pager.mSpans.size() - 1) {
            return;
        }
        ReplaceSpan span = pager.mSpans.get(spanPosition);
        // Only stores the answer text and attached object on the span; the redraw below picks them
        // up.
        span.mText = text;
        span.mObject = checked;
        tv.invalidate();
    }

    /**
     * Builds the rectangle from the span's recorded x, y, line width and line height, raising the
     * top by the cached descent. For x=10, lineWidth=80, y=100, lineHeight=40 and descent 8, it
     * yields left 10, right 90, top 52 and bottom 100.
     */
    public RectF drawSpanRect(ReplaceSpan span, TextView tv) {
        if (mRf == null) {
            mRf = new RectF();
            // Computed once, so later calls with a differently sized TextView still use this first
            // value.
            mFontB = (int) tv.getPaint().getFontMetrics().descent;
        }
        mRf.left = span.x;
        mRf.right = span.x + span.lineWidth;
        mRf.top = span.y - span.lineHeight - mFontB;
        mRf.bottom = span.y;
        return mRf;
    }


    public void setEtXY(RectF rf, EditText et, TextView tv) {
        // The EditText must sit in a RelativeLayout, or this cast throws. Coordinates in rf are
        // relative to tv, so tv's left and top are added; this lines up only when tv and et share
        // a parent.
        RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) et.getLayoutParams();
        // Each edge is truncated before subtracting, so 10.6 to 90.4 gives a width of 80.
        rLp.width = (int) rf.right - (int) rf.left;
        rLp.height = (int) rf.bottom - (int) rf.top;
        rLp.leftMargin = (int) (tv.getLeft() + rf.left);
        rLp.topMargin = (int) (tv.getTop() + rf.top);
        et.setLayoutParams(rLp);
        et.setFocusable(true);
        // Focus is taken first, then the keyboard is requested for the same view.
        et.requestFocus();
        showImm(true, et);
    }

    /**
     * Exceptions from the input-method calls are printed and swallowed, so a failure here does not
     * crash the caller.
     */
    private void showImm(boolean bOn, View view) {
        try {
            if (bOn) {
                if (view != null) {
                    ImmFocus.show(true, view);
                } else {
                    mFocus.setFocus(view);
                }
            } else {
                ImmFocus.show(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only placeholders created afterwards; existing ReplaceSpans keep the value they were
     * built with.
     */
    public void setFillBlankEditable(boolean editable) {
        this.fillBlankEditable = editable;
    }

}
