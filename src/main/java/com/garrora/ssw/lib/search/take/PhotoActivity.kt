/*
 * Hosts one PhotoFragment on a transparent, dark-font status bar screen and passes back presses to
 * it first. onCreate records page-start tracking, including whether the page was opened from
 * history, and starts launch logging, which onDestroy ends. No instance state is written, so the
 * fragment is added fresh in initData rather than restored.
 */
package com.garrora.ssw.lib.search.take

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.garrora.app.activity.BaseVmActivity
import com.garrora.app.vm.AskDefaultViewModel
import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.databinding.SswPhotoActBinding
import com.garrora.ssw.lib.search.utils.PhotoLogUtil
import com.garrora.ssw.lib.search.utils.PhotoTrackUtil

class PhotoActivity : BaseVmActivity<SswPhotoActBinding, AskDefaultViewModel>() {

    private var mFragment: PhotoFragment? = null

    companion object {

        private const val KEY_IS_FROM_HISTORY = "key_is_from_history"

        /**
         * The flag travels as an intent extra and is read back in onCreate for tracking.
         */
        fun openActivity(activity: Activity, isFromHistory: Boolean = false) {
            val intent = Intent(activity, PhotoActivity::class.java)
            intent.putExtra(KEY_IS_FROM_HISTORY, isFromHistory)
            activity.startActivity(intent)
        }
    }

    override fun getViewBinding(): SswPhotoActBinding =
        SswPhotoActBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or a null intent both count as false.
        PhotoTrackUtil.photoPageStart(intent?.getBooleanExtra(KEY_IS_FROM_HISTORY, false) ?: false)
        PhotoLogUtil.photoLaunchStart()
    }

    override fun initData() {
        ImmersionBar.with(this, false)
            .statusBarColor(R.color.ssw_transparent)
            .statusBarDarkFont(true)
            .init()
        val fragment = PhotoFragment.newInstance()
        // commitAllowingStateLoss lets the add succeed even if state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fl_root, fragment)
            .commitAllowingStateLoss()
        mFragment = fragment
    }

    /**
     * 不保存状态, 页面不进行还原
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onBackPressed() {
        // Once state is saved, the activity finishes directly instead of going through fragment
        // back handling, and no page-end event is sent.
        if (supportFragmentManager.isStateSaved) {
            finish()
            return
        }
        // A true result means the camera logic consumed the press, so the page stays open.
        if (mFragment?.onBackPressed() == true) return
        // Page-end tracking fires only on a back press that really leaves the page.
        PhotoTrackUtil.photoPageEnd(false)
        super.onBackPressed()
    }

    override fun onDestroy() {
        PhotoLogUtil.photoLaunchEnd()
        super.onDestroy()
    }

}
