/*
 * Sets, changes or checks the parental-supervision password, in a mode taken from the launching
 * intent's extras. In the three setting modes, the first finished entry becomes the compare
 * password and the view is cleared for a second entry. The second entry's outcome arrives through
 * onEqual or onDifference, and onEqual sends the password to the server. In input mode each
 * finished entry is checked on the server, and failures are counted to show a reset hint. Every
 * successful path routes to the switch list module and finishes this screen. The forget-password
 * link hands off to ParentalSupervisionVerificationActivity.
 */
package com.evrirex.lib.contentbase.antiaddiction.parental;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.config.ParentalSupervisionPasswordConfig;
import com.evrirex.lib.contentbase.antiaddiction.view.ParentalSupervisionPasswordInputView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.frameutils.view.XesActivityUtils;
import com.evrirex.lib.framework.utils.KeyboardUtils;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;
import com.evrirex.ui.toast.RightToast;

import java.util.HashMap;
import java.util.Map;

public class ParentalSupervisionPasswordActivity extends XesBaseActivity {

    /**
     * Stays 0 when the intent has no extras. Then refreshUI and inputFinished match no case, and
     * the title keeps its layout text.
     */
    private int passwordType;//1设置密码，2：输入密码，3：忘记密码，4：修改密码
    private TextView forgetThePasswordText;
    private TextView tipTitleText;
    private ParentalSupervisionPasswordInputView passwordInputView;
    /**
     * Holds the first entry in the setting modes so it can be handed to the input view for
     * comparison.
     */
    private String comparePassword;
    private DataLoadEntity dataLoadEntity;
    private GuardianBll guardianBll;

    /**
     * Only failures whose message matches the exact wrong-password text are counted. The count is
     * never reset while the screen is open.
     */
    private int passwordErrorCount;//输入密码错误次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_supervision_password);
        guardianBll = new GuardianBll(this);
        initViews();
        initData();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initViews() {
        dataLoadEntity = new DataLoadEntity(R.id.loadingParent);
        findViewById(R.id.titleBackImage).setOnClickListener(v -> finish());
        passwordInputView = findViewById(R.id.passwordInputView);
        tipTitleText = findViewById(R.id.tipTitleText);
        forgetThePasswordText = findViewById(R.id.forgetThePasswordText);
        passwordInputView.setComparePassword(new ParentalSupervisionPasswordInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
                XesToastUtils.showToast("两次密码输入不一致，请重新输入");
            }

            @Override
            public void onEqual(String psd) {
                // A loading overlay is shown during the request. Both outcomes hide it through
                // webDataSuccess before anything else runs.
                DataLoadManager.newInstance().loadDataStyle(ParentalSupervisionPasswordActivity.this, dataLoadEntity.beginLoading());
                guardianBll.apiGuardianReportSetPassword(psd, getPasswordType(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        DataLoadManager.newInstance().loadDataStyle(ParentalSupervisionPasswordActivity.this, dataLoadEntity.webDataSuccess());
                        RightToast.showToast("密码设置成功");
                        // The route starts from the top activity, not from this one, and then this
                        // screen finishes.
                        EvriRexRouter.startModule(XesActivityUtils.getTopActivity(), "/contentcenter/SwitchListActivity/xrsmodule");
                        finish();
                    }

                    @Override
                    public void onDataFail(int errStatus, String failMsg, int code) {
                        DataLoadManager.newInstance().loadDataStyle(ParentalSupervisionPasswordActivity.this, dataLoadEntity.webDataSuccess());
                        XesToastUtils.showToast(failMsg);
                    }
                }, 1);
            }

            @Override
            public void inputFinished(String isComparePsd) {
                // In the setting modes the first entry is stored and the view is reset for the
                // confirmation entry. Input mode checks the entry immediately.
                switch (passwordType) {
                    case ParentalSupervisionPasswordConfig.TYPE_FIST_SETTING_PASSWORD:
                        //初次设置密码
                    case ParentalSupervisionPasswordConfig.TYPE_CHANGE_SETTING_PASSWORD:
                    case ParentalSupervisionPasswordConfig.TYPE_FORGET_SETTING_PASSWORD:
                        comparePassword = isComparePsd;
                        // The first entry is stored before the view is cleared, so cleanPsd does
                        // not lose it.
                        passwordInputView.setComparePassword(comparePassword);
                        resetPwdUI();
                        passwordInputView.cleanPsd();
                        break;
                    case ParentalSupervisionPasswordConfig.TYPE_INPUT_PASSWORD:
                        inputPwd(isComparePsd);
                        break;
                }
            }
        });

        forgetThePasswordText.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                KeyboardUtils.hideSoftInput(ParentalSupervisionPasswordActivity.this);
                XrsBury.clickBury4id("click_U6f5jQI7", "");
                // The forget type goes under TYPE_VERIFICATION_CONFIG. This screen finishes, so
                // Back does not return to the password entry.
                Intent intent = new Intent(ParentalSupervisionPasswordActivity.this, ParentalSupervisionVerificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(ParentalSupervisionPasswordConfig.TYPE_VERIFICATION_CONFIG, ParentalSupervisionPasswordConfig.TYPE_FORGET_SETTING_PASSWORD);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initData() {
        Bundle bundle;
        // The mode is read once here, and refreshUI depends on it being set first.
        if ((bundle = getIntent().getExtras()) != null) {
            passwordType = bundle.getInt(ParentalSupervisionPasswordConfig.TYPE_STRING_CONFIG);
        }
        refreshUI();
    }

    /**
     * 通过类型 刷新UI
     */
    private void refreshUI() {
        switch (passwordType) {
            case ParentalSupervisionPasswordConfig.TYPE_FIST_SETTING_PASSWORD:
            case ParentalSupervisionPasswordConfig.TYPE_CHANGE_SETTING_PASSWORD:
            case ParentalSupervisionPasswordConfig.TYPE_FORGET_SETTING_PASSWORD: {
                // The show event carries the server-side type string from getPasswordType, not the
                // raw mode number.
                Map<String,String> map = new HashMap<>();
                map.put("type",getPasswordType());
                XrsBury.showBury4id("show_ifZIZTDl",map);
                newSetPwdUI();
                break;
            }
            case ParentalSupervisionPasswordConfig.TYPE_INPUT_PASSWORD: {
                XrsBury.showBury4id("show_sFF3C4VT", "");
                inputPwdUI();
                break;
            }
        }
    }

    /**
     * Maps the mode to the type string the server calls use. Mode 1 gives "1" and mode 4 gives
     * "2". Every other value gives "3", including forget (3), input (2) and the default 0.
     */
    private String getPasswordType(){
        String type = "3";
        if(passwordType == ParentalSupervisionPasswordConfig.TYPE_FIST_SETTING_PASSWORD){
            type = "1";
        }else if(passwordType == ParentalSupervisionPasswordConfig.TYPE_CHANGE_SETTING_PASSWORD){
            type = "2";
        }
        return type;
    }

    /**
     * 设置新密码UI
     */
    private void newSetPwdUI() {
        tipTitleText.setText("设置密码");
    }

    /**
     * 再次输入
     */
    private void resetPwdUI() {
        tipTitleText.setText("再次输入");
    }

    /**
     * 输入密码ui
     */
    private void inputPwdUI() {
        // Only input mode shows the forget-password link.
        forgetThePasswordText.setVisibility(View.VISIBLE);
        tipTitleText.setText("输入密码");
    }

    /**
     * 输入密码
     *
     * @param isComparePsd 输入的密码
     */
    private void inputPwd(String isComparePsd) {
        DataLoadManager.newInstance().loadDataStyle(ParentalSupervisionPasswordActivity.this, dataLoadEntity.beginLoading());
        guardianBll.apiGuardianReportCheckPassword(isComparePsd, "1", new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                DataLoadManager.newInstance().loadDataStyle(ParentalSupervisionPasswordActivity.this, dataLoadEntity.webDataSuccess());
                EvriRexRouter.startModule(XesActivityUtils.getTopActivity(), "/contentcenter/SwitchListActivity/xrsmodule");
                finish();
            }

            @Override
            public void onDataFail(int errStatus, String failMsg, int code) {
                DataLoadManager.newInstance().loadDataStyle(ParentalSupervisionPasswordActivity.this, dataLoadEntity.webDataSuccess());
                if (TextUtils.equals("密码错误，请重新输入", failMsg)) {
                    passwordErrorCount++;
                }
                // The hint appears only when the count equals 3. For example, wrong tries one and
                // two show the server message, the third shows the reset hint, and the fourth
                // shows the server message again.
                if (passwordErrorCount == 3) {
                    XesToastUtils.showToast("可点击忘记密码进行密码重置");
                } else {
                    XesToastUtils.showToast(failMsg);
                }
            }
        }, 2);
    }
}
