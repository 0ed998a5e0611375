package com.evrirex.parentsmeeting.modules.englishmorningread.view.replacespan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 纠正点击事件，可以带上所有必要信息
 */
public abstract class BuckleClickableSpan extends ClickableSpan {

    int mStart;
    int mEnd;
    View mWidget;
    TextView mTvChapContent;
    TextPaint mDs;
    String mNeedStr;

    public BuckleClickableSpan(int start, int end, String needRepStr) {
        mStart = start;
        mEnd = end;
        mNeedStr = needRepStr;
    }

    /**
     * onClick and updateDrawState only store the widget and paint, and onTouch passes them on, so
     * mWidget stays null until a click reaches this span.
     */
    public void onTouch() {
        onClickSpan(mWidget, mStart, mEnd, mNeedStr, mDs);
    }

    public abstract void onClickSpan(View widget, int start, int end, String needRepStr, TextPaint ds);

    @Override
    public void onClick(View widget) {
        mWidget = widget;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        mDs = ds;
    }
}
