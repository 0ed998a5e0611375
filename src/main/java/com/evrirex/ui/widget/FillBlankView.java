package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 填空文本：整段文字中答案所在的区间加下划线并高亮
 */
public class FillBlankView extends AppCompatTextView {

    private static final int ANSWER_COLOR = Color.parseColor("#F13232");

    public FillBlankView(Context context) {
        super(context);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param content 整段文字
     * @param ranges  答案在 content 中的区间，越界的部分忽略
     */
    public void setData(String content, List<AnswerRange> ranges) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (ranges != null) {
            for (AnswerRange range : ranges) {
                int start = Math.max(0, range.start);
                int end = Math.min(builder.length(), range.end);
                if (start < end) {
                    builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ANSWER_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(builder);
    }
}
