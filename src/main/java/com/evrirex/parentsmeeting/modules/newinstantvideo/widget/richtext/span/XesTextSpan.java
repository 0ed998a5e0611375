/*
 * Builds a styled SpannableStringBuilder from a list of MutuallyTextEntity items, hands it to an
 * MTextView, and places an EditText over a blank span so it can take input. getSpan walks the list
 * in order and dispatches on each entity's numeric type to a static helper. Each helper appends
 * the text with per-character spans, or appends a one-space placeholder carrying an image span.
 * drawSpanRect turns a ReplaceSpan's stored position and size into a rectangle in the text view's
 * coordinates. setEtXY then uses that rectangle to size and place the EditText and raise the soft
 * keyboard. The single shared instance reuses one RectF across calls.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.utils.ImmFocus;

import java.util.List;

public class XesTextSpan {

    /**
     * Created lazily by getInstance and returned to every later caller.
     */
    private static XesTextSpan mInstance;

    /**
     * Font descent of the first TextView passed to drawSpanRect; it is cached together with mRf,
     * so later views with other fonts reuse this same value.
     */
    private int mFontB;

    private ReplaceSpan mCheckedSpan;
    public int mOldSpan = -1;
    private ImmFocus mFocus;

    private XesTextSpan() {
        mFocus = new ImmFocus();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static XesTextSpan getInstance() {
        if (null == mInstance) {
            mInstance = new XesTextSpan();
        }
        return mInstance;
    }

    /**
     * Entities are appended in list order, so each one's position in total depends on everything
     * before it; image spans record total.length() at creation as their offset. Any type not
     * handled below falls through to plain text.
     */
    public void getSpan(Context context, List<MutuallyTextEntity> spanEntityList, MTextView tvTitle) {

        SpannableStringBuilder total = new SpannableStringBuilder();

        // A null or empty list returns before setMText, so tvTitle keeps whatever text it had.
        if (spanEntityList == null ||
                spanEntityList.size() == 0) {
            return;
        }
        for (int i = 0; i < spanEntityList.size(); i++) {
            MutuallyTextEntity spanEntity = spanEntityList.get(i);

            // Type 1 and unlisted types append the text unchanged, 2 to 8 add per-character
            // styling, 9 and 10 append an image placeholder, and 11 appends the text plus a space.
            if (1 == spanEntity.getType()) {
                total.append(spanEntity.getText());
            } else if (11 == spanEntity.getType()) {
                XesTextSpan.getBlankText(spanEntity.getText(), total);
            } else if (9 == spanEntity.getType()) {
                XesTextSpan.getImageSpan(context, spanEntity, tvTitle, total);
            } else if (2 == spanEntity.getType()) {
                XesTextSpan.getBoldSpan(spanEntity.getText(), total);
            } else if (3 == spanEntity.getType()) {
                XesTextSpan.getItalicSpan(spanEntity.getText(), total);
            } else if (4 == spanEntity.getType()) {
                XesTextSpan.getSuperscriptSpan(spanEntity.getText(), total);
            } else if (5 == spanEntity.getType()) {
                XesTextSpan.getSubscriptSpan(spanEntity.getText(), total);
            } else if (6 == spanEntity.getType()) {
                XesTextSpan.getUnderlineSpan(spanEntity.getText(), total);
            } else if (7 == spanEntity.getType()){
                XesTextSpan.getWavyLineSpan(context,spanEntity, total);
            } else if (8 == spanEntity.getType()) {
                XesTextSpan.getPointSpan(spanEntity, total);
            } else if (10 == spanEntity.getType()){
                // Type 10 adds three characters: if total had length 5, the image span is built
                // with offset 6, and total ends at length 8.
                total.append(" ");
                XesTextSpan.getImageVoiceSpan(context, spanEntity, tvTitle, total);
                total.append(" ");
            } else {
                total.append(spanEntity.getText());
            }
        }
        tvTitle.setMText(total);
    }

    private static void getImageVoiceSpan(Context context, MutuallyTextEntity spanEntity,
                                          MTextView tvTitle, SpannableStringBuilder total) {
        // Forces a 40dp square on the entity before the image span reads it, replacing any size
        // the entity carried; dp2px converts this to pixels for the screen density.
        spanEntity.setHeight(XesDensityUtils.dp2px(40));
        spanEntity.setWidth(XesDensityUtils.dp2px(40));
        // total.length() is taken before the placeholder is appended, so it equals the index the
        // placeholder space will occupy.
        XUrlImageSpan mXBitmap = new XUrlImageSpan(context, spanEntity, tvTitle, total.length());
        // The single space is the character the image span draws over; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
        builder.setSpan(mXBitmap.getImageSpan(), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(builder);
    }

    /**
     * Same as getImageVoiceSpan, except that the entity keeps its own width and height.
     */
    private static void getImageSpan(Context context, MutuallyTextEntity spanEntity,
                                     MTextView tvTitle, SpannableStringBuilder total) {
        XUrlImageSpan mXBitmap = new XUrlImageSpan(context, spanEntity, tvTitle, total.length());
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
        builder.setSpan(mXBitmap.getImageSpan(), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(builder);
    }

    /**
     * Each non-whitespace character gets its own PointSpan, so spaces, tabs and newlines stay
     * unmarked; for example, "a b" gets spans at indexes 0 and 2 only. Empty or null text appends
     * nothing.
     */
    private static void getPointSpan(MutuallyTextEntity spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity.getText())) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity.getText());
        // The array only holds copies of the characters for the whitespace test.
        char[] chars = new char[spanEntity.getText().length()];
        for (int j = 0; j < spanEntity.getText().length(); j++) {
            chars[j] = spanEntity.getText().charAt(j);
            if(!Character.isWhitespace(chars[j])) {
                spanStr.setSpan(new PointSpan(), j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        total.append(spanStr);
    }

    /**
     * Unlike getPointSpan, every character gets its own WavyLineSpan, whitespace included, and
     * each span is built from the context's resources.
     */
    private static void getWavyLineSpan(Context context, MutuallyTextEntity spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity.getText())) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity.getText());
        for (int j = 0; j < spanEntity.getText().length(); j++) {
            WavyLineSpan wavyLineSpan = new WavyLineSpan(context.getResources());
            spanStr.setSpan(wavyLineSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spanStr);
    }

    /**
     * Adds one UnderlineSpan per character rather than one over the whole string. The superscript,
     * subscript, bold and italic helpers below follow the same pattern, and each of them appends
     * nothing for empty or null text.
     */
    private static void getUnderlineSpan(String spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity)) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity);
        for (int j = 0; j < spanEntity.length(); j++) {
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spanStr.setSpan(underlineSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spanStr);
    }

    private static void getSuperscriptSpan(String spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity)) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity);
        for (int j = 0; j < spanEntity.length(); j++) {
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            spanStr.setSpan(superscriptSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spanStr);
    }

    private static void getSubscriptSpan(String spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity)) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity);
        for (int j = 0; j < spanEntity.length(); j++) {
            SubscriptSpan subscriptSpan = new SubscriptSpan();
            spanStr.setSpan(subscriptSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spanStr);
    }

    private static void getBoldSpan(String spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity)) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity);
        for (int j = 0; j < spanEntity.length(); j++) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanStr.setSpan(styleSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spanStr);
    }

    private static void getItalicSpan(String spanEntity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(spanEntity)) {
            return;
        }
        SpannableString spanStr = new SpannableString(spanEntity);
        for (int j = 0; j < spanEntity.length(); j++) {
            StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
            spanStr.setSpan(styleSpan, j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(spanStr);
    }

    /**
     * Puts one AbsoluteSizeSpan over the whole string. The one-argument constructor treats
     * fontSize as pixels, not dip. Despite its name, fontFamily is the text that gets appended.
     */
    private static void getSizeSpan(String fontFamily, int fontSize, SpannableStringBuilder total) {
        SpannableString sizeStr = new SpannableString(fontFamily);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize);

        sizeStr.setSpan(sizeSpan, 0, fontFamily.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(sizeStr);
    }

    /**
     * Appends the text with one trailing space and no styling, so the next entity starts after a
     * gap.
     */
    private static void getBlankText(String spanEntity, SpannableStringBuilder total) {
        total.append(spanEntity + " ");
    }


    /**
     * A single RectF is reused by every drawSpanRect call, so each call overwrites the rectangle
     * returned by the one before.
     */
    private RectF mRf;

    /**
     * The rectangle spans x to x + lineWidth horizontally, and from y up by lineHeight plus the
     * descent. For example, x=20, y=100, lineWidth=80, lineHeight=30 and descent 8 give left 20,
     * right 100, top 62, bottom 100.
     */
    public RectF drawSpanRect(ReplaceSpan rSpan, TextView tv){
        if(null == mRf){
            mRf = new RectF();
            // The descent is read only on the first call, because it sits inside the null check.
            mFontB = (int) tv.getPaint().getFontMetrics().descent;
        }

        mRf.left = rSpan.x;
        mRf.right = rSpan.x + rSpan.lineWidth;
        mRf.top = rSpan.y - rSpan.lineHeight - mFontB;
        mRf.bottom = rSpan.y;
        return mRf;
    }

    /**
     * et's layout params must be RelativeLayout.LayoutParams, or the cast throws. Each edge is
     * truncated separately: left 20.6 and right 100.4 give a width of 100 - 20 = 80. The margins
     * add tv's left and top, which places et over the blank when et and tv share a parent.
     */
    public void setEtXY(RectF rf, EditText et, TextView tv) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) et.getLayoutParams();
        layoutParams.width = (int) rf.right - (int) rf.left;
        layoutParams.height = (int) rf.bottom - (int) rf.top;
        layoutParams.leftMargin = (int) (tv.getLeft() + rf.left);
        layoutParams.topMargin = (int) (tv.getTop() + rf.top);
        et.setLayoutParams(layoutParams);
        // et is made focusable and focused before showImm, because the soft keyboard serves the
        // focused view.
        et.setFocusable(true);
        et.requestFocus();
        showImm(true, et);
    }

    /**
     * 显示键盘
     * @param bOn
     * @param view
     */
    private void showImm(boolean bOn, View view) {
        // Exceptions from the input-method calls are printed and swallowed, so setEtXY returns
        // normally even if the keyboard cannot be shown.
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
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean fillBlankEditable;
    public void setFillBlankEditable(boolean editable) {
        this.fillBlankEditable = editable;
    }
}
