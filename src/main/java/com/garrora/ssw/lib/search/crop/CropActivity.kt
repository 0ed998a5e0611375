/*
 * Runs the photo-cropping screen. initData reads a PicSearchBean from the launching intent and
 * finishes at once if the bean or its file path is missing. Otherwise it wires the buttons, builds
 * a CropProxy that renders the original image, and then places the tip text from the proxy's
 * initial location. Rendering, rotation, completion and retaking are all delegated to that proxy,
 * which the click handlers reach through mHandleCropProxy.
 */
package com.garrora.ssw.lib.search.crop

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrora.app.activity.BaseVmActivity
import com.garrora.app.utils.OnClickListener2
import com.garrora.app.vm.AskDefaultViewModel
import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.databinding.SswCropActivityBinding
import com.garrora.ssw.lib.search.crop.proxy.CropProxy
import com.garrora.ssw.lib.search.take.bean.PicSearchBean
import com.garrora.ssw.lib.search.utils.PhotoTrackUtil

class CropActivity : BaseVmActivity<SswCropActivityBinding, AskDefaultViewModel>() {

    /**
     * 裁切代理类
     */
    private var mHandleCropProxy: CropProxy? = null

    override fun getViewBinding(): SswCropActivityBinding =
        SswCropActivityBinding.inflate(layoutInflater)

    override fun initData() {
        // Sets a black status bar with light icons for the dark crop screen.
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.ssw_black)
            statusBarDarkFont(false)
        }.init()
        PhotoTrackUtil.cropPageSelection()
        val picSearchBean: PicSearchBean? = intent.getSerializableExtra(PARAMS_PICTURE_INFO) as PicSearchBean?
        if (picSearchBean == null || TextUtils.isEmpty(picSearchBean.filePath)) {
            finish()
            return
        }
        addListener()
        mHandleCropProxy = CropProxy(this, picSearchBean).apply {
            renderOriginalImage()
        }

        // Must come after the proxy is created, because the position is read from it.
        updateViewLocation()
    }

    private fun updateViewLocation() {
        val text = getString(R.string.ssw_crop_tip)
        mBinding?.apply {
            tvTips.text = text
            // The proxy receives the measured pixel width of the tip text. It returns a pair: the
            // first value is applied as the rotation of the tip and of all three buttons, and the
            // second point's x and y move the tip. With no proxy, the text is set but left
            // unpositioned.
            mHandleCropProxy?.getInitLocation(tvTips.paint.measureText(text))?.let {
                tvTips.translationX = it.second.x
                tvTips.translationY = it.second.y
                tvTips.rotation = it.first.toFloat()
                btnComplete.rotation = it.first.toFloat()
                tvRotate.rotation = it.first.toFloat()
                tvBack.rotation = it.first.toFloat()
            }
        }
    }

    private fun addListener() {
        binding.btnComplete.setOnClickListener(object : OnClickListener2() {
            override fun onClick2(v: View?) {
                PhotoTrackUtil.cropClickSubmit()
                mHandleCropProxy?.onComplete(binding.cropperLayout)
            }
        })

        binding.tvRotate.setOnClickListener {
            // Each tap asks the proxy to rotate by -90 degrees.
            mHandleCropProxy!!.rotateImage(-90)
        }

        binding.tvBack.setOnClickListener(object : OnClickListener2() {
            override fun onClick2(v: View) {
                mHandleCropProxy?.rephotograph()
            }
        })
    }

    companion object {
        const val PARAMS_PICTURE_INFO = "params_picture_info"
        /**
         * A null bean is still put in the intent; the new activity then finishes itself in
         * initData.
         */
        fun openActivity(activity: Activity, picSearchBean: PicSearchBean?) {
            val intent = Intent(activity, CropActivity::class.java)
            intent.putExtra(PARAMS_PICTURE_INFO, picSearchBean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.ssw_fade_in, R.anim.ssw_fade_still)
        }
    }

    override fun finish() {
        // The still animation on both sides replaces the default close transition.
        super.finish()
        overridePendingTransition(R.anim.ssw_fade_still, R.anim.ssw_fade_still)
    }
}
