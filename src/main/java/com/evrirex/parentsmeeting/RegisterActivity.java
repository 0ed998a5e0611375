/*
 * Registers a new account from an email-style user name, a password and a phone number, and also
 * offers a Tencent SDK login that leads to a binding screen. onCreate wires the views and
 * registerAddListener adds the form listeners, including a user-name watcher that rewrites the
 * shared usernameTips array to feed the autocomplete dropdown. register checks the input in a
 * fixed order, locks the button behind a non-cancelable dialog and sends the request. Its callback
 * either saves the user locally and moves on, or unlocks the button. The SDK path runs login, then
 * onActivityResult, then loginListener, then initOpenidAndToken.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.ThirdLoginMethod;
import com.evrirex.parentsmeeting.widget.MyAutoCompleteTextView;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 处理用户注册
 */
public class RegisterActivity extends PmActvity {
    // 是否密码明文显示按钮
    private Button pwdDisplayBt;
    // 注册按钮
    private Button registerBt;
    // 服务条款
    private Button protocolBt;
    // 用户名输入框
    private MyAutoCompleteTextView userNameText;
    // 密码输入框
    private EditText passWordText;
    // 手机号码输入框
    private EditText phoneText;
    // 注册进度框
    private ProgressDialog mProgressDialog;
    /**
     * Fetched from thirdLogin in onCreate and fetched again in the click handler if still null;
     * used to start login, take back activity results and hold the token and openid.
     */
    private Tencent mTencent;
    private ThirdLoginMethod thirdLogin;
    private RelativeLayout rl_qqlogin;
    private ImageView ivQQIcon;

    private TextView tvQQText;

    /**
     * Domain suffixes offered as completions; mails[i] fills usernameTips[i], so both arrays must
     * keep the same length (four).
     */
    String[] mails = new String[]{"@163.com", "@qq.com", "@gmail.com", "@126.com"};
    /**
     * Backing array for the dropdown, filled in place by the text watcher, so every adapter built
     * on it shares this one array; it starts as four empty strings.
     */
    String[] usernameTips = new String[]{"", "", "", ""};

    /**
     * Only doComplete is overridden, so SDK errors and cancels reach BaseUiListener's empty
     * methods and leave the screen as it is.
     */
    IUiListener loginListener = new BaseUiListener() {

        @Override
        protected void doComplete(JSONObject values) {
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
            // Credentials are stored before updateUserInfo runs; initOpenidAndToken also opens the
            // binding screen.
            initOpenidAndToken(values);
            thirdLogin.updateUserInfo();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        thirdLogin = ThirdLoginMethod.getInstance(this);
        if (mTencent == null)
            mTencent = thirdLogin.getmTencent();
        protocolBt = (Button) findViewById(R.id.protocol_bt);
        registerBt = (Button) findViewById(R.id.bt_register);
        rl_qqlogin = (RelativeLayout) findViewById(R.id.rl_register_qqlogin);
        ivQQIcon = (ImageView) findViewById(R.id.iv_register_qqlogin_icon);
        tvQQText = (TextView) findViewById(R.id.tv_register_qqlogin_text);

        pwdDisplayBt = (Button) findViewById(R.id.register_password_display_bt);
        userNameText = (MyAutoCompleteTextView) findViewById(R.id.register_username_edittext);
        passWordText = (EditText) findViewById(R.id.register_password_edittext);
        phoneText = (EditText) findViewById(R.id.register_phone_number_edittext);

        // First adapter over the four empty tips; the watcher replaces it on every text change.
        userNameText.setAdapter(new ArrayAdapter<String>(RegisterActivity.this, R.layout.username_repair_item,
                R.id.username_repair_text, usernameTips));

        registerAddListener();

        userNameText.setText("");

        registerBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                register();
            }
        });

        rl_qqlogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fetched again here in case the fetch in onCreate returned null.
                if (mTencent == null)
                    mTencent = thirdLogin.getmTencent();
                // Without a valid session the SDK login starts with scope "all" and reports to
                // loginListener; with a valid session login is skipped and the binding screen
                // opens at once.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(RegisterActivity.this, "all", loginListener);
                    Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
                } else {
                    startActivity(new Intent(RegisterActivity.this, ThirdBindNetFailActivity.class));
                }
            }
        });

        rl_qqlogin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Gives a pressed look: the icon alpha drops to 135 of 255 and the text turns
                // semi-transparent white on down, then both return to full opacity on up.
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivQQIcon.getBackground().setAlpha(135);
                        tvQQText.setTextColor(Color.parseColor("#88ffffff"));
                        break;

                    case MotionEvent.ACTION_UP:
                        ivQQIcon.getBackground().setAlpha(255);
                        tvQQText.setTextColor(Color.parseColor("#ffffff"));
                        break;

                }
                // Returning false leaves the event unconsumed, so the click listener on the same
                // view still receives the tap.
                return false;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only request code 10100 together with result code 10101 hands the data to the SDK, which
        // parses it and calls loginListener; every other result goes only to the superclass.
        if (requestCode == 10100) {
            if (resultCode == 10101) {
                mTencent.handleLoginData(data, loginListener);
                Log.d(TAG, "-->onActivityResult handle logindata");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 实现自定义登录的监听器
     */

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Casts without a check; a response that is not a JSONObject throws ClassCastException
            // here.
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

    /***
     * 使用自定义登录授权，保存 openid 和 token
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws JSONException when a key is absent; the catch below then skips the
            // navigation as well.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // The SDK session is updated only when all three values are non-empty; if any is empty
            // the session is left as it was, but the navigation below still runs.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            // Reached whether or not the credentials were stored.
            startActivity(new Intent(getBaseContext(), ThirdBindNetFailActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册界面监听
     */
    private void registerAddListener() {
        // 返回按钮点击监听
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                // Called after finish so the closing uses this slide pair; onKeyDown uses the same
                // pair for the hardware back key.
                RegisterActivity.this.overridePendingTransition(R.anim.mainactivity_slide_in_left, R.anim.login_register_slide_out_right);
            }
        });

        // 显示秘密明文、密文的按钮点击监听
        pwdDisplayBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current label decides the direction: if it equals "显示" the password becomes
                // visible and the label switches to register_hide; otherwise the password is
                // masked and the label switches to register_display.
                if (pwdDisplayBt.getText().equals("显示")) {
                    pwdDisplayBt.setText(getResources().getString(R.string.register_hide));
                    passWordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    pwdDisplayBt.setText(getResources().getString(R.string.register_display));
                    passWordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // 协议按钮点击监听
        protocolBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the terms page through a custom intent action string with a fixed URI; an
                // activity that declares this action must exist to receive it.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEWXUEERSIJZH");
                Uri content_url = Uri.parse("http://www.parents.example/article/detail/1316");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        userNameText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text removes the adapter and closes the dropdown, so no tips show.
                if (StringUtil.isEmpty(userNameText.getText().toString())) {
                    userNameText.setAdapter(null);
                    userNameText.dismissDropDown();
                } else {

                    String[] usernames = userNameText.getText().toString().split("@");
                    if (usernames.length != 0) {
                        for (int i = 0; i < usernameTips.length; i++) {
                            usernameTips[i] = usernames[0] + mails[i];
                        }
                        // A new adapter is set each time because the tips changed inside the same
                        // array.
                        userNameText.setAdapter(new ArrayAdapter<String>(RegisterActivity.this, R.layout.username_repair_item,
                                R.id.username_repair_text, usernameTips));
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 注册处理方法
     */
    private void register() {
        // Checks run in order (empty account, empty password, email format, password length); the
        // first one that fails shows its toast and nothing is sent.
        if ("".equals(userNameText.getText().toString()) || userNameText.getText().toString() == null) {
            showToast("请填写账号");

        } else {
            // 用户名转化成小写
            final String userName = userNameText.getText().toString().toLowerCase();
            if ("".equals(passWordText.getText().toString()) || passWordText.getText().toString() == null) {
                showToast("请填写密码");
            } else {
                // 邮箱规则判断
                Pattern p = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
                if (!p.matcher(userNameText.getText().toString()).matches()) {
                    showToast("账号必须是邮箱");
                } else {
                    // Counts characters, so "12345" is rejected and "123456" is accepted.
                    if (passWordText.getText().toString().length() < 6) {
                        showToast("密码至少6个字符");
                    } else {
                        // The button stays unclickable and the dialog cannot be cancelled until a
                        // callback runs, which blocks a second request; the failure and error
                        // paths unlock it, while success finishes the activity.
                        registerBt.setClickable(false);
                        mProgressDialog = new ProgressDialog(this);
                        mProgressDialog.setMessage("请稍等");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();

                        // The phone number is sent as typed, with no check, and may be empty.
                        httpManager.register(userName, passWordText.getText().toString(), phoneText.getText().toString(),
                                new PmRequestCallBack() {

                                    @Override
                                    public void onPmSuccess(ResponseEntity responseEntity) {

                                        // The statistics call runs before the response is parsed.
                                        BaiduStatisticsUtil.registerSucceedStatistics();

                                        // myUserInfoEntity保存了返回的用户信息
                                        MyUserInfoEntity myUserInfoEntity = httpResponseParser.userInfoParser(responseEntity);
                                        // The parsed entity is given the lowercased name and the
                                        // typed password before it is saved locally; the local
                                        // database is then created under that lowercased name.
                                        myUserInfoEntity.setUserName(userName);
                                        myUserInfoEntity.setUsernameParser(StringUtil.nameParser(userName));
                                        myUserInfoEntity.setPassword(passWordText.getText().toString());

                                        // 保存用户自己信息到本地
                                        shareDataManager.saveMyUserInfo(myUserInfoEntity);
                                        // 保存用户登录信息到本地
                                        shareDataManager.saveUserLoginInfo(userName, passWordText.getText().toString());

                                        // 创建数据库
                                        dbManager.createDataBase(userName);
                                        // 跳转到完善个人信息界面
                                        Intent intent = new Intent();
                                        // Tells the next screen it was reached from registration,
                                        // not from login.
                                        intent.putExtra("isFromLogin", false);
                                        intent.setClass(RegisterActivity.this, CompleteSelfInformationActivity.class);
                                        startActivity(intent);
                                        // The dialog is dismissed before finish, since a dialog
                                        // still showing when its activity is destroyed leaks its
                                        // window.
                                        mProgressDialog.dismiss();
                                        finish();

                                    }

                                    @Override
                                    public void onPmFailure(HttpException error, String msg) {
                                        // Network failure: close the dialog, show the connection
                                        // tip and unlock the button for a retry.
                                        mProgressDialog.dismiss();
                                        showToast(getResources().getString(R.string.net_conncet_wrong_tip));
                                        registerBt.setClickable(true);

                                    }

                                    @Override
                                    public void onPmError(ResponseEntity responseEntity) {
                                        // A null response gets the generic data-error tip;
                                        // otherwise the server's own message is shown.
                                        if (responseEntity == null) {
                                            showToast(getResources().getString(R.string.net_data_wrong_tip));
                                        } else {
                                            showToast(responseEntity.getErrorMsg());
                                        }
                                        mProgressDialog.dismiss();
                                        registerBt.setClickable(true);

                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the back button, finishing with the same slide
        // animation; returning true consumes it so the superclass does not handle it again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            this.overridePendingTransition(R.anim.mainactivity_slide_in_left, R.anim.login_register_slide_out_right);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
