/*
 * Shows the app-update prompt as a centered dialog-style activity that cannot be dismissed by back
 * or outside touches. Its confirm button does one of three things: it installs an
 * already-downloaded APK, starts a download service, or, after repeated attempts, opens a web
 * download page. onPrepareIntent reads the shared update config from AppUpdateManager and
 * registers this activity as a download listener on it. The listener callbacks then drive the
 * confirm button's text and colors. finish and onDestroy unregister the listener, and the config's
 * click listener receives 0 for confirm and 1 on finish.
 */
package com.garrora.publish.update

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.databinding.ActivityUpdateDialogBinding
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.update.listener.UpdateDownloadListener
import java.io.File

class UpdateDialogActivity : BaseVmActivity<ActivityUpdateDialogBinding, UpdateDialogViewModel>(),
    UpdateDownloadListener {
    private lateinit var btConfirm: TextView
    private var config: BookUpdateConfig? = null

    /**
     * 200 * 1024 * 1024 = 209,715,200; confirm refuses to start a download while
     * FileUtil.getMemorySize() reports less than this.
     */
    private val minSpaceStorage = 200 * 1024 * 1024

    // 最多下载次数，达到后改为网页下载
    private var maxDownCount = 5

    override fun getViewBinding(): ActivityUpdateDialogBinding {
        return ActivityUpdateDialogBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): UpdateDialogViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[UpdateDialogViewModel::class.java]
    }

    private fun setWindowSize() {
        val attributes = window.attributes
        // Width is 592/750 of the screen width; for example, 1080 px gives 1080 * 592 / 750 =
        // 852.48, truncated to 852.
        attributes.width = (resources.displayMetrics.widthPixels * 592 / 750f).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        // Together with the empty onBackPressed, this keeps the dialog up until one of its buttons
        // is used.
        setFinishOnTouchOutside(false)
    }

    override fun onPrepareIntent(intent: Intent) {
        config = AppUpdateManager.getUpdateConfig()
        // With no config the activity finishes, and the safe call on the next line then does
        // nothing.
        if (config == null) {
            finish()
        }
        config?.onDownloadListeners?.add(this)
    }

    override fun initData() {    // 无过渡动画
        // Removes the enter animation; finish removes the exit animation the same way.
        overridePendingTransition(0, 0)
        setWindowSize()

        findViewById<TextView>(R.id.tv_update_trips).run {
            text = config?.apkDescription
        }
        btConfirm = findViewById(R.id.tv_update_confirm)
        btConfirm.run {
            setText(R.string.update_now)
            setOnClickListener(View.OnClickListener {
                // Copies config into a local val so the non-null smart cast holds inside the
                // lambda.
                val updateConfig = config
                if (updateConfig != null) {
                    try {
                        updateConfig.onButtonClickListener?.onButtonClick(0)
                        // A local MD5 that matches the server's marks the APK as complete, so it
                        // is installed instead of downloaded again.
                        if (checkApkMd5(config)) {
                            UpdateUtils.installApk(
                                this@UpdateDialogActivity,
                                updateConfig.authorities, File(updateConfig.downloadPath, updateConfig.apkName)
                            )
                        } else {
                            // 初步判断是否有存储空间
                            if (FileUtil.getMemorySize() < minSpaceStorage) {
                                ToastUtils.show(getString(R.string.app_update_download_error_no_space))
                            } else if (UpdateUtils.isConnected().not()) {
                                ToastUtils.show(getString(R.string.app_update_download_no_net))
                            } else {
                                // 判断下载次数是否达到 maxDownCount 次
                                if (AppUpdateManager.reTryCount >= maxDownCount) {
                                    // reTryCount lives in AppUpdateManager, so attempts are
                                    // counted across dialog instances; starting from 0 with
                                    // maxDownCount 5, five presses start the service and the sixth
                                    // opens the web page.
                                    openAppWeb(updateConfig)
                                } else {
                                    AppUpdateManager.reTryCount = AppUpdateManager.reTryCount + 1
                                    val intent = Intent(this@UpdateDialogActivity, UpdateDownloadService::class.java)
                                    // The download runs in UpdateDownloadService; this activity
                                    // only reflects it through the listener methods below.
                                    startService(intent)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures from the click listener, install or service start are only
                        // logged, and the dialog stays as it was.
                        BookLogger.d(TAG, "update confirm failed: ${e.message}")
                    }
                } else {
                    BookLogger.d(TAG, "update config is null ,please check params")
                }
            })
        }

        findViewById<ImageView>(R.id.iv_update_dialog_close).run {
            setOnClickListener(View.OnClickListener {
                finish()
            })
            (layoutParams as ConstraintLayout.LayoutParams).run {
                // Scales the top margin against a 1624 reference height; for example, 2340 px
                // gives 2340 * 65 / 1624 ≈ 93.66, truncated to 93.
                topMargin = (ScreenUtil.getScreenHeight(this@UpdateDialogActivity) * 65 / 1624.0f).toInt()
            }
            // On forced upgrade, hiding close leaves confirm as the only button, since back and
            // outside touches do nothing.
            if (config?.forcedUpgrade == true) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        // Sets the initial label so a download that already passes the MD5 check offers install
        // rather than update.
        if (checkApkMd5(config)) {
            btConfirm.setText(R.string.install_now)
        } else {
            btConfirm.setText(R.string.update_now)
        }
    }

    private fun checkApkMd5(config: BookUpdateConfig?): Boolean {
        // A null or empty local MD5 means there is no usable local file, so the check fails.
        return if (TextUtils.isEmpty(config?.localFileMD5)) {
            false
        } else {
            // 本地文件md5值对比服务器apk Md5值
            config?.localFileMD5.equals(config?.apkMD5, true)
        }
    }

    private fun openAppWeb(updateConfig: BookUpdateConfig) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(H5WebConfig.getDownLoadUrl(updateConfig.apkUrl))
            startActivity(intent)
            // On forced upgrade the dialog stays open beneath the browser instead of finishing.
            if (!updateConfig.forcedUpgrade) {
                finish()
            }
        } catch (e: Exception) {
            // On any failure to launch the page, a toast is shown and the same forced-upgrade
            // finish rule applies.
            ToastUtils.show(getString(R.string.app_update_web_download))
            if (!updateConfig.forcedUpgrade) {
                finish()
            }
        }
    }

    override fun finish() {
        // Unregistering here as well as in onDestroy stops download callbacks from updating a
        // finishing activity.
        config?.onDownloadListeners?.remove(this)
        // Reports code 1 on every finish, whether it comes from the close button, openAppWeb or a
        // missing config.
        config?.onButtonClickListener?.onButtonClick(1)
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        config?.onDownloadListeners?.remove(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun start() {
        btConfirm.setBackgroundResource(R.drawable.common_shape_eb3642_t_10_r8)
        var progressStr = getString(R.string.app_update_dialog_progress)
        // Shows 0% in the same format string that downloading uses.
        progressStr = String.format(progressStr, "0%")
        btConfirm.text = progressStr
        btConfirm.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_FFEB3642))
    }

    override fun downloading(max: Long, progress: Long) {
        btConfirm.setBackgroundResource(R.drawable.common_shape_eb3642_t_10_r8)
        btConfirm.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_FFEB3642))
        // Percentage from the byte counts; for example, progress 3 with max 4 gives 0.75 * 100 =
        // 75.
        val curr = (progress / max.toDouble() * 100.0).toInt()
        var progressStr = getString(R.string.app_update_dialog_progress)
        progressStr = String.format(progressStr, "$curr%")
        btConfirm.text = progressStr
    }

    override fun downloadSuccess(apkFile: File) {
        // A later press installs only if checkApkMd5 then passes on the config's localFileMD5.
        btConfirm.text = getString(R.string.install_now)
        btConfirm.setBackgroundResource(R.drawable.common_ffeb3642_8)
        btConfirm.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.white))
    }

    override fun cancel() {
        btConfirm.setBackgroundResource(R.drawable.common_ffeb3642_8)
        // Cancel and error restore the idle look, so the next press retries and counts toward
        // maxDownCount.
        btConfirm.setText(R.string.update_now)
        btConfirm.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.white))
    }

    override fun error(exception: Throwable) {
        btConfirm.setBackgroundResource(R.drawable.common_ffeb3642_8)
        btConfirm.setText(R.string.update_now)
        btConfirm.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.white))
    }
}
