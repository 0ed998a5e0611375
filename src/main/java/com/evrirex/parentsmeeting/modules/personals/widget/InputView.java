package com.evrirex.parentsmeeting.modules.personals.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 兑换站的输入框：每次输入变化都把去掉首尾空白的文字交给 {@link OnInputListener}。
 */
public class InputView extends EditText {

    public interface OnInputListener {
        void onInput(String s);
    }

    private OnInputListener onInputListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputListener != null) {
                    onInputListener.onInput(getInputText());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * 输入的文字，去掉首尾空白
     */
    public String getInputText() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
