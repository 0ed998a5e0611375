package com.evrirex.parentsmeeting.module.examquestion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 角色扮演的对话列表：setUnScroll(true) 时不响应手指滑动（朗读中由程序滚动到当前句），false 时照常滑动。
 */
public class ExamUnScorllListView extends ListView {

    private boolean mUnScroll;

    public ExamUnScorllListView(Context context) {
        super(context);
    }

    public ExamUnScorllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamUnScorllListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnScroll(boolean unScroll) {
        mUnScroll = unScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mUnScroll && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
