package com.evrirex.lib.contentbase.antiaddiction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 下一步/登录按钮：可点时不透明，不可点时变淡。
 */
public class LogInTextView extends AppCompatTextView {

    private static final float DISABLED_ALPHA = 0.4f;

    public LogInTextView(Context context) {
        this(context, null);
    }

    public LogInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setAlpha(isEnabled() ? 1f : DISABLED_ALPHA);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
