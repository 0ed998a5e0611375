/*
 * Shows a personalized-recommendation switch with a description whose trailing label opens a
 * detail pager, and offers a way to withdraw privacy-policy consent. On creation the switch state
 * is fetched from the server, falling back to the cached status on failure. Tapping the switch
 * sends the opposite status to the server, and the switch changes only when the server answers.
 * oldStatusToPending holds the status seen at load and newStatusToPending the last one requested,
 * and these two are compared when the screen finishes to decide whether to post a
 * UserPrivacyChangedEvent. Confirming the withdrawal dialog logs out and finishes the tracked
 * activities.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.UserPrivacyBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.UserPrivacyChangedEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.widget.PrivacyDetailServicePager;
import com.evrirex.parentsmeeting.modules.personals.widget.voice.PrivacyDetialServicePageEntity;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PrivacySettingActivity extends XesBaseActivity {

    @Deprecated
    String SP_AGREE_SETTING = "sp_about_privacy_setting_status";
    String SP_AGREE_SETTING_NEW = "sp_about_privacy_setting_status_new";
    ImageView ivAgreePrivacySetting;
    TextView tvPrivacyTip;

    /**
     * One span instance is reused: it is attached first to the placeholder text in onCreate and
     * again to the server-provided text in updataUI.
     */
    private ClickableSpan adPush;
    private UserPrivacyBll privacyBll;
    private DataLoadDialog progressDialog;

    private TextView tvPrivacyDesc;
    View llClosePrivacyAgreement;
    private ConfirmAlertDialog mAlertFinishDialog;


    /**
     * Baseline status from the initial load, taken from the server on success or from the cache on
     * failure; it may be null if neither gave a value.
     */
    private String oldStatusToPending = null;
    /**
     * Last status sent by updateStatusOnline, recorded before the request finishes, so a failed
     * update still counts as a pending change.
     */
    private String newStatusToPending = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        privacyBll = new UserPrivacyBll(this);
        mTitleBar = new AppTitleBar(this, "隐私设置");
        ivAgreePrivacySetting = findViewById(R.id.iv_agree_privacy_setting);

        tvPrivacyTip = (TextView) findViewById(R.id.tv_privacy_setting_tip);
        tvPrivacyDesc = (TextView) findViewById(R.id.privacy_desc);

        tvPrivacyTip.setText("个性化推荐");


        llClosePrivacyAgreement = findViewById(R.id.ll_close_privacy_agreement);

        adPush = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e("spanclick", "onClick: ");
                // Builds a single-entry list holding the ad privacy text and shows it in a pager
                // anchored to the tapped view; if that text is empty, a "fetch failed" toast is
                // shown instead.
                if (privacyBll != null) {
                    if (!TextUtils.isEmpty(privacyBll.getAdPricvacy())) {
                        List<PrivacyDetialServicePageEntity> mLists = new ArrayList<>();
                        PrivacyDetialServicePageEntity privacyDetialServicePageEntity = new PrivacyDetialServicePageEntity();
                        privacyDetialServicePageEntity.setContent(privacyBll.getAdPricvacy());
                        mLists.add(privacyDetialServicePageEntity);
                        PrivacyDetailServicePager mPrivacyDetailServicePager = new PrivacyDetailServicePager(mContext, mLists);
                        mPrivacyDetailServicePager.setCourseTitle(privacyBll.getAdPrivacyCopyDesc());
                        mPrivacyDetailServicePager.show(widget);
                    } else {
                        XesToastUtils.showToast("获取失败");
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline and shadow so the link appears only as coloured text.
                ds.setUnderlineText(false);
                ds.clearShadowLayer();   // 防止文字重影
            }
        };
        SpannableStringBuilder userPrivacyBuilder = new SpannableStringBuilder();
        userPrivacyBuilder.append("根据您的历史购课情况向您推荐课程及产品。个性化推荐说明");
        // The first sentence, including its full stop, is 20 characters and the label is 7, so the
        // range 20 to 27 covers exactly the trailing label; if the text changes, these indices
        // must change with it.
        userPrivacyBuilder.setSpan(adPush, 20, 27, 0);
        userPrivacyBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3c2a")), 20, 27, 0);
        tvPrivacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyDesc.setText(userPrivacyBuilder);
        tvPrivacyDesc.setHighlightColor(Color.parseColor("#ffffff")); //修改背景色
        // Both callbacks below dismiss this dialog.
        showProgressDialog();
        privacyBll.getPrivacyStatusOnline(new UserPrivacyBll.PrivacyStatusCallback() {
            @Override
            public void onSuccess(String status) {
                // On success the cache is refreshed and the server status becomes the baseline,
                // and only then is the text rebuilt from the server-provided fields; on failure
                // the placeholder text stays.
                privacyBll.updatePrivacyStatusCache(status);
                updateSwitcher(status);
                oldStatusToPending = status;
                dismissProgressDialog();
                updataUI();
            }

            @Override
            public void onFailure() {
                // The cached status stands in as the baseline, so pendingToNotify compares against
                // it.
                oldStatusToPending = privacyBll.getPrivacyStatusCache();
                updateSwitcher(oldStatusToPending);
                dismissProgressDialog();
            }
        });
        ivAgreePrivacySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected switch means "1", so tapping requests the opposite value; the switch
                // is not flipped here and waits for the server response.
                String newStatus = ivAgreePrivacySetting.isSelected() ? "0" : "1";
                showProgressDialog();
                updateStatusOnline(newStatus);
                // Reports the requested value at once, before the server has confirmed it.
                clickBury(newStatus);
            }
        });
        llClosePrivacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClosePrivacyDialog();
            }
        });
    }

    private void updataUI() {
        // Stores the description back with a full stop appended, and the lines below read it
        // through the getter, so the period is part of the length used for the span offsets.
        privacyBll.setAdPrivacyDesc(privacyBll.getAdPrivacyDesc() + "。");
        tvPrivacyTip.setText(privacyBll.getAdPrivacyTitle());
        SpannableStringBuilder userPrivacyBuilder = new SpannableStringBuilder();
        userPrivacyBuilder.append(privacyBll.getAdPrivacyDesc() + privacyBll.getAdPrivacyCopyDesc());
        // The span starts where the description ends and runs for the length of the copy text; for
        // example, a 10-character description and a 7-character label give the range 10 to 17.
        userPrivacyBuilder.setSpan(adPush, privacyBll.getAdPrivacyDesc().length(), privacyBll.getAdPrivacyDesc().length() + privacyBll.getAdPrivacyCopyDesc().length(), 0);
        userPrivacyBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3c2a")), privacyBll.getAdPrivacyDesc().length(), privacyBll.getAdPrivacyDesc().length() + privacyBll.getAdPrivacyCopyDesc().length(), 0);
        tvPrivacyDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyDesc.setText(userPrivacyBuilder);
        tvPrivacyDesc.setHighlightColor(Color.parseColor("#ffffff")); //修改背景色
    }

    private void clickBury(String currentStatus) {
        // Analytics are sent only when user info is present, carrying the user type, grade, area
        // code and requested action.
        if (UserBll.getInstance().getMyUserInfoEntity() != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("user_type", UserBll.getInstance().getMyUserInfoEntity().getUserTypeExt());
            hashMap.put("hp_grade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
            hashMap.put("province_id", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
            //0：表示开关关闭，1：开关打开
            hashMap.put("action", currentStatus);

            XrsBury.clickBury4id("click_05_02_053", hashMap);
        }
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statuBarConfig) {
        super.onStatusBarConfig(statuBarConfig);
        statuBarConfig.setEnableStatusBar(true);
        statuBarConfig.setStatusBarColor(R.color.COLOR_FDFDFF);
    }

    private void updateSwitcher(String status) {
        // Any value other than "1", including null or empty, shows the switch as off.
        boolean result = TextUtils.equals("1", status);
        ivAgreePrivacySetting.setSelected(result);
    }

    private void updateStatusOnline(String newStatus) {
        // Recorded before the call so that pendingToNotify sees the request whatever the outcome.
        newStatusToPending = newStatus;
        privacyBll.updatePrivacyStatusOnline(newStatus, new UserPrivacyBll.PrivacyStatusCallback() {
            @Override
            public void onSuccess(String status) {
                dismissProgressDialog();
                // Sets the switch from the status returned by the server rather than from the
                // requested value; on failure the switch stays as it was and a retry toast is
                // shown.
                updateSwitcher(status);
            }

            @Override
            public void onFailure() {
                dismissProgressDialog();
                XesToastUtils.showToast("修改失败，请重新设置");

            }
        });
    }


    private void showProgressDialog() {
        // A new dialog is created on each call, and a failure to show it is reported to the crash
        // reporter instead of being thrown.
        try {
            progressDialog = new DataLoadDialog(mContext, "请稍候");
            progressDialog.show();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    private void dismissProgressDialog() {
        try {
            // The guard turns the call into a no-op when no dialog exists or it is already closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    private void showClosePrivacyDialog() {
        // The dialog is created lazily once and reused, while its text, button labels and
        // listeners are applied again on every call.
        if (mAlertFinishDialog == null) {
            mAlertFinishDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, 1);
        }
        mAlertFinishDialog.initInfo("如您撤回本软件隐私政策的授权，您的当前账号会自动退出，我们无法再为您提供相应服务，您需再次同意隐私政策并登录后方可使用APP相应服务，请谨慎操作。");
        mAlertFinishDialog.setVerifyShowText("确认撤回");
        mAlertFinishDialog.setCancelShowText("暂不撤回");
        mAlertFinishDialog.showDialog();
        mAlertFinishDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores a flag in shared data before exiting; the cancel listener adds
                // no behaviour of its own.
                ShareDataManager.getInstance().put("sp_has_privacy_show_click_2", 1, 2);
                exitApp();
            }
        });
        mAlertFinishDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 登出
     */
    private void logOutApp() {
        // CookieSyncManager.getInstance requires createInstance to have been called first. The
        // steps after it clear session cookies and the cookie for HTTP_TOUCH_HOST, sync them,
        // record a statistic, clear red-point counts and finally call loginOut.
        CookieSyncManager.createInstance(mContext.getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(AppConfig.HTTP_TOUCH_HOST, "");
        CookieSyncManager.getInstance().sync();
        XesMobAgent.chatServiceStatistical(2);
        DigitRedPointMsgManager.getInstance().clear();
        AppBll.getInstance().loginOut(0);
    }

    /**
     * 退出app
     */
    private void exitApp() {
        try {
            // Logs out first, then finishes every non-null activity in the application's list and
            // this screen. Any exception is printed and the process is ended with System.exit(0).
            logOutApp();
            List<Activity> list = BaseApplication.getInstance().getListActivity();
            if (null != list) {
                for (int i = 0; i < list.size(); i++) {
                    Activity activity = list.get(i);
                    if (null != activity) {
                        activity.finish();
                    }
                }
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Notifies only when the screen is leaving for good, not when it is merely moved to the
        // background.
        if (isFinishing()) {
            pendingToNotify();
        }
    }

    private void pendingToNotify() {
        // No event is posted when the switch was never tapped, or when the last requested value
        // equals the baseline. For example, an initial "1", a tap to "0" and a tap back to "1"
        // post nothing, while a null baseline followed by a request for "1" does post.
        if (TextUtils.isEmpty(newStatusToPending)) {
            return;
        }
        if (TextUtils.equals(oldStatusToPending, newStatusToPending)) {
            return;
        }
        EventBus.getDefault().post(new UserPrivacyChangedEvent());
    }
}
