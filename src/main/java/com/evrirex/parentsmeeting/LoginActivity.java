/*
 * Login screen that signs a user in with an account name and password, or through the Tencent SDK.
 * onCreate binds the views, fills both fields from the user info saved in shareDataManager and
 * attaches the listeners. The login button checks the input and hands off to loginMethod, which
 * calls httpManager.login and, on success, saves the credentials, parses the user info, opens the
 * per-user database and moves on to profile completion or the home screen. On the Tencent path,
 * qqLogin starts authorization and onActivityResult hands the result to loginListener, whose
 * doComplete stores the token and openid. Back, by key or by button, goes to MainActivity instead
 * of closing this screen.
 */
package com.evrirex.parentsmeeting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.ThirdLoginMethod;
import com.evrirex.parentsmeeting.widget.MyAutoCompleteTextView;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

import org.json.JSONObject;

/**
 * Lint's default-locale warning is suppressed for the toLowerCase() call in the login handler,
 * which lowercases with the device's default locale.
 */
@SuppressLint("DefaultLocale")
public class LoginActivity extends PmActvity {

    private Button loginBt;
    private Button registerBt;
    private MyAutoCompleteTextView userNameText;
    private EditText passWordText;
    private ProgressDialog mProgressDialog;
    private Tencent mTencent;
    private RelativeLayout rlQQLogin;
    private TextView tvQQtext;
    private ImageView ivQQIcon;
    private UserInfo mInfo;
    boolean isBind = false;

    private ThirdLoginMethod thirdLogin;

    /**
     * Domain suffixes offered as completions. Index i of mails fills index i of usernameTips, so
     * mails must have at least as many entries as usernameTips.
     */
    private String[] mails = new String[]{"@163.com", "@qq.com", "@gmail.com", "@126.com"};
    /**
     * Completion entries shown in the dropdown. They are overwritten in place on every username
     * edit and start as four empty strings for the first adapter.
     */
    private String[] usernameTips = new String[]{"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isBackEnable = false;
        userNameText = (MyAutoCompleteTextView) findViewById(R.id.username_edittext);
        passWordText = (EditText) findViewById(R.id.password_edittext);
        loginBt = (Button) findViewById(R.id.login_bt);
        registerBt = (Button) findViewById(R.id.register_bt);
        rlQQLogin = (RelativeLayout) findViewById(R.id.rl_qqlogin);
        ivQQIcon = (ImageView) findViewById(R.id.iv_login_qqlogin_icon);
        tvQQtext = (TextView) findViewById(R.id.tv_login_qqlogin_text);
        thirdLogin = ThirdLoginMethod.getInstance(this);

        // mTencent is a new instance field at this point, so this always takes the shared instance
        // from ThirdLoginMethod; qqLogin repeats the same lazy fetch.
        if (mTencent == null) {
            mTencent = thirdLogin.getmTencent();
        }
        userNameText.setAdapter(new ArrayAdapter<String>(this, R.layout.username_repair_item,
                R.id.username_repair_text, usernameTips));
        userNameText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text removes the adapter and closes the dropdown, so stale suggestions are
                // not left showing.
                if (StringUtil.isEmpty(userNameText.getText().toString())) {
                    userNameText.setAdapter(null);
                    userNameText.dismissDropDown();
                } else {
                    String usernames[] = userNameText.getText().toString().split("@");
                    // split drops trailing empty strings, so text made only of '@' characters
                    // yields an empty array; this guard skips that case.
                    if (usernames.length != 0) {
                        for (int i = 0; i < usernameTips.length; i++) {
                            usernameTips[i] = usernames[0] + mails[i];
                        }
                        // A new adapter is set each time so the dropdown shows the rewritten
                        // entries.
                        userNameText.setAdapter(new ArrayAdapter<>(
                                LoginActivity.this, R.layout.username_repair_item,
                                R.id.username_repair_text, usernameTips));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting the saved name fires the watcher above, so the suggestions are already built for
        // it.
        userNameText.setText(shareDataManager.getMyUserInfoEntity()
                .getUserName());
        passWordText.setText(shareDataManager.getMyUserInfoEntity()
                .getPassword());

        findViewById(R.id.find_password_bt).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEWXUEERSIJZH");
                        Uri content_url = Uri
                                .parse("http://www.parents-app.example/user/find/");
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initShareData runs on every press, even when the checks below then stop the
                // attempt.
                shareDataManager.initShareData();

                // The account name is checked first and then the password, with a toast for the
                // first one that is blank; login goes ahead only when both are filled.
                if ("".equals(userNameText.getText().toString()) || userNameText.getText().toString() == null) {
                    showToast("请填写账号");
                } else {
                    String userName = userNameText.getText().toString().toLowerCase();
                    if ("".equals(passWordText.getText().toString()) || passWordText.getText().toString() == null) {
                        showToast("请填写密码");
                    } else {
                        // A new dialog is made for each attempt; loginMethod shows it and each of
                        // the three callbacks dismisses it.
                        mProgressDialog = new ProgressDialog(LoginActivity.this);
                        loginMethod(userName);
                    }
                }
            }
        });
        // Touch feedback only: ACTION_DOWN dims the icon background to alpha 0x87 (135 of 255) and
        // the label to translucent white, and ACTION_UP restores full opacity. Returning false
        // leaves the event unconsumed, so the layout's own click handling still runs.
        rlQQLogin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shareDataManager.initShareData();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ivQQIcon.getBackground().setAlpha(0x87);
                        tvQQtext.setTextColor(Color.parseColor("#88ffffff"));
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        ivQQIcon.getBackground().setAlpha(0xff);
                        tvQQtext.setTextColor(Color.parseColor("#ffffff"));
                    }
                    break;
                }
                return false;
            }
        });
        registerBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);

            }
        });

        // A long press opens NetWorkActivity. Returning false leaves the long click unconsumed, so
        // the view's normal click handling can still follow.
        findViewById(R.id.btn_test).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(LoginActivity.this, NetWorkActivity.class));
                return false;
            }
        });

        // Same navigation as the back key in onKeyDown: go to MainActivity with the slide-out
        // transition.
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.mainactivity_slide_in_left,
                        R.anim.login_register_slide_out_right);
            }
        });
    }

    @Override
    protected void onResume() {
        // Hides any suggestion dropdown that the prefilled name may have opened.
        userNameText.dismissDropDown();
        super.onResume();
    }

    /**
     * Starts Tencent authorization with the "all" scope when no valid session exists; the result
     * comes back through onActivityResult to loginListener. If a session is already valid,
     * authorization is skipped and the binding screen opens directly.
     */
    public void qqLogin(View v) {
        if (mTencent == null) {
            mTencent = thirdLogin.getmTencent();
        }
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            //绑定三方
            Intent intent = new Intent(this, ThirdBindNetFailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only this request and result code pair is passed to the Tencent SDK for parsing, which
        // then calls loginListener.
        if (requestCode == 10100 && resultCode == 10101) {
            mTencent.handleLoginData(data, loginListener);
            Log.d(TAG, "-->onActivityResult handle logindata");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After a successful authorization, stores the token and openid (which also opens the binding
     * screen) and then asks ThirdLoginMethod to refresh the user info.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            thirdLogin.updateUserInfo();
        }
    };

    /**
     * getString throws if any of the three keys is missing; that exception is caught and logged,
     * and then no screen opens. The credentials are applied only when all three values are
     * non-empty, but once parsing succeeds the binding screen opens either way.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            Intent intent = new Intent(getBaseContext(), ThirdBindNetFailActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts each successful response to JSONObject and forwards it to doComplete. Errors and
     * cancels are ignored, so a failed or aborted authorization leaves the screen as it was.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    //用户登录方法
    private void loginMethod(final String userName) {
        // The button is relabelled and disabled and a non-cancelable dialog is shown, so the
        // request cannot be started twice. onPmFailure and onPmError undo all three, while
        // onPmSuccess dismisses the dialog and leaves this screen.
        loginBt.setText("登录中...");
        loginBt.setClickable(false);
        mProgressDialog.setMessage("请稍等");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        httpManager.login(
                userName,
                passWordText.getText().toString(),
                new PmRequestCallBack() {
                    @Override
                    public void onPmSuccess(
                            ResponseEntity responseEntity) {
                        mProgressDialog.dismiss();
                        shareDataManager.saveIsQQLogin(false);
                        // The password is read from the field again when the response arrives; it
                        // is not captured when the request starts.
                        shareDataManager.saveUserLoginInfo(userName, passWordText.getText().toString());
                        // The steps below read the user info back from shareDataManager after this
                        // parse.
                        httpResponseParser.userInfoParser(responseEntity);

                        dbManager.createDataBase(shareDataManager
                                .getMyUserInfoEntity().getUserName()); // 打开数据库或创建数据库

                        // 判断是否完善信息
                        if (StringUtil.isEmpty(shareDataManager
                                .getMyUserInfoEntity().getOriginalNickName())) {
                            Intent intent = new Intent();
                            intent.putExtra("isFromLogin", true);
                            intent.setClass(LoginActivity.this, CompleteSelfInformationActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(LoginActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    // Network failure: restore the button and show a generic connection message.
                    @Override
                    public void onPmFailure(HttpException error,
                                            String msg) {
                        loginBt.setText("登录");
                        loginBt.setClickable(true);
                        mProgressDialog.dismiss();
                        showToast(getResources().getString(
                                R.string.net_conncet_wrong_tip));
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        loginBt.setText("登录");
                        loginBt.setClickable(true);
                        mProgressDialog.dismiss();
                        // A null response gets a generic data message and a response with a false
                        // status shows the server's message. Any other response only restores the
                        // button.
                        if (responseEntity == null) {
                            showToast(getResources().getString(
                                    R.string.net_data_wrong_tip));
                        } else if (!responseEntity.isStatus()) {
                            showToast(responseEntity.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Back is consumed and replaced by a slide transition to MainActivity, matching the on-screen
     * back button; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.mainactivity_slide_in_left,
                    R.anim.login_register_slide_out_right);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
