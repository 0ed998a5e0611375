/*
 * Shows an end-of-study panel with two image buttons, one to study again and one to go back to the
 * list, and passes the user's choice to a host through StudyCompleteCallback. The buttons are
 * looked up and wired in onFinishInflate, so the view must be inflated from XML containing both
 * ids before showStudyCompleteLayout runs, or the lateinit fields throw. showStudyCompleteLayout
 * makes the panel visible, stores the completion data and pulses both buttons. A tap plays a
 * grow-and-shrink pulse on the tapped view. Only when that pulse ends does the panel hide and the
 * matching callback run.
 */
package com.garrora.publish.monkeybook.disney.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import io.reactivex.disposables.CompositeDisposable

class DisneyClassNativeStudyCompleteLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {
    companion object {
        private const val TAG = "DisneyClassNativeStudyCompleteLayout"

    }

    private var disposableCrashProtect: CompositeDisposable? = null

    private lateinit var btnAgain: ImageView
    private lateinit var btnReturn: ImageView
    private var studyCompleteType = 1
    private var resourceType = ""
    var viewModel: String? = ""
    private var studyCompleteCallback: StudyCompleteCallback? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        btnAgain = findViewById(R.id.iv_study_again)
        btnReturn = findViewById(R.id.iv_study_back_list)

        btnAgain.setOnClickListener(this)
        btnReturn.setOnClickListener(this)
    }

    /**
     * completeType and the bean's fields are stored on the view; a null resourceType becomes an
     * empty string, while viewModel is assigned as is, null included.
     */
    fun showStudyCompleteLayout(activity: Activity, completeType: Int, finishBean: SectionFinishBean ){
        updateStudyCompleteVisible(View.VISIBLE)
        this.studyCompleteType = completeType
        this.resourceType = finishBean.resourceType ?: ""
        this.viewModel = finishBean.viewModel

        scaleAnimation(btnAgain)
        scaleAnimation(btnReturn)
    }

    override fun onClick(v: View?) {
        // Scales from 1.0 to 1.2 about the view's centre. With duration 200, one repeat and
        // REVERSE mode, the view grows for 200 ms and shrinks back for 200 ms, so the action fires
        // about 400 ms after the tap.
        val scaleAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Dispatch is by view id, so only the two buttons wired in onFinishInflate do
            // anything. If no callback is set, the panel still hides, and the tracking call still
            // runs on study again.
            override fun onAnimationEnd(animation: Animation?) {
                when (v?.id) {
                    R.id.iv_study_again -> {
                        // 重新学习
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.reStudy()
                        MobiAidsTrackUtil.endPageClickLearnAgain()
                    }
                    R.id.iv_study_back_list -> {
                        // 退出学习
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.finishPage()
                    }
                    else -> {
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        scaleAnimation.duration = 200
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE
        v?.startAnimation(scaleAnimation)
    }

    /**
     * flag goes straight to View.setVisibility, so callers pass VISIBLE, INVISIBLE or GONE.
     */
    fun updateStudyCompleteVisible(flag: Int) {
        this.visibility = flag
    }

    interface StudyCompleteCallback {
        fun reStudy()
        fun finishPage()
    }

    fun getStudyCompleteCallback(): StudyCompleteCallback? {
        return this.studyCompleteCallback
    }

    /**
     * The host must set this before a tap, because the click handler reads it only at animation
     * end.
     */
    fun setStudyCompleteCallback(value: StudyCompleteCallback?) {
        this.studyCompleteCallback = value
    }

    /**
     * Half the click pulse: 100 ms up to 1.2 and 100 ms back, played on both buttons when the
     * panel appears.
     */
    private fun scaleAnimation(view: ImageView) {
        val scaleAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 100
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE
        view.startAnimation(scaleAnimation)
    }
}
