/*
 * About screen that shows the installed version name, marks a pending update and routes each info
 * row to a web page. onPrepareIntent reads an optional BookAppUpdateBean from the "new_version"
 * extra. onViewCreate uses it to show or hide newVersionText and to decide what a tap on the
 * version row does. With an update, the tap builds a BookUpdateConfig, hashes any
 * already-downloaded APK on an IO thread, then passes the config to AppUpdateManager; without one
 * it only shows a toast. Network speed sampling runs from onViewCreate until onPause.
 */
package com.garrora.publish.business.main.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookAppUpdateBean;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.dialog.UpdateAppDialog;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.NetSpeedUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.update.AppUpdateManager;
import com.garrora.publish.update.BookUpdateConfig;
import com.garrora.publish.update.UpdateUtils;
import com.garrora.publish.update.listener.UpdateOnButtonClickListener;

import java.io.File;

public class BookAboutActivity extends BaseActivity implements UpdateOnButtonClickListener {
private static final String TAG = "BookAboutActivity";
    private View version_item;
    private UpdateAppDialog updateAppDialog;
    private TypefaceTextView newVersionText;
    private TypefaceTextView versionText;
    /**
     * Created lazily on the first update tap and reused afterwards; finish dismisses it.
     */
    private CommonLoadingDialog commonLoadingDialog;
    /**
     * Null means no newer version was passed in; both the marker and the version-row behaviour
     * depend on it.
     */
    private BookAppUpdateBean bean;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_about;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // getSerializableExtra returns null when the extra is absent, which leaves bean null.
        bean = (BookAppUpdateBean) intent.getSerializableExtra("new_version");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sampling started in onViewCreate whenever the screen leaves the foreground.
        NetSpeedUtil.getInstance().speedNetStop();
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        NetSpeedUtil.getInstance().speedNetStart(1000L);
        version_item = findViewById(R.id.version_item);
        newVersionText = (TypefaceTextView) findViewById(R.id.newVersionText);
        versionText = (TypefaceTextView) findViewById(R.id.versionText);
        // Depends on bean having been set from the intent before this runs.
        newVersionText.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        // The version name is shown upper-cased, so any letters in it, such as a beta suffix,
        // appear in capitals.
        versionText.setText(AppUtils.getVersionName(ContextManager.getApplication()).toUpperCase());
        version_item.setOnClickListener(v -> {
            if (null != bean) {
                {
                    if (commonLoadingDialog == null) {
                        commonLoadingDialog = new CommonLoadingDialog(this, false, false, "");
                    }
                    // The dialog covers the MD5 step and is dismissed in the task's onSuccess.
                    commonLoadingDialog.showDialog();
                    // Copies the bean into the update config and registers this activity for
                    // update dialog button clicks; forcedUpgrade is true only when the update type
                    // equals 2.
                    BookUpdateConfig config = new BookUpdateConfig.Builder()
                            .apkVersionCode(bean.getUpdateVersionForInt())
                            .apkDescription(bean.update_tip)
                            .apkUrl(bean.file_path_url)
                            .apkMD5(bean.file_md5)
                            .apkName(bean.file_name)
                            .onButtonClickListener(this)
                            .forcedUpgrade(bean.getUpdateTypeForInt() == 2)
                            .build();
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                        @Override
                        public String doInBackground() throws Throwable {
                            // Hashes the APK at the config's download path and file name, if a
                            // copy is already there, inside executeByIo rather than on the click
                            // thread.
                            File file = new File(config.getDownloadPath(), config.getApkName());
                            return UpdateUtils.Companion.fileMd5(file);
                        }

                        @Override
                        public void onSuccess(String localFileMd5) {
                            // The local MD5 is stored on config before startUpdateWork, so the
                            // update work receives it together with the expected apkMD5 from the
                            // bean.
                            config.setLocalFileMD5(localFileMd5);
                            commonLoadingDialog.dismissDialog();
                            AppUpdateManager.INSTANCE.startUpdateWork(config, false);
                        }
                    });
                    // Records the update dialog exposure as soon as the task is queued, without
                    // waiting for the hash.
                    CommonAioTrackUtil.updateDialogShowTrack("‘升级弹窗’曝光", "show", "update_version_show", "app_basics", "检查更新");
                }

            } else {
                // No update bean means the app is current, so only the newest-version toast
                // appears.
                ToastUtils.show(getString(R.string.main_newest_version_text));
            }
        });
    }

    @Override
    public void onButtonClick(int buttonType) {
        // Type 1 is tracked as a close click and type 0 as an update-now click; any other value
        // records nothing.
        if (buttonType == 1) {
            CommonAioTrackUtil.updateDialogShowTrack("‘升级弹窗’-关闭点击", "click", "update_close_click", "app_update", "启动弹窗");
        } else if (buttonType == 0) {
            CommonAioTrackUtil.updateDialogShowTrack("‘升级弹窗’-立即更新点击", "click", "update_agree_click", "app_update", "启动弹窗");
        }
    }

    /**
     * Each info row opens the same routed web view screen with a title string and a URL. The user
     * info row instead passes no title and sets web_change_title, and the close icon finishes the
     * activity.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.about_me_item) {
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_user_about_evrirex_book))
                    .withString("web_url_load_key", H5WebConfig.H5_URL_ABOUT)
                    .navigation();
        } else if (v.getId() == R.id.userinfo_item) {
            //用户信息收集
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", H5WebConfig.getInfoCollectUrl())
                    .withBoolean("web_change_title", true)
                    .navigation();
        } else if (v.getId() == R.id.sdkinfo_item) {
            //第三方sdk
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_sdk_info_select_title))
                    .withString("web_url_load_key", "https://cdn.publisher.example/app/shared_android.html")
                    .navigation();
        } else if (v.getId() == R.id.userprivacy_item) {
            //用户协议和隐私政策
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_user_agreement_privacy))
                    .withString("web_url_load_key", "https://cdn.publisher.example/app/agreement_android.html")
                    .navigation();
        } else if (v.getId() == R.id.userprivacypolicy_item) {
            //个人信息保护政策
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_user_personal_info_protect_privacy))
                    .withString("web_url_load_key", "https://cdn.publisher.example/app/android_policy.html")
                    .navigation();
        } else if (v.getId() == R.id.userprivacypolicyabstract_item) {
            //个人信息保护摘要
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_user_privacy_policy_abstract))
                    .withString("web_url_load_key", "https://cdn.publisher.example/app/android_protect.html")
                    .navigation();
        } else if (v.getId() == R.id.apppression_item) {
            //应用权限说明
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_app_permission_desc))
                    .withString("web_url_load_key", "https://cdn.publisher.example/app/android_permission.html")
                    .navigation();
        } else if(v.getId() == R.id.userchildprivacypolicy_item) {
            //儿童隐私权保护声明android_child.html
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", getResources().getString(R.string.common_user_child_privacy))
                    .withString("web_url_load_key", "https://cdn.publisher.example/app/android_child.html")
                    .navigation();
        }else if (v.getId() == R.id.about_close_iv) {
            this.finish();
        }
    }

    @Override
    public void finish() {

        // Dismisses the loading dialog before finishing so it is not left attached to a closing
        // activity; it is still null if the version row was never tapped with an update.
        if (commonLoadingDialog != null) {
            commonLoadingDialog.dismissDialog();
        }
        super.finish();
    }
}
