/*
 * Inflates a bottom input bar with picture, voice, emoji and send buttons around a length-limited
 * text field, and passes button taps to a registered OnInputPrimaryMenuListener. One shared
 * OnUnDoubleClickListener serves all four buttons and picks the action by view id. A TextWatcher
 * enables send only for non-blank text and swaps the field background when the line count moves
 * between one and more. The InputMenu given to setInputMenu supplies the length limit and decides
 * whether the field is cleared after send.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.inputmenu;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.contentcommon.view.LimitEditText;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.personals.R;

public class InputPrimaryMenu extends RelativeLayout {

    private ImageView mIvSelectPic;
    private ImageView ivVoice;
    private ImageView ivEmoji;
    private LimitEditText etInput;
    private TextView tvSend;
    private RelativeLayout rlEditRoot;
    /**
     * Remembers which background is applied, so setBackgroundResource runs only when the line
     * count crosses between one and more than one.
     */
    private boolean isMutiLineText = false;
    /**
     * May be null; when it is, drafts are capped at 1000 characters and the field is not cleared
     * after send.
     */
    private InputMenu mInputMenu;
    private OnInputPrimaryMenuListener mOnInputPrimaryMenuListener;



    public InputPrimaryMenu(Context context) {
        this(context, null);
    }

    public InputPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor chains here, so init runs exactly once per instance.
     */
    public InputPrimaryMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_primary_input_menu, this);
        mIvSelectPic = findViewById(R.id.ivPic);
        mIvSelectPic.setOnClickListener(mUnDoubleClickListener);

        tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {

            }
        });
        // Send taps go through the shared dispatcher below, like the other buttons.
        tvSend.setOnClickListener(mUnDoubleClickListener);

        ivEmoji = findViewById(R.id.ivEmoji);
        ivEmoji.setOnClickListener(mUnDoubleClickListener);

        ivVoice = findViewById(R.id.ivVoice);
        ivVoice.setOnClickListener(mUnDoubleClickListener);

        rlEditRoot = findViewById(R.id.rlEditRoot);

        etInput = findViewById(R.id.etInput);
        initListener();
    }

    private void initListener() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Loger.d("beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Loger.d("onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Loger.d("afterTextChanged length:" + (s == null ? 0 : s.length()));
                textChange(s);
            }
        });
    }

    private void textChange(Editable s) {
        // Any missing view or a null Editable ends the update with nothing changed.
        if (s == null || tvSend == null || etInput == null || rlEditRoot == null) return;

        // Trimming makes whitespace-only input count as empty, so "   " disables send.
        String inputStr = s.toString().trim();
        if (TextUtils.isEmpty(inputStr)) {
            tvSend.setEnabled(false);
            // The early return also skips the background check, so an emptied field keeps its
            // current background.
            return;
        }

        int length = inputStr.length();

        tvSend.setEnabled(length > 0);

        // Before the field is laid out this can be 0, which matches neither branch and leaves the
        // background unchanged.
        int lineCount = etInput.getLineCount();
        // Example: text wraps onto a second line, lineCount becomes 2 with the flag false, so the
        // multi-line shape is applied and the flag set; deleting back to one line restores the
        // single-line shape.
        if (lineCount == 1 && isMutiLineText) {
            isMutiLineText = false;
            rlEditRoot.setBackgroundResource(R.drawable.shap_bg_input_menu_primary_edittext);
        } else if (lineCount > 1 && !isMutiLineText) {
            isMutiLineText = true;
            rlEditRoot.setBackgroundResource(R.drawable.shap_bg_input_menu_primary_edittext_nutiline);
        }
    }

    private OnUnDoubleClickListener mUnDoubleClickListener = new OnUnDoubleClickListener() {
        @Override
        public void onUnDoubleClick(View v) {
            int i = v.getId();
            if (i == R.id.tvSend) {//发送
                // The untrimmed text goes to the listener before any clearing; reversing the order
                // would send an empty string.
                if (mOnInputPrimaryMenuListener != null && etInput != null && etInput.getText() != null) {
                    mOnInputPrimaryMenuListener.onSendClick(etInput.getText().toString());
                }
                if (etInput != null && mInputMenu != null) {
                    // Only a set InputMenu returning true clears the field, which in turn runs the
                    // TextWatcher and disables send.
                    boolean isNeedClear = mInputMenu.sendClearInputNow();
                    if (isNeedClear) {//查看提交内容是否需要清空
                        etInput.setText("");
                    }
                }

            } else if (i == R.id.ivEmoji) {
                if (mOnInputPrimaryMenuListener != null) mOnInputPrimaryMenuListener.onEmojiMenuClick();

            } else if (i == R.id.ivVoice) {
                if (mOnInputPrimaryMenuListener != null) mOnInputPrimaryMenuListener.onVoiceMenuClick();

            } else if (i == R.id.ivPic) {
                if (mOnInputPrimaryMenuListener != null) mOnInputPrimaryMenuListener.onSelectPicClick();
            }
        }
    };

    public LimitEditText getInputEditTextView() {
        return etInput;
    }

    /**
     * setSend是否可点击
     * @param viewEnbal
     */
    public void setSendViewEnable(boolean viewEnbal) {
        // Passing true enables send only if the field has text; this check does not trim, so
        // spaces alone enable it. Passing false always disables it.
        if (tvSend == null || etInput == null) return;
        if (viewEnbal){
            if (TextUtils.isEmpty(etInput.getText())) {
                tvSend.setEnabled(false);
            } else {
                tvSend.setEnabled(true);
            }
        }else {
            tvSend.setEnabled(false);
        }
    }

    /**
     * 设置VoiceView是否选中
     */
    public void setVoiceViewSelect(boolean voiceViewSelect) {
        if (ivVoice == null ) return;
        ivVoice.setSelected(voiceViewSelect);
    }

    /**
     * 设置EmojiView是否选中
     */
    public void setEmojiViewSelect(boolean emojiViewSelect) {
        if (ivEmoji == null ) return;
        ivEmoji.setSelected(emojiViewSelect);
    }

    /**
     * 设置草稿
     * @param drafText
     */
    public void setDraft(String drafText) {
        if (etInput == null) return;
        // A null or empty draft is ignored and the current text is kept.
        if (!TextUtils.isEmpty(drafText)) {
            int maxLength = 1000;
            if (mInputMenu != null) {
                maxLength = mInputMenu.maxInputLength();
            }
            if (drafText.length() > maxLength) {
                // Example: a 1200-character draft with maxInputLength 500 keeps only its first 500
                // characters.
                drafText = drafText.substring(0, maxLength);
            }
            etInput.setText(drafText);
            // Puts the cursor at the end of the draft, then focuses the field and opens the
            // keyboard.
            etInput.setSelection(drafText.length());
            etInput.requestFocus();
            KeyBoardUtils.showKeyboard(etInput);
        }
    }

    /**
     * 底部菜单点击回调
     */
    public interface OnInputPrimaryMenuListener {
        //点击表情
        void onEmojiMenuClick();
        //点击图片
        void onSelectPicClick();
        //点击发送
        void onSendClick(String txt);
        //点击语音
        void onVoiceMenuClick();
    }


    /**
     * 设置菜单点击事件回掉
     * @param menuListener
     */
    public void setOnInputPrimaryMenuListener(OnInputPrimaryMenuListener menuListener) {
        // Holds a single listener; a later call replaces it, and null makes every button tap a
        // no-op.
        mOnInputPrimaryMenuListener = menuListener;
    }

    /**
     * 设置默认输入提示文字
     * @param hintText 提示文字
     */
    public void setDefaultHintText(String hintText) {
        if (etInput != null) {
            etInput.setHint(hintText);
        }
    }

    /**
     * 设置inputMenu
     * @param inputMenu
     */
    public void setInputMenu(InputMenu inputMenu) {
        mInputMenu = inputMenu;
        if (mInputMenu != null && etInput != null) {
            // Sets both the field's own limit and a standard LengthFilter; setFilters replaces any
            // filters already on the field. A null InputMenu leaves earlier limits in place.
            etInput.setMaxInpuLenght(mInputMenu.maxInputLength());
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputMenu.maxInputLength())});
        }
    }
}
