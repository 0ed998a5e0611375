/*
 * Builds and runs the personal settings screen: notification and network toggles, storage-path
 * choice, cache cleanup, account binding, logout and links to other modules. onCreate sets up the
 * status bar, the EventBus registration, the result handler, the business helper and the storage
 * broadcast receiver, then calls setView and setListener in that order. setListener relies on the
 * views that setView looks up. Toggle state is read from and written to the shared AppInfoEntity
 * through AppBll. Path choice and voice status are kept in ShareDataManager under user scope.
 * Cache cleanup is posted as a Runnable whose outcome comes back to MyHanler as a message code,
 * which ends the loading state and shows a toast.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.photo.QZPhotoService;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.tencent.smtt.sdk.WebStorage;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.abtest.ABTestManager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.FileConfig;
import com.evrirex.common.dialog.SelectDownPathAlertDialog;
import com.evrirex.common.entity.AppInfoEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.BarUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.framework.utils.file.SDCardUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.msg.set.MsgSettingActivity;
import com.evrirex.parentsmeeting.modules.personals.activity.push.PushTestLocalActivity;
import com.evrirex.parentsmeeting.modules.personals.business.SettingBll;
import com.evrirex.parentsmeeting.modules.personals.utils.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.utils.NotificationHelper;
import com.evrirex.parentsmeeting.modules.personals.utils.PersonalsUtil;
import com.evrirex.parentsmeeting.modules.personals.widget.SettingItemRelative;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;
import com.evrirex.ui.widget.AppTitleBar;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity holds the view references found in setView, because the listeners, the receiver and
 * onResume change them later. The password and hidePhone fields are filled asynchronously by
 * setPhoneNum and then read by the password and phone click handlers.
 */
public class SettingActivity extends XesActivity {
    ImageView iv_setting_app_notice;
    /**
     * Created in onCreate and used only by uploadErrorFile.
     */
    private SettingBll mBllSetting;
    /**
     * The logout confirmation dialog. It is built once in setListener and shown again on each tap
     * of the logout button, so its confirm action stays the same for the activity's lifetime.
     */
    private VerifyCancelAlertDialog mCancelDialog;
    private AppInfoEntity mAppInfo;
    private DataLoadEntity mDataLoadEntityMain;
    /**
     * Receives the SUCCESS and FAILED codes from MyRunnalbe after a cache cleanup. It must exist
     * before any click can post a cleanup, which is why onCreate builds it before setListener.
     */
    private Handler mHandler;
    private SettingItemRelative rl_update_phone;
    private TextView tvPhoneNum;
    private View voiceRecognView;
    private TextView voiceRecognStatusView;
    private View voiceRecognLineView;
    private ImageView ivSettingNotifyOnlyWIFI;
    private ImageView ivSettingNotifyMobileALert;
    private SettingItemRelative rl_update_password;
    private View vSettingDownloadSelect;
    /**
     * Kept in a field so the storage receiver can cancel an open path dialog when a second storage
     * volume goes away.
     */
    private SelectDownPathAlertDialog mSelectDownPathDialog;
    private SettingItemRelative rlSettingClearCache;
    RelativeLayout rlUploadErrorFile;
    /**
     * Raw password flag from the safe-info response. "0" sends the password row to reset-password,
     * and "1" shows the change-password label. It stays null until the response arrives.
     */
    private String password;
    /**
     * Masked phone number from the safe-info response. The password and phone handlers treat empty
     * or "0" as no bound phone.
     */
    private String hidePhone;
    /**
     * Set when the notification icon opens system settings, so the next onResume re-reads the
     * permission once and redraws the icon.
     */
    boolean gotoNotice = false;
    private Dialog mAlertDialog;

    /**
     * Message codes for MyHanler. SUCCESS and FAILED are sent by MyRunnalbe, and INITSTATUS
     * triggers a voice-status refresh.
     */
    private static final int SUCCESS = 10;
    private static final int FAILED = 11;
    private static final int INITSTATUS = 12;

    /**
     * sd卡加载/卸载监听
     */
    private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {

        // The volume count is taken again on every broadcast, so the decision reflects the storage
        // list after the mount or unmount.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int sdcardCount = SDCardUtils.getAvaliableStorageList(context).size();
            if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
                // Path selection is only offered when more than one volume is available, for
                // example internal storage plus one card.
                if (sdcardCount > 1) { // sd卡插入
                    vSettingDownloadSelect.setOnClickListener(downloadSelect);
                    findViewById(R.id.iv_setting_downloadfile_select_arrows).setVisibility(View.VISIBLE);
                }
            } else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                // With fewer than two volumes left, any open picker is closed and the row stops
                // responding. The saved path is reset to external storage, so later reads of
                // "download_select" no longer point at a removed card.
                if (sdcardCount < 2) {
                    if (mSelectDownPathDialog != null) {
                        mSelectDownPathDialog.cancelDialog();
                    }
                    vSettingDownloadSelect.setOnClickListener(null);
                    String path = Environment.getExternalStorageDirectory().getPath();
                    mShareDataManager.put("download_select", path, ShareDataManager.SHAREDATA_USER);
                    ((TextView) findViewById(R.id.tv_setting_photo_sd)).setText("手机存储");
                    findViewById(R.id.iv_setting_downloadfile_select_arrows).setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 图片、音频存储路径选择
     */
    View.OnClickListener downloadSelect = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An analytics event is reported before the picker is built.
            UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302008));

            // A new dialog is created on every tap. The field always points at the latest one, so
            // the receiver cancels the current picker.
            mSelectDownPathDialog = new SelectDownPathAlertDialog(mContext, mBaseApplication, false);
            mSelectDownPathDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm button's tag carries the checked option. That option's own tag
                    // carries the StorageInfo. A null tag means the user confirmed without
                    // choosing, which keeps the default storage.
                    CompoundButton cbSelect = (CompoundButton) view.getTag();
                    if (cbSelect != null) {
                        SDCardUtils.StorageInfo tag = (SDCardUtils.StorageInfo) cbSelect.getTag();
                        String path = tag.path;
                        // The default is the external storage directory, so a user who never chose
                        // a path counts as using phone storage.
                        String currentPath = mShareDataManager.getString("download_select", Environment.getExternalStorageDirectory().getPath(), ShareDataManager.SHAREDATA_USER);
                        // Picking the path that is already active skips the reflective call and
                        // only logs result code 4.
                        if (!currentPath.equals(path)) {
                            // The download module is reached by reflection and its method name.
                            // Its Boolean result decides whether the new path is saved and the
                            // label updated, or a "cannot write to card" toast is shown.
                            Boolean isChanged = (Boolean) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter", "selectSDCardSavePath",
                                    new Class[]{String.class}, new Object[]{path});
                            if (isChanged) {
                                mShareDataManager.put("download_select", path, ShareDataManager.SHAREDATA_USER);
                                // The label reads phone storage when the chosen path is the
                                // external storage directory, and SD card otherwise. The
                                // statistics value is 1 for phone and 2 for card.
                                boolean b = Environment.getExternalStorageDirectory().getPath().equals(tag.path);
                                XesMobAgent.xesDownSelect(1, b ? 1 : 2);
                                ((TextView) findViewById(R.id.tv_setting_photo_sd)).setText(b ? "手机存储" : "SD卡");
                            } else {
                                // Result code 3 marks a path the download module refused. Codes 4
                                // and 5 below mark "same path" and "nothing selected".
                                XesMobAgent.xesDownSelect(1, 3);
                                XESToastUtils.showToast(mContext, "您的手机不支持写入外置SD卡");
                            }
                        } else {
                            XesMobAgent.xesDownSelect(1, 4);
                        }
                    } else {
                        XesMobAgent.xesDownSelect(1, 5);
                        XESToastUtils.showToast(mContext, "没有选择，使用默认存储");
                    }
                }
            }).showDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // On systems where the status bar can be drawn over, the title bar grows by the status-bar
        // height and is padded by the same amount. For example, a 48px bar under a 24px status bar
        // becomes 72px tall, with its content starting 24px down.
        if (BarUtils.supportStatusBar()) {
            BarUtils.setLightStatusBar(this, true);
            View ll_setting_title_bar = findViewById(R.id.ll_setting_title_bar);
            int statusBarHeight = BarUtils.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_setting_title_bar.getLayoutParams();
            params.height = params.height + statusBarHeight;
            ll_setting_title_bar.setPadding(0, statusBarHeight, 0, 0);
            ll_setting_title_bar.setLayoutParams(params);
        }
        // Registered here and unregistered in onDestroy. The cleanup code posts loading events
        // through the same default bus.
        EventBus.getDefault().register(this);
        mHandler = new MyHanler(this);
        mDataLoadEntityMain = new DataLoadEntity(mContext);
        // The same AppInfoEntity instance is read by setView, onResume, onPause and the toggle
        // handlers. Saves go through AppBll, and later reads use this reference.
        mAppInfo = AppBll.getInstance().getAppInfoEntity();
        mBllSetting = new SettingBll(mContext);
        // The receiver is registered before setView, so a mount change during setup still updates
        // the path row. onDestroy must unregister it.
        registerSDCardListener();
        setView();
        setListener();
    }

    /**
     * 清除图片缓存
     */
    private void clearPhotoCache() {
        // Both image directories are removed: the cache directory and the download directory. A
        // null directory is skipped. The media-scanner broadcasts afterwards ask the system to
        // rescan both paths, so deleted images drop out of the gallery index.
        File oldDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.catchPathImageDir);
        if (oldDir != null) {
            FileUtils.deleteDir(oldDir);
        }
        File saveDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir);
        if (saveDir != null) {
            FileUtils.deleteDir(saveDir);
        }
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(FileConfig.catchPathImageDir)));
        sendBroadcast(scanIntent);
        scanIntent.setData(Uri.fromFile(new File(FileConfig.downPathImageDir)));
        sendBroadcast(scanIntent);
    }

    /**
     * 清除语音缓存
     */
    private void clearVoiceCache() {
        // The saved voice directory and the question-voice directory are deleted. A null result
        // for either is skipped, so the other is still tried.
        File oldDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (oldDir != null) {
            FileUtils.deleteDir(oldDir);
        }
        File questionDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.QUESTION_VOICE);
        if (questionDir != null) {
            FileUtils.deleteDir(questionDir);
        }
    }

    /**
     * 清除webView本地缓存
     */
    private void clearWebLocalCache() {
        // Any exception from clearing web storage is swallowed. The rest of MyRunnalbe's cleanup
        // goes on, and the run is still reported as SUCCESS.
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // 注销广播
        unregisterReceiver(sdcardListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void registerSDCardListener() {
        IntentFilter sdCardFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        sdCardFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Mount and unmount broadcasts carry a file: data URI. An IntentFilter without a matching
        // data scheme does not match intents that have data, so the receiver would never fire.
        sdCardFilter.addDataScheme("file");
        // 注册广播
        registerReceiver(sdcardListener, sdCardFilter);
    }

    /**
     * 上传错误日志
     */
    private void uploadErrorFile() {
        // The upload itself is done by SettingBll. This is called only from the confirm button of
        // the upload dialog.
        mBllSetting.uploadErrorFile();
    }

    /**
     * 检查当前app是否打开通知
     *
     * @param context 上下文引用
     * @return true 是打开通知；否则，没有打开
     */
    private boolean isNotificationEnabled(Context context) {
        return NotificationHelper.isEnableNotification(context);
    }

    /**
     * Shows either the installed version name or a "new version" notice, depending on
     * AppBll.isNewDBVersion.
     */
    private TextView tvSettingCurrentDreamversion;

    /**
     * 注册相关控件
     * initialization
     */
    @SuppressWarnings("deprecation")
    private void setView() {
        rl_update_password = findViewById(R.id.rl_update_password);
        rlSettingClearCache = findViewById(R.id.rl_setting_clear_cache);
        rl_update_phone = findViewById(R.id.rl_update_phone);
        tvPhoneNum = (TextView) findViewById(R.id.tv_phone_num_show);
        ivSettingNotifyOnlyWIFI = (ImageView) findViewById(R.id.iv_setting_notify_only_wifi_enable);
        ivSettingNotifyMobileALert = (ImageView) findViewById(R.id.iv_setting_notify_change_mobile_alert);
        this.vSettingDownloadSelect = findViewById(R.id.rl_setting_downloadfile_select);
        iv_setting_app_notice = (ImageView) findViewById(R.id.iv_setting_app_notice);
        rlUploadErrorFile = findViewById(R.id.rl_setting_upload_error_file);

        // 通知权限
        View rl_setting_app_notice = findViewById(R.id.rl_setting_app_notice);
        // In the new-home AB variant the notification row is hidden, but its icon is still set
        // below, so the onResume refresh can run either way.
        if (ABTestManager.getIstance().isNewHome()) {
            rl_setting_app_notice.setVisibility(View.GONE);
        }
        boolean notificationEnabled = isNotificationEnabled(this);
        logger.d("setView:isNotificationEnabled=" + notificationEnabled);
        if (notificationEnabled) {
            iv_setting_app_notice.setImageResource(R.drawable.ic_button_setting_on);
        } else {
            iv_setting_app_notice.setImageResource(R.drawable.ic_button_setting_off);
        }

        // Each switch icon is drawn from the current AppInfoEntity flag. The click handlers later
        // swap the icon together with the saved value.
        ivSettingNotifyOnlyWIFI.setImageResource(mAppInfo.isNotificationOnlyWIFI() ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);
        ivSettingNotifyMobileALert.setImageResource(mAppInfo.isNotificationMobileAlert() ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);

        // The saved download path is compared with the external storage directory. Any other value
        // is shown as SD card.
        String currentPath = mShareDataManager.getString("download_select", Environment.getExternalStorageDirectory().getPath(), ShareDataManager.SHAREDATA_USER);
        boolean b = Environment.getExternalStorageDirectory().getPath().equals(currentPath);
        ((TextView) findViewById(R.id.tv_setting_photo_sd)).setText(b ? "手机存储" : "SD卡");
        int sdcardCount = SDCardUtils.getAvaliableStorageList(this).size();
        // With fewer than two volumes the row has no arrow and no click action. The download
        // module and the preference are both reset to external storage, so a path saved while a
        // card was inserted cannot outlive the card's removal.
        if (sdcardCount < 2) {
            findViewById(R.id.iv_setting_downloadfile_select_arrows).setVisibility(View.GONE);
            // 判断有SD卡情况下，SD卡是否被删除，就默认使用手机存储
            String path = Environment.getExternalStorageDirectory().getPath();
            ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.downLoad.DownLoadEnter", "selectSDCardSavePath",
                    new Class[]{String.class}, new Object[]{path});
            mShareDataManager.put("download_select", path, ShareDataManager.SHAREDATA_USER);
            ((TextView) findViewById(R.id.tv_setting_photo_sd)).setText("手机存储");
        } else {
            vSettingDownloadSelect.setOnClickListener(downloadSelect);
        }
        tvSettingCurrentDreamversion = findViewById(R.id.tv_setting_currentdbversion);
        // When no newer version is flagged, the label shows the installed versionName from
        // PackageManager. If the package cannot be found, the label is left as it is in the
        // layout.
        if (!AppBll.getInstance().isNewDBVersion()) {
            PackageManager pm = getPackageManager();
            PackageInfo pi;
            try {
                pi = pm.getPackageInfo(getPackageName(), 0);
                tvSettingCurrentDreamversion.setText("当前v" + pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else { // 有新的版本
            tvSettingCurrentDreamversion.setText("有新版本");
            tvSettingCurrentDreamversion.setTextColor(Color.parseColor("#f13232"));
        }
        // The size in megabytes is formatted to one decimal place. For example, 5.24 gives "5.2M".
        rlSettingClearCache.setRightText(String.format("%.1fM", getCacheMemorySize()));
        voiceRecognView = findViewById(R.id.rl_setting_voice_recogn);
        voiceRecognLineView = findViewById(R.id.view_setting_voice_recogn_line);
        voiceRecognStatusView = findViewById(R.id.tv_setting_voice_recogn_status);
        // The switch defaults to true and the authentication status defaults to false, so a user
        // without saved values gets the status text filled in and is shown as not authenticated.
        boolean voiceRecoginzeSwitch = mShareDataManager.getBoolean("sp_voice_recogni_switch", true, ShareDataManager.SHAREDATA_USER);
        boolean voiceRecoginzeStatus = mShareDataManager.getBoolean("sp_voice_recogni_switch_status", false, ShareDataManager.SHAREDATA_USER);
        Map<String, String> debugMap = new HashMap<>();
        debugMap.put("setting_switch", "voiceRecoginze switch" + voiceRecoginzeSwitch);
        debugMap.put("setting_status", "voiceRecoginze status" + voiceRecoginzeStatus);
        if (voiceRecoginzeSwitch) {
            // 如果开关打开才能查看状态
            initVoiceRecoStatus();
            voiceRecognView.setVisibility(View.GONE);
            voiceRecognLineView.setVisibility(View.GONE);
        } else {
            // 如果没有授权，那么不显示
            voiceRecognView.setVisibility(View.GONE);
            voiceRecognLineView.setVisibility(View.GONE);
        }
        // The two voice-recognition values are sent as a debug analytics record keyed by this
        // class's simple name.
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), this.getClass().getSimpleName(), debugMap);
        // Only in debug builds does tapping the title text open the local push test screen.
        if (AppConfig.DEBUG) {
            findViewById(R.id.tv_title_bar_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushTestLocalActivity.start(SettingActivity.this);
                }
            });
        }
    }

    /***
     * 设置手机号
     */
    private void setPhoneNum() {
        // The binding placeholder is shown until the safe-info callback returns. If the callback
        // never succeeds, or returns null, the placeholder stays.
        tvPhoneNum.setText(R.string.text_to_binding);
        TalAccApiFactory.getTalAccRequestApi().getUserSafeInfo(new TalAccApiCallBack<TalAccResp.SafeInfoResp>() {
            @Override
            public void onSuccess(TalAccResp.SafeInfoResp resp) {
                if (resp != null) {
                    // An empty phone leaves the current text and label unchanged. "0" is treated
                    // as no bound phone, and any other value is masked with
                    // PersonalsUtil.removePhoneCode before it is shown and stored.
                    if (!TextUtils.isEmpty(resp.phone)) {
                        if ("0".equals(resp.phone)) {
                            tvPhoneNum.setText(R.string.text_to_binding);
                            rl_update_phone.setLable("绑定手机");
                        } else {
                            hidePhone = PersonalsUtil.removePhoneCode(resp.phone);
                            tvPhoneNum.setText(hidePhone);
                            rl_update_phone.setLable("修改手机");
                        }
                    }
                    // The password flag is stored only when non-empty, so an empty value leaves
                    // the field as it was. "1" shows the change-password label, and any other
                    // value shows the set-password label.
                    if (!TextUtils.isEmpty(resp.password)) {
                        password = resp.password;
                        if ("1".equals(password)) {
                            rl_update_password.setLable(R.string.text_change_pwd);
                        } else {
                            rl_update_password.setLable(R.string.text_setting_pwd);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so after returning from a bind-phone or reset-password screen
        // the labels and cached values reflect the new account state.
        setPhoneNum();
        boolean voiceRecoginzeStatus = mShareDataManager.getBoolean("sp_voice_recogni_switch_status", false, ShareDataManager.SHAREDATA_USER);
        // Page-start analytics. The voice and push values are sent as "1" when on. The only-WIFI
        // and mobile-alert values are inverted, so "0" means on. onPause sends the same values in
        // the same order.
        XrsBury.pageStartBury(mContext.getResources().getString(R.string.me_pv_054),
                voiceRecoginzeStatus ? "1" : "0",
                mAppInfo.isOpenPushNotice() ? "1" : "0",
                mAppInfo.isNotificationOnlyWIFI() ? "0" : "1",
                mAppInfo.isNotificationMobileAlert() ? "0" : "1");
        // The flag is cleared before the check, so the icon is redrawn only on the first resume
        // after visiting system notification settings.
        if (gotoNotice) {
            gotoNotice = false;
            boolean notificationEnabled = isNotificationEnabled(this);
            logger.d("onResume:isNotificationEnabled=" + notificationEnabled);
            if (notificationEnabled) {
                iv_setting_app_notice.setImageResource(R.drawable.ic_button_setting_on);
            } else {
                iv_setting_app_notice.setImageResource(R.drawable.ic_button_setting_off);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        boolean voiceRecoginzeStatus = mShareDataManager.getBoolean("sp_voice_recogni_switch_status", false, ShareDataManager.SHAREDATA_USER);
        XrsBury.pageEndBury(mContext.getResources().getString(R.string.me_pv_054),
                voiceRecoginzeStatus ? "1" : "0",
                mAppInfo.isOpenPushNotice() ? "1" : "0",
                mAppInfo.isNotificationOnlyWIFI() ? "0" : "1",
                mAppInfo.isNotificationMobileAlert() ? "0" : "1");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The voice status is re-read after the activity comes back to the foreground, for example
        // after returning from VoiceRecognizeStatusActivity.
        initVoiceRecoStatus();
    }

    /**
     * The text comes only from the stored "sp_voice_recogni_switch_status" flag, which defaults to
     * false ("未认证").
     */
    private void initVoiceRecoStatus() {
        if (mShareDataManager.getBoolean("sp_voice_recogni_switch_status", false, ShareDataManager.SHAREDATA_USER)) {
            voiceRecognStatusView.setText("已认证");
        } else {
            voiceRecognStatusView.setText("未认证");
        }
    }

    /**
     * 监听
     * listener
     */
    private void setListener() {
        // Turning WIFI-only off takes effect immediately. Turning it on first needs a confirmation
        // dialog, and only its confirm button changes the icon and saves true.
        ivSettingNotifyOnlyWIFI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics value is the state being requested: "0" when WIFI-only is
                // currently on (a tap turns it off) and "1" when it is off.
                XrsBury.clickBury(getResources().getString(R.string.me_click_05_02_004), mAppInfo.isNotificationOnlyWIFI() ? "0" : "1");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302003));

                if (mAppInfo.isNotificationOnlyWIFI()) {
                    ivSettingNotifyOnlyWIFI.setImageResource(R.drawable.ic_button_setting_off);
                    AppBll.getInstance().saveNotificationOnlyWIFI(false);
                } else {
                    final VerifyCancelAlertDialog cancelAlertDialog = new VerifyCancelAlertDialog(SettingActivity.this,
                            mBaseApplication, false, 1);
                    cancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivSettingNotifyOnlyWIFI.setImageResource(R.drawable.ic_button_setting_on);
                            AppBll.getInstance().saveNotificationOnlyWIFI(true);
                        }
                    });
                    cancelAlertDialog.setVerifyShowText("开启")
                            .initInfo("开启后您将只能在WI-FI环境下看课或者下载，是否开启？", 200)
                            .showDialog();
                }
            }
        });
        // The mobile-network alert is the reverse of the WIFI switch. Turning the alert off needs
        // confirmation, and turning it on takes effect immediately.
        ivSettingNotifyMobileALert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302004));
                XrsBury.clickBury(getResources().getString(R.string.me_click_05_02_005), mAppInfo.isNotificationMobileAlert() ? "0" : "1");

                if (mAppInfo.isNotificationMobileAlert()) {
                    final VerifyCancelAlertDialog cancelAlertDialog = new VerifyCancelAlertDialog(
                            SettingActivity.this, mBaseApplication, false, 1);
                    cancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivSettingNotifyMobileALert.setImageResource(R.drawable.ic_button_setting_off);
                            AppBll.getInstance().saveNotificationMobileAlert(false);
                        }
                    });
                    cancelAlertDialog.setVerifyShowText("关闭提醒")
                            .initInfo("在3G/4G环境下看课可能会产生巨额的数据流量费用，建议您开启提醒。", 200)
                            .showDialog();
                } else {
                    ivSettingNotifyMobileALert.setImageResource(R.drawable.ic_button_setting_on);
                    AppBll.getInstance().saveNotificationMobileAlert(true);
                }
            }
        });
        findViewById(R.id.rl_setting_about_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_010));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302010));

                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        // The title bar's back button only finishes this activity.
        mTitleBar = new AppTitleBar(this, "设置");
        mTitleBar.setOnBtnBackListener(new AppTitleBar.OnBackForActivityImpl() {
            @Override
            public void onBack() {
                finish();
            }
        });
        mTitleBar.setHideBottomLine();

        mCancelDialog = new VerifyCancelAlertDialog(SettingActivity.this, mBaseApplication, false, 1);
        mCancelDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CookieSyncManager instance is created before it is used further down. Session
                // cookies are removed, one site's cookie is overwritten with an empty value, and
                // sync writes the change to storage.
                CookieSyncManager.createInstance(getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieManager.setCookie("https://touch.example", "");
                CookieSyncManager.getInstance().sync();
                XesMobAgent.chatServiceStatistical(2);
                // The photo service logs out before AppBll.loginOut, and the activity finishes
                // last, so nothing on this screen runs after the session ends.
                QZPhotoService.getInstance().logout(SettingActivity.this);
                AppBll.getInstance().loginOut(0);
                finish();
            }
        });
        findViewById(R.id.btn_setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_011));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302011));

                mCancelDialog.initInfo("退出登录", "确定要退出登录吗？", 200).showDialog();
            }
        });

        // When updates are disabled in AppConfig, the check-update row is hidden and never gets a
        // listener.
        if (AppConfig.APP_NO_UPDATE) {
            findViewById(R.id.rl_setting_check_update).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_setting_check_update).setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302009));
                    // checkUpdate is called with false and no callback. The prompt and any result
                    // come from AppBll.
                    AppBll.getInstance(SettingActivity.this.mContext).checkUpdate(false, null);
                }
            });
        }
        rlSettingClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_007));

                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302005));
                mAlertDialog = new Dialog(SettingActivity.this, R.style.Translucent_NoTitle);
                Window dialogWindow = mAlertDialog.getWindow();
                mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog window is 85% of the display width. For example, a 1080px wide
                // display gives 918px.
                lp.width = (int) (mBaseApplication.getDiaplayWidth() * 0.85);
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                lp.alpha = 1.0f;
                lp.dimAmount = 0.0f;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
                // The dialog the user actually confirms is this VerifyCancelAlertDialog of type 2,
                // with a title and a message.
                VerifyCancelAlertDialog cancelAlertDialog = new VerifyCancelAlertDialog(mContext, mBaseApplication, false, 2);
                cancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading state is posted on the bus before the cleanup starts.
                        // MyHanler ends it with webDataSuccess when the SUCCESS or FAILED message
                        // arrives.
                        mDataLoadEntityMain.setLoadingTip(R.string.delete_ing);
                        EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(mDataLoadEntityMain.beginLoading()));
                        // The cleanup is handed to AppMainHandler, and the outcome comes back
                        // through mHandler as a message.
                        AppMainHandler.post(new MyRunnalbe(mHandler));
                        // The size label is set to zero straight away, without waiting for the
                        // cleanup result, so it also reads "0.0M" if the cleanup fails.
                        rlSettingClearCache.setRightText("0.0M");
                    }
                });
                cancelAlertDialog.initInfo("清理聊天存储空间", "聊天记录中的全部图片和语音将被清除，不可恢复，是否继续？", 200).showDialog();
            }
        });
        // 点击通知设置跳转到通知中心
        findViewById(R.id.rl_setting_notice_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgSettingActivity.start(SettingActivity.this);
                BuryUtil.click(R.string.me_click_05_36_003);
            }
        });
        // 网络检测
        findViewById(R.id.rl_setting_network_detection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_008));
                Intent intent = new Intent(SettingActivity.this, NetworkDetectionHomeActivity.class);
                startActivity(intent);
            }
        });
        rlUploadErrorFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_009));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302007));

                // Uploading error logs needs confirmation. Only the confirm button calls
                // uploadErrorFile.
                VerifyCancelAlertDialog cancelAlertDialog = new VerifyCancelAlertDialog(mContext, mBaseApplication, false, 2);
                cancelAlertDialog.setVerifyBtnListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadErrorFile();
                    }
                });
                cancelAlertDialog.initInfo("上传错误日志", "您确认要上传错误日志吗？", 200).showDialog();

            }
        });
        //收货地址
        findViewById(R.id.rl_setting_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_001));
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302001));
                // The address manager is opened with an empty address id and the "from" code 88.
                Bundle bundle = new Bundle();
                bundle.putString("addressID", "");
                bundle.putInt("from", 88);
                EvriRexRouter.startModule(SettingActivity.this, "/addressmanager/Manager/xrsmodule", bundle);
            }
        });
        voiceRecognView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics value is "1" when the stored voice status is authenticated.
                boolean isAuth = mShareDataManager.getBoolean("sp_voice_recogni_switch_status", false, ShareDataManager.SHAREDATA_USER);
                XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_02_002), isAuth ? "1" : "0");
                UmsAgentManager.umsAgentCustomerBusiness(mContext, getResources().getString(R.string.personal_1302013));

                startActivity(new Intent(SettingActivity.this, VoiceRecognizeStatusActivity.class));
            }
        });
        // 通知
        iv_setting_app_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before leaving, so onResume knows to re-read the notification
                // permission when the user returns.
                gotoNotice = true;
                Intent localIntent = new Intent();

                // From API 26 the system notification settings screen takes the package through
                // EXTRA_APP_PACKAGE. On API 21 to 25 the same action is sent with "app_package"
                // and "app_uid" extras instead. Older versions fall back to the app details
                // screen, addressed by a package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // 这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // 这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    localIntent.putExtra("app_package", getPackageName());
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    // 其他低版本或者特殊版本
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    localIntent.setData(uri);
                }
                // NEW_TASK lets the system settings screen open in its own task.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
            }
        });
        // 注销
        findViewById(R.id.rl_setting_unregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account-deletion entry opens the browser module with a fixed URL.
                Bundle bundle = new Bundle();
                // 添加注销入口
                bundle.putString("url", "https://account.example/forgotPassword/#/risk");
                EvriRexRouter.startModule(SettingActivity.this, "/module/Browser", bundle);
            }
        });

        //更新密码
        findViewById(R.id.rl_update_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password "0" leads to reset password (from 7). Otherwise a bound phone leads to
                // identity verification with the masked number (from 5), and no phone leads to
                // phone binding (from 4). Before setPhoneNum's response arrives, password is null,
                // so the tap goes down the second path.
                if ("0".equals(password)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 7);
                    EvriRexRouter.startModule(mContext, "/fusionlogin/resetpassword/xrsmodule", bundle);
                } else {
                    if (!TextUtils.isEmpty(hidePhone) && !"0".equals(hidePhone)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 5);
                        bundle.putString("hidePhone", hidePhone);
                        EvriRexRouter.startModule(mContext, "/fusionlogin/verifyIdentity", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 4);
                        EvriRexRouter.startModule(mContext, "/fusionlogin/setphonenumber", bundle);
                    }
                }
            }
        });
        findViewById(R.id.rl_update_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已绑定手机号先验证身份，否则去绑定手机号
                if (!TextUtils.isEmpty(hidePhone) && !"0".equals(hidePhone)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 2);
                    bundle.putString("hidePhone", hidePhone);
                    EvriRexRouter.startModule(mContext, "/fusionlogin/verifyIdentity", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 3);
                    EvriRexRouter.startModule(mContext, "/fusionlogin/setphonenumber", bundle);
                }
            }
        });

        findViewById(R.id.rl_setting_contract_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://h5.example/5ee89463e4a4a2ab64ecc592.html");
                // The browser module is opened with "fromoutside" set to true.
                bundle.putBoolean("fromoutside", true);
                EvriRexRouter.startModule(SettingActivity.this, "/module/Browser", bundle);
            }
        });
    }

    /**
     * 获取缓存大小
     *
     * @return 缓存大小，单位M
     */
    private float getCacheMemorySize() {
        // The byte lengths of the two image directories and the saved voice directory are added
        // up, then divided by 1024 twice to give megabytes. For example, 5,242,880 bytes gives
        // 5.0, which setView shows as "5.0M". A null directory adds nothing.
        float size = 0;
        File oldDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.catchPathImageDir);
        if (oldDir != null) {
            size += FileUtils.getDirLength(oldDir);
        }
        File saveDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.downPathImageDir);
        if (saveDir != null) {
            size += FileUtils.getDirLength(saveDir);
        }
        File voiceDir = FileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathVoiceDir);
        if (voiceDir != null) {
            size += FileUtils.getDirLength(voiceDir);
        }
        size /= 1024;
        size /= 1024;
        return size;
    }

    /**
     * The activity is held through a SoftReference, so a pending message does not keep the
     * activity strongly reachable. If it has been collected, the message is dropped.
     */
    protected static class MyHanler extends Handler {
        private SoftReference<SettingActivity> mReference;

        MyHanler(SettingActivity activity) {
            mReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            // SUCCESS and FAILED both end the loading state with webDataSuccess. Only the toast
            // text differs.
            switch (msg.what) {
                case SUCCESS:
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(activity.mDataLoadEntityMain.webDataSuccess()));
                    XESToastUtils.showToast(activity, "图片语音清理成功！文字占用空间极小，不用担心哦~");
                    break;
                case FAILED:
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(activity.mDataLoadEntityMain.webDataSuccess()));
                    XESToastUtils.showToast(activity, "竟然清理失败了，请再试试");
                    break;
                // This refreshes the voice-status text on the activity that is still held by the
                // reference.
                case INITSTATUS:
                    activity.initVoiceRecoStatus();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * An inner class, so it can call the activity's private clear methods. The handler it receives
     * is where the single result message goes.
     */
    class MyRunnalbe implements Runnable {
        private Handler handler;

        public MyRunnalbe(Handler handler) {

            this.handler = handler;
        }

        @Override
        public void run() {

            // The four cleanup steps run in order: photos, voices, web storage, then in-memory
            // image caches. Any exception they throw stops the remaining steps and sends FAILED
            // instead of SUCCESS.
            try {

                clearPhotoCache();
                clearVoiceCache();
                clearWebLocalCache();
                ImageLoader.clearAllMemoryCaches();
                // Message.obtain takes a message from the shared pool rather than allocating a new
                // one.
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                handler.sendMessage(msg);
            } catch (Exception e) {

                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = FAILED;
                handler.sendMessage(msg);
            }
        }
    }
}
