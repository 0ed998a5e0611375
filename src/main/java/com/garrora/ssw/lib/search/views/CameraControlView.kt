/*
 * A ConstraintLayout that inflates the camera control layout and, when camera permission is
 * denied, lazily inflates a cover overlay from a ViewStub. The overlay has a close button that
 * calls backCallback and two tap targets that call requestPermissionCallback. On API 28 and above,
 * its tip label bobs up and down forever. Callers set both callbacks, then switch the overlay with
 * showPermissionDenyUI and hidePermissionDenyUI. The animator is paused when the overlay hides or
 * the view detaches, and resumed when the overlay is shown again, the view is reattached with the
 * overlay visible, or onVisible runs after the first time.
 */
package com.garrora.ssw.lib.search.views

import android.animation.ObjectAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.garrora.app.utils.OnClickListener2
import com.garrora.ssw.lib.R
import com.garrora.tiku.ext.gone
import com.garrora.tiku.ext.visible
import com.garrora.tiku.utils.DensityUtil

class CameraControlView constructor(val activity: FragmentActivity) : ConstraintLayout(activity) {

    private var coverView : View ?= null
    private var ivClose : ImageView ?= null
    private var tvCoverTip : TextView ?= null
    private var tvAllow : TextView ?= null
    private var tvTipLabel : TextView ?= null
    private var objectAnimator : ObjectAnimator ?= null

    var requestPermissionCallback : (()->Unit)? = null
    var backCallback : (()->Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ssw_photo_camera_control_view, this)
    }

    /**
     * The null check makes this run once, because a ViewStub can inflate only once and is replaced
     * in the hierarchy. The animator starts running here as soon as it is created.
     */
    private fun initCoverView(){
        if (coverView == null){
            coverView = findViewById<ViewStub>(R.id.vs_cover).inflate()
            ivClose = coverView?.findViewById(R.id.iv_close)
            tvCoverTip = coverView?.findViewById(R.id.tv_cover_tip)
            tvAllow = coverView?.findViewById(R.id.tv_allow)
            tvTipLabel = coverView?.findViewById(R.id.tv_tip_label)
            // On API 27 and below no animator is created, so every later pause and resume call
            // does nothing through the null-safe calls.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1){
                //默认是0 动画到往上的动画
                val offset = -DensityUtil.dip2px(context, 7f)
                // Example: at density 2 the offset is -14 px, so translationY goes from 0 to -14
                // in 800 ms and back again in REVERSE mode.
                objectAnimator = ObjectAnimator.ofFloat(tvTipLabel,"translationY",0f,offset.toFloat()).apply {
                    duration = 800
                    repeatCount = ObjectAnimator.INFINITE
                    //重复方式为反复重复(一去一回)
                    repeatMode = ObjectAnimator.REVERSE
                }
                objectAnimator?.start()
            }

            tvCoverTip?.setOnClickListener(object : OnClickListener2() {
                override fun onClick2(v: View) {
                    requestPermission()
                }
            })

            tvAllow?.setOnClickListener(object : OnClickListener2() {
                override fun onClick2(v: View) {
                    requestPermission()
                }
            })

            ivClose?.setOnClickListener(object : OnClickListener2() {
                override fun onClick2(v: View) {
                    backCallback?.invoke()
                }
            })
        }
    }

    fun requestPermission(){
        requestPermissionCallback?.invoke()
    }

    /**
     * The first visibility is skipped, since the animator is not paused yet. Later visibilities
     * resume it if it was paused.
     */
    fun onVisible(isFirstVisible:Boolean){
        if (isFirstVisible){
            return
        }
        if(objectAnimator?.isPaused == true){
            objectAnimator?.resume()
        }
    }

    fun showPermissionDenyUI(){
        initCoverView()
        coverView?.visible()
        // A newly created animator is already running and not paused, so this branch matters only
        // after an earlier hide or detach.
        if (objectAnimator?.isPaused == true){
            objectAnimator?.resume()
        }
    }

    fun hidePermissionDenyUI(){
        coverView?.gone()
        objectAnimator?.pause()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only while the overlay is visible, so an overlay hidden before detaching stays
        // paused after reattaching.
        if (coverView?.visibility == View.VISIBLE && objectAnimator?.isPaused == true){
            objectAnimator?.resume()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        objectAnimator?.pause()
    }


}
