/*
 * Singleton helper that turns a list of typed text entities into one SpannableStringBuilder for an
 * MTextView and places a fill-in EditText over a blank. getSpan goes through the list in order,
 * sends each entity type to a builder that appends styled text or a one-character carrier for an
 * XUrlImageSpan picture, and sets the result on the view once at the end. drawSpanRect and setEtXY
 * work as a pair: the first turns a ReplaceSpan's recorded position into a rectangle, the second
 * moves the EditText onto it and opens the keyboard.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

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

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ImmFocus;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.customwidget.fillblank.ReplaceSpan;

import java.util.List;

public class XesTextSpan {

    public int mOldSpan = -1;
    private ImmFocus mFocus;
    private boolean fillBlankEditable;
    private ReplaceSpan mCheckedSpan;
    private RectF mRf;
    private static XesTextSpan mInstance;
    private int mFontB;

    private XesTextSpan() {
        mFocus = new ImmFocus();
    }

    /**
     * Lazily created on first call with no locking, so every caller shares the same ImmFocus and
     * cached rectangle.
     */
    public static XesTextSpan getInstance() {
        if (mInstance == null) {
            mInstance = new XesTextSpan();
        }
        return mInstance;
    }


    @SuppressWarnings("ConstantConditions")
    public void getSpan(Context context, List<MutuallyTextEntity> textList, MTextView tv) {
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // A null or empty list returns without calling setMText, so the view keeps whatever text
        // it had.
        if (textList == null || textList.size() == 0) {
            return;
        }
        for (int i = 0; i < textList.size(); i++) {
            MutuallyTextEntity entity = textList.get(i);
            // Types 1 and any unlisted type are appended as plain text.
            if (entity.getType() == 1) {
                ss.append(entity.getText());


            } else if (entity.getType() == 11) {
                getBlankText(entity.getText(), ss);

            } else if (entity.getType() == 9) {
                getImageSpan(context, entity, tv, ss);
            } else if (entity.getType() == 2) {
                getBoldSpan(entity.getText(), ss);
            } else if (entity.getType() == 3) {
                getItalicSpan(entity.getText(), ss);
            } else if (entity.getType() == 4) {
                getSuperscriptSpan(entity.getText(), ss);
            } else if (entity.getType() == 5) {
                getSubscriptSpan(entity.getText(), ss);
            } else if (entity.getType() == 6) {
                getUnderlineSpan(entity.getText(), ss);
            } else if (entity.getType() == 7) {
                getWavyLineSpan(context, entity, ss);
            } else if (entity.getType() == 8) {
                getPointSpan(entity, ss);
            } else if (entity.getType() == 10) {
                // Voice icons are padded with a space on each side.
                ss.append(" ");
                getImageVoiceSpan(context, entity, tv, ss);
                ss.append(" ");
            } else {
                ss.append(entity.getText());

            }
        }
        tv.setMText(ss);
    }

    private static void getImageVoiceSpan(Context context, MutuallyTextEntity entity, MTextView tv, SpannableStringBuilder ss) {
        // The size must be set before the XUrlImageSpan is built, because its constructor reads
        // the entity's width and height; 40 dp square here.
        entity.setHeight(SizeUtils.Dp2Px(context, 40));
        entity.setWidth(SizeUtils.Dp2Px(context, 40));
        XUrlImageSpan xUrlImageSpan = new XUrlImageSpan(context, entity, tv, ss.length());
        // The image span needs one character of text to cover; a space serves as its carrier.
        SpannableStringBuilder fsb = new SpannableStringBuilder(" ");
        fsb.setSpan(xUrlImageSpan.getImageSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.append(fsb);
    }

    private static void getImageSpan(Context context, MutuallyTextEntity entity, MTextView tv, SpannableStringBuilder ss) {
        XUrlImageSpan xUrlImageSpan = new XUrlImageSpan(context, entity, tv, ss.length());
        SpannableStringBuilder fsb = new SpannableStringBuilder(" ");
        fsb.setSpan(xUrlImageSpan.getImageSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.append(fsb);
    }


    private static void getPointSpan(MutuallyTextEntity entity, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        SpannableString text = new SpannableString(entity.getText());
        char[] dst = new char[entity.getText().length()];
        for (int i = 0; i < entity.getText().length(); i++) {
            dst[i] = entity.getText().charAt(i);
            // Whitespace gets no dot span, so blanks between words stay undecorated.
            if (!Character.isWhitespace(dst[i])) {
                PointSpan pointSpan = new PointSpan();
                text.setSpan(pointSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ss.append(text);
    }

    private static void getWavyLineSpan(Context context, MutuallyTextEntity entity, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        SpannableString text = new SpannableString(entity.getText());
        for (int i = 0; i < entity.getText().length(); i++) {
            // A new span for each character, since attaching the same span object again only moves
            // it.
            WavyLineSpan us = new WavyLineSpan(context.getResources());
            text.setSpan(us, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.append(text);
    }

    private static void getUnderlineSpan(String content, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString text = new SpannableString(content);
        for (int i = 0; i < content.length(); i++) {
            UnderlineSpan us = new UnderlineSpan();
            text.setSpan(us, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.append(text);
    }

    private static void getSuperscriptSpan(String content, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString text = new SpannableString(content);
        for (int i = 0; i < content.length(); i++) {
            SuperscriptSpan us = new SuperscriptSpan();
            text.setSpan(us, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.append(text);
    }

    private static void getSubscriptSpan(String content, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString text = new SpannableString(content);
        for (int i = 0; i < content.length(); i++) {
            SubscriptSpan us = new SubscriptSpan();
            text.setSpan(us, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.append(text);
    }

    private static void getBoldSpan(String content, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString text = new SpannableString(content);
        for (int i = 0; i < content.length(); i++) {
            StyleSpan us = new StyleSpan(Typeface.BOLD);
            text.setSpan(us, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.append(text);
    }

    private static void getItalicSpan(String content, SpannableStringBuilder ss) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString text = new SpannableString(content);
        for (int i = 0; i < content.length(); i++) {
            StyleSpan us = new StyleSpan(Typeface.ITALIC);
            text.setSpan(us, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ss.append(text);
    }

    private static void getSizeSpan(String content, int size, SpannableStringBuilder ss) {
        SpannableString text = new SpannableString(content);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size);
        // The size is in pixels, as the single-argument AbsoluteSizeSpan constructor uses.
        text.setSpan(ass, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.append(text);
    }

    private static void getBlankText(String text, SpannableStringBuilder ss) {
        // A trailing space is added after the blank text.
        String bigStr = text + " ";
        ss.append(bigStr);
    }

    public RectF drawSpanRect(ReplaceSpan span, TextView tv) {
        if (mRf == null) {
            mRf = new RectF();
            // The rectangle object and descent are cached from the first call, so later calls
            // return the same RectF and reuse the first TextView's descent.
            mFontB = (int) tv.getPaint().getFontMetrics().descent;
        }
        mRf.left = span.x;
        mRf.right = span.x + span.lineWidth;
        // The top sits a line height plus the font descent above the baseline; e.g. x 10, width
        // 100, y 200, height 40, descent 8 gives 10, 152, 110, 200.
        mRf.top = span.y - span.lineHeight - mFontB;
        mRf.bottom = span.y;
        return mRf;

    }

    public void setEtXY(RectF mRectF, EditText mEt, TextView tv) {
        // The EditText must be inside a RelativeLayout, otherwise this cast throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEt.getLayoutParams();
        lp.width = (int) mRectF.right - (int) mRectF.left;
        lp.height = (int) mRectF.bottom - (int) mRectF.top;
        // The rectangle is relative to the TextView, so the view's own offset in the parent is
        // added.
        lp.leftMargin = (int) (tv.getLeft() + mRectF.left);
        lp.topMargin = (int) (tv.getTop() + mRectF.top);
        mEt.setLayoutParams(lp);
        mEt.setFocusable(true);
        mEt.requestFocus();
        showImm(true, mEt);
    }

    private void showImm(boolean isShow, View view) {
        try {
            if (isShow) {
                // A null view only passes null to setFocus instead of showing the keyboard; any
                // exception is printed and ignored.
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


    public void setFillBlankEditable(boolean fillBlankEditable) {
        this.fillBlankEditable = fillBlankEditable;
    }
}
