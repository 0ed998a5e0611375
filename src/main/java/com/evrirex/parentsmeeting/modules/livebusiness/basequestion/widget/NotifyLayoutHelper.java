/*
 * Reports a view's attach state and height to QuestionActionBridge, which is given the wrapped
 * view's class, whether it is attached, and the latest height. The owning view must forward its
 * own attach, detach and size callbacks here. Attach and detach always push the current pair at
 * once; size changes push unless disabled, and setHeight pushes only when notify is true.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.widget;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.question.QuestionActionBridge;

public class NotifyLayoutHelper {

    private boolean isAttachedToWindow;
    private int height;
    private final View original;
    private boolean disableOnSizeChanged = false;


    public NotifyLayoutHelper(View original) {
        this.original = original;
    }

    public void setDisableOnSizeChanged(boolean disableOnSizeChanged) {
        this.disableOnSizeChanged = disableOnSizeChanged;
    }


    public void onAttachedToWindow() {
        isAttachedToWindow = true;
        notifyChanged();
    }

    public void onDetachedFromWindow() {
        isAttachedToWindow = false;
        notifyChanged();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // While this is disabled, size callbacks are ignored entirely, so the height changes only
        // through setHeight.
        if (!disableOnSizeChanged) {
            height = h;
            notifyChanged();
        }
    }

    public void setHeight(int height, boolean notify) {
        this.height = height;
        if (notify)
            notifyChanged();
    }

    private void notifyChanged() {
        QuestionActionBridge.questionNativeAnswerBarChange(original.getClass(), isAttachedToWindow, height);
    }
}
