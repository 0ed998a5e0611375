/*
 * Shows an app-upgrade prompt that fetches the APK download link, downloads it with live progress
 * on the update button, and then launches the installer. The constructor requests the link at
 * once, so it is usually known before the user taps; a tap without a link re-requests it. initData
 * must run before the dialog is shown, since it fills the views, wires every button and places
 * downloadCallBack in the shared BaseCacheData.downloadCallBack slot. showDialog registers the
 * dialog for network-change events and cancelDialog unregisters it. The button label doubles as
 * state: the install label "立即安装" set on download success is what makes the next tap install
 * rather than download.
 */
package com.evrirex.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.sharebusiness.http.AppHttpManager;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ProgressCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.AndroidFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.listener.OnAlphaTouchListener;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.dialog.BaseAlertDialog;
import com.evrirex.ui.toast.XesToast;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 下载升级提示框
 *
 */

public class PartDownloadAlertDialog extends BaseAlertDialog {
    /** 标题 */
    private TextView tvTitle;
    /** 升级内容 */
    private TextView tvContent;
    /** 更新按钮 */
    private TextView btnUpdate;
    /** 关闭按钮 */
    private TextView btnClose;
    /** 网络提示*/
    TextView tvNetAlert;
    /** 底部布局*/
    RelativeLayout rlUpdate;
    /** 中间内容布局*/
    LinearLayout rlContent,llBody;
    BaseApplication baseApplication;
    AppHttpManager mAppHttpManager;
    /**
     * Copied from initData's isUpdate; when true the close button is hidden and a failed link
     * lookup closes the dialog.
     */
    boolean isForceUpdate = false;
    /**
     * Counts failed link lookups for the life of the dialog; the constructor starts it at zero.
     */
    int retryCount = 0;
    /**
     * Set only by a user tap that found no link, so failures of the constructor's silent lookup
     * show no toast.
     */
    boolean isRetry;
    /**
     * The APK link from the last successful lookup; null until one succeeds.
     */
    String updateUrl;

    AbstractBusinessDataCallBack dataCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // getApkUrl passes the non-empty downloadUrl string as the only argument.
            updateUrl = (String) objData[0];
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            super.onDataFail(errStatus, failMsg);
            retryCount++;
            // A forced update gives up at once when the server answered without a link (status 0),
            // or after the third failure of any kind. For example, two network failures keep the
            // dialog open, and a third closes it.
            if (isForceUpdate && (errStatus == 0 || retryCount >= 3)) {
                // The shared slot is cleared only while it still holds this dialog's callback, so
                // a callback placed there by other code is left alone.
                if (BaseCacheData.downloadCallBack == downloadCallBack) {
                    BaseCacheData.downloadCallBack = null;
                }
                cancelDialog();
            } else {
                // Only after a user-triggered lookup is the failure shown and the buttons
                // relabelled as retry and "later and exit".
                if (isRetry) {
                    XesToastUtils.showToast(failMsg);
                    if (btnClose != null && btnUpdate != null) {
                        btnUpdate.setText("重试");
                        btnClose.setText("稍后并退出");
                    }
                }
            }
        }
    };

    public PartDownloadAlertDialog(Context context, BaseApplication application, boolean isSystem, AppHttpManager mAppHttpManager) {
        super(context, application.getApplication(), isSystem);
        baseApplication = application;
        this.mAppHttpManager = mAppHttpManager;
        retryCount = 0;
        // Starts the link lookup before initData runs; its result arrives through dataCallBack.
        getApkUrl();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Registering on show and unregistering on cancel ties onEvent deliveries to the time the
        // dialog is visible.
        AppBll.getInstance().registerAppEvent(this);
    }

    @Override
    public void cancelDialog() {
        AppBll.getInstance().unRegisterEventBusAppEvent(this);
        super.cancelDialog();
    }

    @Override
    protected View initDialogLayout(int type) {
        View vDialog = mInflater.inflate(R.layout.dialog_app_part_uploadversion, null);
        tvTitle = (TextView) vDialog.findViewById(R.id.tv_app_update_version_title);
        tvContent = (TextView) vDialog.findViewById(R.id.tv_app_update_version_content);
        btnUpdate = (TextView) vDialog.findViewById(R.id.tv_app_update_version);
        btnClose = (TextView) vDialog.findViewById(R.id.tv_app_update_version_close);
        tvNetAlert = (TextView) vDialog.findViewById(R.id.tv_dialog_app_updata_version_net_alert);
        rlUpdate = (RelativeLayout) vDialog.findViewById(R.id.rl_dialog_app_update_version_bottom);
        llBody = (LinearLayout) vDialog.findViewById(R.id.ll_common_app_up_content_body);
        rlContent = (LinearLayout) vDialog.findViewById(R.id.rl_common_app_up_content_content);
        // Lets long release notes scroll inside the fixed content area.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        return vDialog;
    }

    public void initData(final boolean isCloseLastView, final String updateContent, final boolean isUpdate, final String packageMd5) {
        // Uses an empty title, which keeps the layout's title text, and never offers the app-store
        // path.
        initData(isCloseLastView, "", updateContent, isUpdate, packageMd5, false);
    }

    public void initData(final boolean isCloseLastView, final String updateTitle, final String updateContent, final boolean isUpdate, final String packageMd5, boolean market) {
        isForceUpdate = isUpdate;
        tvContent.setText(updateContent);
        if (!TextUtils.isEmpty(updateTitle)) {
            if (tvTitle != null) {
                tvTitle.setText(updateTitle);
            }
        }
        // Publishes the progress callback in the shared slot so download progress can be routed
        // back to this dialog.
        BaseCacheData.downloadCallBack = downloadCallBack;
        // Network state 2 shows the network notice; onEvent applies the same rule when the network
        // changes later.
        if (NetWorkHelper.getNetWorkState(mContext) == 2) {
            tvNetAlert.setVisibility(View.VISIBLE);
        } else {
            tvNetAlert.setVisibility(View.GONE);
        }
        // A forced update offers no way to dismiss the dialog.
        if (isUpdate) {
            btnClose.setVisibility(View.GONE);
        } else {
            btnClose.setVisibility(View.VISIBLE);
        }
        UmsAgentManager.systemLog(mContext, "version_part_show","2");
        btnUpdate.setOnTouchListener(new OnAlphaTouchListener());
        View.OnClickListener downClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installs only when the button shows the install label and the recorded APK path
                // is non-empty and exists on disk; otherwise the tap is treated as a download
                // request.
                if ("立即安装".equals(btnUpdate.getText()) && !TextUtils.isEmpty(AppBll.getInstance().getAppVersinFile()) && new File(AppBll.getInstance().getAppVersinFile()).exists()) {
                    try {
                        Intent intent = AndroidFileUtils.getApkFileIntent(AppBll.getInstance().getAppVersinFile());
                        // Targets the system package installer; if starting it throws, the file is
                        // opened through AndroidFileUtils instead.
                        intent.setPackage("com.android.packageinstaller");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        AndroidFileUtils.openFile(mBaseApplication, AppBll.getInstance().getAppVersinFile());
                    }
                } else {
                    // A link is used only if it contains ".apk"; otherwise the tap fetches the
                    // link again, and that fetch only stores it, so downloading takes another tap.
                    if (!TextUtils.isEmpty(updateUrl) && updateUrl.contains(".apk")) {
                        uploadApp(updateUrl);
                        btnClose.setText("继续升级并退出");
                    } else {
                        isRetry = true;
                        getApkUrl();
                        UmsAgentManager.systemLog(mContext, "version_part_click_v2","down");
                    }
                }
            }
        };
        // A ".debug" suffix is removed so the store lookup uses the release package name.
        String packageName = mContext.getPackageName().replace(".debug", "");
        String configure = PzcenterBll.getInstance().getConfigure("gotomarket");
        boolean enable = MarketUtils.checkMarketEnable(mContext, packageName);
        // The store button appears only when the caller asks for it, a store can handle the
        // package and the "gotomarket" configuration equals "1".
        if (market && enable && "1".equals(configure)) {
            btnUpdate.setText("打开应用商店");
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean start = MarketUtils.startMarket(mContext, packageName);
                    UmsAgentManager.systemLog(mContext, "version_part_click_v2","market_"+start);
                    if (!start) {
                        XesToastUtils.showToast("没有应用商店");
                        btnUpdate.setText("立刻升级");
                        // If no store opens, the button falls back to the normal download
                        // behaviour.
                        btnUpdate.setOnClickListener(downClick);
                    }
                }
            });
        } else {
            btnUpdate.setOnClickListener(downClick);
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmsAgentManager.systemLog(mContext, "version_part_click","close_" + btnClose.getText().toString());
                // Closing releases the shared progress slot only if this dialog still owns it.
                if (BaseCacheData.downloadCallBack == downloadCallBack) {
                    BaseCacheData.downloadCallBack = null;
                }
                cancelDialog();
            }
        });
        // A download already in progress, shown by a positive saved percentage, is reflected on
        // the button, which stays disabled until the callback reports success or failure.
        if (BaseCacheData.appVersionUpdateProcess > 0) {
            btnUpdate.setText("正在升级：" + BaseCacheData.appVersionUpdateProcess + "%");
            btnUpdate.setEnabled(false);
        }
    }

    /**
     * The caller's listener, called by dialogDismissListener.
     */
    DialogInterface.OnDismissListener dismissListener;
    DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // The 1004 message is posted only when a caller listener was set.
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
                Message message = Message.obtain();
                message.what = 1004;
                EventBus.getDefault().post(message);
            }
        }
    };

    public void getApkUrl() {
        mAppHttpManager.getApkURL(AppBll.getInstance().getAppChannel(), new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("downloadUrl"))) {
                    dataCallBack.onDataSucess(jsonObject.optString("downloadUrl"));
                } else {
                    // Status 0 means the server answered without a link; status 1 covers network
                    // failures and server errors, which matters for the forced-update rule in
                    // dataCallBack.
                    dataCallBack.onDataFail(0, "");
                }

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                dataCallBack.onDataFail(1, msg);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                dataCallBack.onDataFail(1, responseEntity.getErrorMsg());
            }
        });
    }

    private void uploadApp(String updateUrl) {
        // Network state 0 only shows a connection-failure toast and starts no download.
        if ( NetWorkHelper.getNetWorkState(mContext) == 0){
            try {
                // The toast is attached to the last activity in the list. An empty list throws,
                // and that case falls back to an application toast.
                new XesToast(baseApplication.getListActivity().get(baseApplication.getListActivity().size() - 1)).show("连接失败，请检查网络");
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(mContext, "app_update_toast_ex",e.getMessage());
                XesToastUtils.showToast(mContext, "连接失败，请检查网络");
            }
        } else {
            // Passes downloadCallBack so progress, success and failure update this dialog's
            // buttons.
            AppBll.getInstance().startUpdateApp(updateUrl, 0, "", downloadCallBack);
            btnUpdate.setEnabled(false);
            btnUpdate.setText("正在升级：0%");
        }
    }

    @Override
    public BaseAlertDialog setDismissListener(DialogInterface.OnDismissListener mOnCancelListener) {
        dismissListener = mOnCancelListener;
        // Installs the wrapper listener in the base class and keeps the caller's listener for the
        // wrapper to call.
        return super.setDismissListener(dialogDismissListener);
    }

    /**
     * 下载升级回调
     */
    ProgressCallBack downloadCallBack = new ProgressCallBack() {

        // Shows the reported progress value directly as the percentage and keeps the button
        // disabled while downloading.
        @Override
        public void onProgressing(long progress, long max, boolean done) {
            int downProcess = (int) progress;
            if (btnUpdate != null) {
                btnUpdate.setText("正在升级：" + downProcess + "%");
                btnUpdate.setEnabled(false);
            }
            // Rewrites the close label only when it differs, so repeated progress updates leave it
            // untouched.
            if (!TextUtils.equals("继续升级并退出",btnClose.getText())){
                btnClose.setText("继续升级并退出");
            }
        }

        @Override
        public void onDownloadSuccess() {
            if (btnUpdate != null) {
                tvNetAlert.setVisibility(View.GONE);
                // This label is what downClick checks before launching the installer.
                btnUpdate.setText("立即安装");
                btnUpdate.setEnabled(true);
            }
        }

        @Override
        public void onDownloadFailed(int errCode, String errMsg) {
            if (btnUpdate != null && btnClose != null) {
                // Re-enables the button; the next tap runs downClick again and restarts the
                // download from the stored link.
                btnUpdate.setText("重试");
                btnUpdate.setEnabled(true);
                btnClose.setText("稍后并退出");
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        // Same rule as initData: state 2 shows the network notice, any other value hides it.
        if (event.netWorkType == 2) {
            tvNetAlert.setVisibility(View.VISIBLE);
        } else {
            tvNetAlert.setVisibility(View.GONE);
        }
    }
}
