/*
 * Test screen whose buttons launch app features. PDF and picture printing go through the view
 * model, but only after a storage permission check. The other buttons navigate to screens through
 * ARouter routes, or through an explicit intent for the video test. BaseVmActivity obtains the
 * binding and view model from the two overrides, and initData wires every click listener before
 * calling initObserve.
 */
package com.garrora.publish.test

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.databinding.CommonYjmTestActivityBinding
import com.garrora.publish.common.player.test.TestVideoActivity
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger

class YjmTestActivity : BaseVmActivity<CommonYjmTestActivityBinding, YjmTestViewModel>() {


    override fun getViewBinding(): CommonYjmTestActivityBinding {
        return CommonYjmTestActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): YjmTestViewModel {
        // NewInstanceFactory builds YjmTestViewModel through its no-argument constructor, and the
        // provider keeps that instance for this activity's ViewModel scope.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[YjmTestViewModel::class.java]
    }

    override fun initData() {

        mBinding.tvNext.setOnClickListener {
            // Printing starts only after the permission request succeeds; a denial just logs.
            checkPermission { mViewModel.onPrintPdf(this) }
        }

        mBinding.tvPicture.setOnClickListener {
            checkPermission { mViewModel.onPrintPicture(this) }
        }

        mBinding.tvIntelligence.setOnClickListener {
            ARouter.getInstance().build("/intelligence/IntelligenceCameraActivity").navigation()
        }

        mBinding.tvVideo.setOnClickListener {
            startActivity(Intent(this, TestVideoActivity::class.java))
        }

        mBinding.tvFakeLive.setOnClickListener {
            // Passes needShowAnim as true to the fake live screen.
            ARouter.getInstance().build("/live/FakeLiveActivity").withBoolean("needShowAnim", true).navigation()
        }
        mBinding.tvDisneyClassroom.setOnClickListener {
            ARouter.getInstance().build("/mk/DisneyMapActivity").navigation()
        }
        mBinding.tvDisneyAudio.setOnClickListener {
            // Opens the audio screen with fixed bookId and chapter_id extras.
            ARouter.getInstance().build("/mk/DisneyAudioActivity")
                .withString("bookId","gc_2fa7f3dea5f1e")
                .withString("chapter_id","gc_b5df3ccef9bb0").navigation()
        }
        initObserve()
    }

    /**
     * Requests write and read external storage. callBack runs only from
     * onRequestPermissionSuccess, and both failure paths only log an error.
     */
    private fun checkPermission(callBack : () -> Unit) {
        PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                BookLogger.e(TAG, "权限成功-启动新评测")
                callBack()
            }

            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                BookLogger.e(TAG, "权限失败-禁止权限退出")
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>
            ) {
                BookLogger.e(TAG, "权限失败-禁止权限永不提示退出")
            }
        }, false, true,
                PermissionStr.WRITE_EXTERNAL_STORAGE, PermissionStr.READ_EXTERNAL_STORAGE)
    }

    private fun initObserve() {

    }

    override fun onPrepareIntent(intent: Intent) {
    }
}
