/*
 * Builds a CameraLogic on the take-photo layout and relays lifecycle events, activity results and
 * back presses to it. Every relay uses a safe call, so events arriving when no logic exists do
 * nothing. On resume the logic hears onVisible before onResume, both after super; on pause it
 * hears onInvisible before super.
 */
package com.garrora.ssw.lib.search.take

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrora.app.fragment.BaseVmFragment
import com.garrora.app.vm.AskDefaultViewModel
import com.garrora.ssw.lib.databinding.SswPhotoFragBinding
import com.garrora.ssw.lib.search.take.logic.CameraLogic

class PhotoFragment : BaseVmFragment<SswPhotoFragBinding, AskDefaultViewModel>() {

    private var mCameraImpl: CameraLogic? = null

    /**
     * Stays true until the first onResume finishes, so onVisible(true) is sent once per fragment
     * instance.
     */
    private var isFirstVisible = true

    companion object {
        fun newInstance(): PhotoFragment {
            return PhotoFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        SswPhotoFragBinding.inflate(inflater, container, false)

    override fun initData() {
        // Without a binding no CameraLogic is created, and all later forwarding is skipped.
        val binding = mBinding ?: return
        val cameraImpl = CameraLogic(
            binding.takePhotoLayout,
            this
        )
        mCameraImpl = cameraImpl
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCameraImpl?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        mCameraImpl?.onStop()
    }

    override fun onResume() {
        super.onResume()
        mCameraImpl?.onVisible(isFirstVisible)
        mCameraImpl?.onResume()
        isFirstVisible = false
    }

    override fun onPause() {
        mCameraImpl?.onInvisible()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCameraImpl?.onDestroy()
    }

    fun onBackPressed(): Boolean {
        // False when no logic exists, so the activity performs its default back handling.
        return mCameraImpl?.onBackPressed() ?: false
    }
}
