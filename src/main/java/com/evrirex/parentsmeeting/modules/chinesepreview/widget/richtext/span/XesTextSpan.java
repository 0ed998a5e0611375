/*
 * Builds one SpannableStringBuilder from a list of typed entities and gives it to an MTextView.
 * Each type code picks the text or image styling applied to that entity. The class is a lazily
 * created singleton. It also holds state for laying an EditText over a ReplaceSpan: drawSpanRect
 * turns the span's coordinates into a rectangle and caches the font descent on its first call.
 * setEtXY then sizes and places the EditText from that rectangle and raises the soft keyboard.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.span;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.utils.ImmFocus;

import java.util.List;

/**
 * ReplaceSpan设置类
 *
 */
public class XesTextSpan {

    private static XesTextSpan mInstance = null;

    /**
     * Creates the instance on first call without any locking.
     */
    public static XesTextSpan getInstance() {
        if (mInstance == null)
            mInstance = new XesTextSpan();
        return mInstance;
    }

    private XesTextSpan() {
    }

    private ReplaceSpan mCheckedSpan;
    public int mOldSpan = -1;

    /**
     * The descent of the first TextView passed to drawSpanRect; later views reuse it even if their
     * text size differs.
     */
    private int mFontB;
    private ImmFocus mFocus = new ImmFocus();
    private boolean fillBlankEditable;

    /**
     * A null or empty list returns before setMText, so the view keeps its previous text. Entities
     * are appended in list order, and each image span receives the builder length at the moment it
     * is created.
     */
    public void getSpan(Context context, List<MutuallyTextEntity> spanEntityList, MTextView tvTitle) {
        SpannableStringBuilder total = new SpannableStringBuilder();
        if (spanEntityList == null || spanEntityList.size() == 0) {
            return;
        }
        for (int i = 0; i < spanEntityList.size(); i++) {
            MutuallyTextEntity entity = spanEntityList.get(i);
            if (entity.getType() == 1) {
                //普通文本
                appendToSpanBuilder(total, entity.getText());
            } else if (entity.getType() == 11) {
                //带空格的普通文本
                getBlankText(entity.getText(), total);
            } else if (entity.getType() == 9) {
                //图片样式
                getImageSpan(context, entity, tvTitle, total);
            } else if (entity.getType() == 2) {
                //加粗区间样式
                getBoldSpan(entity.getText(), total);
            } else if (entity.getType() == 3) {
                //倾斜区间样式
                getItalicSpan(entity.getText(), total);
            } else if (entity.getType() == 4) {
                //上标区间样式
                getSuperscriptSpan(entity.getText(), total);
            } else if (entity.getType() == 5) {
                //下标区间样式
                getSubscriptSpan(entity.getText(), total);
            } else if (entity.getType() == 6) {
                //下划线区间样式
                getUnderlineSpan(entity.getText(), total);
            } else if (entity.getType() == 7) {
                //锯齿线区间样式
                getWavyLineSpan(context, entity, total);
            } else if (entity.getType() == 8) {
                //穿点区间样式
                getPointSpan(entity, total);
            } else if (entity.getType() == 10) {
                //音频样式的图片
                total.append(" ");
                // The audio icon is padded with a space on each side, so it takes three characters
                // in the text.
                getImageVoiceSpan(context, entity, tvTitle, total);
                total.append(" ");
            } else {
                //其它的文本
                appendToSpanBuilder(total, entity.getText());
            }
        }
        // The whole assembled text is handed over in one call.
        tvTitle.setMText(total);
    }

    //音频

    private static void getImageVoiceSpan(Context context, MutuallyTextEntity entity, MTextView tvTitle, SpannableStringBuilder total) {
        //音频图标固定为40dp
        entity.setHeight(XesDensityUtils.dp2px(40));
        entity.setWidth(XesDensityUtils.dp2px(40));
        // Both dimensions are set, so initData skips URL parsing and uses 40dp. Because loadUrl
        // skips type 10, the icon stays the placeholder at that size.
        XUrlImageSpan urlImageSpan = new XUrlImageSpan(context, entity, tvTitle, total.length());
        // A single space carries the image span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // later from joining the span.
        SpannableStringBuilder ssbImg = new SpannableStringBuilder(" ");
        ssbImg.setSpan(urlImageSpan.getImageSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(ssbImg);
    }

    //图片

    private static void getImageSpan(Context context, MutuallyTextEntity entity, MTextView tvTitle, SpannableStringBuilder total) {
        // Unlike the audio case, the entity keeps its own size, and the constructor starts the
        // asynchronous load.
        XUrlImageSpan urlImageSpan = new XUrlImageSpan(context, entity, tvTitle, total.length());
        SpannableStringBuilder ssbImg = new SpannableStringBuilder(" ");
        ssbImg.setSpan(urlImageSpan.getImageSpan(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(ssbImg);
    }

    //穿点

    private static void getPointSpan(MutuallyTextEntity entity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        // Each non-whitespace character gets its own PointSpan, so spaces stay unmarked; the chars
        // array only mirrors the text.
        SpannableString ssb = new SpannableString(entity.getText());
        char[] chars = new char[entity.getText().length()];
        for (int a = 0; a < entity.getText().length(); a++) {
            chars[a] = entity.getText().charAt(a);
            if (!Character.isWhitespace(chars[a])) {
                ssb.setSpan(new PointSpan(), a, a + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        total.append(ssb);
    }

    //锯齿

    private static void getWavyLineSpan(Context context, MutuallyTextEntity entity, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }
        SpannableString ssb = new SpannableString(entity.getText());
        for (int a = 0; a < entity.getText().length(); a++) {
            // Unlike the dot style, every character gets a span, whitespace included.
            WavyLineSpan tcTypefaceSpan = new WavyLineSpan(context.getResources());
            ssb.setSpan(tcTypefaceSpan, a, a + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(ssb);
    }

    //下划线

    private static void getUnderlineSpan(String voteContent, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(voteContent)) {
            return;
        }
        SpannableString ssb = new SpannableString(voteContent);
        UnderlineSpan foregroundColorSpan = new UnderlineSpan();
        // Underline uses a single span over the whole range rather than one span per character.
        ssb.setSpan(foregroundColorSpan, 0, voteContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(ssb);
    }

    //上标

    private static void getSuperscriptSpan(String voteContent, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(voteContent)) {
            return;
        }
        SpannableString ssb = new SpannableString(voteContent);
        // A new span object is needed for each character, because setting an already-attached span
        // on a Spannable moves it instead of adding a second range.
        for (int a = 0; a < voteContent.length(); a++) {
            SuperscriptSpan tcTypefaceSpan = new SuperscriptSpan();
            ssb.setSpan(tcTypefaceSpan, a, a + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(ssb);
    }

    //下标

    private static void getSubscriptSpan(String voteContent, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(voteContent)) {
            return;
        }
        SpannableString ssb = new SpannableString(voteContent);
        for (int a = 0; a < voteContent.length(); a++) {
            SubscriptSpan tcTypefaceSpan = new SubscriptSpan();
            ssb.setSpan(tcTypefaceSpan, a, a + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(ssb);
    }

    //加粗

    private static void getBoldSpan(String voteContent, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(voteContent)) {
            return;
        }
        SpannableString ssb = new SpannableString(voteContent);
        for (int a = 0; a < voteContent.length(); a++) {
            StyleSpan tcTypefaceSpan = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(tcTypefaceSpan, a, a + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(ssb);
    }

    //斜体

    private static void getItalicSpan(String voteContent, SpannableStringBuilder total) {
        if (TextUtils.isEmpty(voteContent)) {
            return;
        }
        SpannableString ssb = new SpannableString(voteContent);
        for (int a = 0; a < voteContent.length(); a++) {
            StyleSpan tcTypefaceSpan = new StyleSpan(Typeface.ITALIC);
            ssb.setSpan(tcTypefaceSpan, a, a + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        total.append(ssb);
    }

    //字号

    private static void getSizeSpan(String voteContent, int size, SpannableStringBuilder total) {
        // AbsoluteSizeSpan(int) reads size as pixels, and the text is not null-checked.
        SpannableString ssb = new SpannableString(voteContent);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        ssb.setSpan(absoluteSizeSpan, 0, voteContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.append(ssb);
    }

    //带空格的文本

    private static void getBlankText(String content, SpannableStringBuilder total) {
        // Adds one trailing space; a null content becomes "null " through string concatenation.
        total.append(content + " ");
    }

    private RectF mRf;

    /**
     * Reuses one RectF, so each call overwrites the rectangle returned earlier. With x=10, y=100,
     * lineWidth=50, lineHeight=40 and descent 8, the result is left 10, top 52, right 60, bottom
     * 100.
     */
    public RectF drawSpanRect(ReplaceSpan replaceSpan, TextView v) {
        if (mRf == null) {
            mRf = new RectF();
            mFontB = (int) v.getPaint().getFontMetrics().descent;
        }
        mRf.left = replaceSpan.x;
        mRf.right = replaceSpan.x + replaceSpan.lineWidth;
        mRf.top = replaceSpan.y - replaceSpan.lineHeight - mFontB;
        mRf.bottom = replaceSpan.y;
        return mRf;

    }


    public void setEtXY(RectF rf, EditText et, TextView v) {
        // The EditText's layout params must be RelativeLayout.LayoutParams, or this cast throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et.getLayoutParams();
        lp.width = (int) rf.right - (int) rf.left;
        lp.height = (int) rf.bottom - (int) rf.top;
        // The rectangle is relative to the text view, so the view's own left and top are added to
        // get margins inside the shared parent. The width and height are truncated edge by edge.
        lp.leftMargin = (int) (v.getLeft() + rf.left);
        lp.topMargin = (int) (v.getTop() + rf.top);
        et.setLayoutParams(lp);
        et.setFocusable(true);
        et.requestFocus();
        showImm(true, et);
    }

    /**
     * A non-null view gets the keyboard shown for it, and a null view goes to mFocus.setFocus
     * instead. Any exception is printed, not rethrown.
     */
    private void showImm(boolean bOn, View et) {
        try {
            if (bOn) {
                if (et != null) {
                    ImmFocus.show(true, et);
                } else {
                    mFocus.setFocus(et);
                }
            } else {
                ImmFocus.show(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendToSpanBuilder(SpannableStringBuilder spannableStringBuilder, CharSequence text) {
        // A null text is skipped silently, so an entity without text adds nothing.
        if (spannableStringBuilder != null && text != null) {
            spannableStringBuilder.append(text);
        }
    }

    public void setFillBlankEditable(boolean fillBlankEditable) {
        this.fillBlankEditable = fillBlankEditable;
    }
}
