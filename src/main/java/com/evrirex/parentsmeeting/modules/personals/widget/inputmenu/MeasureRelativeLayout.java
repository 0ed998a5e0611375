/*
 * Passes the context and the incoming height measure spec to its KeyBoardObservable at the start
 * of every measure pass, before the normal RelativeLayout measuring runs. The observable is
 * created with the view and reached through getKeyBoardObservable, so callers register with it
 * there rather than building their own.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * describe :测量前把高度交给键盘观察者
 */
public class MeasureRelativeLayout extends RelativeLayout {

    private KeyBoardObservable keyBoardObservable = new KeyBoardObservable();

    public MeasureRelativeLayout(Context context) {
        this(context, null);
    }

    public MeasureRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before super.onMeasure, so the observable sees each height spec before the children
        // are measured.
        if (keyBoardObservable != null) keyBoardObservable.beforeMeasure(getContext(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public KeyBoardObservable getKeyBoardObservable() {
        return keyBoardObservable;
    }

}
