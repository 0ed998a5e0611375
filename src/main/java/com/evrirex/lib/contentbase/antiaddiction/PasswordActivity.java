/*
 * A parent sets, verifies or changes a 4-digit guardian password on this screen. The intent extra
 * PWD_STATUS picks a mode held in mHandleModel, refreshUI draws the titles for that mode, and
 * inputFinished routes each completed entry by the same mode. Setting and changing take two
 * entries: the first is kept in prePWD, the screen redraws after a short delay to ask for
 * confirmation, and only a matching second entry is sent to the server through GuardianBll. Verify
 * modes send the entry to be checked. Their callbacks then toggle the stored supervision flag,
 * open the time-settings screen, or unlock the change flow through the static
 * AntiaddictionConfig.IS_RESET_PWD.
 */
package com.evrirex.lib.contentbase.antiaddiction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.contentbase.antiaddiction.config.AntiaddictionConfig;
import com.evrirex.lib.contentbase.antiaddiction.view.PsdInputView;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.HashMap;
import java.util.Map;

public class PasswordActivity extends XesBaseActivity {
    /**
     * The type codes belong to two different requests. The set-password call uses "1" for a new
     * password and "2" for a change; the check-password call uses "1" for change, "2" for mode
     * switch and "3" for time setting.
     */
    private static final String CHANGE_PASSWORD = "1";
    private static final String PWD_CHANGE = "2";
    private static final String SWITCH_GUARDIAN_MODE = "2";
    private static final String PWD_NEW_SET = "1";
    /**
     * Assigned just before each server request and passed along with it; being static, it is
     * shared by every instance of this screen.
     */
    private static int STYLE;
    protected AppTitleBar mTitleBar;
    private TextView tvTitle;
    private TextView tvTitleBarContent;
    private TextView tvTitle2;
    private PsdInputView pivPassword;
    private TextView tvForgetPassword;
    /**
     * Modes: 1 set a new password, 2 verify the current one and then change it, 3 verify before
     * switching supervision mode, 4 change directly, 5 verify before setting the trigger time.
     */
    private int mHandleModel;
    private GuardianBll guardianBll;
    /**
     * First entry of a two-entry flow; empty means the first entry is still awaited. Only the two
     * setter methods assign it, so once set, every later entry is compared with it.
     */
    private String prePWD = null;
    private boolean isLock;
    private int time;

    /**
     * initView must run first because refreshUI writes to the views it finds. setUmsShow comes
     * after initData because it reads mHandleModel, which is 0 until initData loads it, and
     * nothing is reported then.
     */
    public void init() {
        initView();
        initData();
        setUmsShow("show_05_145_003");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        guardianBll = new GuardianBll(this);
        // Must be reset before init(), because resetUI and resetPwd read it to decide whether the
        // current password has been checked yet.
        AntiaddictionConfig.IS_RESET_PWD = false;
        init();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "家长监督模式");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                // setUms reports this click only in mode 5.
                setUms("click_05_145_004");
                PasswordActivity.this.finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleBarContent = findViewById(R.id.tv_title_bar_content);
        tvTitle2 = (TextView) findViewById(R.id.tv_title2);
        pivPassword = (PsdInputView) findViewById(R.id.piv_password);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        forgetPassword();
        pivPassword.setComparePassword(new PsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(final String inputPsd) {
                // Example in mode 4: the first entry "1234" goes to changePwd, which stores it and
                // sets the mode to 2. After 300 ms initData reloads mode 4 from the extra, so the
                // second entry "1234" also reaches changePwd and matches.
                switch (mHandleModel) {
                    case 1:
                        newSetPwd(inputPsd);
                        break;
                    //修改密码
                    case 2:
                        resetPwd(inputPsd);
                        break;
                    //切换家长监督模式
                    case 3:
                        verifyPwd2SwitchMode(inputPsd);
                        break;
                    //修改密码
                    case 4:
                        changePwd(inputPsd);
                        break;
                    //家长设置时间
                    case 5:
                        verifyPwdSetTime(inputPsd);
                        break;
                    default:
                        break;
                }

            }

        });
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void resetPwd(String inputPsd) {
        // False means the entry is the current password and is sent for checking. True, set once
        // the server accepts it, means the entry is the new password.
        if (!AntiaddictionConfig.IS_RESET_PWD) {
            verifyPwd2ChangePwd(inputPsd);
        } else {
            changePwd(inputPsd);
        }
    }

    private void changePwd(String inputPsd) {
        // A mismatch clears the input but keeps prePWD, so only the confirmation needs retyping.
        if (TextUtils.isEmpty(prePWD)) {
            prePWD = inputPsd;
            // Mode 2 is held only until the delayed initData restores the mode from the intent.
            mHandleModel = 2;
            setNewPwd();
        } else {
            if (TextUtils.equals(inputPsd, prePWD)) {
                //密码修改成功
                resetPwdSuccess();
            } else {
                //两次密码不一致，请重新输入
                pivPassword.cleanPsd();
                XesToastUtils.showToast("两次密码不一致，请重新输入");
            }
        }
    }

    private void newSetPwd(String inputPsd) {
        if (TextUtils.isEmpty(prePWD)) {
            prePWD = inputPsd;
            mHandleModel = 1;
            setNewPwd();
        } else {
            if (TextUtils.equals(inputPsd, prePWD)) {
                //设置密码成功
                setPwdSuccess();
            } else {
                //两次密码不一致，请重新输入
                pivPassword.cleanPsd();
                XesToastUtils.showToast("两次密码不一致，请重新输入");
            }
        }
    }


    /**
     * Opens the verification-code screen and finishes this one, so returning does not come back
     * here.
     */
    private void forgetPassword() {
        tvForgetPassword.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                setUms("click_05_145_005");
                Intent intent = new Intent(PasswordActivity.this, VerificationCodeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void resetPwdSuccess() {
        // The result goes to abstractBusinessDataCallBack, which overrides only onDataSucess, so a
        // failed change does not clear the input here.
        STYLE = 2;
        guardianBll.apiGuardianReportSetPassword(prePWD, PWD_CHANGE, abstractBusinessDataCallBack, STYLE);
    }

    AbstractBusinessDataCallBack abstractBusinessDataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Cleared on success and at each opening, so the next change starts again by checking
            // the current password.
            AntiaddictionConfig.IS_RESET_PWD = false;
            PasswordActivity.this.finish();
            XesToastUtils.showToast("密码修改成功");
        }
    };


    private void setNewPwd() {
        // initData re-reads the mode from the intent. Because prePWD is now set, refreshUI draws
        // the confirmation prompt instead of the first-entry prompt.
        AppMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PasswordActivity.this.initData();
            }
        }, 300);
    }

    /**
     * Shared by modes 1, 3 and 5. Any success outside mode 5, including a newly set password in
     * mode 1, goes through onGuardianMode.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            if (mHandleModel == 5) {
                setGuardianTime();
            } else {
                onGuardianMode();
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg, int code) {
            super.onDataFail(errStatus, failMsg, code);
            // Clearing the input after a rejected entry lets the user type again straight away.
            pivPassword.cleanPsd();
        }
    };


    private void onGuardianMode() {
        // Defaults are 1 for the flag and 0 for the first-set marker. So the first success ever
        // (1, 0) turns supervision on, a later one (1, 1) turns it off, and one after that (0, 1)
        // turns it on again.
        int antiaddictionFlag = mShareDataManager.getInt("xes_common_antiaddiction_flag", 1, 1);
        int isSetPassFirst = mShareDataManager.getInt("xes_common_antiaddiction_flag_set_pass_first", 0, 1);
        if (antiaddictionFlag == 1 && isSetPassFirst == 1) {
            mShareDataManager.put("xes_common_antiaddiction_flag", 0, 1);
            XesToastUtils.showToast("家长监督模式已关闭");
        } else {
            mShareDataManager.put("xes_common_antiaddiction_flag", 1, 1);
            XesToastUtils.showToast("家长监督模式已开启");
        }
        // Written after every success, so only the first run takes the turn-on path regardless of
        // the flag.
        mShareDataManager.put("xes_common_antiaddiction_flag_set_pass_first", 1, 1);
        this.finish();
    }

    private void setGuardianTime() {
        Intent intent = new Intent(PasswordActivity.this, SettingTimeActivity.class);
        // The launching extras are passed on under new keys: "time" becomes HAD_SELECTED (default
        // 0) and "isLock" becomes IS_LOCK (default false).
        intent.putExtra("HAD_SELECTED", getIntent().getIntExtra("time", 0));
        intent.putExtra("IS_LOCK", getIntent().getBooleanExtra("isLock", false));
        startActivity(intent);
        BuryUtil.click(R.string.click_05_133_002);
        finish();
    }

    private void setPwdSuccess() {
        STYLE = 1;
        guardianBll.apiGuardianReportSetPassword(prePWD, PWD_NEW_SET, callBack, STYLE);
    }

    private void verifyPwd2SwitchMode(String curInputPwd) {
        STYLE = 3;
        guardianBll.apiGuardianReportCheckPassword(curInputPwd, SWITCH_GUARDIAN_MODE, callBack, STYLE);
    }

    private void verifyPwdSetTime(String curInputPwd) {
        STYLE = 5;
        // "3" is the check type for the time-setting flow, paired with STYLE 5.
        guardianBll.apiGuardianReportCheckPassword(curInputPwd, "3", callBack, STYLE);
    }

    private void showDialog(final int type, String msg) {
        VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(mContext, ContextManager.getApplication(), false, 1);
        dialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    //设置密码成功
                    case 1:
                        setPwdSuccess();
                        break;
                    //密码重置成功
                    case 2:
                        resetPwdSuccess();
                        break;
                    //切换监督模式 校验密码
                    case 3:
                        verifyPwd2SwitchMode(prePWD);
                        break;
                    case 4:
                        verifyPwd2ChangePwd(prePWD);
                        break;
                }
            }
        });
        dialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                pivPassword.cleanPsd();
            }
        });
        dialog.setCancelShowText("知道了")
                .setVerifyShowText("重试")
                .initInfo(msg)
                .showDialog();
    }

    private void verifyPwd2ChangePwd(String curInputPwd) {
        // Reached from resetPwd in mode 2 and runs with STYLE 4.
        STYLE = 4;
        guardianBll.apiGuardianReportCheckPassword(curInputPwd, CHANGE_PASSWORD, verifyPwd2ChangePwdCallBack, STYLE);
    }

    AbstractBusinessDataCallBack verifyPwd2ChangePwdCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // After this, resetUI shows the new-password prompt and resetPwd routes the next entry
            // to changePwd.
            AntiaddictionConfig.IS_RESET_PWD = true;
            initData();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg, int code) {
            super.onDataFail(errStatus, failMsg, code);
            pivPassword.cleanPsd();
        }
    };

    public void initData() {
        // With no PWD_STATUS extra the screen defaults to mode 1, new-password setup.
        mHandleModel = getIntent().getIntExtra("PWD_STATUS", 1);
        refreshUI();
    }

    private void refreshUI() {
        switch (mHandleModel) {
            case 1:
                newSetUI();
                break;
            case 2:
                resetUI();
                break;
            case 3:
                verifyUI();
                break;
            case 4:
                verifyChangeUI();
                break;
            case 5:
                verifyUITime();
                break;
            default:
                break;
        }
    }

    private void verifyUI() {
        tvTitleBarContent.setText("验证密码");
        int antiaddictionFlag = mShareDataManager.getInt("xes_common_antiaddiction_flag", 1, 1);
        // The title offers the opposite of the current flag: flag 1 (the default) offers closing
        // supervision, anything else offers opening it.
        if (antiaddictionFlag == 1) {
            tvTitle.setText("关闭家长监督模式");
        } else {
            tvTitle.setText("开启家长监督模式");
        }
        tvTitle2.setText("请输入密码确认");
        tvTitle2.setVisibility(View.VISIBLE);

        tvForgetPassword.setVisibility(View.VISIBLE);

    }

    private void verifyUITime() {
        tvTitleBarContent.setText("验证密码");
        tvTitle.setText("设置触发时间");
        tvTitle2.setText("请输入密码确认");
        tvTitle2.setVisibility(View.VISIBLE);

        tvForgetPassword.setVisibility(View.VISIBLE);
    }

    private void verifyChangeUI() {
        // Both branches clear the input; only the title changes, depending on whether the first
        // entry has been taken.
        if (TextUtils.isEmpty(prePWD)) {
            pivPassword.cleanPsd();
            tvTitleBarContent.setText("修改密码");
            tvTitle.setText("请输入新密码");
            tvTitle2.setVisibility(View.GONE);
        } else {
            pivPassword.cleanPsd();
            tvTitleBarContent.setText("修改密码");
            tvTitle.setText("再次输入密码");
            tvTitle2.setVisibility(View.GONE);
        }
        tvForgetPassword.setVisibility(View.GONE);
    }

    private void resetUI() {
        // Until the current password is accepted, the screen asks for it; afterwards it shares the
        // direct-change screens.
        if (!AntiaddictionConfig.IS_RESET_PWD) {
            pivPassword.cleanPsd();
            tvTitleBarContent.setText("修改密码");
            tvTitle.setText("请输入当前密码");
            tvTitle2.setVisibility(View.GONE);
        } else {
            verifyChangeUI();
        }

    }

    private void newSetUI() {
        if (TextUtils.isEmpty(prePWD)) {
            pivPassword.setText("");
            tvTitleBarContent.setText("设置密码");
            tvTitle.setText("输入密码");
            tvTitle2.setText("开启家长监督模式，请先设置4位数密码");
            tvForgetPassword.setVisibility(View.GONE);
        } else {
            pivPassword.setText("");
            tvTitleBarContent.setText("设置密码");
            tvTitle.setText("确认密码");
            tvTitle2.setText("请再次输入密码");
            tvForgetPassword.setVisibility(View.GONE);
        }
    }

    private void setUms(String clickId) {
        // Only mode 5 reports, tagging each event with the signed-in user's grade code.
        if (5 == mHandleModel) {
            Map<String, String> map = new HashMap<>();
            map.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            BuryUtil.click4(clickId, map);
        }
    }

    private void setUmsShow(String clickId) {
        if (5 == mHandleModel) {
            Map<String, String> map = new HashMap<>();
            map.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            BuryUtil.show4(clickId, map);
        }
    }

}
