package com.evrirex.parentsmeeting.module.fusionlogin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.LoginEnter;
import com.garrora.user.fusion.widget.TimeCountDownTextView;
import com.evrirex.parentsmeeting.module.fusionlogin.R;
import com.evrirex.parentsmeeting.module.fusionlogin.business.LoginProcessController;
import com.evrirex.parentsmeeting.module.fusionlogin.persenter.LoginPersenter;
import com.evrirex.parentsmeeting.module.fusionlogin.persenter.impl.LoginPersenterImpl;
import com.evrirex.parentsmeeting.module.fusionlogin.view.LoginView;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LogInTextView;
import com.evrirex.parentsmeeting.module.fusionlogin.widget.LoginTitleBar;

/**
 * The login (LoginEnter.openLogin): a phone number and the code sent to it sign in through the account SDK;
 * the signed-in user goes on with the login process. The account service's refusal shows under the fields, as
 * does the reason a logout that opens the login gives ("msg", LogOutBroadcast).
 */
@Route(path = "/login/Login")
public class LoginActivity extends LoginBaseActivity implements LoginView {

    private EditText etPhone;
    private EditText etCode;
    private TimeCountDownTextView tvGetCode;
    private TextView tvTip;
    private LoginPersenter mPersenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fusionlogin_activity_login);
        ((LoginTitleBar) findViewById(R.id.ltb_login)).setLoginTitle(getString(R.string.fusionlogin_login_title));
        etPhone = findViewById(R.id.et_login_phone);
        etCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_login_get_code);
        tvTip = findViewById(R.id.tv_login_tip);
        tvTip.setText(getIntent().getStringExtra("msg"));
        LogInTextView tvLogin = findViewById(R.id.tv_login);
        mPersenter = new LoginPersenterImpl(this, this);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTip.setText("");
                mPersenter.getCode(LoginActivity.this, etPhone.getText().toString().trim());
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTip.setText("");
                mPersenter.login(LoginActivity.this, etPhone.getText().toString().trim(),
                        etCode.getText().toString().trim());
            }
        });
    }

    @Override
    public void onCodeSent() {
        tvGetCode.startCountDow();
        etCode.requestFocus();
    }

    @Override
    public void onSignedIn() {
        LoginProcessController.getInstance().start(this);
        finish();
    }

    /** Left without a sign-in: the links and tasks waiting on it are dropped, so the screen below opens no login again. */
    @Override
    public void onBackPressed() {
        JumpBll.getInstance(this).clearJumpTask();
        LoginEnter.taskListClear();
        super.onBackPressed();
    }

    @Override
    public void onFailure(String message) {
        tvTip.setText(message);
    }
}
