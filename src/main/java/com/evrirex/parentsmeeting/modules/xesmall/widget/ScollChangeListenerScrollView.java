package com.evrirex.parentsmeeting.modules.xesmall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The course detail page's scroll view: tells its listener every scroll change, and tells the scan
 * listener when the content has been scrolled to the top or to the bottom.
 */
public class ScollChangeListenerScrollView extends ScrollView {

    private ScrollChangeListener scrollViewListener;
    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public ScollChangeListenerScrollView(Context context) {
        super(context);
    }

    public ScollChangeListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScollChangeListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollChangeListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
        this.mSmartScrollChangedListener = smartScrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        if (mSmartScrollChangedListener != null) {
            if (y <= 0) {
                mSmartScrollChangedListener.onScrolledToTop();
            } else if (getChildCount() > 0 && y + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                mSmartScrollChangedListener.onScrolledToBottom();
            }
        }
    }

    public interface ScrollChangeListener {
        void onScrollChanged(ScollChangeListenerScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
