/*
 * Lets a guardian confirm identity with a verification code before setting a password. The phone
 * field is read-only and is filled from the account's safety info. Tapping the code button asks
 * GuardianBll to send a code. A six-character code enables the next button, which verifies the
 * code and opens ParentalSupervisionPasswordActivity with the incoming verificationType passed on
 * as passwordType. A separate link opens the password change record list.
 */
package com.evrirex.lib.contentbase.antiaddiction.parental;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.login.LoginTalAccUtils;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.widget.AuthCodeLayout;
import com.evrirex.lib.contentbase.antiaddiction.widget.LogInTextView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.ui.widget.AppTitleBar;

/**
 * 家长监护输入界面
 *
 */
public class ParentalSupervisionVerificationActivity extends XesBaseActivity {
    private GuardianBll guardianBll;
    private AppCompatEditText phoneInputView;
    private AuthCodeLayout codeInputView;
    private LogInTextView nextButton;
    /**
     * Read from the "verificationType" extra in initData and left at 0 when the intent has no
     * extras; passed unchanged to the password screen.
     */
    private int verificationType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_supervision_verification);
        XrsBury.showBury4id("show_XkJkw69G","");

        guardianBll = new GuardianBll(this);
        initView();
        initData();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initView() {
        // mTitleBar is the base class's field; its back button just closes this screen.
        mTitleBar = new AppTitleBar(this, "");
        mTitleBar.setTitleBackGround(Color.parseColor("#FFFFFF"));
        mTitleBar.setOnBtnBackListener(this::finish);

        phoneInputView = findViewById(R.id.phoneInputView);
        codeInputView = findViewById(R.id.codeInputView);
        nextButton = findViewById(R.id.nextButton);

        findViewById(R.id.passwordModificationRecordText).setOnClickListener(v -> {
            //修改密码记录
            XrsBury.clickBury4id("click_6gvjokWj","");

            Intent intent = new Intent(ParentalSupervisionVerificationActivity.this, ParentalSupervisionRecordActivity.class);
            startActivity(intent);
        });
    }



    private void initData() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            verificationType = extras.getInt("verificationType");
        }
        // The phone number is only displayed, never typed, so the field cannot take focus.
        phoneInputView.setFocusable(false);
        phoneInputView.setFocusableInTouchMode(false);

        // The code button is enabled here only when a network is available at start; otherwise
        // this call is skipped.
        if (NetWorkHelper.isNetworkAvailable(mContext)) {
            codeInputView.enableAuthCodeView();
        }

        codeInputView.setAuthCodeViewListener(new AuthCodeLayout.AuthCodeViewStateListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled before the request so repeated taps cannot send several
                // codes. Success starts the countdown, and failure re-enables the button at once.
                codeInputView.requestInputFocuse();
                codeInputView.disAbleAuthCodeView();
                guardianBll.apiGuardianReportSendAutoCode(new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        XesToastUtils.showToast("验证码已发送");
                        codeInputView.startCountDow();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg) {
                        codeInputView.enableAuthCodeView();
                    }
                });
            }

            @Override
            public void onInputCodeChange(boolean inputCpl) {
                // Recomputed on every change: the button is enabled only at exactly six
                // characters. The click listener is replaced each time and reads the code when
                // tapped rather than capturing it here.
                nextButton.setEnabled(codeInputView.getAuthCode().length() == 6);
                nextButton.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View view) {
                        KeyboardUtils.hideSoftInput(ParentalSupervisionVerificationActivity.this);
                        XrsBury.clickBury4id("click_KzNQoxFj","");
                        String authCode = codeInputView.getAuthCode();
                        // Only the success path is overridden here, so a failed verification does
                        // not finish this screen and the code can be entered again.
                        guardianBll.apiGuardianReportVerifyAutoCode(authCode, new AbstractBusinessDataCallBack() {
                            @Override
                            public void onDataSucess(Object... objData) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("passwordType", verificationType);
                                Intent intent = new Intent(ParentalSupervisionVerificationActivity.this, ParentalSupervisionPasswordActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finished after starting the next screen, so back navigation
                                // skips the verification step.
                                finish();
                            }
                        });
                    }
                });
            }
        });
        getSafeInfo();
    }

    private void getSafeInfo() {
        // The account SDK is initialised before its request API is taken from the factory.
        LoginTalAccUtils.initTalAccSDK();
        TalAccApiFactory.getTalAccRequestApi().getUserSafeInfo(new TalAccApiCallBack<TalAccResp.SafeInfoResp>() {
            @Override
            public void onSuccess(TalAccResp.SafeInfoResp data) {
                // A missing, empty or "0" phone value leaves the field untouched.
                if (data != null && !TextUtils.isEmpty(data.phone) && !"0".equals(data.phone)) {
                    phoneInputView.setText(removePhoneCode(data.phone));
                }
            }
        });
    }

    /**
     * Returns the part after the first ")", dropping a bracketed prefix: "(12)3456" gives "3456".
     * Returns "" when the string is empty, has no ")", or starts with ")".
     */
    private String removePhoneCode(String strPhone) {
        if (!TextUtils.isEmpty(strPhone)) {
            int position = strPhone.indexOf(")");
            if (position > 0) {
                strPhone = strPhone.substring(position + 1);
                return strPhone;
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown so it does not outlive the screen.
        codeInputView.clearCountDow();
    }

}
