/*
 * Lets the user edit the current nickname and hands the accepted value back to the caller as the
 * "nickname" extra with RESULT_OK; the screen has no presenter. The field is prefilled from the
 * cached current user. A text watcher recolours the hint and toggles the clear and confirm icons,
 * and onClick runs the final checks when confirm is tapped. The confirm icon's visibility also
 * acts as the edited flag that decides whether leaving asks for confirmation.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 昵称修改页面
 */
public class BookUserInfoNicknameEditActivity extends BaseActivity implements View.OnClickListener {

    private EditText main_edit_nickname_tv;
    private TextView main_edit_nickname_tips_tv;

    private ImageView main_edit_nickname_close_iv;
    private ImageView main_edit_nickname_ok_iv;
    private ImageView main_edit_nickname_clear;
    //昵称是否放弃修改提示弹窗
    private CommonNotificationDialog editIsSureDialog;
    String regEx = "[^(a-zA-Z0-9\\u4e00-\\u9fa5)]";

    @Override
    protected int getLayout() {
        return R.layout.main_edit_nickname;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when CommonUtil.isShouldHideInput judges the
        // touch against the focused view. The event still goes to super, so the touch reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isShouldHideInput(v, ev)) {
                CommonUtil.hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        main_edit_nickname_tv = (EditText) findViewById(R.id.main_edit_nickname_tv);
        main_edit_nickname_close_iv = (ImageView) findViewById(R.id.main_edit_nickname_close_iv);
        main_edit_nickname_close_iv.setOnClickListener(this);
        main_edit_nickname_ok_iv = (ImageView) findViewById(R.id.main_edit_nickname_ok_iv);
        main_edit_nickname_ok_iv.setOnClickListener(this);
        main_edit_nickname_clear = (ImageView) findViewById(R.id.main_edit_nickname_clear);
        main_edit_nickname_clear.setOnClickListener(this);
        main_edit_nickname_tips_tv = (TextView) findViewById(R.id.main_edit_nickname_tips_tv);
        // The clear icon is shown only for a non-empty prefill. The watcher is added after
        // setText, so the prefill does not fire it and the confirm icon keeps its layout
        // visibility.
        String nickname = BookUserManager.getInstance().getCurrentUserInfo().getNickname();
        main_edit_nickname_tv.setText(nickname);
        if (nickname.length() > 0) {
            main_edit_nickname_clear.setVisibility(View.VISIBLE);
        }
        main_edit_nickname_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_aio_text_default_color));
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change, including one made by the clear icon, shows the confirm icon, and
                // nothing in this class hides it again. Once the text is edited, closing always
                // asks first.
                main_edit_nickname_ok_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The hint turns red for a disallowed character or for more than 10 characters,
                // and returns to the default colour otherwise; beforeTextChanged already resets it
                // on every edit.
                if (!editable.toString().replaceAll(regEx, "").equals(editable.toString())) {
                    main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_color_F93834));
                } else if (editable.length() > 10) {
                    main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_color_F93834));
                } else {
                    main_edit_nickname_tips_tv.setTextColor(getResources().getColor(R.color.common_aio_text_default_color));
                }
                if (editable.length() > 0) {
                    main_edit_nickname_clear.setVisibility(View.VISIBLE);
                } else {
                    main_edit_nickname_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The trimmed text is what gets checked and returned, so " ab " comes back as "ab".
        String s = main_edit_nickname_tv.getText().toString().trim();
        if (v.getId() == R.id.main_edit_nickname_ok_iv) {
            // Checks run in order: empty, unchanged from the cached nickname, disallowed
            // characters together with length over 10, then each of those alone. Only text that
            // passes all of them is returned. An 11-character text containing "#" gets the
            // combined too-long-and-complex toast.
            if ("".equals(s)) {
                ToastUtils.show(getResources().getString(R.string.main_please_input_nickname));
            } else if (BookUserManager.getInstance().getCurrentUserInfo().getNickname().equals(s)) {
                ToastUtils.show(getResources().getString(R.string.main_nickname_no_change));
            } else if (!s.replaceAll(regEx, "").equals(s) && s.length() > 10) {
                ToastUtils.show(getResources().getString(R.string.main_nickname_too_long_complex));
            } else if (!s.replaceAll(regEx, "").equals(s)) {
                ToastUtils.show(getResources().getString(R.string.main_nickname_too_complex));
            } else if (s.length() > 10) {
                ToastUtils.show(getResources().getString(R.string.main_nickname_too_long));
            } else {
                Intent intent = new Intent();
                intent.putExtra("nickname", s);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (v.getId() == R.id.main_edit_nickname_close_iv) {//返回
            // With the confirm icon hidden nothing was edited, so the screen closes at once.
            // Otherwise a yes/no dialog is rebuilt on each tap, and its text depends on whether
            // the field is empty.
            if (main_edit_nickname_ok_iv.getVisibility() != View.VISIBLE) {
                finish();
            } else {
                List<CommonDialogButton> list = new ArrayList<>();
                list.add(new CommonDialogButton(getResources().getString(R.string.common_yes), 0, false));
                list.add(new CommonDialogButton(getResources().getString(R.string.common_no), 1, true));
                CommonDialogButtonCLickListener mCommonDialogButtonCLickListener = (index, view) -> {
                    // Index 0 is the yes button and closes the screen; index 1 only dismisses the
                    // dialog, and the edits stay.
                    if (index == 0) {
                        view.dismiss();
                        finish();
                    } else if (index == 1) {
                        view.dismiss();
                    }
                };
                if ("".equals(s)) {
                    editIsSureDialog = CommonNotificationDialog.Companion.newBuilder(this).setDialogContent(getResources().getString(R.string.main_is_give_up_edit)).setButtonList(list).setButtonListen(mCommonDialogButtonCLickListener).build();
                } else {
                    editIsSureDialog = CommonNotificationDialog.Companion.newBuilder(this).setDialogContent(getResources().getString(R.string.main_is_give_up_save)).setButtonList(list).setButtonListen(mCommonDialogButtonCLickListener).build();
                }
            }
            // When the screen closed at once no dialog was ever built, so the null check skips
            // showing one.
            if (editIsSureDialog != null && !editIsSureDialog.isShowing()) {
                editIsSureDialog.show();
            }
        } else if (v.getId() == R.id.main_edit_nickname_clear) {//清除
            // Clearing fires the watcher, which shows the confirm icon and hides the clear icon.
            main_edit_nickname_tv.setText("");
        }
    }
}
