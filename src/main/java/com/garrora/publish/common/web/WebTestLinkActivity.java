/*
 * Debug screen for trying web links by hand. onViewCreate binds the buttons and edit field,
 * restores the last link saved in BookShareDataManager, and saves each non-empty edit back. The
 * buttons open the typed URL or a fixed X5 debug URL in DsWebViewActivity through ARouter, parse
 * the field as BookH5JumpBean JSON and jump to its url, run TestReRes, copy the user token to the
 * clipboard, or close the screen.
 */
package com.garrora.publish.common.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookH5JumpBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.business.main.Test.TestReRes;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;

public class WebTestLinkActivity extends BaseActivity {

    private Button jump;
    private Button jump_scheme;
    private Button res;
    private Button copyToken;
    private View common_web_close_view_layout;
    private EditText link_editText;
    /**
     * Key for the saved link, used with storage argument 2 both when writing and reading.
     */
    private static final String const_key_url = "const_key_url";

    @Override
    protected int getLayout() {
        return R.layout.common_testlink;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        jump = (Button) findViewById(R.id.jump);
        jump_scheme = (Button) findViewById(R.id.jump_scheme);
        res = (Button) findViewById(R.id.res);
        copyToken = (Button) findViewById(R.id.copy_token);
        common_web_close_view_layout = findViewById(R.id.common_web_close_view_layout);
        link_editText = (EditText) findViewById(R.id.link_editText);
        // remember the last entered link
        link_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not saved, so clearing the field keeps the previous link for the
                // next launch.
                if (s != null && s.length() > 0) {
                    BookShareDataManager.getInstance().put(const_key_url, s.toString(), 2);
                }
            }
        });
        // Read after the watcher is attached, so setText below also re-saves the same value
        // through afterTextChanged.
        String url = BookShareDataManager.getInstance().getString(const_key_url, "", 2);
        if (ObjectUtils.isNotEmpty(url)) {
            link_editText.setText(url);
        }
        // The field's text is read at click time and passed as web_url_load_key exactly as typed.
        jump.setOnClickListener(v -> ARouter.getInstance()
                .build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", link_editText.getText().toString())
                .navigation());
        findViewById(R.id.x5_debug).setOnClickListener(v -> ARouter.getInstance()
                .build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", "http://debugx5.qq.com")
                .navigation());
        jump_scheme.setOnClickListener(v -> {
            // The field must hold JSON for a BookH5JumpBean; if the result is null or its url is
            // empty, the click does nothing.
            BookH5JumpBean jumpBean = GsonUtil.getInstance().fromJson(link_editText.getText().toString(), BookH5JumpBean.class);
            if (jumpBean != null && !TextUtils.isEmpty(jumpBean.url)) {
                JumpManager.Companion.getInstance().jumpDefault(jumpBean.url);
            }
        });
        common_web_close_view_layout.setOnClickListener(v -> finish());
        res.setOnClickListener(v -> new TestReRes().showReAes(this));
        copyToken.setOnClickListener(v -> copy(this, BookUserManager.getInstance().getToken()));
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    /**
     * @param text 要复制的内容
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }


}
