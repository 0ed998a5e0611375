/*
 * Shows a debug screen of runtime state: the hot source bean as JSON, the stored sensor-log
 * switch, the current user's id and nickname, the web-process flag, the device model and ABIs, and
 * whether the new or old player is in use. initData reads all of this once and sets two click
 * listeners. onClick either flips the sensor switch, stores it and redraws its labels through
 * initSensorUI, or resets three stored values. The sensorSwitch field holds a copy of the stored
 * value, so the toggle and its labels stay in step without reading storage again.
 */
package com.garrora.publish.dokit.activity

import android.content.Intent
import android.os.Build
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.garrora.publish.common.R
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.databinding.CommonInfoViewActivityBinding
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.player.manager.PlayerAdaptLiteManager
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

class InfoViewActivity : BaseVmActivity<CommonInfoViewActivityBinding, InfoViewViewModel>(),
    View.OnClickListener {
    companion object {
        //全局存储的sneosr的开关
        private const val SENSOR_LOG_SWITCH = "sensor_log_switch"
    }

    /**
     * In-memory copy of the stored switch: initData loads it, onClick flips it and initSensorUI
     * reads it.
     */
    private var sensorSwitch = false

    override fun getViewBinding(): CommonInfoViewActivityBinding {
        return CommonInfoViewActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): InfoViewViewModel {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity's ViewModelStore.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(InfoViewViewModel::class.java)
    }

    override fun onPrepareIntent(intent: Intent) {
    }

    override fun initData() {
        mBinding.tvSourceValue.text = GsonUtil.getInstance()
            .objToJson(HotSourceManager.instance.obtainSourceBean())
        // Reads false when nothing has been stored yet; the third argument matches the one used by
        // every write in onClick.
        sensorSwitch =
            BookShareDataManager.getInstance().getBoolean(SENSOR_LOG_SWITCH, false, 2)
        // Labels must be drawn after sensorSwitch is loaded, or they would show the field's
        // default false.
        initSensorUI()
        mBinding.tvSensorSwitch.setOnClickListener(this)
        mBinding.tvGetVideo.setOnClickListener(this)
        val currentUserInfo = BookUserManager.getInstance().currentUserInfo
        mBinding.tvUserIdName.text =
            "user_id:" + currentUserInfo.userid + "\nnickName:" + currentUserInfo.nickname
        mBinding.tvIsWebProcess.text =
            "web是否是多进程:" + CloudConfigUtil.isOpenWebProcess
        // SUPPORTED_ABIS is an array, so it is serialized to JSON to show every entry, e.g.
        // ["arm64-v8a","armeabi-v7a"].
        mBinding.tvOsMode.text = "设备机型:" + Build.MODEL + "\n设备ABI:" + GsonUtil.getInstance()
            .objToJson(Build.SUPPORTED_ABIS)
        mBinding.tvPlayer.text = "播放器:" + if (PlayerAdaptLiteManager.getInstance()
                .isUseNewPlayer
        ) "新" else "老"
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tv_sensor_switch -> {
                // The field is flipped first, then stored, then redrawn, so storage, field and
                // labels agree.
                sensorSwitch = !sensorSwitch
                BookShareDataManager.getInstance().put(
                    SENSOR_LOG_SWITCH, sensorSwitch, 2
                )

                initSensorUI()
                ToastUtils.show("下次启动app生效！")
            }
            R.id.tv_get_video -> {
                // Resets three stored values: a last-shown time to 0, a help-shown flag to false
                // and an install id to an empty string.
                BookShareDataManager.getInstance().put(
                    "intel_video_last_show_evaluate_dialog_time",
                    0,
                    2
                )
                BookShareDataManager.getInstance().put(
                    "key_intel_camera_video_help_show", false, 2
                )
                BookShareDataManager.getInstance().put(
                    "sp_open_install_id", "", 2
                )
                ToastUtils.show("已清空！")
            }
        }
    }

    private fun initSensorUI() {
        // The value label shows the current state, and the button label names the opposite action;
        // when the switch is on, they read 是 and 关闭.
        mBinding.tvSensorValue.text = if (sensorSwitch) "是" else "否"
        mBinding.tvSensorSwitch.text = if (sensorSwitch) "关闭" else "打开"
    }


}
