package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 放在可滚动页面里的多行输入框：内容可滚动时由它自己处理上下滑动，不让外层抢走手势
 */
public class GestureScrollEditText extends AppCompatEditText {

    public GestureScrollEditText(Context context) {
        super(context);
    }

    public GestureScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (canScroll && getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
