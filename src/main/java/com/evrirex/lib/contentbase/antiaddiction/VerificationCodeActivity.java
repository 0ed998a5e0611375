/*
 * Drives the change-password verification screen: it shows the account's phone number, sends a
 * verification code to it, and checks the code the user types before opening PasswordActivity.
 * getSafeInfo fills the read-only phone field from the account SDK. The send button in
 * AuthCodeLayout triggers guardianBll's send call, and callBack then either starts the countdown
 * or re-enables the button. Each change to the typed code enables the next button only at 6
 * characters and re-attaches its click listener. That listener submits the code through
 * abstractBusinessDataCallBack, which moves on to PasswordActivity when the check succeeds.
 */
package com.evrirex.lib.contentbase.antiaddiction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.config.ParentalSupervisionPasswordConfig;
import com.evrirex.lib.contentbase.antiaddiction.widget.AuthCodeLayout;
import com.evrirex.lib.contentbase.antiaddiction.widget.LogInTextView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

public class VerificationCodeActivity extends XesBaseActivity {
    protected AppTitleBar mTitleBar;
    private EditText etPhoneNum;
    private AuthCodeLayout mAuthCodeLayout;
    private LogInTextView mLogInTextView;
    private TextView tvContactCustomerService;
    private ImageView ivContactCustomerService;
    /**
     * Created at the end of onCreate and used only inside click listeners, so every call on it
     * happens after onCreate has returned.
     */
    private GuardianBll guardianBll;

    /**
     * Receives the result of sending a code. On success it starts the resend countdown. On failure
     * it re-enables the send button, which the click handler disabled, so the user can try again.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            XesToastUtils.showToast("验证码已发送");
            mAuthCodeLayout.startCountDow();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            mAuthCodeLayout.enableAuthCodeView();
        }
    };

    /**
     * Receives the result of checking the typed code. On success it opens the password screen and
     * finishes this one, so Back skips the verification step. On failure it only defers to the
     * base class.
     */
    AbstractBusinessDataCallBack abstractBusinessDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            jump2PasswordActivity();
            finish();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        initView();
        initData();
        // initData only registers listeners that reach guardianBll, so it can be assigned last. A
        // call made directly from initView or initData would still see null here.
        guardianBll = new GuardianBll(this);
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "修改密码");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {

            @Override
            public void onBack() {
                finish();
            }
        });

        etPhoneNum = findViewById(R.id.phone_input);
        mAuthCodeLayout = findViewById(R.id.auto_code);
        mLogInTextView = findViewById(R.id.next_btn);
        tvContactCustomerService = findViewById(R.id.tv_contact_customer_service);
        ivContactCustomerService = findViewById(R.id.iv_contact_customer_service);

    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        // This colour resource comes from another module's R class, not this library's.
        statusBarConfig.setStatusBarColor(com.evrirex.parentsmeeting.base.R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initData() {
        contactCustomerService();
        //手机号禁止点击事件
        etPhoneNum.setFocusable(false);
        etPhoneNum.setFocusableInTouchMode(false);
        // The send button is enabled only when a network is available at creation. Otherwise it
        // stays in whatever state AuthCodeLayout starts in.
        if (NetWorkHelper.isNetworkAvailable(mContext)) {
            mAuthCodeLayout.enableAuthCodeView();
        }
        mAuthCodeLayout.setAuthCodeViewListener(new AuthCodeLayout.AuthCodeViewStateListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled before the request goes out so repeated taps cannot send
                // twice. callBack later either starts the countdown or re-enables it.
                mAuthCodeLayout.requestInputFocuse();
                //验证码发送后禁止点击发送验证码
                mAuthCodeLayout.disAbleAuthCodeView();
                //发送验证码
                guardianBll.apiGuardianReportSendAutoCode(callBack);

            }

            // Fires on every edit of the code, not only when it is complete, so the next button's
            // state always follows the current length.
            @Override
            public void onInputCodeChange(boolean inputCpl) {
                getAutoLength2Verify();
            }
        });

        // The lookup is asynchronous, so the phone field stays empty until it succeeds. It also
        // stays empty when the response is null, empty or "0".
        getSafeInfo();
    }

    /**
     * 获取账号信息
     */
    private void getSafeInfo() {
        // Initialises the account SDK before its request API is used.
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().getUserSafeInfo(new TalAccApiCallBack<TalAccResp.SafeInfoResp>() {
            @Override
            public void onSuccess(TalAccResp.SafeInfoResp t) {
                if (t != null && !TextUtils.isEmpty(t.phone) && !"0".equals(t.phone)) {
                    etPhoneNum.setText(removePhoneCode(t.phone));
                }
            }
        });
    }

    /**
     * Returns the text after the first ")". For example, "(86)12345" becomes "12345".
     */
    private String removePhoneCode(String strPhone) {
        if (!TextUtils.isEmpty(strPhone)) {
            int indexOf = strPhone.indexOf(")");
            // A ")" at index 0, or no ")" at all, returns "". A number without a bracketed prefix
            // therefore shows as a blank field.
            if (indexOf > 0) {
                return strPhone.substring(indexOf + 1);
            }
        }
        return "";
    }

    private void getAutoLength2Verify() {
        // 验证码满6位时才可点击下一步
        if (mAuthCodeLayout.getAuthCode().length() == 6) {
            mLogInTextView.setEnabled(true);
        } else {
            mLogInTextView.setEnabled(false);
        }
        // Replaces the next button's listener on every edit, so it has none until the first edit.
        // The listener reads the code when it is clicked, not when it is attached.
        verifyAutoCode();
    }

    private void jump2PasswordActivity() {
        Intent intent = new Intent(mContext, PasswordActivity.class);
        // The type goes under the "PWD_STATUS" key with the change-password value 4.
        intent.putExtra("PWD_STATUS", ParentalSupervisionPasswordConfig.TYPE_CHANGE_SETTING_PASSWORD);
        startActivity(intent);
    }

    /**
     * 校验验证码
     */
    private void verifyAutoCode() {
        mLogInTextView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                String authCode = mAuthCodeLayout.getAuthCode();
                //校验验证码
                guardianBll.apiGuardianReportVerifyAutoCode(authCode, abstractBusinessDataCallBack);
            }
        });

    }

    /**
     * 联系客服
     */
    private void contactCustomerService() {
        tvContactCustomerService.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                // The text and the icon open the same customer-service page with the same
                // argument.
                CustomServiceProvider.openCustomService(mContext, "13");
            }
        });
        ivContactCustomerService.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                CustomServiceProvider.openCustomService(mContext, "13");
            }
        });

    }

    private void showDialog(String msg) {
        VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        verifyCancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        verifyCancelAlertDialog.setCancelShowText("知道了").setVerifyShowText("重试").initInfo(msg).showDialog();
    }
}
