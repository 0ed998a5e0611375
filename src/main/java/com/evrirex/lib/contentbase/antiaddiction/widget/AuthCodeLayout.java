package com.evrirex.lib.contentbase.antiaddiction.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入行：左边输入 6 位验证码，右边"获取验证码"。发送成功后倒计时 60 秒，期间不可再点。
 */
public class AuthCodeLayout extends LinearLayout {

    /** 验证码位数 */
    public static final int CODE_LENGTH = 6;
    /** 重新获取前的等待（毫秒） */
    private static final long COUNT_DOWN_MILLIS = 60000;

    public interface AuthCodeViewStateListener {
        /** 点了"获取验证码" */
        void onClick(View v);

        /** 输入变了；inputCpl 为输满了 CODE_LENGTH 位 */
        void onInputCodeChange(boolean inputCpl);
    }

    private final EditText mEtCode;
    private final TextView mTvSend;
    private AuthCodeViewStateListener mListener;
    private CountDownTimer mTimer;

    public AuthCodeLayout(Context context) {
        this(context, null);
    }

    public AuthCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEtCode = new EditText(context);
        mEtCode.setHint("请输入验证码");
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEtCode.setSingleLine(true);
        addView(mEtCode, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvSend = new TextView(context);
        mTvSend.setText("获取验证码");
        mTvSend.setGravity(Gravity.CENTER);
        addView(mTvSend, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        disAbleAuthCodeView();

        mTvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onInputCodeChange(s.length() == CODE_LENGTH);
                }
            }
        });
    }

    public void setAuthCodeViewListener(AuthCodeViewStateListener listener) {
        mListener = listener;
    }

    /** 输入的验证码 */
    public String getAuthCode() {
        return mEtCode.getText().toString().trim();
    }

    /** "获取验证码"可点 */
    public void enableAuthCodeView() {
        mTvSend.setEnabled(true);
        mTvSend.setAlpha(1f);
    }

    /** "获取验证码"不可点 */
    public void disAbleAuthCodeView() {
        mTvSend.setEnabled(false);
        mTvSend.setAlpha(0.4f);
    }

    /** 焦点给输入框并弹出键盘 */
    public void requestInputFocuse() {
        mEtCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtCode, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 开始 60 秒倒计时；结束后可重新获取 */
    public void startCountDow() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        disAbleAuthCodeView();
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSend.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTvSend.setText("重新获取");
                enableAuthCodeView();
            }
        };
        mTimer.start();
    }

    /** 停止倒计时 */
    public void clearCountDow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearCountDow();
    }
}
