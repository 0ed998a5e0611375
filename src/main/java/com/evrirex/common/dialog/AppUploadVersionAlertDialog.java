/*
 * Update prompt dialog that shows release notes and drives an app update either through an app
 * store or an in-app download. The download's ProgressCallBack is published in BaseCacheData so
 * progress reaches this dialog, and the update button moves through its labels: download,
 * percentage, retry, install. showDialog registers the dialog for app events and cancelDialog
 * unregisters it, so onEvent updates the mobile-data warning only while the dialog is shown.
 * initData must run after initDialogLayout, because it uses the views bound there.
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

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.event.NetWorkChangeEvent;
import com.evrirex.common.http.ProgressCallBack;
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

public class AppUploadVersionAlertDialog extends BaseAlertDialog {


    private TextView tvContent;
    DialogInterface.OnDismissListener dismissListener;
    /**
     * Wraps the caller's listener; the EventBus message with what set to 1004 is posted only when
     * a caller listener was supplied through setDismissListener.
     */
    DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
                Message msg = Message.obtain();
                msg.what = 1004;
                EventBus.getDefault().post(msg);
            }
        }
    };
    private TextView btnClose;
    private TextView btnUpdate;
    TextView tvNetAlert;
    RelativeLayout rlUpdate;

    public AppUploadVersionAlertDialog(Context context, BaseApplication baseApplication, boolean show) {
        super(context, baseApplication.getApplication(), show);
        // Kept so uploadApp can reach the application's activity list, both to show a toast on the
        // top activity and to finish it.
        this.baseApplication = baseApplication;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void createDialog(View rootView, boolean isShowNavigation) {
        // Assigned before calling super so the value is already in place when the base dialog is
        // created.
        mDialogWidth = 1.0F;
        super.createDialog(rootView, isShowNavigation);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Pairs with the unregister in cancelDialog; without it, onEvent never receives network
        // changes.
        AppBll.getInstance().registerAppEvent(this);
    }

    @Override
    public void cancelDialog() {
        AppBll.getInstance().unRegisterEventBusAppEvent(this);
        super.cancelDialog();
    }

    @Override
    protected View initDialogLayout(int orientation) {
        final View view = mInflater.inflate(R.layout.dialog_app_uploadversion, null);
        tvContent = (TextView) view.findViewById(R.id.tv_app_update_version_content);

        btnUpdate = (TextView) view.findViewById(R.id.tv_app_update_version);
        btnClose = (TextView) view.findViewById(R.id.btn_app_update_version_close);
        tvNetAlert = (TextView) view.findViewById(R.id.tv_dialog_app_updata_version_net_alert);
        rlUpdate = (RelativeLayout) view.findViewById(R.id.rl_dialog_app_update_version_bottom);
        llBody = (LinearLayout) view.findViewById(R.id.ll_common_app_up_content_body);
        rlContent = (RelativeLayout) view.findViewById(R.id.rl_common_app_up_content_content);
        llClose = (LinearLayout) view.findViewById(R.id.ll_app_update_version_close);

        // Lets long release notes scroll inside the text view instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        return view;
    }

    LinearLayout llClose;
    LinearLayout llBody;
    RelativeLayout rlContent;
    BaseApplication baseApplication;

    /**
     * Fills the dialog and wires the buttons. When isupdate is false, a close button is shown;
     * isCloseLastView finishes the top activity once a download starts; url and md5 are passed
     * unchanged to AppBll.
     */
    public void initData(final String url, final boolean isCloseLastView, String versionContent, boolean isupdate, final String md5) {
        tvContent.setText(versionContent);
        // Publishes this dialog's callback globally; the close handler later clears it only if it
        // is still this one.
        BaseCacheData.downloadCallBack = downloadCallBack;
        int netWorkState = NetWorkHelper.getNetWorkState(mContext);
        // state 2: mobile network
        if (netWorkState == 2) {
            tvNetAlert.setVisibility(View.VISIBLE);
        } else {
            tvNetAlert.setVisibility(View.GONE);
        }
        UmsAgentManager.systemLog(mContext, "version_show", "1");
        btnUpdate.setOnTouchListener(new OnAlphaTouchListener());
        final View.OnClickListener downClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install path is taken only after onDownloadSuccess has set the install label
                // and AppBll still reports an existing file; if the file has since been deleted,
                // the tap falls through and starts a fresh download.
                if ("立即安装".equals(btnUpdate.getText()) && !TextUtils.isEmpty(AppBll.getInstance().getAppVersinFile())) {
                    File pushFile = new File(AppBll.getInstance().getAppVersinFile());
                    if (pushFile.exists()) {
                        Intent intent = null;
                        try {
                            // If building or starting the installer intent throws, the catch falls
                            // back to AndroidFileUtils.openFile on the same path.
                            intent = AndroidFileUtils.getApkFileIntent(pushFile.getPath());
                            intent.setPackage("com.android.packageinstaller");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            AndroidFileUtils.openFile(mBaseApplication, AppBll.getInstance().getAppVersinFile());
                        }

                        // Returning here keeps an install tap from also starting another download.
                        return;
                    }
                }
                uploadApp(url, isCloseLastView, md5);
                UmsAgentManager.systemLog(mContext, "version_click_v2", "down");
            }
        };
        // Removes the ".debug" suffix, so a debug build looks up the same package name as the
        // release build in the store.
        String pkgName = mContext.getPackageName().replace(".debug", "");
        String gotomarket = PzcenterBll.getInstance().getConfigure("gotomarket");
        boolean isEnabled = MarketUtils.checkMarketEnable(mContext, pkgName);
        // The store route needs all three: isupdate true, a usable store for the package, and the
        // remote "gotomarket" setting equal to "1"; otherwise the button downloads directly.
        if (isupdate && isEnabled && "1".equals(gotomarket)) {
            btnUpdate.setText("打开应用商店");
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean market = MarketUtils.startMarket(mContext, pkgName);
                    UmsAgentManager.systemLog(mContext, "version_click_v2", "market_" + market);
                    // If no store could be opened, the button switches to the in-app download, so
                    // the next tap downloads instead of retrying the store.
                    if (!market) {
                        XesToastUtils.showToast("没有应用商店");
                        btnUpdate.setText("立刻升级");
                        btnUpdate.setOnClickListener(downClick);
                    }
                }
            });
        } else {
            btnUpdate.setOnClickListener(downClick);
        }
        if (!isupdate) {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnTouchListener(new OnAlphaTouchListener());
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the shared callback only if no other dialog has since replaced it, so
                    // closing this dialog does not cut off another dialog's progress updates.
                    if (BaseCacheData.downloadCallBack == downloadCallBack) {
                        BaseCacheData.downloadCallBack = null;
                    }
                    cancelDialog();
                    UmsAgentManager.systemLog(mContext, "version_click", "close");
                }
            });
        }
        // Reflects a download that is already running, based on the shared progress value; for
        // example, 37 shows the downloading label with "37%" and keeps the button disabled.
        if (BaseCacheData.appVersionUpdateProcess > 0) {
            btnUpdate.setText("正在下载：" + BaseCacheData.appVersionUpdateProcess + "%");
            btnUpdate.setEnabled(false);
            XesToastUtils.showToast(mContext, "正在下载中");
        }
    }

    /**
     * With network state 0, no download starts. A toast is shown on the last activity in the list;
     * if that lookup throws (an empty list gives index -1), the error is logged and an
     * application-level toast is used instead.
     */
    private void uploadApp(String url, boolean isCloseLastView, String md5) {
        int netWorkState = NetWorkHelper.getNetWorkState(mContext);
        // state 0: no network available
        if (netWorkState == 0) {
            try {
                XesToast toast = new XesToast(baseApplication.getListActivity().get(baseApplication.getListActivity().size() - 1));
                toast.show("连接失败，请检查网络");
            } catch (Exception e) {
                UmsAgentManager.umsAgentDebug(mContext, "app_update_toast_ex", e.getMessage());
                XesToastUtils.showToast(mContext, "连接失败，请检查网络");
            }
            return;
        }
        // Disabling the button stops repeat downloads; only onDownloadSuccess or onDownloadFailed
        // turn it back on.
        AppBll.getInstance().startUpdateApp(url, 0, md5, downloadCallBack);
        btnUpdate.setEnabled(false);
        if (isCloseLastView) {
            // The size check prevents an index of -1 on an empty activity list.
            if (baseApplication.getListActivity().size() > 0) {
                baseApplication.getListActivity().get(baseApplication.getListActivity().size() - 1).finish();
            }
        }
        btnUpdate.setText("正在下载：0%");
    }

    ProgressCallBack downloadCallBack = new ProgressCallBack() {
        @Override
        public void onProgressing(long current, long total, boolean done) {
            // current is shown directly as the percentage; total and done are ignored.
            int progress = (int) current;
            // Guards against callbacks that arrive before the views are bound.
            if (btnUpdate != null) {
                btnUpdate.setText("正在下载：" + progress + "%");
                btnUpdate.setEnabled(false);
            }
        }

        @Override
        public void onDownloadSuccess() {
            if (btnUpdate != null) {
                tvNetAlert.setVisibility(View.GONE);
                btnUpdate.setText("立即安装");
                btnUpdate.setEnabled(true);
            }
        }

        @Override
        public void onDownloadFailed(int code, String msg) {
            if (btnUpdate != null) {
                btnUpdate.setText("重试");
                btnUpdate.setEnabled(true);
            }
        }
    };

    /**
     * Stores the caller's listener and hands the wrapper to the base class, so every dismiss goes
     * through dialogDismissListener.
     */
    @Override
    public BaseAlertDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return super.setDismissListener(dialogDismissListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        // Same rule as in initData: network type 2 shows the mobile-data warning, and any other
        // type hides it.
        if (event.netWorkType == 2) {
            tvNetAlert.setVisibility(View.VISIBLE);
        } else {
            tvNetAlert.setVisibility(View.GONE);
        }
    }
}
