/*
 * Runs the phone login screen. A phone number and a six-digit SMS code are checked here, then
 * handed to LoginActivityPresenter for the captcha or login request. A one-key login check starts
 * when the view is created; if it succeeds, a DirectLoginDialog offers login with the detected
 * number or tourist login. The presenter answers through the LoginContract.View callbacks below,
 * which hide the loading and login dialogs, start the resend countdown, ask for multi-device
 * confirmation or finish the screen. Intent extras read in onPrepareIntent set the result code and
 * are read back by the presenter, and finish releases the timer and every dialog before closing.
 */
package com.garrora.publish.business.main.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.contact.LoginContract;
import com.garrora.publish.business.main.dialog.DirectLoginDialog;
import com.garrora.publish.business.main.track.LoginTrack;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.user.bean.OnClickLoginStatusBean;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.openinstall.OpenInstallBean;
import com.garrora.publish.openinstall.OpenInstallManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LoginActivity extends BaseActivity<LoginActivityPresenter> implements LoginContract.View {

    /**
     * Resend countdown. It is created by startTimer and is cancelled and cleared in finish.
     */
    private CountDownTimer codeCountDownTimer;
    /**
     * Result code for a pending task, where -1 means none. activityFinish and the tourist button
     * pass it on only when it is above -1.
     */
    private int mContinueJumpNextTaskCode = -1;
    /**
     * Page index from the "main_intent_from_key" extra, default 0. It is passed unchanged to the
     * captcha login and one-key login calls.
     */
    private int mainActivityViewPageItem;
    /**
     * Taken from the "CONTINUE_JUMP_NEXT_PAGE" extra, so it is null when the extra is absent; only
     * getNextPage reads it.
     */
    private String mContinueJumpNextPage;
    private TextView loginTypeDirect;
    private TextView loginButton;
    private EditText inputVerification;
    private EditText inputPhoneNumber;
    /**
     * Rebuilt on each showOneKeyLoginDialog call. It is kept so login results and finish can
     * dismiss it, and so the tourist button can tell whether it is on screen.
     */
    private DirectLoginDialog mDirectLoginDialog;
    private CommonNotificationDialog multiDeviceLoginDialog;
    private TextView loginSendVerifyCode;
    /**
     * Created lazily on the first showLoadingView and reused after that.
     */
    private CommonLoadingDialog loadingDialog;
    /**
     * Whole extras bundle of the launching intent. It stays null when no intent arrives, and then
     * the other fields also keep their defaults.
     */
    private Bundle mExtras;

    @Override
    protected int getLayout() {
        return R.layout.login_activity_phone;
    }

    @Override
    protected LoginActivityPresenter getPresenter() {
        return new LoginActivityPresenter(this);
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (intent != null) {
            mContinueJumpNextTaskCode = intent.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1);
            mContinueJumpNextPage = intent.getStringExtra("CONTINUE_JUMP_NEXT_PAGE");
            mainActivityViewPageItem = intent.getIntExtra("main_intent_from_key", 0);
            mExtras=intent.getExtras();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires on every resume, so coming back from another screen records the page view again.
        LoginTrack.pvPhoneRegisterBlankBlankTrack();
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // initView must run first, because the one-key check callbacks change loginTypeDirect's
        // visibility.
        initView();
        // The false flag makes this a silent check, so a failure only hides the one-key entry and
        // shows no toast.
        mPresenter.checkOneKeyLogin(false);
        openInstall();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the soft keyboard is hidden when CommonUtil judges the touch to be
        // outside the focused view. The event is always passed on to normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtil.isShouldHideInput(v, ev)) {
                CommonUtil.hideSoftKeyboard(LoginActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void officialLoginFailView(int errorCode, String error) {
        hideLoadingView();
        hideOneKeyLoginDialog();
        // Toast is the resource text followed by the code and a closing parenthesis; for example,
        // code 1001 gives the text ending in "1001)".
        ToastUtils.show(getResources().getString(R.string.login_get_error) +errorCode +")");
    }

    @Override
    public void officialLoginSuccessView(int pageIndex) {
        hideLoadingView();
        hideOneKeyLoginDialog();
    }

    private void hideOneKeyLoginDialog(){
        if(mDirectLoginDialog != null) {
            mDirectLoginDialog.dismiss();
        }
    }
    @Override
    public void showLoadingView() {
        // Builds the dialog once, not cancelable, with the loading text. It is shown only when not
        // already showing, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new CommonLoadingDialog(LoginActivity.this, Boolean.valueOf(false), Boolean.valueOf(false), getResources().getString(R.string.common_lottie_loading));
        }
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onGetCodeSuccess() {
        startTimer();
    }

    @Override
    public String getNextPage() {
        return mContinueJumpNextPage;
    }

    @Override
    public int getNextTaskCode() {
        return mContinueJumpNextTaskCode;
    }

    @Override
    public Bundle getExtras() {
        return mExtras;
    }

    private void initView() {
        loginTypeDirect = findViewById(R.id.login_type_direct);
        loginTypeDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True makes a failed check show a toast, unlike the silent check made on view
                // creation.
                mPresenter.checkOneKeyLogin(true);
                LoginTrack.clickPhoneRegisterTopPhoneTrack();
            }
        });
        TextView phoneVerify = findViewById(R.id.login_phone_code_verify);
        phoneVerify.setTypeface(FontUtils.getTypefaceForBold());
        setProvText(findViewById(R.id.tvAgreementText));
        final ImageView iv_clearphone = findViewById(R.id.clearPhone);
        final CheckBox cbIsAgree = (CheckBox) findViewById(R.id.cbIsAgree);
        inputPhoneNumber = findViewById(R.id.input_phone_number);
        // Cleared before the watcher is attached, so this reset does not run the button-state
        // logic.
        inputPhoneNumber.setText("");
        inputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Login button is enabled only when both fields have text, and it is greyed as
                // soon as either is empty. Length and format are checked only on click.
                if (s.length() > 0) {
                    iv_clearphone.setVisibility(View.VISIBLE);
                    if ((inputVerification.getText() != null) && (inputVerification.getText().length() > 0)) {
                        setLoginButtonBlue();
                    } else {
                        setLoginButtonGrey();
                    }
                }else{
                    setLoginButtonGrey();
                }
            }
        });
        // Clear icon is visible only while the field has focus and holds text.
        inputPhoneNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (inputPhoneNumber.getText().length() > 0) {
                    iv_clearphone.setVisibility(View.VISIBLE);
                } else {
                    iv_clearphone.setVisibility(View.INVISIBLE);
                }
            } else {
                iv_clearphone.setVisibility(View.INVISIBLE);
            }
        });
        iv_clearphone.setOnClickListener(v -> {
            // Clearing fires the text watcher with empty text, which greys the login button.
            inputPhoneNumber.setText("");
            iv_clearphone.setVisibility(View.INVISIBLE);
        });

        //获取验证码的点击
        loginSendVerifyCode = findViewById(R.id.btn_login_send_verify_code);
        loginSendVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测手机号
                if (!isPhoneAvailable(inputPhoneNumber.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.login_please_input_right_phone_number));
                    return;
                }
                if (!cbIsAgree.isChecked()) {
                    ToastUtils.show(getResources().getString(R.string.main_login_privacy_toast));
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.getCaptcha(inputPhoneNumber.getText().toString());
                }
            }
        });

        inputVerification = findViewById(R.id.input_verification);
        inputVerification.setText("");
        inputVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Mirror of the phone watcher: it reads the phone field, which is already
                    // bound by the time the user types.
                    if ((inputPhoneNumber.getText() != null) && (inputPhoneNumber.getText().length() > 0)) {
                        setLoginButtonBlue();
                    } else {
                        setLoginButtonGrey();
                    }
                }else{
                    setLoginButtonGrey();
                }
            }
        });

        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginTrack.clickPhoneRegisterTopImRegisterTrack();
                final String phone_code = inputVerification.getText().toString();
                // Checks run in order: valid phone, non-empty code, exactly six characters,
                // agreement ticked. The first failure shows its toast and stops; for example,
                // "12345" gives the code-error toast.
                if (!isPhoneAvailable(inputPhoneNumber.getText().toString())) {
                    ToastUtils.show(getResources().getString(R.string.login_please_input_right_phone_number));
                    return;
                }
                if ("".equals(phone_code)) {
                    ToastUtils.show(getResources().getString(R.string.login_please_input_vertify));
                    return;
                }
                if (phone_code.length() != 6) {
                    ToastUtils.show(getResources().getString(R.string.login_vertify_code_error));
                    return;
                }
                if (!cbIsAgree.isChecked()) {
                    ToastUtils.show(getResources().getString(R.string.main_login_privacy_toast));
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.captchaLogin(inputPhoneNumber.getText().toString(), phone_code, mainActivityViewPageItem);
                }
            }
        });

        TextView loginTourist = findViewById(R.id.touristLogin);
        loginTourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginTrack.clickPhoneRegisterTopTouristTrack();
                if (BookUserManager.getInstance().isLogin()) {
                    // An already logged-in user just closes the screen, with the task code if it
                    // is above -1 and -1 otherwise; no login request is made.
                    LoginActivity.this.setResult(mContinueJumpNextTaskCode > -1 ? mContinueJumpNextTaskCode : -1);
                    LoginActivity.this.finish();
                } else {
                    // The tracking event depends on whether the one-key dialog is on screen, and
                    // both branches then request tourist login.
                    if (mDirectLoginDialog != null && mDirectLoginDialog.isShowing()) {
                        LoginTrack.clickOneRegisterTourPopupAgreeTrack();
                    }else {
                        LoginTrack.clickPhoneRegisterTourPopupAgreeTrack();
                    }
                    mPresenter.touristLogin();
                }
            }
        });

    }

    private void setProvText(TextView privacy_details_tv) {
        // LinkMovementMethod makes clickable spans in the presenter's text respond to taps. The
        // transparent highlight hides the tap flash.
        privacy_details_tv.setText(mPresenter.getLoginBottomTrips());
        privacy_details_tv.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_details_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Disabled state with the faded background drawable.
     */
    private void setLoginButtonGrey() {
        loginButton.setEnabled(false);
        loginButton.setBackground(getResources().getDrawable(R.drawable.common_shape_80eb3642_8));
    }

    /**
     * Enabled state with the full-colour background drawable.
     */
    private void setLoginButtonBlue() {
        loginButton.setEnabled(true);
        loginButton.setBackground(getResources().getDrawable(R.drawable.common_ffeb3642_8));
    }

    protected void startTimer() {
        // Button stays disabled for 60 s. Each 1 s tick shows the whole seconds left, so 59500 ms
        // left shows 59 with 's'. onFinish restores the colour, re-enables the button and sets
        // fixed retry text.
        loginSendVerifyCode.setEnabled(false);
        codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                loginSendVerifyCode.setTextColor(getResources().getColor(R.color.common_color_999999));
                loginSendVerifyCode.setText(String.format(getString(R.string.login_retry_get_code), millisUntilFinished / 1000, 's'));
            }

            @Override
            public void onFinish() {
                loginSendVerifyCode.setTextColor(getResources().getColor(R.color.common_color_4474f0));
                loginSendVerifyCode.setEnabled(true);
                loginSendVerifyCode.setText("重新获取");
            }
        }.start();
    }

    public boolean isPhoneAvailable(String phoneInput) {
        // Only the length and the first character are checked. Exactly 11 characters starting with
        // "1" pass; 10 or 12 characters, or a leading "2", fail.
        if (phoneInput.length() != 11) {
            return false;
        } else {
            return phoneInput.startsWith("1");
        }
    }

    @Override
    public void checkOneKeyLoginFail(boolean isShowToast, int code, String error) {
        // Hides the one-key entry, leaving SMS and tourist login. The error is always tracked and
        // logged, but the toast appears only for the user-started check.
        loginTypeDirect.setVisibility(View.INVISIBLE);
        MainTrack.oneClickOpenLoginFailureTrack(error);
        //主动点击时提示
        if (isShowToast) {
            ToastUtils.show(getResources().getString(R.string.login_direct_login_fail));
        }
        BookLogger.e(TAG, "one key login check" + error);
    }

    @Override
    public void checkOneKeyLoginSuccess(OnClickLoginStatusBean checkPhoneNumberLogin) {
        // The entry is shown and the dialog opens at once, whether the check was silent or
        // clicked.
        loginTypeDirect.setVisibility(View.VISIBLE);
        showOneKeyLoginDialog(checkPhoneNumberLogin);
    }

    private void showOneKeyLoginDialog(OnClickLoginStatusBean checkPhoneNumberLogin) {
        // A null bean leaves the entry visible but opens no dialog.
        if(checkPhoneNumberLogin==null){
            return;
        }
        MainTrack.oneClickLoginShowTrack();
        // Filled from the bean's phone number, protocol name and protocol URL. The left button
        // closes the screen if logged in and otherwise requests tourist login; the right button
        // requests one-key login with the page index.
        mDirectLoginDialog = new DirectLoginDialog(LoginActivity.this, R.style.Theme_Design_Light, checkPhoneNumberLogin.getPhoneNumber(), checkPhoneNumberLogin.getProtocolName(), checkPhoneNumberLogin.getProtocolUrl(), new BaseCommonActionListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                if (BookUserManager.getInstance().isLogin()) {
                    LoginActivity.this.finish();
                }else {
                    LoginTrack.clickOneRegisterTourPopupAgreeTrack();
                    mPresenter.touristLogin();
                }
            }

            @Override
            public void onClickRight(Dialog dialog) {
                //提示点击一键登录
                LoginTrack.clickOneRegisterLocalRegisterTrack();
                mPresenter.oneKeyClickLogin(mainActivityViewPageItem);
            }
        });
        // Outside touches and the back key cannot dismiss it, so the user must pick a button.
        mDirectLoginDialog.setCanceledOnTouchOutsideAndKeyBack(false,false);
        if(mDirectLoginDialog!=null && !mDirectLoginDialog.isShowing()) {
            mDirectLoginDialog.show();
        }
    }

    @Override
    public void touristLoginFail(int code, String error) {
        // Toast is the tourist-error text with the code appended.
        ToastUtils.show(ContextManager.getContext().getString(R.string.login_tourist_error) + code);

    }

    @Override
    public void touristLoginSuccess() {

    }

    @Override
    public void showMultiDeviceDialog(boolean isCaptcha, String code, String notice, int pageIndex) {
        hideLoadingView();
        // Single confirm button at index 0. Pressing it dismisses the dialog and calls
        // authorUserLogin with the same isCaptcha, code and pageIndex, so the login goes on only
        // after confirmation.
        List<CommonDialogButton> buttonList = new ArrayList<>();
        CommonDialogButton commonDialogButton = new CommonDialogButton(getString(R.string.common_sure), 0, true);
        buttonList.add(commonDialogButton);
        CommonDialogButtonCLickListener listener = (index, dialog) -> {
            if (index == 0) {
                dialog.dismiss();
                mPresenter.authorUserLogin(isCaptcha, code, pageIndex);
            }
        };
        if (!AppConfig.isOnline()) {
            notice += 404;
        }
        // Built on the top activity from ActivityUtils and stored so finish can dismiss it.
        multiDeviceLoginDialog = CommonNotificationDialog.Companion.newBuilder(ActivityUtils.getTopActivity()).setDialogContent(notice).setButtonList(buttonList).setButtonListen(listener).build();
        if (!multiDeviceLoginDialog.isShowing()) {
            multiDeviceLoginDialog.show();
        }
    }

    private void openInstall() {
        // Install data arrives in a callback that does nothing once the activity is finishing. A
        // dialog appears only in debug builds for beans not marked as local, and it shows the bean
        // as JSON.
        OpenInstallManager.INSTANCE.getInstallData(false, new Function1<OpenInstallBean, Unit>() {
            @Override
            public Unit invoke(OpenInstallBean bean) {
                if (!isFinishing()) {
                    if (AppConfig.isDebug() && bean != null && !bean.isFromLocal()) {
                        showInstallDialog(GsonUtil.getInstance().objToJson(bean));
                    }
                }
                // The Kotlin Function1 needs a Unit return; the value is not used here.
                return null;
            }
        });
    }

    private void showInstallDialog(String data) {
        // Empty JSON text shows no dialog.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("OpenInstall");
        builder.setMessage("我是来自那个集成了 openinstall JS SDK 页面的安装，请根据你的需求将我计入统计数据或是根据贵公司App的业务流程处理（如免填邀请码建立邀请关系、自动加好友、自动进入某个群组或房间等）\n" + data);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // Outside touches do not close it; the positive button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void activityFinish(boolean canCode) {
        // canCode false forces -1 even with a pending task. For example, task code 5 gives 5 with
        // canCode true and -1 with false.
        setResult(mContinueJumpNextTaskCode > -1 && canCode ? mContinueJumpNextTaskCode : -1);
        finish();
    }

    @Override
    public void finish() {
        // Every close path ends here, including activityFinish and the tourist button. It closes
        // the account provider's one-click dialog, cancels the timer so ticks stop updating the
        // button, then dismisses the remaining dialogs before the normal finish.
        BookUserManager.getInstance().getAccountProvider().closeOneClickDialog();
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
        if (multiDeviceLoginDialog != null) {
            multiDeviceLoginDialog.dismiss();
        }
        hideOneKeyLoginDialog();
        hideLoadingView();
        super.finish();
    }
}
