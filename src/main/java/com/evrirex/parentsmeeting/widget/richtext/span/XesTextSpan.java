/*
 * Builds a question stem for an MTextView from a list of typed entities. Each entity becomes plain
 * or styled text, an image placeholder, or a fill-in blank, all appended to one
 * SpannableStringBuilder that is passed to setMText at the end. One shared instance holds the
 * blank state. setBlankTextEntity, and setFillBlankEditable where it matters, must be called
 * before getSpan whenever type-11 entities appear, because getBlankText reads them through the
 * static instance and registers each blank's ReplaceSpan in the entity's list. After layout,
 * drawSpanRect turns a blank's recorded position into a rectangle, and setEtXY places an EditText
 * over it and raises the soft keyboard.
 */
package com.evrirex.parentsmeeting.widget.richtext.span;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.evrirex.parentsmeeting.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.widget.richtext.entity.BlankTextEntity;
import com.evrirex.parentsmeeting.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.widget.richtext.utils.ImmFocus;

import java.util.List;

public class XesTextSpan {
    /**
     * Created lazily by getInstance; the static span builders below read it directly, so
     * getInstance must have run first.
     */
    private static XesTextSpan mInstance;
    public int mOldSpan = -1;
    /**
     * One rectangle reused by every drawSpanRect call, so each call overwrites the values a caller
     * got before.
     */
    private RectF mRf;
    /**
     * Font descent taken from the TextView passed on the first drawSpanRect call only.
     */
    private int mFontB;
    private ReplaceSpan mCheckedSpan;
    private ImmFocus mFocus = new ImmFocus();
    public BlankTextEntity blankTextEntity;
    /**
     * Passed to every ReplaceSpan built after it is set; spans that already exist keep the old
     * value.
     */
    private boolean fillBlankEditable;

    private XesTextSpan() {
    }

    public static XesTextSpan getInstance() {
        if (mInstance == null) {
            mInstance = new XesTextSpan();
        }
        return mInstance;
    }

    /**
     * A null or empty list returns before setMText, so the view keeps its old text. Unknown types
     * are appended as plain text, and null text is skipped by appendToSpanBuilder.
     */
    public void getSpan(Context context, List<MutuallyTextEntity> spanEntityList, MTextView tvTitle) {
        SpannableStringBuilder spanTotal = new SpannableStringBuilder();
        if (spanEntityList == null || spanEntityList.size() == 0) {
            return;
        }
        for (int i = 0; i < spanEntityList.size(); i++) {
            MutuallyTextEntity entity = spanEntityList.get(i);
            if (entity.getType() == 1) {
                appendToSpanBuilder(spanTotal, entity.getText());
            } else if (entity.getType() == 11) {
                getBlankText(entity.getText(), entity.isHintText(), entity.getMutuallyId(), tvTitle, spanTotal);
            } else if (entity.getType() == 9) {
                getImageSpan(context, entity, tvTitle, spanTotal);
            } else if (entity.getType() == 2) {
                getBoldSpan(entity.getText(), spanTotal);
            } else if (entity.getType() == 3) {
                getItalicSpan(entity.getText(), spanTotal);
            } else if (entity.getType() == 4) {
                getSuperscriptSpan(entity.getText(), spanTotal);
            } else if (entity.getType() == 5) {
                getSubscriptSpan(entity.getText(), spanTotal);
            } else if (entity.getType() == 6) {
                getUnderlineSpan(entity.getText(), spanTotal);
            } else if (entity.getType() == 7) {
                getWavyLineSpan(context, entity, spanTotal);
            } else if (entity.getType() == 8) {
                getPointSpan(entity, spanTotal);
            } else if (entity.getType() == 10) {
                // The voice icon is padded with a space on each side, so it takes three
                // characters, and the offset the span records falls after the leading space.
                spanTotal.append(" ");
                getImageVoiceSpan(context, entity, tvTitle, spanTotal);
                spanTotal.append(" ");
            } else {
                appendToSpanBuilder(spanTotal, entity.getText());
            }
        }
        tvTitle.setMText(spanTotal);
    }


    /**
     * @param context
     * @param entity
     * @param tvTitle        题干
     * @param spanTotal      题干文字
     */
    private static void getImageVoiceSpan(Context context, MutuallyTextEntity entity, MTextView tvTitle, SpannableStringBuilder spanTotal) {
        // Voice icons are forced to 40dp square on the entity before the span is built from it,
        // whatever size the entity carried.
        entity.setHeight(XesDensityUtils.dp2px(40.0F));
        entity.setWidth(XesDensityUtils.dp2px(40.0F));
        // The current builder length is the offset at which the one-character placeholder will
        // sit.
        MyImageSpan myImageSpan = new XUrlImageSpan(context, entity, tvTitle, spanTotal.length());
        SpannableStringBuilder spanImg = new SpannableStringBuilder(" ");
        spanImg.setSpan(myImageSpan.getImageSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTotal.append(spanImg);
    }

    private static void getImageSpan(Context context, MutuallyTextEntity entity, MTextView tvTitle, SpannableStringBuilder spanTotal) {
        MyImageSpan myImageSpan = new XUrlImageSpan(context, entity, tvTitle, spanTotal.length());
        SpannableStringBuilder spanImg = new SpannableStringBuilder(" ");
        spanImg.setSpan(myImageSpan.getImageSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTotal.append(spanImg);
    }

    /**
     * Each non-whitespace character gets its own PointSpan and whitespace is left bare, so "a b"
     * gets spans at 0 and 2.
     */
    private static void getPointSpan(MutuallyTextEntity entity, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(entity.getText()))
            return;

        SpannableString spanPoint = new SpannableString(entity.getText());
        char[] chars = new char[entity.getText().length()];
        for (int i = 0; i < entity.getText().length(); i++) {
            chars[i] = entity.getText().charAt(i);
            if (!Character.isWhitespace(chars[i])) {
                PointSpan pointSpan = new PointSpan();
                spanPoint.setSpan(pointSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        spanTotal.append(spanPoint);
    }


    /**
     * Unlike getPointSpan, every character gets a span here, spaces included.
     */
    private static void getWavyLineSpan(Context context, MutuallyTextEntity entity, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        SpannableString spanWavyLine = new SpannableString(entity.getText());
        for (int i = 0; i < entity.getText().length(); i++) {
            // A new span object is needed for each character, because setting the same object
            // again on a Spannable moves it instead of adding it.
            WavyLineSpan wavyLineSpan = new WavyLineSpan(context.getResources());
            spanWavyLine.setSpan(wavyLineSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanTotal.append(spanWavyLine);
    }


    /**
     * A single span covers the whole text, unlike the per-character styles below.
     */
    private static void getUnderlineSpan(String text, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spanUnderline = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spanUnderline.setSpan(underlineSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTotal.append(spanUnderline);
    }

    /**
     * Empty or null text adds nothing. Otherwise each character gets its own span, as in the
     * subscript, bold and italic builders.
     */
    private static void getSuperscriptSpan(String text, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spanSuperscript = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            SuperscriptSpan superscriptSpan = new SuperscriptSpan();
            spanSuperscript.setSpan(superscriptSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanTotal.append(spanSuperscript);
    }

    private static void getSubscriptSpan(String text, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spanSubscript = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            SubscriptSpan subscriptSpan = new SubscriptSpan();
            spanSubscript.setSpan(subscriptSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanTotal.append(spanSubscript);
    }


    private static void getBoldSpan(String text, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spanBold = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanBold.setSpan(styleSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanTotal.append(spanBold);
    }


    private static void getItalicSpan(String text, SpannableStringBuilder spanTotal) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spanItalic = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
            spanItalic.setSpan(styleSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanTotal.append(spanItalic);
    }

    /**
     * The one-argument AbsoluteSizeSpan takes its size in pixels. There is no empty-text check
     * here.
     */
    private static void getSizeSpan(String text, int x, SpannableStringBuilder spanTotal) {
        SpannableString spanCenter = new SpannableString(text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(x);
        spanCenter.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanTotal.append(spanCenter);

    }

    /**
     * A blank occupies one space character. The paint is copied from the view so the span can
     * change its copy without touching the view's own paint.
     */
    private static void getBlankText(String text, boolean isHintText, int mutuallyId, final MTextView tvTitle, SpannableStringBuilder spanTotal) {
        SpannableString spannableLine = new SpannableString(" ");
        TextPaint textPaint = new TextPaint(tvTitle.getPaint());
        ReplaceSpan replaceSpan = new ReplaceSpan(
                tvTitle.getContext(),
                textPaint, mInstance.fillBlankEditable);

        replaceSpan.mText = text;
        replaceSpan.isHintText = isHintText;
        replaceSpan.mutuallyId = mutuallyId;
        replaceSpan.setDrawTxtColor(mInstance.blankTextEntity.textColor);
        // Ids follow build order: with index starting at 0, the first blank gets 0, the second 1,
        // and so on. Each span is also kept in mSpans so setSpanChecked can find it by that
        // position.
        replaceSpan.id = mInstance.blankTextEntity.index++;
        mInstance.blankTextEntity.mSpans.add(replaceSpan);

        replaceSpan.mOnClick = mInstance.blankTextEntity.onClickListener;
        spannableLine.setSpan(replaceSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTotal.append(spannableLine);
    }


    /**
     * 将span添加到SpannableStringBuilder中
     */
    private void appendToSpanBuilder(SpannableStringBuilder target, CharSequence span) {
        if (target == null || span == null) {
            return;
        }
        target.append(span);
    }

    /**
     * span.y is the bottom edge. For example, x=100, lineWidth=80, y=300, lineHeight=40 and
     * descent 8 give left 100, right 180, top 252 and bottom 300.
     */
    public RectF drawSpanRect(ReplaceSpan span, TextView tvTextView) {
        if (mRf == null) {
            mRf = new RectF();
            mFontB = (int) tvTextView.getPaint().getFontMetrics().descent;
        }
        mRf.left = span.x;
        mRf.right = span.x + span.lineWidth;
        mRf.top = span.y - span.lineHeight - mFontB;
        mRf.bottom = span.y;
        return mRf;
    }

    /**
     * rect is in TextView coordinates; it is shifted by the view's left and top within its parent.
     * etTemp's params must be RelativeLayout.LayoutParams or the cast fails. Each edge is
     * truncated before subtracting, so 180.7 and 100.2 give a width of 80.
     */
    public void setEtXY(RectF rect, EditText etTemp, TextView tvTextView) {

        RelativeLayout.LayoutParams lpEdit = (RelativeLayout.LayoutParams) etTemp.getLayoutParams();
        lpEdit.width = (int) rect.right - (int) rect.left;
        lpEdit.height = (int) rect.bottom - (int) rect.top;
        lpEdit.leftMargin = (int) (tvTextView.getLeft() + rect.left);
        lpEdit.topMargin = (int) (tvTextView.getTop() + rect.top);
        etTemp.setLayoutParams(lpEdit);
        etTemp.setFocusable(true);
        etTemp.requestFocus();
        showImm(true, etTemp);
    }

    /**
     * 显示和隐藏软键盘
     *
     * @param bOn 显示, 否则隐藏
     */
    private void showImm(boolean bOn, View view) {
        try {
            if (bOn) {
                View focus = view;
                if (focus != null)
                    ImmFocus.show(true, focus);
                else {
                    mFocus.setFocus(focus);
                }
            } else {
                ImmFocus.show(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the list is not empty, x must be a valid index into mSpans. The chosen span hides its
     * bitmap, all others show theirs, and every span gets the same line color.
     */
    public void setSpanChecked(int x, BlankTextEntity blankTextEntity, TextView tvTextView) {
        if (blankTextEntity.mSpans.size() == 0) {
            return;
        }
        mCheckedSpan = blankTextEntity.mSpans.get(x);
        for (int spanPos = 0; spanPos < blankTextEntity.mSpans.size(); spanPos++) {
            ReplaceSpan span = blankTextEntity.mSpans.get(spanPos);
            if (spanPos == x) {
                span.setDrawLineColor(Color.parseColor("#c6c6c6"));
                mCheckedSpan.setBitmapVisible(false);
                tvTextView.invalidate();
            } else {
                span.setDrawLineColor(Color.parseColor("#c6c6c6"));
                span.setBitmapVisible(true);
                tvTextView.invalidate();
            }
        }
    }

    public void setFillBlankEditable(boolean b) {
        this.fillBlankEditable = b;
    }

    public void setBlankTextEntity(BlankTextEntity blankTextEntity) {
        this.blankTextEntity = blankTextEntity;
    }
}
