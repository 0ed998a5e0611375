package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.contentcommon.comment.view.BrowserExpandableTextView;

/**
 * 听读结果详情里可展开的原文：超过 4 行先折叠，点"展开/收起"切换（即通用的可展开文字）
 */
public class ExpandableTextView extends BrowserExpandableTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
