/*
 * Runs when the photo animation ends and plays three inflated animators one after another on the
 * activity's imageGroup view. It then appends saveUri to uriList and calls changeDot right away,
 * without waiting for the rotations to finish.
 */
package com.garrora.publish.course.activity.camera

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.net.Uri

import com.garrora.publish.course.R
import com.garrora.publish.course.widget.PhotoAnimatorHelper

internal class BookCameraActivityTakePictureSavedListener(private val activity: BookCameraActivity, private val saveUri: Uri) :
    PhotoAnimatorHelper.PhotoAnimatorListener {
    override fun onAnimationEnd() {
        val set = AnimatorSet()
        val rotate1 = AnimatorInflater.loadAnimator(activity, R.animator.rotate_90)
        val rotate2 = AnimatorInflater.loadAnimator(activity, R.animator.rotate_back)
        val rotate3 = AnimatorInflater.loadAnimator(activity, R.animator.rotate_end)
        set.playSequentially(rotate1, rotate2, rotate3)
        // setTarget on an AnimatorSet applies imageGroup to each of the three child animators.
        set.setTarget(activity.mBinding.imageGroup)
        set.start()

        // 添加到已经拍好的列表
        activity.uriList.add(saveUri)
        activity.changeDot()
    }
}
