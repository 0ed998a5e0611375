package com.evrirex.lib.contentbase.antiaddiction.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 密码输入框（一格一位，输满后回调）。The boxes, input and callbacks are those of
 * ParentalSupervisionPasswordInputView, which this name takes over whole.
 */
public class PsdInputView extends ParentalSupervisionPasswordInputView {

    public PsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
