package com.evrirex.contentcommon.comment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的评论文字：超过 {@link #COLLAPSED_LINES} 行时先折叠，点“展开/收起”切换。可在文字前加一个标签
 */
public class BrowserExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private final TextView tvContent;
    private final TextView tvToggle;
    private SpannableString label;
    private CharSequence content;
    private boolean expanded;

    public BrowserExpandableTextView(Context context) {
        this(context, null);
    }

    public BrowserExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvContent.setTextColor(Color.parseColor("#212831"));
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvToggle = new TextView(context);
        tvToggle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvToggle.setTextColor(Color.parseColor("#4A6FA5"));
        tvToggle.setVisibility(GONE);
        addView(tvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                applyState();
            }
        });
    }

    /**
     * 文字前的标签，传 null 去掉
     */
    public void setLabel(SpannableString label) {
        this.label = label;
    }

    public void setText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (label != null) {
            builder.append(label).append(" ");
        }
        if (!TextUtils.isEmpty(text)) {
            builder.append(text);
        }
        content = builder;
        expanded = false;
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(content);
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        boolean overflow = tvContent.getLineCount() > COLLAPSED_LINES;
        if (!overflow && !expanded) {
            tvToggle.setVisibility(GONE);
            return;
        }
        tvToggle.setVisibility(VISIBLE);
        if (expanded) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setEllipsize(null);
            tvToggle.setText("收起");
        } else {
            tvContent.setMaxLines(COLLAPSED_LINES);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvToggle.setText("展开");
        }
    }
}
