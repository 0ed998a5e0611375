/*
 * Presents a study-completed overlay whose buttons report the learner's choice through
 * StudyCompleteCallback. Child views are looked up in onFinishInflate, so the layout must be
 * inflated from XML before showStudyCompleteLayout is called. Showing the overlay makes it visible
 * and picks which of the continue and return buttons appear from completeType. It then pulses the
 * buttons and plays a PAG finish animation with its audio. Clicks go through onClick, which plays
 * a press pulse and runs the matching callback when the pulse ends.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import org.libpag.PAGFile
import org.libpag.PAGView

class RTClassroomNativeStudyCompleted @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var btnAgain: ImageView
    private lateinit var backIcon: ImageView
    private lateinit var btnNext: TextView
    private lateinit var btnReturn: ImageView
    private lateinit var pagLoadingView: PAGView
    /**
     * True when the continue button stands in for returning, so its click calls finishPage instead
     * of nextSection.
     */
    private var nextReturnsToList = false
    var studyCompleteCallback: StudyCompleteCallback? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        backIcon = findViewById(R.id.iv_study_complete_back)
        btnAgain = findViewById(R.id.iv_study_again)
        btnReturn = findViewById(R.id.iv_study_back_list)
        btnNext = findViewById(R.id.btn_continue_study)
        pagLoadingView = findViewById(R.id.iv_study_complete_box)
        backIcon.setOnClickListener(this)
        btnAgain.setOnClickListener(this)
        btnReturn.setOnClickListener(this)
        btnNext.setOnClickListener(this)

    }

    /**
     * completeType 1 shows continue and 2 shows return; any other value hides both, leaving only
     * again and back.
     */
    fun showStudyCompleteLayout(
        activity: Activity,
        completeType: Int,
        returnText: String = "返回环节页"
    ) {

        updateStudyCompleteVisible(View.VISIBLE)

        //优先展示返回上个页面,如果没有的话展示下一环节按钮
        btnReturn.visibility = if (completeType == 2) View.VISIBLE else View.GONE
        btnNext.visibility = if (completeType == 1) View.VISIBLE else View.GONE

        // Example: completeType 2 with any returnText other than the default gives true, shows
        // btnNext labelled with returnText, and hides btnReturn.
        nextReturnsToList = completeType == 2 && returnText != "返回环节页"
        if (completeType == 2 && returnText != "返回环节页") {
            btnNext.visibility = View.VISIBLE
            btnNext.text = returnText
            // This replaces the view as btnReturn's listener, so from then on that button calls
            // finishPage directly, without the press pulse, on later shows as well.
            btnReturn.setOnClickListener {
                studyCompleteCallback?.finishPage();
            }
            btnReturn.visibility = View.GONE
        }

        scaleAnimation(btnAgain)
        scaleAnimation(btnNext)
        scaleAnimation(btnReturn)
        playPagAnimation()
    }

    private fun playPagAnimation() {

        val pagFile =
            PAGFile.Load(context.assets, "classroomnative_loading/zy_rt_finish_icon.pag")
        pagLoadingView.setComposition(pagFile)
        // libpag treats a repeat count of 0 as looping the finish animation without end.
        pagLoadingView.repeatCount = 0
        pagLoadingView.setVideoEnabled(true)
        pagLoadingView.play()
        PagUtils.playPagAudio(pagFile,"zy_rt_finish_icon.pag")
    }

    override fun onClick(v: View?) {
        // Press pulse grows to 1.2 times about the centre over 200 ms and shrinks back over
        // another 200 ms, so the action fires about 400 ms after the tap.
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.2f, 1.0f, 1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // A null view does nothing. Only again and an advancing continue hide the overlay. Both back
                // buttons leave it visible and rely on finishPage.
                when (v?.id) {
                    R.id.iv_study_again -> {
                        updateStudyCompleteVisible(View.GONE)
                        studyCompleteCallback?.reStudy()

                        // The learn-again event is tracked after the callback; the other buttons
                        // track nothing here.
                        MobiAidsTrackUtil.endPageClickLearnAgain()

                    }
                    R.id.btn_continue_study -> {
                        if (nextReturnsToList) {
                            studyCompleteCallback?.finishPage()
                        } else {
                            updateStudyCompleteVisible(View.GONE)
                            studyCompleteCallback?.nextSection()
                        }
                    }
                    R.id.iv_study_back_list -> {
                        studyCompleteCallback?.finishPage()
                    }

                    R.id.iv_study_complete_back -> {
                        studyCompleteCallback?.finishPage()
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        scaleAnimation.duration = 200
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE

        v?.startAnimation(scaleAnimation)
    }

    fun updateStudyCompleteVisible(visible: Int) {
        // Takes a View visibility constant; View.GONE both hides the overlay and frees its layout
        // space.
        this.visibility = visible
    }

    /**
     * Entry pulse grows to 1.2 times about the centre over 100 ms, then reverses, 200 ms in all,
     * with no listener attached.
     */
    private fun scaleAnimation(view: View) {
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.2f, 1.0f, 1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 100
        scaleAnimation.repeatCount = 1
        scaleAnimation.repeatMode = Animation.REVERSE
        view.startAnimation(scaleAnimation)
    }

    /**
     * Every call into this interface goes through ?., so nothing happens when no callback is set.
     */
    interface StudyCompleteCallback {
        fun reStudy()         // 重学
        fun nextSection()     // 下一节
        fun finishPage()      // 环节页
    }

}
