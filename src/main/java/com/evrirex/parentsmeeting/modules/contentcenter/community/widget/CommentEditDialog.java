/*
 * Bottom input dialog for writing a comment reply, capped at 100 characters, with drafts kept in
 * memory per id. show(hint, id) opens it, restores the draft for that id and raises the soft
 * keyboard, and saveCache and deleteCache let the caller keep or drop a draft. A text watcher
 * keeps the counter, the length cap and the submit button state in step with the input. Submit
 * passes the trimmed text to the CommentCallback, which must be set beforehand.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.community.callback.CommentCallback;

import java.util.HashMap;
import java.util.Map;

public class CommentEditDialog extends Dialog {

    private EditText etContent;
    private TextView tvSubmit;
    private TextView tvTextCount;
    private CommentCallback commentCallback;
    /**
     * Sent as the "type" value of the submit click event, and stays -1 unless setSubjectId is
     * called.
     */
    private int subjectId=-1;

    public CommentEditDialog(Context context) {
        super(context);
    }

    public void setCommentCallback(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_community_comment_edit);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen
        // width outside landscape, and also in landscape on tablets of the two brands checked
        // below.
        if (!XesScreenUtils.isLandscape()) {
            window.setLayout(-1, -2);
        }

        if (TextUtils.equals(Build.BRAND.toLowerCase(),"xiaomi")||TextUtils.equals(Build.BRAND.toLowerCase(),"huawei")) {
            if (XesDeviceInfoUtils.isTablet(getContext())) {
                window.setLayout(-1, -2);
            }
        }
        etContent = findViewById(R.id.et_content);
        // On a tablet in portrait, the right padding widens to 60dp and the tablet-specific
        // counter view is used instead of the default one.
        if (XesDeviceInfoUtils.isTablet(getContext()) && XesScreenUtils.isPortrait()) {
            etContent.setPadding(XesDensityUtils.dp2px(16),XesDensityUtils.dp2px(10),XesDensityUtils.dp2px(60),XesDensityUtils.dp2px(10));
            tvTextCount = findViewById(R.id.tv_text_count_pad);
        } else {
            tvTextCount = findViewById(R.id.tv_text_count);
        }
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                Map<String, Object> map = new HashMap<>();

                map.put("type", subjectId);
                XrsBury.clickBury4id("click_aoTiWvWn", JsonUtil.toJson(map));
                //评论
                if (etContent.getText().toString().trim().equals("")) {
                    XesToastUtils.showToast("请输入有效评论");
                    cancel();

                } else {
                    commentCallback.replyComment(etContent.getText().toString().trim());
                    cancel();
                }
            }
        });
        // This must follow setOnClickListener, which makes the view clickable again; the watcher
        // enables it once text exists.
        tvSubmit.setClickable(false);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter appears only near the cap: it is hidden under 90 characters and
                // visible from 90 to 100.
                if (s.length() < 90) {
                    tvTextCount.setVisibility(View.GONE);
                } else if (s.length() >= 90 && s.length() <= 100) {
                    tvTextCount.setVisibility(View.VISIBLE);
                }

                // Over-long input, such as a paste, is cut to 100 characters. setText fires this
                // watcher again with 100 characters, and that pass sets the counter and button
                // state.
                if (s.length() > 100) {
                    etContent.setText(s.toString().substring(0, 100));
                    etContent.setSelection(etContent.getText().length());
                    XesToastUtils.showToast("不支持输入更多的文字哦~");
                }

                // Builds "n/100" and colors only the count. For 95 characters the text is "95/100"
                // with length 6, so the span covers indexes 0 to 2, which are the digits "95".
                String text = (s.length() <= 100 ? s.length() : 100) + "/100";
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                int length = ssb.length();
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#f93834")), 0, length - 4, Spannable
                        .SPAN_INCLUSIVE_INCLUSIVE);

                tvTextCount.setText(ssb);

                // Any non-empty text enables submit and switches to the active background, and
                // clearing the field disables it again.
                if (s.length() > 0) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setBackgroundResource(R.drawable.shape_rc_f93834_20dp);
                } else {
                    tvSubmit.setClickable(false);
                    tvSubmit.setBackgroundResource(R.drawable.bg_corners_20_4df93834);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Holds drafts keyed by the id given to show, saveCache and deleteCache, and lasts as long as
     * this dialog instance.
     */
    private Map<String, String> textCache = new HashMap<>();

    public void show(String hint, String id) {
        // show() comes first because on its first call it runs onCreate, which creates etContent;
        // an id with no draft yields an empty field.
        super.show();
        String text = textCache.get(id);
        etContent.setText(TextUtils.isEmpty(text) ? "" : text);
        etContent.setSelection(etContent.getText().length());
        etContent.setHint(hint);
        // The focus request and keyboard are posted 100 ms later rather than run directly inside
        // show.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                etContent.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) etContent.getContext().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etContent, 0);
            }
        }, 100);
    }

    /**
     * Stores the untrimmed current text under id, so a later show with the same id restores it.
     */
    public void saveCache(String id) {
        textCache.put(id, etContent.getText().toString());
    }

    public void deleteCache(String id) {
        textCache.remove(id);
    }

    public void setSubjectId(int type) {
        this.subjectId = type;
    }
}
