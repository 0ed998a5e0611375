/*
 * Shows whether parental supervision mode is on and routes the user into PasswordActivity to
 * switch it, change the password or reach the lock-time page. Each onStart reinstalls the click
 * handlers and requests the guardian config again, so coming back from PasswordActivity shows
 * current state. A successful response fills isModeOpen, isPwdSetted, isLock and time, stores
 * flags in shared data, passes the bean to AntiAddictionManager and calls refreshUI, which also
 * installs the switch button's handler. A failure swaps in the error layout, whose retry button
 * repeats the request. The click handlers read those fields at tap time, so they act on the most
 * recent successful response.
 */
package com.evrirex.lib.contentbase.antiaddiction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.manager.AntiAddictionManager;
import com.evrirex.common.manager.entity.GuardianConfigBean;
import com.evrirex.common.manager.guardian.GuardianBll;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.contentbase.R;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.ui.widget.AppTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchModeActivity extends XesBaseActivity {


    /**
     * Taken from the last config response; it gates the time-page link and is stored as the shared
     * flag before the switch flow starts.
     */
    private boolean isModeOpen;
    /**
     * Chooses between the verify path (PWD_STATUS 3) and the set-password path (PWD_STATUS 1) of
     * the switch button, and controls whether the change-password link is visible.
     */
    private boolean isPwdSetted;
    private boolean isLock;
    protected AppTitleBar mTitleBar;
    private ImageView ivGuardianIcon;
    private TextView tvDescribeTitle;
    private TextView tvSwitchMode;
    private TextView tvChangePassword;
    private TextView tvOffNetContent;
    private Button btnRetry;
    /**
     * Lock time from the last response; shown as "N分钟" and passed to PasswordActivity under the
     * "time" extra.
     */
    private int time;
    private ConstraintLayout clNormalState;
    private ConstraintLayout clErrorState;
    private TextView tvDescribeContentOne;
    private TextView tvDescribeContentTwo;
    private TextView tvDescribeContentThree;
    private ImageView ivDescribeContentThree;
    private ImageView ivMonitorPicture;
    private TextView tvSetTime;
    /**
     * Holds the set-time row, which is shown only while the mode is open.
     */
    private Group group;
    private TextView tvJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_mode);

        initView();
        timeLockShow();
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        super.onStatusBarConfig(statusBarConfig);
        statusBarConfig.setStatusBarColor(R.color.COLOR_FFFFFF);
        statusBarConfig.setEnableStatusBar(true);
    }

    private void initView() {

        mTitleBar = new AppTitleBar(this, "");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });

        ivGuardianIcon = findViewById(R.id.iv_guardian_icon);

        tvDescribeTitle = findViewById(R.id.tv_describe_title);
        tvSwitchMode = findViewById(R.id.tv_switch_mode);
        tvChangePassword = findViewById(R.id.tv_change_password);

        tvOffNetContent = findViewById(R.id.ct_ctcommon_tv_error_msg);
        btnRetry = findViewById(R.id.btn_retry);
        clNormalState = findViewById(R.id.cl_normal_state);
        clErrorState = findViewById(R.id.cl_error_state);
        tvDescribeContentOne = findViewById(R.id.tv_describe_content_one);
        tvDescribeContentTwo = findViewById(R.id.tv_describe_content_two);
        tvDescribeContentThree = findViewById(R.id.tv_describe_content_three);
        ivDescribeContentThree = findViewById(R.id.iv_describe_content_three);
        ivMonitorPicture = findViewById(R.id.iv_monitor_picture);
        tvSetTime = findViewById(R.id.tv_set_time_time);
        group = findViewById(R.id.group_set_time);
        tvJump = findViewById(R.id.tv_jump);
    }

    /**
     * The mode check runs at tap time, so the link does nothing while supervision is off, even
     * though the listener is installed.
     */
    public void stepIntoSettingTimePage() {
        tvJump.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if(isModeOpen) {
                    intoPassword();
                }
            }
        });
    }

    /**
     * Reports a show event when the lock time view is attached.
     */
    private void timeLockShow() {
        // The show event fires each time tvSetTime is attached to a window, not on each data
        // refresh.
        tvSetTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                BuryUtil.show(R.string.show_05_133_002);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    /**
     * 重试网络请求
     */
    private void retryGetPageInfo() {
        // Installed again on every onStart through initData; each tap issues a new config request.
        btnRetry.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                getGuardianConfig();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running initData here rather than in onCreate repeats the request each time the activity
        // becomes visible again, for example after PasswordActivity finishes.
        initData();
    }

    @Override
    protected Object getPvBuryParams() {
        JSONObject object = new JSONObject();
        try {
            // Sends the signed-in user's grade code as grade_id; if the JSON cannot be built, the
            // base class's parameters are used.
            object.put("grade_id", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            return object.toString();
        } catch (JSONException e) {
            logger.w("getPvBuryParams Error.");
        }
        return super.getPvBuryParams();
    }

    private void initData() {
        tvChangePassword.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                Intent intent = new Intent(SwitchModeActivity.this, PasswordActivity.class);
                // PWD_STATUS 2 opens the password change flow; the link is visible only when a
                // password is already set.
                intent.putExtra("PWD_STATUS", 2);
                mContext.startActivity(intent);
            }
        });
        stepIntoSettingTimePage();
        retryGetPageInfo();
        getGuardianConfig();
    }

    /**
     * Requests the guardian mode configuration.
     */
    private void getGuardianConfig() {
        // Each request uses a new GuardianBll, and its result always goes to callBack.
        GuardianBll guardianBll = new GuardianBll(SwitchModeActivity.this.mContext);
        guardianBll.getGuardianConfig(callBack);
    }

    /**
     * Called from refreshUI, so the switch button responds only after a config load has succeeded.
     */
    private void initSwitchBtn() {
        tvSwitchMode.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // With a password set, both shared flags are written before PasswordActivity opens
                // with PWD_STATUS 3: the first-set flag as 1 and the current mode as 1 or 0.
                // Without a password, PWD_STATUS 1 sends the user to create one first.
                if (isPwdSetted == true) {
                    mShareDataManager.put("xes_common_antiaddiction_flag_set_pass_first", 1, 1);
                    Intent intent = new Intent(SwitchModeActivity.this, PasswordActivity.class);
                    intent.putExtra("PWD_STATUS", 3);
                    mShareDataManager.put("xes_common_antiaddiction_flag", isModeOpen ? 1 : 0, 1);
                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(SwitchModeActivity.this, PasswordActivity.class);
                    intent.putExtra("PWD_STATUS", 1);
                    mContext.startActivity(intent);
                }
                // The event carries the state the user is switching to, so mode currently off
                // gives 1.
                XrsBury.clickBury(getString(R.string.click_05_133_001),
                        !isModeOpen ? 1 : 0, UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            }
        });
    }

    /**
     * guardianMode 1 draws the open layout and any other value the closed one. The open layout
     * hides the third description and shows the monitor picture and set-time row; the closed
     * layout does the reverse and builds the third description from SDKInfo.appName.
     */
    public void refreshUI(int guardianMode) {
        if (guardianMode == 1) {
            ivGuardianIcon.setImageDrawable(getDrawable(R.drawable.ic_guardian_mode_open));
            tvDescribeTitle.setText("家长监督模式已开启");
            tvSwitchMode.setText("关闭家长监督模式");
            tvDescribeContentOne.setText(R.string.common_describe_content_one_open);
            tvDescribeContentTwo.setText(R.string.common_describe_content_two_open);
            tvDescribeContentThree.setVisibility(View.GONE);
            ivDescribeContentThree.setVisibility(View.GONE);
            ivMonitorPicture.setVisibility(View.VISIBLE);
            group.setVisibility(View.VISIBLE);

        } else {
            ivGuardianIcon.setImageDrawable(getDrawable(R.drawable.ic_guardian_mode_close));
            tvDescribeTitle.setText("家长监督模式未开启");
            tvSwitchMode.setText("开启家长监督模式");
            tvDescribeContentOne.setText(R.string.common_describe_content_one_close);
            tvDescribeContentTwo.setText(R.string.common_describe_content_two_close);
            String desc = "家长监督模式是" + SDKInfo.appName
                    + "为呵护未成年人健康成长作出的一次努力，我们致力于为孩子带来更好的学习体验。";
            tvDescribeContentThree.setText(desc);
            tvDescribeContentThree.setVisibility(View.VISIBLE);
            ivDescribeContentThree.setVisibility(View.VISIBLE);
            ivMonitorPicture.setVisibility(View.GONE);
            group.setVisibility(View.GONE);

        }
        // INVISIBLE rather than GONE keeps the link's space, so the layout does not shift when no
        // password is set.
        tvChangePassword.setVisibility(isPwdSetted ? View.VISIBLE : View.INVISIBLE);
        group.requestLayout();
        initSwitchBtn();
    }

    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] is cast to GuardianConfigBean; a null bean leaves the fields, the layouts
            // and the flags as they were.
            GuardianConfigBean bean = (GuardianConfigBean) objData[0];
            if (bean != null) {
                AntiAddictionManager.getInstance().init(bean);
                isModeOpen = bean.isIsOpen();
                mShareDataManager.put("xes_common_antiaddiction_flag", isModeOpen ? 1 : 0, 1);
                isPwdSetted = bean.isIsSetPassword();
                isLock = bean.isLock();
                time = bean.getLockTime();
                // The time text is "N分钟" only when the mode is open and locked; for example, time
                // 40 shows "40分钟" and stores 40 under the push-count key. In every other case it
                // shows "关闭" and stores nothing.
                if (isModeOpen) {
                    if (isLock) {
                        String txt = time + "分钟";
                        tvSetTime.setText(txt);
                        mShareDataManager.put("xes_daily_anti_addiction_push_count", time, 1);
                    } else {
                        tvSetTime.setText("关闭");
                    }
                } else {
                    tvSetTime.setText("关闭");
                }
                // Any success restores the normal layout, undoing an earlier error state.
                clNormalState.setVisibility(View.VISIBLE);
                clErrorState.setVisibility(View.GONE);
                XesLog.d("isModeOpen" + isModeOpen + ",isPwdSetted" + isPwdSetted);
                refreshUI(isModeOpen ? 1 : 0);
            }
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // Replaces the page with the error layout showing failMsg; the retry button set up in
            // retryGetPageInfo sends the request again.
            super.onDataFail(errStatus, failMsg);
            clNormalState.setVisibility(View.GONE);
            clErrorState.setVisibility(View.VISIBLE);
            tvOffNetContent.setText(failMsg);
            XesLog.d("onDataFail onDataFail onDataFail onDataFail onDataFail onDataFail ");
        }

    };

    /**
     * Opens PasswordActivity with PWD_STATUS 5, carrying time and isLock from the last successful
     * response as extras.
     */
    private void intoPassword() {
        Intent intent = new Intent(SwitchModeActivity.this, PasswordActivity.class);
        intent.putExtra("PWD_STATUS", 5);
        intent.putExtra("time", time);
        intent.putExtra("isLock", isLock);
        mContext.startActivity(intent);
    }
}
