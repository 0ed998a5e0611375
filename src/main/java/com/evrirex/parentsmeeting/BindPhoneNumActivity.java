/*
 * Lets a user who signed in through QQ either register a new account with a phone number or attach
 * an existing school account to that QQ identity. onCreate gets the QQ login helper and its
 * Tencent instance, then builds the views, wires the links and back button, and prefills the
 * account form. Two tabs flip isHasAccount and the form's labels, and commitInfo uses that flag to
 * send either bindRegister or bindQQAccount with the QQ openId and nickname. On success, both
 * paths mark QQ login in the app info and in shared data, then open the next screen.
 */
package com.evrirex.parentsmeeting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.tencent.tauth.Tencent;
import com.evrirex.parentsmeeting.core.http.PmRequestCallBack;
import com.evrirex.parentsmeeting.entity.AppInfoEntity;
import com.evrirex.parentsmeeting.entity.MyUserInfoEntity;
import com.evrirex.parentsmeeting.entity.ResponseEntity;
import com.evrirex.parentsmeeting.util.BaiduStatisticsUtil;
import com.evrirex.parentsmeeting.util.ThirdLoginMethod;
import com.evrirex.parentsmeeting.widget.MyAutoCompleteTextView;
import com.evrirex.parentsmeeting.widget.PmActvity;
import com.evrirex.xesalib.string.StringUtil;

/**
 * 手机号码绑定界面
 *
 */
public class BindPhoneNumActivity extends PmActvity implements View.OnClickListener {

    /**
     * 协议按钮
     */
    private Button protocolBt;

    /**
     * 手机号码输入框
     */
    private EditText phoneText;
    /**
     * Container made visible by the register tab and hidden by the bind tab.
     */
    private View bindAccout;

    private ProgressDialog mProgressDialog;
    private TextView tv_register, tv_bindAccount;// 注册，绑定已有账号

    private View viewPassword, viewProtocal;// 找回密码，协议
    private Button btProtocalLink;
    /**
     * 登陆按钮
     */
    private Button loginBt;
    /**
     * 用户名输入框
     */
    private MyAutoCompleteTextView userNameText;
    /**
     * 密码输入框
     */
    private EditText passWordText;
    /**
     * false makes commitInfo register a new account and true makes it bind an existing one; it
     * stays false until the bind tab is tapped.
     */
    private boolean isHasAccount = false;
    /**
     * Domain suffixes paired by index with usernameTips; the suggestion loop walks usernameTips'
     * length and indexes this array with it, so both must keep the same length.
     */
    private String[] mails = {"@163.com", "@qq.com",
            "@gmail.com", "@126.com"};
    /**
     * Suggestion strings for the username dropdown, rewritten in place on every edit.
     */
    private String[] usernameTips = {"", "", "",
            ""};
    /**
     * Shared QQ login helper that supplies the Tencent instance, the QQ nickname sent in both
     * requests, and the logout used by the back button.
     */
    private ThirdLoginMethod thirdLogin;
    private Tencent mTencent;
    private View bind_layout;
    /**
     * App-wide info object whose QQ login flag is set after a successful bind or register.
     */
    AppInfoEntity appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphonenum);
        // The helper must be obtained before its Tencent instance is read on the next line.
        thirdLogin = ThirdLoginMethod.getInstance(this);
        mTencent = thirdLogin.getmTencent();
        appInfo = shareDataManager.getAppInfoEntity();
        // initView must run first, because the listener and prefill steps use the views it looks
        // up.
        initView();
        registerAddListener();
        initBindAccout();
    }

    private void initView() {
        protocolBt = (Button) findViewById(R.id.protocol_bt);
        phoneText = (EditText) findViewById(R.id.register_phone_number_edittext);
        bindAccout = findViewById(R.id.bindaccout_layouts);
        viewPassword = findViewById(R.id.ll_bindphonenum_find_password_bt);
        viewProtocal = findViewById(R.id.ll_bindphonenum_protocal);
        btProtocalLink = (Button) findViewById(R.id.bt_protocol_link);
        tv_register = (TextView) findViewById(R.id.tv_bindphonenum_register);// 注册
        tv_bindAccount = (TextView) findViewById(R.id.tv_bindphonenum_bindaccount);// 绑定已有账号
        tv_register.setOnClickListener(this);
        tv_bindAccount.setOnClickListener(this);
        bind_layout = findViewById(R.id.bind_layout);

        // 添加绑定已拥有网校账号
        userNameText = (MyAutoCompleteTextView) findViewById(R.id.username_edittext);
        passWordText = (EditText) findViewById(R.id.password_edittext);
        loginBt = (Button) findViewById(R.id.login_bt);
    }

    /**
     * 绑定已有网校账号
     */
    private void initBindAccout() {
        isBackEnable = false;
        // The first adapter holds the empty tips, so the dropdown has an adapter before any
        // typing.
        userNameText.setAdapter(new ArrayAdapter<String>(this,
                R.layout.username_repair_item, R.id.username_repair_text,
                usernameTips));

        // Registered before the prefill below, so setting the saved username also runs
        // onTextChanged and builds suggestions for it.
        userNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Clearing the field removes the adapter and closes the dropdown, so no stale
                // suggestions remain.
                if (TextUtils.isEmpty(userNameText.getText().toString())) {
                    userNameText.setAdapter(null);
                    userNameText.dismissDropDown();
                } else {
                    String[] usernames = userNameText.getText().toString()
                            .split("@");

                    // Text made only of '@' characters splits to an empty array, because trailing
                    // empty strings are dropped, so this guard skips the rebuild and keeps the
                    // previous tips.
                    if (usernames.length != 0) {

                        for (int i = 0; i < usernameTips.length; i++) {
                            usernameTips[i] = usernames[0] + mails[i];
                        }

                        // A fresh adapter is set on each edit so the dropdown shows the rewritten
                        // array.
                        userNameText.setAdapter(new ArrayAdapter<String>(
                                BindPhoneNumActivity.this,
                                R.layout.username_repair_item,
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
        // Prefills both fields from the stored user info entity.
        userNameText.setText(shareDataManager.getMyUserInfoEntity()
                .getUserName());
        passWordText.setText(shareDataManager.getMyUserInfoEntity()
                .getPassword());

        // 找回密码
        findViewById(R.id.bt_bindphonenum_findpassword).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the password recovery page through a custom action that carries the URL as
                // its data.
                intent.setAction("android.intent.action.VIEWXUEERSIJZH");
                Uri content_url = Uri
                        .parse("http://www.parents-school.example/user/find/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * 绑定已有网校账号
     */
    private void bindMethod() {
        // The account name is lowercased before binding, while register sends it as typed.
        String username = userNameText.getText().toString().toLowerCase();
        String passwrod = passWordText.getText().toString();
        mProgressDialog = new ProgressDialog(BindPhoneNumActivity.this);
        // The button is relabelled and made unclickable, and a non-cancelable dialog is shown, so
        // a second bind can't start while this one runs; each callback below undoes both.
        loginBt.setText("绑定中...");
        loginBt.setClickable(false);
        mProgressDialog.setMessage("请稍等");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        httpManager.bindQQAccount(mTencent.getOpenId(), username, passwrod, thirdLogin.getNickNameQQ(), new PmRequestCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                MyUserInfoEntity entity = httpResponseParser.bindQQAccount(responseEntity);
                showToast("绑定成功");
                BaiduStatisticsUtil.registerSucceedStatistics();
                mProgressDialog.dismiss();
                appInfo.setQQLogin(true);
                shareDataManager.saveIsQQLogin(true);
                loginBt.setText("确定");
                loginBt.setClickable(true);
                // A non-null parsed entity, combined with an empty original nickname in the stored
                // user info, sends the user to complete their profile; otherwise, including when
                // the entity is null, the user goes to the home screen.
                if (entity != null && StringUtil.isEmpty(shareDataManager.getMyUserInfoEntity().getOriginalNickName())) {
                    Intent intent = new Intent(getBaseContext(), CompleteSelfInformationActivity.class);
                    startActivity(intent);
                } else {
                    Intent in = new Intent(getBaseContext(), HomeActivity.class);
                    startActivity(in);
                }
            }

            @Override
            public void onPmFailure(HttpException error, String msg) {
                // onPmFailure covers a failed request, while onPmError below shows the server's
                // own error message as it stands.
                showToast("绑定失败");
                mProgressDialog.dismiss();
                // Restores the label to 确定 whatever label the tab had set.
                loginBt.setText("确定");
                loginBt.setClickable(true);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                showToast(responseEntity.getErrorMsg());
                mProgressDialog.dismiss();
                loginBt.setText("确定");
                loginBt.setClickable(true);
            }
        });
    }

    /**
     * Wires the agreement link and the back button.
     */
    private void registerAddListener() {
        btProtocalLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEWXUEERSIJZH");
                Uri content_url = Uri
                        .parse("http://www.parents-school.example/article/detail/1316");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        findViewById(R.id.back_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logs out of the QQ session before leaving; any exception is printed and
                // swallowed, so finish still runs.
                try {
                    if (thirdLogin != null)
                        thirdLogin.logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    /**
     * Registers a new account tied to the QQ openId and the typed phone number; the agreement
     * button is made unclickable while the request runs.
     */
    private void register() {
        String username = userNameText.getText().toString();
        String passwrod = passWordText.getText().toString();
        String mobile = phoneText.getText().toString();
        protocolBt.setClickable(false);
        mProgressDialog = new ProgressDialog(BindPhoneNumActivity.this);
        mProgressDialog.setMessage("请稍等");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        httpManager.bindRegister(mTencent.getOpenId(), username, passwrod, thirdLogin.getNickNameQQ(), mobile, new PmRequestCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                httpResponseParser.bindQQAccount(responseEntity);
                showToast("注册成功");
                BaiduStatisticsUtil.registerSucceedStatistics();
                appInfo.setQQLogin(true);
                shareDataManager.saveIsQQLogin(true);
                mProgressDialog.dismiss();
                // A new registration always leads to the profile completion screen, while
                // bindMethod may go straight home.
                Intent intent = new Intent(getBaseContext(), CompleteSelfInformationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onPmFailure(HttpException error, String msg) {
                // A network failure shows the generic connection tip from resources.
                showToast(getResources().getString(R.string.net_conncet_wrong_tip));
                mProgressDialog.dismiss();
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                showToast(responseEntity.getErrorMsg());
                mProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The two tabs only change labels, colours, visibility and isHasAccount; nothing is sent
        // until the login button is pressed.
        switch (v.getId()) {
            case R.id.tv_bindphonenum_register://注册
                // Register mode shows the agreement row and hides password recovery; bind mode
                // below does the reverse.
                isHasAccount = false;
                tv_register.setTextColor(Color.parseColor("#ffffff"));
                tv_bindAccount.setTextColor(Color.parseColor("#438bb3"));
                bindAccout.setVisibility(View.VISIBLE);
                viewPassword.setVisibility(View.GONE);
                viewProtocal.setVisibility(View.VISIBLE);
                bind_layout.setBackgroundResource(R.drawable.bt_bindphonenum_topleft);
                userNameText.setHint("邮箱");
                passWordText.setHint("至少6个字符");
                loginBt.setText("注册");
                break;
            case R.id.tv_bindphonenum_bindaccount://绑定账户
                bindAccout.setVisibility(View.GONE);
                bind_layout.setBackgroundResource(R.drawable.bt_bindphonenum_topright);
                isHasAccount = true;
                tv_bindAccount.setTextColor(Color.parseColor("#ffffff"));// 已拥有网校账户
                tv_register.setTextColor(Color.parseColor("#438bb3"));
                viewPassword.setVisibility(View.VISIBLE);
                viewProtocal.setVisibility(View.GONE);
                userNameText.setHint("示例网校账号");
                passWordText.setHint("示例网校密码");
                loginBt.setText("完成");
                break;
            // The login button's id is routed here to validate and submit.
            case R.id.login_bt:
                commitInfo();
                break;
        }
    }

    /**
     * 用户信息提交
     */
    public void commitInfo() {
        // Checks the username first and then the password, showing one toast at a time; only when
        // both are non-empty does it choose register or bind according to isHasAccount.
        if ("".equals(userNameText.getText().toString()) || userNameText.getText().toString() == null) {
            showToast("请填写账号");
        } else {
            if ("".equals(passWordText.getText().toString()) || passWordText.getText().toString() == null) {
                showToast("请填写密码");
            } else {
                if (!isHasAccount) {
                    register();
                } else {
                    bindMethod();
                }
            }
        }
    }
}
